/*
 * Shows one news article inside a single RecyclerView: the article WebView and a related-news list
 * are headers, comments are the items, and a no-data view is the footer. The intent supplies the
 * id, title, comment count, author, channel and list position. Once the WebView reports it has
 * loaded, the presenter fetches the article and comments, and its onGet/onAdd callbacks fill the
 * views. A countdown runs while the screen is resumed and confirms a read-news task for logged-in
 * users. Comments, replies and replies-to-replies are written in bottom-sheet dialogs, and a
 * result intent returns the list position and the number of comments added.
 */
package com.belbeza.kznews.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.model.entity.Comment;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.model.entity.Reply;
import com.belbeza.kznews.presenter.CommonPresenter;
import com.belbeza.kznews.presenter.NewsDetailPresenter;
import com.belbeza.kznews.ui.adapter.NewsDetailAdapter;
import com.belbeza.kznews.ui.adapter.ReplyAdapter;
import com.belbeza.kznews.ui.dialog.ShareDialog;
import com.belbeza.kznews.ui.widget.BottomNoDataView;
import com.belbeza.kznews.ui.widget.NewsContentView;
import com.belbeza.kznews.ui.widget.PowerfulRecyclerView;
import com.belbeza.kznews.ui.widget.RecommendListView;
import com.belbeza.kznews.ui.widget.TextEditTextView;
import com.belbeza.kznews.utils.TdUtils;
import com.belbeza.kznews.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> {

    /**
     * Intent extra keys read in initData, so callers must put their values under these same keys.
     */
    public final static  String  NEWS_AUTHOR        = "newsAuthor";
    public final static  String  NEWS_ID            = "newsId";
    public final static  String  NEWS_COMMENT_COUNT = "newsCommentCount";
    public final static  String  NEWS_TITLE         = "newsTitle";
    public final static  String  CHANMEL_CODE       = "channelCode";

    // 标题状态栏展示URL
    @BindView(R.id.head_url) TextView  mTvUrl;
    // 标题状态栏评论数
    @BindView(R.id.tv_comment_count) TextView  mTvCommentCount;
    // 标题状态栏展示新闻来源
    @BindView(R.id.head_source) TextView  mTvSource;
    // 返回按钮
    @BindView(R.id.head_back) ImageView        mIvBack;
    // 内容布局
    @BindView(R.id.fl_content)     FrameLayout          mFlContent;
    // 评论RecyclerView
    @BindView(R.id.rv_comment)  PowerfulRecyclerView mRvComment;

    /**
     * llWriteComment and llEditComment are swapped back to write mode when the keyboard hides.
     */
    @BindView(R.id.ll_write_comment) LinearLayout llWriteComment;
    @BindView(R.id.ll_edit_coment) LinearLayout llEditComment;
    @BindView(R.id.detail_comment_edt) TextEditTextView edtComment;

    // 内容view
    private NewsContentView     mNewsContentView;
    /**
     * Wraps mCommentList and also holds the two headers and the footer that initData adds.
     */
    private NewsDetailAdapter   mAdapter;
    // 相关新闻
    private RecommendListView   mRecommendListView;
    // bottom底部无数据显示
    private BottomNoDataView    mBottomView;
    // 评论BottomSheetDialog弹框
    private BottomSheetDialog   mCommentDialog;
    // 分享dialog
    private ShareDialog         mShareDialog;

    // 阅读新闻任务计时器
    private CountDownTimer mTimer;

    private String          mChannelCode;
    private long            mNewsId;
    private String          mNewsTitle;
    private int             mCommentCount;
    private String          mNewsAuthor;
    /**
     * Shared with mAdapter, so appending here and then calling notifyDataSetChanged updates the
     * list. showReplyDialog indexes this list by the clicked position.
     */
    private List<Comment>   mCommentList = new ArrayList<>();
    /**
     * Set true in onResume and false in onPause.
     */
    public boolean         mCanJump = false;
    private boolean         isCommentEditShow = false;
    /**
     * mLastPosition and mLastOffset hold the scroll spot saved by onCommentCountClicked.
     * mHasLastPosigion says whether a spot is saved.
     */
    private int mLastOffset;
    private int mLastPosition;
    private boolean mHasLastPosigion = false;

    /**
     * Number of comments added during this visit, returned to the caller as comment_num.
     */
    private int commentNum = 0;
    /**
     * One intent is reused for every setResult, so the latest call carries the newest extras.
     */
    private Intent mIntent = new Intent();
    private int mPosition;

    @Override protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override protected int provideContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override public void initView() {
        // Loading stays visible until onGetNewsSuccess shows the content or onGetNewsError shows
        // retry.
        mStateView.showLoading();
        // initData adds the headers and footer to mAdapter, so the adapter must be created here
        // first.
        mAdapter = new NewsDetailAdapter(this, R.layout.item_comment,mCommentList, mPresenter);
        mRvComment.setAdapter(mAdapter);
    }

    @Override public void initData() {
        Intent intent = getIntent();
        mNewsAuthor = intent.getStringExtra(NewsDetailActivity.NEWS_AUTHOR);
        // A missing id falls back to 1, and a missing comment count falls back to 0.
        mNewsId = intent.getLongExtra(NewsDetailActivity.NEWS_ID, 1);
        mCommentCount = intent.getIntExtra(NewsDetailActivity.NEWS_COMMENT_COUNT, 0);
        mNewsTitle = intent.getStringExtra(NewsDetailActivity.NEWS_TITLE);
        mChannelCode = intent.getStringExtra(CHANMEL_CODE);
        mPosition = intent.getIntExtra("position",0);

        // 新闻内容view
        mNewsContentView = new NewsContentView(this);
        // Headers are added in order, so the content view sits at adapter position 0 and the
        // recommend view at position 1. onCommentCountClicked scrolls to position 1.
        mAdapter.addHeaderView(mNewsContentView);

        // 推荐新闻view
        mRecommendListView = new RecommendListView(this, mChannelCode);
        mAdapter.addHeaderView(mRecommendListView);
        // 底部无数据view
        mBottomView = new BottomNoDataView(this);
        mAdapter.addFooterView(mBottomView);

        // The article and comments are requested only from this callback. Until the WebView
        // finishes loading, nothing is fetched and the loading state remains.
        mNewsContentView.initWebViewSettings(new NewsContentView.LoadWebListener() {
            @Override
            public void onLoadFinished() {
                KLog.d("loaded");
                mPresenter.getNews(mNewsId);
                mPresenter.getComment(mNewsId, 0);
            }
        });

        // The result is set up front, so the caller gets the position with result code 1001 even
        // if no comment is posted. In that case there is no comment_num extra.
        mIntent.putExtra("position",mPosition);
        setResult(1001,mIntent);
    }

    @Override public void initListener() {
        // 点击重新加载
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry refetches only the article. Comments are not requested again.
                mPresenter.getNews(mNewsId);
            }
        });


        // 阅读计时, 计时结束后确认阅读新闻任务
        mTimer = new CountDownTimer(Constant.TASK_NEWS_STAY_TIME * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Guests finish the countdown without confirming anything.
                if (TdUtils.isLogin()) {
                    CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_read_news);
                }
                // With the timer cleared, onResume and onPause skip it, so the task is confirmed
                // at most once per screen.
                mTimer = null;
            }
        };

        edtComment.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override

            public void onKeyHide(int keyCode, KeyEvent event) {
                KLog.d("keyboard hide");
                // When the keyboard hides, the edit bar is hidden and the write-comment bar comes
                // back.
                llEditComment.setVisibility(View.GONE);
                llWriteComment.setVisibility(View.VISIBLE);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login, tapping a comment opens the login screen instead of the reply
                // dialog.
                if (TdUtils.isLogin()){
                    showReplyDialog(position);
                }else {
                    LoginActivity.showLogin();
                }
            }
        });
    }

    /**
     * Intent values overwrite the fetched topic, comment_count and source before rendering. The
     * call also starts the recommend request, whose callbacks fill the second header.
     */
    public void onGetNewsSuccess(final News news) {
        // 获取推荐新闻
        mPresenter.getRecommend(mChannelCode);
        // 设置新闻标题 评论数 作者
        news.topic = mNewsTitle;
        news.comment_count = mCommentCount;
        news.source = mNewsAuthor;

        // 设置来源
        mTvSource.setText(news.record_source);

        // 设置文章地址
        mTvUrl.setText(news.url);
        //WebView加载详情
        mNewsContentView.setDetail(news);

        // 显示新闻正文
        mStateView.showContent();

        // 评论数
        if (mCommentCount > 0) {
            // The badge is changed only when the count is above 0. A count of 0 leaves it as the
            // layout set it.
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText("" + mCommentCount);
        }

        // The go-to-source row inside the content view opens WebViewActivity with the article url
        // and record_source.
        mNewsContentView.findViewById(R.id.ll_go_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailActivity.this,WebViewActivity.class);
                intent.putExtra("article_url",news.url);
                intent.putExtra("record_source",news.record_source);
                startActivity(intent);
            }
        });
    }

    public void onGetNewsError(String msg) {
        // Clicking retry leads back to getNews through the listener set in initListener.
        mStateView.showRetry();
    }

    public void onGetCommentListSuccess(List<Comment> commentList) {
        // A null or empty page hides the view-all button and the comment title, and leaves
        // mCommentList unchanged.
        if (commentList == null || commentList.size() == 0) {
            // 没有评论就隐藏底部view
            mBottomView.hideAllCommentBtn();
            // 没有评论就隐藏评论标题
            mRecommendListView.hideCommentTitle();
            return;
        }

        // 有评论 显示查看全部button
        mBottomView.showAllCommentBtn();
        mRecommendListView.showCommentTitle();

        // Appends rather than replaces, so each successful call adds to the comments already
        // shown.
        mCommentList.addAll(commentList);
        mAdapter.notifyDataSetChanged();
    }

    public void onGetCommentListError(String msg) {
        // 获取评论数据失败
        mBottomView.hideAllCommentBtn();
        // 隐藏评论标题
        mRecommendListView.hideCommentTitle();
    }

    // 推荐新闻获取成功
    public void onGetRecommendListSuccess(List<News> recommendList) {
        mRecommendListView.updateRecommendList(recommendList);
    }

    public void onGetRecommendListError(String msg) {
        //获取推荐新闻失败
    }

    /**
     * For example, starting from a count of 5, the first new comment shows 6 on the badge and
     * sends comment_num 1. The comment is appended at the end of the list.
     */
    public void onAddCommentSuccess(Comment comment) {
        mRecommendListView.showCommentTitle();
        // 添加自己的评论
        UIUtils.showToast("评论成功 :)");
        mCommentCount++;
        // 显示评论数
        mTvCommentCount.setVisibility(View.VISIBLE);
        mTvCommentCount.setText("" + mCommentCount);
        mCommentList.add(comment);
        mAdapter.notifyDataSetChanged();
        commentNum++;

        mIntent.putExtra("position",mPosition);
        mIntent.putExtra("comment_num",commentNum);
        setResult(1001,mIntent);
    }

    public void onAddCommentError(String msg) {
        UIUtils.showToast("评论失败 :)");
    }

    public void onAddReplySuccess(Reply reply, ReplyAdapter adapter){
        UIUtils.showToast("回复成功");
        // The reply goes into the comment's own ReplyAdapter, not into mCommentList.
        adapter.addData(reply);
        adapter.notifyDataSetChanged();
    }

    public void onAddReplyError(String msg){
        UIUtils.showToast("回复失败 :)");
    }

    /**
     * 返回
     */
    @OnClick(R.id.head_back) public void onClickHeadBack() {
        finish();
    }

    /*
    分享按钮
     */
    @OnClick({R.id.head_share,R.id.iv_share_bottom}) public void onHeadShareClicked() {
        // Sharing requires a login. The dialog is built on the first use and then reused.
        if (TdUtils.isLogin()) {
            if (null == mShareDialog) {
                mShareDialog = new ShareDialog(this);
            }
            mShareDialog.shareText(MyApp.appConf.share_content);
        } else {
            LoginActivity.showLogin();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Cancelling loses the timer's progress, because start in onResume counts down the full
        // time again.
        mCanJump = false;
        if (mShareDialog != null) {
            mShareDialog.dismissLoading();
        }
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Reuses the timer built in initListener. After the task is confirmed, mTimer is null and
        // nothing starts.
        mCanJump = true;
        if (null != mTimer) {
            mTimer.start();
        }
    }

    // 展示评论
    @OnClick(R.id.fl_comment_icon) public void onCommentCountClicked() {

        // The icon toggles. The first tap saves the current spot and jumps to the comments, and
        // the next tap returns to the saved spot. For example, if the top view is at position 0
        // with top -350, the spot (0, -350) is saved and the list jumps to position 1. The next
        // tap calls scrollToPositionWithOffset(0, -350).
        if (mHasLastPosigion) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(mLastPosition, mLastOffset);
            // Clears the flag, so the next tap saves a spot and jumps again.
            mHasLastPosigion = !mHasLastPosigion;
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
            View topView = layoutManager.getChildAt(0);  //获取可视的第一个view
            // If no child is laid out, nothing is saved and the list still jumps to position 1.
            if (topView != null) {

                // getTop is negative when the first visible view is partly scrolled off the top.
                mLastOffset = topView.getTop();
                mLastPosition = layoutManager.getPosition(topView);
                mHasLastPosigion = true;
            }
            mRvComment.scrollToPosition(1);
        }

        KLog.d("点击评论图标");
    }

    // 写评论 (底部按钮)
    @OnClick(R.id.tv_write_comment) public void onWriteCommentClicked() {
        if (TdUtils.isLogin()) {
            // 在点击底部评论时弹出评论框(已经登录)
            showCommentDialog();
        } else {
            // 未登录 先登录
            LoginActivity.showLogin();
        }
    }

    // 展示添加评论框
    private void showCommentDialog() {
        // Each call builds a new dialog, and mCommentDialog points to the latest one, which the
        // submit handler dismisses.
        mCommentDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_write_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button commentBtn = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        mCommentDialog.setContentView(commentView);
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's full
        // height. Used as the peek height, it shows the whole input box as soon as the sheet
        // opens.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        // 提交评论
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = commentText.getText().toString().trim();
                // Content that is empty after trimming only shows a toast, and the dialog stays
                // open.
                if (!TextUtils.isEmpty(commentContent)) {
                    Comment comment = new Comment();
                    // Reads MyApp.user without checking it here. The caller checks the login
                    // first.
                    comment.user_id = MyApp.user.id;
                    comment.user_nickname = MyApp.user.nickname;
                    comment.user_avatar = MyApp.user.avatar;
                    comment.news_id = mNewsId;
                    comment.content = commentContent;
                    // The dialog closes as soon as the request is sent. The outcome arrives later
                    // through onAddCommentSuccess or onAddCommentError.
                    mPresenter.addComment(comment);
                    mCommentDialog.dismiss();
                } else {
                    UIUtils.showToast("评论内容不能为空");
                }
            }
        });

        mCommentDialog.show();
        // Focus and the soft keyboard are requested 100 ms after show, once the dialog's view has
        // been shown.
        UIUtils.postTaskDelay(new Runnable()
        {
            public void run()
            {
                commentText.setFocusable(true);
                commentText.setFocusableInTouchMode(true);
                commentText.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentText, 0);
            }
        }, 100);
    }

    private void showReplyDialog(final int position) {
        mCommentDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_write_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button commentBtn = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        // position indexes mCommentList, and the hint names the author of that comment.
        commentText.setHint("回复 "+ mCommentList.get(position).user_nickname +" 的评论:");
        mCommentDialog.setContentView(commentView);
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        // 提交回复
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    Reply reply = new Reply();
                    // A reply to a comment sets comment_id, and the comment's replyAdapter is cast
                    // to ReplyAdapter so that onAddReplySuccess can append to it.
                    reply.comment_id = mCommentList.get(position).id;
                    reply.user_id = MyApp.user.id;
                    reply.user_nickname = MyApp.user.nickname;
                    reply.content = commentContent;
                    mPresenter.addReply(reply, (ReplyAdapter) mCommentList.get(position).replyAdapter);
                    mCommentDialog.dismiss();
                } else {
                    UIUtils.showToast("回复内容不能为空");
                }
            }
        });

        mCommentDialog.show();
        UIUtils.postTaskDelay(new Runnable()
        {
            public void run()
            {
                commentText.setFocusable(true);
                commentText.setFocusableInTouchMode(true);
                commentText.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentText, 0);
            }
        }, 100);
    }

    /**
     * Unlike showReplyDialog, this method checks the login itself and opens the login screen for
     * guests.
     */
    public void showReplyReplyDialog(final Reply reply, final ReplyAdapter adapter){
        if (TdUtils.isLogin()){
            mCommentDialog = new BottomSheetDialog(this);
            View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_write_comment, null);
            final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
            final Button commentBtn = (Button) commentView.findViewById(R.id.dialog_comment_bt);
            commentText.setHint("回复 "+ reply.user_nickname +" 的评论:");
            mCommentDialog.setContentView(commentView);
            View parent = (View) commentView.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            commentView.measure(0, 0);
            behavior.setPeekHeight(commentView.getMeasuredHeight());

            // 提交回复
            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String commentContent = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        Reply newReply = new Reply();
                        // A reply to a reply links to its parent through father_reply_id and names
                        // the person replied to in the to_user fields. comment_id is not set.
                        newReply.father_reply_id = reply.id;
                        newReply.user_id = MyApp.user.id;
                        newReply.user_nickname = MyApp.user.nickname;
                        newReply.to_user_id = reply.user_id;
                        newReply.to_user_nickname = reply.user_nickname;
                        newReply.content = commentContent;
                        // The caller's adapter is passed through, so a success is appended to the
                        // same reply list.
                        mPresenter.addReply(newReply, adapter);
                        mCommentDialog.dismiss();
                    } else {
                        UIUtils.showToast("回复内容不能为空");
                    }
                }
            });

            mCommentDialog.show();
            UIUtils.postTaskDelay(new Runnable()
            {
                public void run()
                {
                    commentText.setFocusable(true);
                    commentText.setFocusableInTouchMode(true);
                    commentText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentText, 0);
                }
            }, 100);
        }else {
            // Guests get the login screen, and no dialog is built.
            LoginActivity.showLogin();
        }
    }
}

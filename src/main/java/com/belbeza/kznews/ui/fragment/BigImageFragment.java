/*
 * Loads a single picture with Glide into a zoomable PhotoView while a circular progress view is
 * showing. Both Glide callbacks hide the progress view, on success and on failure, and return
 * false so that Glide still handles the result itself. setUrl must be called before initView runs;
 * the fragment has no presenter and loads nothing in loadData.
 */
package com.belbeza.kznews.ui.fragment;

import android.view.View;

import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;

/**
 * Shows the picture at the URL given to setUrl; the progress view stays until it has loaded.
 */
public class BigImageFragment extends BaseFragment<BasePresenter> {
    PhotoView mIvPic;
    CircleProgressView mCircleProgressView;
    private String mUrl;

    /** The picture to show; set before the fragment is added. */
    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the base class receives null.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_big_image;
    }

    @Override
    public void initView(View rootView) {
        Glide.with(this).load(mUrl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                mCircleProgressView.setVisibility(View.GONE);
                // Returning false lets Glide go on with its normal error handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mCircleProgressView.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into the PhotoView itself.
                return false;
            }
        }).into(mIvPic);
    }

    @Override
    protected void loadData() {
    }
}

/*
 * Shows the logged-in user's bounty count and money, with money rounded by TdUtils.roundMoney. It
 * reads only MyApp.user and makes no request.
 */
package com.belbeza.kznews.ui.activity;

import android.widget.TextView;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.utils.TdUtils;

/**
 * The user's today bounties and total money, as last fetched into MyApp.user.
 */
public class IncomeActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, so mPresenter stays null here.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_income;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_bountys)).setText("今日赏金：" + MyApp.user.bountys);
        ((TextView) findViewById(R.id.tv_money)).setText("总收入：" + TdUtils.roundMoney(MyApp.user.money) + " 元");
        // The back button in the header just finishes the activity.
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
    }
}

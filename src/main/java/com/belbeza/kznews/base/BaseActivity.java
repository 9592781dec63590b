/*
 * Base class for the app's activities. onCreate sets the layout from provideContentViewId, binds
 * views with ButterKnife, attaches a StateView and builds the presenter. It then calls initView,
 * initData and initListener in that order, so all three hooks can use bound views and mPresenter.
 * Touch dispatch watches for a rightward drag that starts at the left edge and finishes the
 * activity when enableSlideClose allows it. The class also keeps one EventBus subscriber to
 * unregister in onDestroy, and a permission listener shared between requestRuntimePermission and
 * onRequestPermissionsResult.
 */
package com.belbeza.kznews.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.belbeza.kznews.listener.PermissionListener;
import com.belbeza.kznews.utils.UIUtils;
import com.github.nukc.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类: 设置布局, 绑定view, 创建presenter, 然后 initView, initData, initListener.
 * 默认从左边缘右滑可关闭.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P         mPresenter;
    protected StateView mStateView;

    /**
     * Set on each requestRuntimePermission call and read in onRequestPermissionsResult; a later
     * request replaces the earlier listener.
     */
    private PermissionListener mPermissionListener;
    private Object             mSubscriber;
    /**
     * The down x and whether that down began near the left edge; together they carry state from
     * ACTION_DOWN to the matching ACTION_UP.
     */
    private float              mDownX;
    private boolean            mEdgeDrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        mStateView = StateView.inject(this);
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /** 是否支持右滑关闭 */
    public boolean enableSlideClose() {
        return true;
    }

    /** 从左边缘20dp内开始, 右滑超过屏幕宽度1/3时关闭 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSlideClose()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                // 20dp is converted to pixels, so the edge strip keeps the same physical width at
                // any screen density.
                mEdgeDrag = mDownX <= UIUtils.dip2px(20);
            } else if (action == MotionEvent.ACTION_UP && mEdgeDrag
                    && ev.getX() - mDownX > getResources().getDisplayMetrics().widthPixels / 3f) {
                // Threshold example: on a 1080px-wide screen the finger must end more than 360px
                // to the right of where it went down.
                mEdgeDrag = false;
                finish();
                // Returning true consumes the UP without calling super, so the views below never
                // receive it.
                return true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Any other release, or a cancel, ends the drag, so the next gesture must start at
                // the edge again.
                mEdgeDrag = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 注册EventBus, onDestroy时注销 */
    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        // Only the latest subscriber is remembered, so only that one is unregistered in onDestroy.
        mSubscriber = subscriber;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriber != null) {
            EventBus.getDefault().unregister(mSubscriber);
        }
    }

    /** 已授予的权限直接通过, 其余向用户申请 */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // If every permission is already granted, onGranted runs at once and no system dialog is
        // shown.
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            // Request code 1 is the only code that onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }
}

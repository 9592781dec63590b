/*
 * Shows a full-screen launch screen that asks for runtime permissions and then either waits one
 * second or shows a splash ad before opening MainActivity. If permissions are denied, it opens the
 * app's system settings page and closes. AdManager.getSplashAdType() picks the provider: 2 selects
 * TuiaAd, 1 selects BaiduAd, and any other value selects GdtAd. Each provider gets its own
 * container, a skip label and a callback that ends in goMain. goMain, onPause and onResume share
 * mCanJump, so MainActivity is started only while the screen is in the foreground, and a jump
 * attempted while paused is retried on return.
 */
package com.belbeza.kznews.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.db.ta.sdk.TMShTmView;
import com.socks.library.KLog;
import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.listener.PermissionListener;
import com.belbeza.kznews.utils.TdUtils;
import com.belbeza.kznews.utils.UIUtils;
import com.belbeza.kznews.utils.ad.AdManager;
import com.belbeza.kznews.utils.ad.BaiduAd;
import com.belbeza.kznews.utils.ad.GdtAd;
import com.belbeza.kznews.utils.ad.TuiaAd;

import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    ViewGroup mContainer;
    @BindView(R.id.skip_view)
    TextView mTvSkip;
    @BindView(R.id.tv_fake_skip)
    TextView mTvFakeSkip;
    @BindView(R.id.rl_baidu_ad)
    RelativeLayout rlBaiduAd;
    @BindView(R.id.tuia_ad_container)
    TMShTmView mTuiaAdContainer;
    /**
     * False before the first onResume and while paused; goMain and onResume use it as a two-step
     * handshake.
     */
    private boolean mCanJump = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // Sets the window to full screen before any ad or timer starts.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
        };

        // Everything after this runs inside the listener: onGranted starts the ad or the timer,
        // and onDenied leaves the app.
        requestRuntimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                // enable_ad 为 0 即关闭广告
                if (MyApp.appConf.enable_ad == 0) {
                    // With ads off, the skip label is hidden and goMain runs after a fixed 1000
                    // ms.
                    mTvSkip.setVisibility(View.GONE);
                    UIUtils.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            goMain();
                        }
                    }, 1000);
                } else {  // 根据配置设置广告样式
                    // TdUtils.chance decides, from splash_fake_skip_prob, whether mTvFakeSkip or
                    // mTvSkip is passed to the ad loader as the skip label.
                    int prob = MyApp.appConf.splash_fake_skip_prob;
                    TextView tvSkip = TdUtils.chance(prob) ? mTvFakeSkip : mTvSkip;
                    // Type 2 uses the Tuia view and 1 uses the Baidu layout; any other value falls
                    // through to the shared splash container.
                    if (AdManager.getSplashAdType() == 2) {
                        TuiaAd.instance().loadSplashAd(SplashActivity.this, MainActivity.class, tvSkip, mTuiaAdContainer, new SplashAdEndListener() {
                            @Override
                            public void onAdEnd() {
                                goMain();
                            }
                        });
                    } else if(AdManager.getSplashAdType() == 1){
                        BaiduAd.instance().loadSplashAd(SplashActivity.this, rlBaiduAd, tvSkip, new SplashAdEndListener() {
                            @Override
                            public void onAdEnd() {
                                goMain();
                            }
                        });
                    }else {
                        GdtAd.instance().loadSplashAd(SplashActivity.this, mContainer, tvSkip, new SplashAdEndListener() {
                            @Override
                            public void onAdEnd() {
                                goMain();
                            }
                        });
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                UIUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                // Opens this app's details page in system settings, addressed by a package URI,
                // then finishes the splash so it does not wait without the permissions.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each ad loader calls this callback when its splash ends; every implementation here just
     * calls goMain.
     */
    public interface SplashAdEndListener {
        void onAdEnd();
    }

    @Override
    protected void onPause() {
        KLog.d("splash onpause");
        super.onPause();
        // The flag is cleared after super, so an ad that ends while paused only sets the flag in
        // goMain instead of starting MainActivity in the background.
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        KLog.d("splash onresume");
        super.onResume();
        // True here only if goMain ran while paused or before this first resume, so the deferred
        // jump happens now.
        if (mCanJump) {
            goMain();
        }
        mCanJump = true;
    }

    private void goMain() {
        // For example, if the ad ends while paused, mCanJump is false, nothing starts and the flag
        // becomes true; the next onResume then sees true and calls goMain again, which starts
        // MainActivity.
        if (mCanJump) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack after the jump.
            this.finish();
        }
        mCanJump = true;
    }

    /**
     * Returns true for back and home, which consumes them; because of the short-circuit, super
     * runs only for other keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //  禁止返回键和HOME键
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows an interstitial ad on a pass-through screen and then leaves it. initView reads the
 * switchMode extra and measures the screen width in pixels. It converts that width to dp and
 * builds the ad request, using the layout container as the ad's view. When the ad closes, or fails
 * after a long toast of the error text, mode 1 opens the wallet screen. The page finishes in every
 * mode.
 */
package com.alnedex.cfdr.app.home.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obvadex.core.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.utils.appupdate.utils.DensityUtil;
import com.alnedex.lib_uiframework.base.BaseMvpActivity;
import com.alnedex.lib_utils.ToastUtils;

/**
 * 描述：插屏广告的中间过渡页
 */
public class SwitchAdActivity extends BaseMvpActivity {

    /**
     * Bound by SwitchAdActivity_ViewBinding; it must be bound before initView, which passes it to
     * the ad request as the container.
     */
    @BindView(R.id.relative_switch_ad_content)
    RelativeLayout relativeSwitchAdContent;

    //跳转的方式，1：关闭广告后进入我的钱包
    private int switchMode = 0;

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_switch_ad;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, which on close only finishes the page.
        switchMode = getIntent().getIntExtra("switchMode", 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The ad width is given in dp, so the pixel width is converted first; the height is passed
        // as 0.
        int widthDp = DensityUtil.px2dip(this, width);

        //获取广告请求对应的广告参数。
        ObvaDexAD obvaDexAD = new ObvaDexAD
                .Builder()
                .setPositionid("46939")
                .setExpressViewWidth(widthDp)
                .setExpressViewHeight(0)
                .setView(relativeSwitchAdContent)
                .build();

        // The interstitial is requested on each initView; its close callback leaves this page,
        // and an ad error moves on the same way.
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateInterstitial(this, obvaDexAD, new ObvaDexAdNative.ObvadexInterstitialADListener() {
            @Override
            public void showAd() {
            }

            @Override
            public void onAdError(String s) {
                ToastUtils.showLongToast(s);
                // Reuses the close path, so a failed ad still moves on and finishes rather than
                // leaving the empty container on screen.
                onADClosed();
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADClosed() {
                //切换到钱包模块
                if (switchMode == 1) {
                    Intent intent = new Intent(SwitchAdActivity.this, MyWalletActivity.class);
                    startActivity(intent);
                } else if (switchMode == 2) {

                }
                // Runs for every switchMode, so after the close callback this page does not stay
                // on the back stack.
                finish();
            }

            @Override
            public void onADExposure() {

            }
        });
    }

    @Override
    public void initData() {

    }
}

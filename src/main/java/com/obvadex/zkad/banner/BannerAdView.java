/*
 * Builds a banner from the first ad bean. It sizes the banner at a 6.4:1 ratio, loads its image,
 * and wires the close and click handlers. It reports exposure once, 500 ms after the first draw.
 * setAdListener must be called before show, because buildView calls the listener without a null
 * check. release clears the bean so that a pending exposure is skipped.
 */
package com.obvadex.zkad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvadex.zkad.ad.view.AdImageView;
import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.bean.ZKBannerBean;
import com.obvadex.zkad.bean.ZkAdRequest;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.ClickAdDialogListener;
import com.obvadex.zkad.nomixutils.DnResUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.internal.log.LogBuilder;
import com.obvadex.zkad.internal.util.AdHelper;
import com.obvadex.zkad.internal.util.AdTrackReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：横幅广告
 */

public class BannerAdView {
    /**
     * Makes sure the exposure callback and tracker report run at most once per view.
     */
    public boolean exposed = false;
    public AdImageView bgImage;
    public ImageView logoView;
    public ImageView closeView;
    public Context context;
    public ZkAdRequest request;
    public ZKAdBean adBean;
    public RelativeLayout rootView;
    public ZKBannerBean bannerBean;
    public ZKBannerAd.BannerAdInteractionListener adListener;

    /**
     * 实际广告的宽高
     */
    public int adWidth;
    public int adHeight;

    /**
     * Only the first element is used. A null or empty list is caught here and leaves adBean null,
     * and buildView then fails on it.
     */
    public BannerAdView(Context context, ZkAdRequest request, List<ZKAdBean> list) {
        try {
            this.context = context;
            this.request = request;
            this.adBean = list.get(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void buildView() {
        bannerBean = adBean.getZkBannerBean();
        /**
         * 获取期望的宽度
         */
        adWidth = (int) request.getExpressViewWidth();
        // A width of 0 means none was requested, so 320 is passed to fitWidth instead.
        if (adWidth == 0) {
            adWidth = AdHelper.getInstance().fitWidth(context, 320);
        } else {
            adWidth = AdHelper.getInstance().fitWidth(context, adWidth);
        }
        ZkLogUtils.d(true, LogBuilder.start("banner的宽：").append(adWidth).toString());
        // Integer truncation of width / 6.4. For example, 320 gives 50 and 360 gives 56.
        adHeight = (int) (adWidth / 6.4);
        int bannerLayoutId = DnResUtils.getLayout("dn_ad_banner", context);
        // The layout is inflated without a parent, so its root layout parameters are set
        // explicitly.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(bannerLayoutId, null);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
        rootView.setLayoutParams(rootParams);

        int bannerBgId = DnResUtils.getId("zk_ad_banner_bg_iv", context);
        bgImage = rootView.findViewById(bannerBgId);
        ViewGroup.LayoutParams params = bgImage.getLayoutParams();
        params.width = adWidth;
        params.height = adHeight;
        bgImage.setLayoutParams(params);
        //限制图片的宽高
        bgImage.setMaxWidth(adWidth);
        bgImage.setMaxHeight(adHeight);
        if (bannerBean != null) {
            bgImage.setImageURL(bannerBean.getImage_url(), true);
        }

        int logoId = DnResUtils.getId("zk_ad_banner_logo_iv", context);
        logoView = rootView.findViewById(logoId);
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        // These logo (50x20) and close button (30x30) sizes are raw pixel values passed straight
        // to LayoutParams.
        layoutParams.width = 50;
        layoutParams.height = 20;
        logoView.setLayoutParams(layoutParams);

        int closeId = DnResUtils.getId("zk_ad_banner_close_iv", context);
        closeView = rootView.findViewById(closeId);
        ViewGroup.LayoutParams closeParams = closeView.getLayoutParams();
        closeParams.width = 30;
        closeParams.height = 30;
        closeView.setLayoutParams(closeParams);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener; the view is not removed here.
                adListener.onAdClose();
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClick();
                //设置点击
                AdHelper.getInstance().handleAdClick((Activity) context, adBean, new ClickAdDialogListener() {
                    @Override
                    public void cancel() {
                        ZkLogUtils.d(true, "banner下载类广告点击了取消");
                    }

                    @Override
                    public void sure() {
                        ZkLogUtils.d(true, "banner下载类广告点击了确定");
                    }
                });
                //点击上报
                AdTrackReporter.report("2", "BannerClick", (ArrayList) adBean.getClick_trackers());
            }
        });
        // Render success is delivered before the draw listener is attached. Exposure therefore
        // always follows this callback.
        adListener.onRenderSuccess(rootView, 1);
        //绘制监听
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    if (rootView.getViewTreeObserver().isAlive()) {
                        ZkLogUtils.d(true, "容器被绘制");
                        //移除监听
                        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                        //判断是否曝光
                        ZkGlobal.getInstance().zkgLobalHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 已release的广告不再曝光
                                if (!exposed && adBean != null) {
                                    // The flag is set before the callbacks run, so a second
                                    // runnable cannot report again.
                                    exposed = true;
                                    //曝光
                                    adListener.onAdShow();
                                    AdTrackReporter.report("1", "BannerExposure", (ArrayList) adBean.getImp_trackers());
                                }
                            }
                        }, 500);
                    } else {
                        ZkLogUtils.d(true, "容器没有被绘制");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    public void show() {
        buildView();
    }

    public void setAdListener(ZKBannerAd.BannerAdInteractionListener adListener) {
        this.adListener = adListener;
    }

    /**
     * buildView needs both fields, so release must come after show and not before it.
     */
    public void release() {
        this.adBean = null;
        this.request = null;
    }
}

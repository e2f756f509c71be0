/*
 * Defines the MVP contract for reporting online time and a viewed ad. Presenter methods take the
 * request strings and return nothing. The Model returns an RxJava Observable for each request. The
 * View gets a Success callback with the response or a Fail callback with an error text, one pair
 * per request.
 */
package com.alnedex.cfdr.app.home.contract;

import com.alnedex.cfdr.app.home.entity.ReportSeeAdEntity;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

/**
 * 描述：参与上报时长以及弹窗广告，领取金币的契约类
 */
public interface HomeContract {
    interface Presenter extends BasePresenter<View> {
        //上报领取金币的时间
        void reportTime(String totalOnlineTime);
        //上报看了弹窗广告
        void reportSeeAd(String tradeNo,String desc);
    }

    interface Model {
        //上报领取金币的时间
        Observable<HttpResult> reportTime(String totalOnlineTime);
        //上报看了弹窗广告
        Observable<ReportSeeAdEntity> reportSeeAd(String tradeNo,String desc);
    }

    interface View extends BaseView{
        //上报领取金币的时间
        void reportTimeSuccess(HttpResult baseBean);
        void reportTimeFail(String errorMsg);
        //上报看了弹窗广告
        void reportSeeAdSuccess(ReportSeeAdEntity baseBean);
        void reportSeeAdFail(String errorMsg);

    }
}

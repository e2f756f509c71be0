/*
 * Sends two reports, online time and a watched ad, through the home model and turns each reply
 * into a success or failure call on the attached view. Each method builds a new listener, wraps it
 * in a ProgressSubscriber with the view's context and false, and hands it with the model's request
 * to addIoSubscription, inherited from RxPresenter. The only state is the model field and the
 * inherited view.
 */
package com.alnedex.cfdr.app.home.presenter;

import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.entity.ReportSeeAdEntity;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {

    private HomeContract.Model homeModel ;

    /**
     * The view is attached here, before any report method can be called on the new instance.
     */
    public HomePresenter(HomeContract.View view, HomeContract.Model model) {
        attachView(view);
        this.homeModel = model ;

    }

    @Override
    public void reportTime(String totalOnlineTime) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Success is code 0, as in every other request of these presenters. Any other code
                // sends the response message to reportTimeFail.
                if(httpResult.getCode() == 0){
                    mvpView.reportTimeSuccess(httpResult);
                }else{
                    mvpView.reportTimeFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // A transport error and a reply with a nonzero code both end in reportTimeFail
                // with only a message; the int code given here is dropped.
                mvpView.reportTimeFail(message);
            }
        } ;

        addIoSubscription(homeModel.reportTime(totalOnlineTime),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));

    }

    @Override
    public void reportSeeAd(String tradeNo, String desc) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<ReportSeeAdEntity>() {
            @Override
            public void onNext(ReportSeeAdEntity reportSeeAdEntity) {
                if(reportSeeAdEntity.getCode() == 0){
                    mvpView.reportSeeAdSuccess(reportSeeAdEntity);
                }else{
                    mvpView.reportSeeAdFail(reportSeeAdEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.reportSeeAdFail(message);
            }
        } ;

        // tradeNo and desc reach the model unchanged; a ReportSeeAdEntity with code 0 goes whole
        // to reportSeeAdSuccess, while code 1 sends only its message to reportSeeAdFail.
        addIoSubscription(homeModel.reportSeeAd(tradeNo,desc),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

}

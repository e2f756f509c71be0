/*
 * Runs two start-up requests, login and the answer configuration, through SplashModel and reports
 * each outcome to the attached SplashContract view. Every handler treats code 0 as success and
 * passes the whole entity on; any other code, or an error, reaches the matching fail method with
 * just a message. Both requests use a ProgressSubscriber with the view's context and false,
 * registered through addIoSubscription from RxPresenter. Neither request depends on the other
 * here, so either may be issued first.
 */
package com.alnedex.cfdr.app.home.presenter;

import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.model.SplashModel;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter {

    private SplashModel splashModel ;

    /**
     * The model comes first and the view second, the reverse of HomePresenter's constructor.
     */
    public SplashPresenter(SplashModel splashModel, SplashContract.View view) {
        this.splashModel = splashModel ;
        attachView(view);
    }

    @Override
    public void login(DeviceEntity deviceInfo, String channel, String versionCode) {

        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<LoginInfoEntity>() {
            @Override
            public void onNext(LoginInfoEntity loginInfoEntity) {
                if(loginInfoEntity.getCode() == 0){
                    mvpView.loginSuccess(loginInfoEntity);
                }else{
                    mvpView.loginFail(loginInfoEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.loginFail(message);
            }
        } ;

        // deviceInfo, channel and versionCode go to the model in that order and unchecked; a
        // LoginInfoEntity with code 0 goes to loginSuccess, any other code to loginFail with its
        // message.
        addIoSubscription(splashModel.login(deviceInfo,channel,versionCode),
                new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void getAnswerConfiguration(){

        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<AnswerConfigurationEntity>() {
            @Override
            public void onNext(AnswerConfigurationEntity answerConfigurationEntity) {
                if(answerConfigurationEntity.getCode() == 0){
                    mvpView.getAnswerConfigurationSuccess(answerConfigurationEntity);
                }else{
                    mvpView.getAnswerConfigurationFail(answerConfigurationEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getAnswerConfigurationFail(message);
            }
        } ;
        addIoSubscription(splashModel.getAnswerConfiguration(),
                new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

}

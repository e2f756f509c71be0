/*
 * Drives the login screen by sending login and bindWeiXin requests through LoginModel and
 * reporting each outcome back to the view. The constructor stores the model and attaches the view,
 * so both are in place before any request starts. Each request wraps a listener in a
 * ProgressSubscriber built from the view's context, then hands it to addIoSubscription together
 * with the model's observable.
 */
package com.alnedex.cfdr.app.mine.presenter;

import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginModel loginModel;
    public LoginPresenter(LoginModel loginModel, LoginContract.View view) {
        this.loginModel = loginModel;
        attachView(view);
    }

    @Override
    public void login(DeviceEntity deviceEntity, String packageName, String versionCode) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<LoginInfoEntity>() {
            @Override
            public void onNext(LoginInfoEntity loginInfoEntity) {
                // A response code of 0 counts as success. Any other code sends the server's
                // message to loginFail, so a request can fail even when a reply arrives.
                if(loginInfoEntity.getCode() == 0){
                    mvpView.loginSuccess(loginInfoEntity);
                }else {
                    mvpView.loginFail(loginInfoEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors delivered here pass only their message to loginFail; the numeric code is
                // dropped.
                mvpView.loginFail(message);
            }
        };
        addIoSubscription(loginModel.login(deviceEntity,packageName,versionCode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), false));
    }

    @Override
    public void bindWeiXin(String openId, String nickName, String imgurl, String unionid) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if(result.getCode() == 0){
                    mvpView.bindWexinSuccess(result);
                }else {
                    mvpView.bindWeixinFail(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.bindWeixinFail(message);
            }
        };
        // Login passes false as the ProgressSubscriber's last argument, but this request passes
        // true.
        addIoSubscription(loginModel.bindWeiXin(openId,nickName,imgurl,unionid),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }
}

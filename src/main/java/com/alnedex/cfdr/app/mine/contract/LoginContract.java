/*
 * Defines the MVP contract for logging in and binding a WeiXin account: a Presenter call leads to
 * the matching Model call, which returns an Observable, and the outcome goes back to the View
 * through a success or fail callback.
 */
package com.alnedex.cfdr.app.mine.contract;

import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

public interface LoginContract {

    interface Model {
        Observable<LoginInfoEntity> login(DeviceEntity device,String packageName,String versioncode);

        Observable<HttpResult> bindWeiXin(String openId , String nickName, String imgurl, String unionid);

    }

    interface View extends BaseView {
        /**
         * Each fail callback takes only a message string, so the View never receives an error
         * object.
         */
        void loginSuccess(LoginInfoEntity loginInfoEntity);

        void loginFail(String error);

        void bindWexinSuccess(HttpResult httpResult);

        void bindWeixinFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void login(DeviceEntity device,String packageName,String versioncode);

        void bindWeiXin(String openId , String nickName, String imgurl, String unionid);
    }

}

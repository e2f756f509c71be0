/*
 * Defines the MVP contract for the splash step: fetching the answer configuration and logging in
 * with device details, channel and version code. Each Presenter method has a Model method of the
 * same name and arguments that returns an Observable of the response entity. Each also has two
 * View callbacks: Success with that entity and Fail with an error text.
 */
package com.alnedex.cfdr.app.home.contract;

import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

/**
 * 描述：SplashActivity的契约类
 */
public interface SplashContract {
    interface Presenter extends BasePresenter<View> {
        //获取答题配置的信息
        void getAnswerConfiguration();

        void login(DeviceEntity deviceEntity,String channel, String versionCode);

    }

    interface Model {
        //获取答题配置的信息
        Observable<AnswerConfigurationEntity> getAnswerConfiguration();
        Observable<LoginInfoEntity> login(DeviceEntity deviceEntity,String channel, String versionCode);
    }

    interface View extends BaseView{
        //获取答题配置的信息
        void getAnswerConfigurationSuccess(AnswerConfigurationEntity baseBean);
        void getAnswerConfigurationFail(String errorMsg);

        void loginSuccess(LoginInfoEntity baseBean);

        void loginFail(String errorMsg);
    }
}

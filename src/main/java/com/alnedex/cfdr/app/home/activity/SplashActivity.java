/*
 * Decides where the app goes after launch. It first requests the answer configuration, stores it
 * in preferences on success or toasts the error on failure, and calls goNext in both cases. goNext
 * logs in again with freshly collected device identifiers when a uid is stored, and otherwise
 * opens LoginActivity. The login reply stores uid and jwt and opens HomeActivity, or opens
 * LoginActivity when the user is missing or the call fails. Every exit path calls finish, so the
 * splash screen leaves the back stack.
 */
package com.alnedex.cfdr.app.home.activity;

import android.content.Context;
import android.content.Intent;

import com.alnedex.android.device.param.provider.impl.AndroidParamProvider;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.module.SplashModule;
import com.alnedex.cfdr.app.home.presenter.SplashPresenter;
import com.alnedex.cfdr.app.mine.activity.LoginActivity;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.lib_uiframework.base.BaseMvpActivity;
import com.alnedex.lib_utils.StatusBarUtils;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;
import com.example.ad_service_lib.DnOaidHelper;
import com.example.ad_service_lib.GlobalParams;

/**
 * 启动页：先取答题配置存进prefs（失败只提示），再看有没有登录过：有就用这台设备重新登录进首页，
 * 没有或登录失败进登录页。
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    @Override
    public void initView() {
        StatusBarUtils.transparencyBar(this);
    }

    @Override
    public void initData() {
        // This is the only request started here. All navigation hangs off its two callbacks, so
        // the screen only moves on once a reply or an error arrives.
        mvpPersenter.getAnswerConfiguration();
    }

    /**
     * uid由LoginActivity登录成功时存入。设备按LoginActivity授权后的做法再建一次（"requsetJson"每个请求都会
     * 改写成公共参数，没有设备，拿它登录会换成新账号）。
     */
    private void goNext() {
        // Only a null uid sends the user to LoginActivity; any other stored value leads to the
        // device re-login.
        if (Utils.getSpUtils().getString("uid") != null) {
            DnOaidHelper.getDeviceIds(this);
            AndroidParamProvider provider = new AndroidParamProvider(getApplicationContext());
            DeviceEntity device = new DeviceEntity();
            device.setAndroidId(provider.device().getAid());
            device.setImei(provider.device().getImei());
            device.setMac(provider.device().getMac());
            device.setSuuid(Utils.getSpUtils().getString("suuid"));
            device.setOaid(GlobalParams.oaid);
            device.setOs("ANDROID");
            // The channel name and the app's version code go along with the device; the stored uid
            // itself is not passed to login.
            mvpPersenter.login(device, Utils.getSpUtils().getString("channelName"), String.valueOf(provider.app().getVersionCode()));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void getAnswerConfigurationSuccess(AnswerConfigurationEntity entity) {
        saveAnswerConfiguration(entity.getData());
        goNext();
    }

    /**
     * 答题配置存进prefs，首页tab刷新配置时也用它。
     */
    public static void saveAnswerConfiguration(AnswerConfigurationEntity.DataBean data) {
        // Null data writes nothing, so values stored by an earlier run stay in force. HomeActivity
        // falls back to 60 seconds only when the interval key was never written.
        if (data == null) {
            return;
        }
        // The two config blocks are checked independently, so a missing activity config still lets
        // the ad switches be saved, and the reverse.
        if (data.getActivity_config() != null) {
            Utils.getSpUtils().put("time_in_second_of_video_redpacket", data.getActivity_config().getTime_in_second_of_video_redpacket());
            // 解锁明日提现额度要看的视频数
            Utils.getSpUtils().put("unclocktorromquota", data.getActivity_config().getCount_of_video_to_get_daily_withdraw());
        }
        if (data.getAdvert_config() != null && data.getAdvert_config().getPosition_show_config() != null) {
            // 各广告位开关，弹窗按同名key读取
            AnswerConfigurationEntity.DataBean.AdvertConfigBean.PositionShowConfigBean ad = data.getAdvert_config().getPosition_show_config();
            Utils.getSpUtils().put("ad_answer_fail", ad.getAd_answer_fail());
            Utils.getSpUtils().put("ad_answer_goldcoin", ad.getAd_answer_goldcoin());
            Utils.getSpUtils().put("ad_breakhrough_extra_reward", ad.getAd_breakhrough_extra_reward());
            Utils.getSpUtils().put("ad_breakhrough_reward", ad.getAd_breakhrough_reward());
            Utils.getSpUtils().put("ad_challenge_colse", ad.getAd_challenge_colse());
            Utils.getSpUtils().put("ad_challenge_colse_video", ad.getAd_challenge_colse_video());
            Utils.getSpUtils().put("ad_get_physical_strength", ad.getAd_get_physical_strength());
            Utils.getSpUtils().put("ad_get_physical_strength_video", ad.getAd_get_physical_strength_video());
            Utils.getSpUtils().put("ad_page_switch", ad.getAd_page_switch());
            Utils.getSpUtils().put("ad_quit_answer", ad.getAd_quit_answer());
        }
    }

    @Override
    public void getAnswerConfigurationFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
        // The configuration is best effort: a failed request still moves on, and readers use their
        // defaults or earlier stored values.
        goNext();
    }

    @Override
    public void loginSuccess(LoginInfoEntity entity) {
        // Both data and user must be present; otherwise the user is sent to log in by hand. The
        // new uid and jwt are stored before HomeActivity starts.
        if (entity.getData() != null && entity.getData().getUser() != null) {
            Utils.getSpUtils().put("uid", entity.getData().getUser().getUid());
            Utils.getSpUtils().put("jwt", entity.getData().getUser().getJwt());
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Shared by both branches, so the splash screen is never left under the next screen.
        finish();
    }

    @Override
    public void loginFail(String errorMsg) {
        // Any login failure ends in manual login, without showing the error.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void setupActivityComponent() {
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new SplashModule(this))
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Context getContext() {
        return this;
    }
}

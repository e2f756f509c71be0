/*
 * Runs the login screen. initView loads the user and privacy agreement texts from assets, shows
 * them in a dialog, and wires throttled click handlers. initData requests runtime permissions, and
 * onPermissionsGranted gathers device identifiers, version code and channel into a DeviceEntity. A
 * login click, allowed only when the agreement box is ticked, hands that entity to the injected
 * presenter, which answers through loginSuccess or loginFail; a WeChat authorization listener can
 * fetch the profile and call bindWeiXin, answered by bindWexinSuccess or bindWeixinFail. Both
 * success paths save user data to preferences, report the login and gender to the analytics agent,
 * then open HomeActivity and finish this screen.
 */
package com.alnedex.cfdr.app.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.dnstatistics.sdk.agent.ObvadexAgent;
import com.dnstatistics.sdk.agent.ObvadexConfigure;
import com.dnstatistics.sdk.entity.SexEnums;
import com.obvadex.dnsuuid_lib.DnObtainSuuidUtils;
import com.example.ad_service_lib.DnOaidHelper;
import com.example.ad_service_lib.GlobalParams;
import com.google.gson.Gson;
import com.alnedex.android.device.param.provider.impl.AndroidParamProvider;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.BuildConfig;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.module.LoginModule;
import com.alnedex.cfdr.app.mine.presenter.LoginPresenter;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.cfdr.utils.SoundUtils;
import com.alnedex.cfdr.widget.dialog.UserAgreementDialog;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_uiframework.base.BaseMvpActivity;
import com.alnedex.lib_utils.FileUtils;
import com.alnedex.lib_utils.LogUtils;
import com.alnedex.lib_utils.StatusBarUtils;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for LoginPresenter and as the EasyPermissions callback target; the inherited
 * mvpPersenter field is filled by setupActivityComponent.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, EasyPermissions.PermissionCallbacks {


    /**
     * These four views are assigned by LoginActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.startLogin)
    AppCompatButton start_login;
    @BindView(R.id.check_user_agreement)
    CheckBox checkUserAgreement;
    @BindView(R.id.bt_user_agreement)
    TextView btUserAgreement;
    @BindView(R.id.bt_privacy_agreement)
    TextView btPrivacyAgreement;

    /**
     * Created in initView with argument 3; every click handler here plays sound 0 through it.
     */
    private SoundUtils soundUtils;

    /**
     * Built only in onPermissionsGranted and passed as-is to the presenter on each login click.
     */
    private DeviceEntity deviceEntity;
    private Gson gson = new Gson();
    /**
     * These profile fields are filled from the WeChat profile map in authListener and written to
     * preferences by bindWexinSuccess; a key missing from the map leaves null in its field.
     */
    private String openId = "";
    private String nickName = "";
    private String headimgurl = "";
    private String unionid = "";
    private String suuid = "";
    private String gender = "";
    private String device = "";
    private String inviteCode = "";
    /**
     * Read from the CHANNEL manifest meta-data, with "default" used when that value is null or
     * empty.
     */
    private String channelName;
    /**
     * The app's version code as text, set in onPermissionsGranted and sent with each login
     * request.
     */
    private String versionCode = "";
    /**
     * One dialog instance shows both agreement texts; each showDialog call passes its own title,
     * body and confirm listener.
     */
    private UserAgreementDialog userAgreementDialog;
    private String userAgreement = "";
    private String privacyAgreement = "";
    /**
     * Copy of the JWT from the last successful login, which is also saved under both the "token"
     * and "jwt" keys.
     */
    private String token = "";
    @Override
    public void initView() {

        StatusBarUtils.transparencyBar(this);
        soundUtils = new SoundUtils(getContext(), 3);

        // Both texts are read before the dialog is created; if a read throws, that text and any
        // later text keep their empty defaults.
        try {
            userAgreement = FileUtils.readFileFromAssets(this, "user_agreement.txt");
            privacyAgreement = FileUtils.readFileFromAssets(this, "privacy_rule.txt");
            userAgreementDialog = new UserAgreementDialog(getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Shows the user agreement on entry; confirming it chains straight to the privacy
        // agreement, whose own confirm does nothing further.
        userAgreementDialog.showDialog("用户协议", userAgreement, new UserAgreementDialog.AgreementOnClickListener() {
            @Override
            public void btTrueOnClickListener() {
                userAgreementDialog.showDialog("隐私协议", privacyAgreement, new UserAgreementDialog.AgreementOnClickListener() {
                    @Override
                    public void btTrueOnClickListener() {

                    }
                });
            }
        });

        // throttleFirst(2, SECONDS) passes the first click and drops any others in the following
        // two seconds, so a double tap sends one login request.
        RxView.clicks(start_login).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // An unticked agreement box ends the click with a toast only: no animation, no
                // sound, no request.
                if(!checkUserAgreement.isChecked()){
                    ToastUtils.showLongToast("请先阅读用户协议和隐私协议");
                    return;
                }

                AnimationUtils.addScaleAnimition(start_login, null);
                soundUtils.playSound(0, 0);

                // The presenter's answer comes back to this view through loginSuccess or
                // loginFail.
                mvpPersenter.login(deviceEntity, inviteCode, versionCode);

            }
        });


        // Reopens the user agreement on demand, with the same two-second throttle, scale animation
        // and sound as the login button.
        RxView.clicks(btUserAgreement).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AnimationUtils.addScaleAnimition(btUserAgreement, null);
                soundUtils.playSound(0, 0);
                userAgreementDialog.showDialog("用户协议", userAgreement, new UserAgreementDialog.AgreementOnClickListener() {
                    @Override
                    public void btTrueOnClickListener() {

                    }
                });
            }
        });

        // Same pattern for the privacy agreement text.
        RxView.clicks(btPrivacyAgreement).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AnimationUtils.addScaleAnimition(btPrivacyAgreement, null);
                soundUtils.playSound(0, 0);
                userAgreementDialog.showDialog("隐私协议", privacyAgreement, new UserAgreementDialog.AgreementOnClickListener() {
                    @Override
                    public void btTrueOnClickListener() {

                    }
                });

            }
        });



    }

    @Override
    public void initData() {
        // Device data for login is gathered only after this request, in onPermissionsGranted.
        methodRequiresPermissions();
    }

    /**
     * Requests the whole list under request code 2 when any one permission is missing; when all
     * are already held, no request is made, so no permission callback is triggered from here.
     */
    private void methodRequiresPermissions() {
        String[] PhonePersimmions = {
                Manifest.permission.ACCESS_FINE_LOCATION, //定位
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//可外置读写
                Manifest.permission.WAKE_LOCK,//唤醒锁
                Manifest.permission.READ_CONTACTS,//可读联系人
                Manifest.permission.WRITE_CONTACTS,//可写联系人
                Manifest.permission.READ_EXTERNAL_STORAGE,//可读取外置存储
                Manifest.permission.READ_PHONE_STATE,//读取手机状态
                Manifest.permission.LOCATION_HARDWARE,//定位
                Manifest.permission.ACCESS_COARSE_LOCATION, //粗略定位
                Manifest.permission.ACCESS_WIFI_STATE,  //获取wifi网络前使用
                Manifest.permission.ACCESS_NETWORK_STATE, //获取网络
                Manifest.permission.READ_LOGS
        };
        if (!EasyPermissions.hasPermissions(this, PhonePersimmions)) {
            // The string resource is the rationale text EasyPermissions may show, and 2 is the
            // request code passed back to the callbacks.
            EasyPermissions.requestPermissions(this, getString(R.string.request_Permissions), 2, PhonePersimmions);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the system result into onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * EasyPermissions calls this with the granted subset even when some permissions were denied,
     * so everything below also runs after a partial grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The OAID helper runs before GlobalParams.oaid is read further down, and init is called
        // on the suuid utility before obtainSuuid.
        DnOaidHelper.getDeviceIds(this);
        DnObtainSuuidUtils.getInstance().init(this);

        AndroidParamProvider provider = new AndroidParamProvider(getApplicationContext());
        suuid = DnObtainSuuidUtils.getInstance().obtainSuuid(this);

        versionCode = String.valueOf(provider.app().getVersionCode());

        LogUtils.i("lhm", "生成的suuid:" + suuid);
        Utils.getSpUtils().put("suuid", suuid);



        try {
            // GET_META_DATA makes the manifest meta-data available on the returned info, which is
            // where CHANNEL is read.
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelName = app.metaData.getString("CHANNEL");
            if (channelName == null || channelName.equals("")) {
                channelName = "default";
            }
            Utils.getSpUtils().put("channelName", channelName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Release builds get the production key with logging off, and debug builds get the test
        // key with logging on; any other ENVIRONMENT value leaves the agent unconfigured here.
        if ("release".equals(BuildConfig.ENVIRONMENT)) {
            ObvadexConfigure.init(getApplication(), channelName, "YOUR_OBVADEX_APP_KEY");
            ObvadexConfigure.setLogEnabled(false);
        } else if ("debug".equals(BuildConfig.ENVIRONMENT)) {
            ObvadexConfigure.init(getApplication(), channelName, "YOUR_OBVADEX_TEST_APP_KEY");
            ObvadexConfigure.setLogEnabled(true);
        }

        //设置OAid
        ObvadexAgent.setOaId(GlobalParams.oaid);

        // Collects Android ID, IMEI, MAC, suuid and OAID, with os fixed to ANDROID; this object is
        // what the login button sends.
        deviceEntity = new DeviceEntity();
        deviceEntity.setAndroidId(provider.device().getAid());
        deviceEntity.setImei(provider.device().getImei());
        deviceEntity.setMac(provider.device().getMac());
        deviceEntity.setSuuid(suuid);
        deviceEntity.setOaid(GlobalParams.oaid);
        deviceEntity.setOs("ANDROID");



    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only logs how many permissions were refused; onPermissionsGranted may still have run for
        // the others.
        LogUtils.i("lhm", "onPermissionsDenied" + perms.size());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share API needs the activity result forwarded to it to finish the WeChat
        // authorization and deliver the listener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Two-stage WeChat flow: once authorization completes, and only while isAuthorize is true, it
     * requests the profile. The profile callback reads the map keys openid, name, iconurl, unionid
     * and gender into the matching fields.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (isAuthorize) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        openId = data.get("openid");
                        nickName = data.get("name");
                        headimgurl = data.get("iconurl");
                        unionid = data.get("unionid");
                        gender = data.get("gender");
                        // A null or empty openid stops the bind with a toast; otherwise the
                        // presenter answers through bindWexinSuccess or bindWeixinFail.
                        if(openId==null || openId.equals("")){
                            ToastUtils.showLongToast("openId为空");
                        }else {
                            mvpPersenter.bindWeiXin(openId,nickName,headimgurl,unionid);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }
        }

        // Errors and cancels from the authorization step are shown here; the inner profile
        // listener ignores both.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this, "微信授权失败:" + t.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "取消了微信授权", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Gates the profile fetch in authListener.onComplete; loginFail sets it to false.
     */
    private boolean isAuthorize;

    @Override
    public void loginSuccess(LoginInfoEntity entity) {
        // If entity or its user is null, nothing is saved and the screen stays open.
        if(entity!=null && entity.getData().getUser()!=null){
            // uid and the JWT are written before the analytics calls below read uid back from
            // preferences.
            Utils.getSpUtils().put("uid", entity.getData().getUser().getUid());
            Utils.getSpUtils().put("token", entity.getData().getUser().getJwt());
            Utils.getSpUtils().put("jwt", entity.getData().getUser().getJwt());
            token = entity.getData().getUser().getJwt();

            ObvadexAgentUtils.setUserLogin(LoginActivity.this);

            // Gender is read from the value bindWexinSuccess stored, not from this response: a
            // value containing "男" maps to MAN, any other non-null value such as "女" maps to
            // WOMAN, and null maps to UNKNOW.
            if(Utils.getSpUtils().getString("gender")!=null){
                if(Utils.getSpUtils().getString("gender").contains("男")){
                    ObvadexAgentUtils.setUserInformation("", Utils.getSpUtils().getString("uid"), SexEnums.MAN, 0);
                }else {
                    ObvadexAgentUtils.setUserInformation("", Utils.getSpUtils().getString("uid"), SexEnums.WOMAN, 0);
                }
            }else {
                ObvadexAgentUtils.setUserInformation("", Utils.getSpUtils().getString("uid"), SexEnums.UNKNOW, 0);
            }
            // Home starts before finish, so going back from Home does not return to this screen.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }

    }

    @Override
    public void loginFail(String msg) {
        ToastUtils.showLongToast("登录失败");
        // Clearing isAuthorize before deleteOauth, which reuses authListener, keeps the deletion's
        // completion callback from fetching a profile.
        isAuthorize = false;
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    public void bindWexinSuccess(HttpResult result) {
        ToastUtils.showLongToast("登录成功");
        // Stores the profile captured in authListener; gender is written before the check below
        // reads it back.
        Utils.getSpUtils().put("gender", gender);
        Utils.getSpUtils().put("openid", openId);
        Utils.getSpUtils().put("nickName", nickName);
        Utils.getSpUtils().put("headimgurl", headimgurl);
        Utils.getSpUtils().put("unionid", unionid);


        ObvadexAgentUtils.setUserLogin(LoginActivity.this);
        // Same gender mapping as loginSuccess; this method writes no uid, so the uid read is
        // whatever is already stored in preferences.
        if(Utils.getSpUtils().getString("gender")!=null){
            if(Utils.getSpUtils().getString("gender").contains("男")){
                ObvadexAgentUtils.setUserInformation("", Utils.getSpUtils().getString("uid"), SexEnums.MAN, 0);
            }else {
                ObvadexAgentUtils.setUserInformation("", Utils.getSpUtils().getString("uid"), SexEnums.WOMAN, 0);
            }
        }else {
            ObvadexAgentUtils.setUserInformation("", Utils.getSpUtils().getString("uid"), SexEnums.UNKNOW, 0);
        }

        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
    }


    @Override
    public void bindWeixinFail(String msg) {
        ToastUtils.showLongToast("登录失败");
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void setupActivityComponent() {
        // Builds the login subcomponent with a LoginModule for this view and injects this
        // activity, which fills mvpPersenter.
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new LoginModule(this))
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the dialog and SoundUtils created in
        // initView.
        return this;
    }
}

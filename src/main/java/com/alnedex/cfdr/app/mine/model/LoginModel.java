/*
 * Builds the JSON bodies for the login and WeiXin-binding requests, hands them to ApiService, and
 * returns its Observables unchanged. login assembles its own payload from device, timestamp,
 * channel and version, and records the timestamp and payload through Utils.getSpUtils().
 * bindWeiXin instead starts from CommonRequestParams and adds four fields.
 */
package com.alnedex.cfdr.app.mine.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginCommtieEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_utils.Utils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel implements LoginContract.Model{

    private ApiService apiService;
    private Gson gson = new Gson();

    public LoginModel(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<LoginInfoEntity> login(DeviceEntity device,String packageName,String versioncode) {
        // One timestamp is used for both the stored requestTime and the tm field, so the two
        // always match for a given call.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        // These writes happen when login() is called, before anything subscribes to the returned
        // Observable, so they take place even if the request is never made.
        Utils.getSpUtils().put("requestTime",currentTimeMillis);
        LoginCommtieEntity loginCommtieEntity = new LoginCommtieEntity();
        loginCommtieEntity.setDevice(device);
        // The package name sent is always the app's own, not the argument
        loginCommtieEntity.setPackage_name("com.alnedex.cfdr");
        loginCommtieEntity.setTm(currentTimeMillis);
        loginCommtieEntity.setChannel("default");
        loginCommtieEntity.setVersionCode(versioncode);
        String requsetjson = gson.toJson(loginCommtieEntity);
        // The exact JSON about to be sent is stored under the "requsetJson" key.
        Utils.getSpUtils().put("requsetJson",requsetjson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.Login(requestBody);
    }

    @Override
    public Observable<HttpResult> bindWeiXin(String openId, String nickName, String imgurl, String unionid) {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        requestParams.putParams("openId",openId);
        requestParams.putParams("nickName",nickName);
        // The image URL goes out under the key headimgurl, not under the parameter's name.
        requestParams.putParams("headimgurl",imgurl);
        requestParams.putParams("unionid",unionid);
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.bindWeiXin(requestBody);
    }

}

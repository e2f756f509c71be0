/*
 * Builds the two startup requests, login and the answer configuration fetch. login assembles its
 * own LoginCommtieEntity body instead of using the common parameters, and records the timestamp
 * and the JSON it sends in shared preferences. getAnswerConfiguration posts only the common
 * parameters. Both return the ApiService Observable as it comes.
 */
package com.alnedex.cfdr.app.home.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginCommtieEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.lib_utils.Utils;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashModel implements SplashContract.Model {

    private ApiService apiService;
    private Gson gson = new Gson();

    public SplashModel(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<LoginInfoEntity> login(DeviceEntity device, String channel,String versionCode) {
        // One timestamp is taken and used twice, so the requestTime value saved on the next line
        // always equals the tm field inside the login body.
        String tm = String.valueOf(System.currentTimeMillis());
        Utils.getSpUtils().put("requestTime",tm);
        LoginCommtieEntity commtieEntity = new LoginCommtieEntity();
        commtieEntity.setDevice(device);
        commtieEntity.setPackage_name("com.alnedex.cfdr");
        commtieEntity.setTm(tm);
        commtieEntity.setChannel(channel);
        commtieEntity.setVersionCode(versionCode);
        String deviceStr = gson.toJson(commtieEntity);
        // Stores the exact JSON string that is then sent, under the key requsetJson; any code that
        // reads this preference must use the same key.
        Utils.getSpUtils().put("requsetJson",deviceStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),deviceStr);
        return apiService.Login(requestBody);
    }

    /**
     * Builds the same common-parameter-only body as TabHomeModel.getAnswerConfiguration and sends
     * it to the same ApiService method.
     */
    @Override
    public Observable<AnswerConfigurationEntity> getAnswerConfiguration() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getAnswerConfiguration(requestBody);
    }
}

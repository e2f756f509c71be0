/*
 * Sends the home screen's usage reports to the server. Each method adds its own fields to the
 * common request parameters, serializes the resulting string map with Gson into a UTF-8 JSON body,
 * and hands that body to the matching ApiService call. The method returns that Observable
 * unchanged.
 */
package com.alnedex.cfdr.app.home.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.entity.ReportSeeAdEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.lib_network.HttpResult;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeModel implements HomeContract.Model {

    private ApiService apiService;
    private Gson gson = new Gson();
    public HomeModel(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The online time is posted as the string it is given, so "120" becomes
     * total_online_time:"120" alongside the common parameters; no parsing or range check happens
     * here.
     */
    @Override
    public Observable<HttpResult> reportTime(String total_online_time) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("total_online_time",total_online_time);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.reportTime(requestBody);
    }

    /**
     * Both trade_no and desc are put before the map is taken, so both go into the single JSON body
     * sent to reportSeeAd.
     */
    @Override
    public Observable<ReportSeeAdEntity> reportSeeAd(String trade_no, String desc) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("trade_no",trade_no);
        commonRequestParams.putParams("desc",desc);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.reportSeeAd(requestBody);
    }
}

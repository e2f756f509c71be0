/*
 * Builds every request for the home tab. Each method takes the common request parameters, adds
 * zero to three call-specific string fields, serializes the map with Gson, wraps the result as an
 * application/json UTF-8 RequestBody, and returns the Observable from one ApiService method. The
 * JSON is built when the method is called, not when the Observable is subscribed, so the argument
 * values are fixed at that moment. The only state is the ApiService passed to the constructor and
 * one Gson instance that all methods reuse. The class itself imposes no order on its calls.
 */
package com.alnedex.cfdr.app.home.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.StrengthSignInEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.NewPeoplePacketEntity;
import com.alnedex.cfdr.app.home.entity.UpdateAppEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TabHomeModel implements TabHomeContract.Model {


    private ApiService apiService;
    /**
     * Shared by all methods; here it only ever serializes Map<String, String> values.
     */
    private Gson gson = new Gson();

    public TabHomeModel(ApiService apiService) {
       this.apiService = apiService;
    }

    /**
     * Posts just the common parameters, with no extra field, to fetch the user's assets.
     */
    @Override
    public Observable<UserAssetsEntity> getUserAssets() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        // MediaType.parse on this fixed string yields a type with charset UTF-8, and OkHttp uses
        // that charset to encode the JSON text into bytes; every method below builds its body the
        // same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getUserAssets(requestBody);
    }

    /**
     * The rewardmode string is forwarded as given. The request goes to ApiService.lookAdDouble,
     * not to a method named lookAdvert, so trace the call by that name.
     */
    @Override
    public Observable<LookAdvertDoubleEntity> lookAdvert(String rewardmode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("rewardmode",rewardmode);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.lookAdDouble(requestBody);
    }

    /**
     * Maps to ApiService.findAnswerAchievement; the body holds only the common parameters.
     */
    @Override
    public Observable<AnswerAchievementEntity> getAnswerAchievement() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.findAnswerAchievement(requestBody);
    }

    /**
     * findReciveNewPacket and reciveNewPacket below build identical bodies of common parameters
     * only and return the same entity type. They differ only in which ApiService method receives
     * the body.
     */
    @Override
    public Observable<NewPeoplePacketEntity> findReciveNewPacket() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.findReciveNewPacket(requestBody);
    }

    @Override
    public Observable<NewPeoplePacketEntity> reciveNewPacket() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.reciveNewPacket(requestBody);
    }

    @Override
    public Observable<ChallengeConfigEntity> getChallengeConfig() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getChallengeConfig(requestBody);
    }

    /**
     * Lists task rewards using only the common parameters.
     */
    @Override
    public Observable<TaskRewardListEntity> getTaskRewardList() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getTaskRewardList(requestBody);
    }

    /**
     * pass_b is the one field added: passing "x" yields a body with pass_b:"x" next to the common
     * parameters, which is sent to receiveTaskReward.
     */
    @Override
    public Observable<ReceiveTaskRewardEntity> receiveTaskReward(String pass_b) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("pass_b",pass_b);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.receiveTaskReward(requestBody);
    }

    /**
     * The versionCode comes from the caller as a string; this method does not look it up itself.
     */
    @Override
    public Observable<UpdateAppEntity> updateApp(String versionCode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("versionCode",versionCode);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.updateApp(requestBody);
    }

    /**
     * Same body and same ApiService call as SplashModel.getAnswerConfiguration.
     */
    @Override
    public Observable<AnswerConfigurationEntity> getAnswerConfiguration() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getAnswerConfiguration(requestBody);
    }

    /**
     * StengthSignIn, addStengthNumber and findSignInNumber all post common-parameter-only bodies
     * and all return StrengthSignInEntity. They map to strengthSignIn, addStrength and
     * findSignInNumber respectively, so only the endpoint decides which action runs.
     */
    @Override
    public Observable<StrengthSignInEntity> StengthSignIn() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.strengthSignIn(requestBody);
    }

    @Override
    public Observable<StrengthSignInEntity> addStengthNumber() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.addStrength(requestBody);
    }

    @Override
    public Observable<StrengthSignInEntity> findSignInNumber() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.findSignInNumber(requestBody);
    }

    /**
     * trade_no is the only added field, and it uses the same key as in reportWithdrawalSee and
     * HomeModel.reportSeeAd.
     */
    @Override
    public Observable<HomePacketRewardEntity> getHomePacketReward(String trade_no) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("trade_no",trade_no);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getHomePacketReward(requestBody);
    }

    /**
     * Reads the withdrawal configuration with common parameters only.
     */
    @Override
    public Observable<WithdrawalConfigEntity> getWithdrawalConfig() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.getWithdrawalConfig(requestBody);
    }

    /**
     * Adds three fields before the map is taken: trade_no "t1", desc "d" and itemid "5" give
     * trade_no:"t1", desc:"d" and itemid:"5" next to the common parameters. The body is posted to
     * ApiService.uploadTomorrowQuotaVideo, and the result is typed as
     * UploadTorrowQuotaVideoEntity.
     */
    @Override
    public Observable<UploadTorrowQuotaVideoEntity> reportWithdrawalSee(String trade_no, String desc, String itemid) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        commonRequestParams.putParams("trade_no",trade_no);
        commonRequestParams.putParams("desc",desc);
        commonRequestParams.putParams("itemid",itemid);
        Map<String, String> params = commonRequestParams.getStringParams();
        String userStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),userStr);
        return apiService.uploadTomorrowQuotaVideo(requestBody);
    }
}

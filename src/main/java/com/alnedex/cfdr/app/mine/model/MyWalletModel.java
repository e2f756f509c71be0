/*
 * Turns each wallet operation into a JSON RequestBody and forwards it to the matching ApiService
 * method, returning that Observable without subscribing to it or transforming it. Every method
 * follows the same steps: get CommonRequestParams, add any call-specific keys, serialize
 * getStringParams() with the shared Gson, and wrap the result as application/json UTF-8. Methods
 * without arguments send only what CommonRequestParams already holds. Nothing is cached or stored
 * here.
 */
package com.alnedex.cfdr.app.mine.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.home.entity.FindWithdrawalAlreadySeeAdEntity;
import com.alnedex.cfdr.app.home.entity.ReportWithdrawalSeeAdEntity;
import com.alnedex.cfdr.app.home.entity.UnlockingTomorrowQuotaEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.contract.MyWalletContract;
import com.alnedex.cfdr.app.mine.entity.GoinCoidExchangerateEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalSuccessEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.lib_network.HttpResult;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyWalletModel implements MyWalletContract.Model{

    private ApiService apiService;
    /**
     * One Gson instance is reused for every serialization in this model.
     */
    private Gson gson = new Gson();

    /**
     * The caller supplies the ApiService and every method uses it; a null one throws
     * NullPointerException on the first request.
     */
    public MyWalletModel(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<UserAssetsEntity> getUserAssets() {
        // getUserAssets, getWithdrawalConfig, getExchangeRate, findAlreadySeeAdNumber,
        // unlockTomorrowQuota and findTomorrowQutoaVideo build the identical body of common
        // parameters only, and differ only in the ApiService endpoint.
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        // No headers or query values are added here; the body is the only request data this model
        // supplies.
        return apiService.getUserAssets(requestBody);
    }

    @Override
    public Observable<WithdrawalConfigEntity> getWithdrawalConfig() {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.getWithdrawalConfig(requestBody);
    }

    @Override
    public Observable<WithdrawalSuccessEntity> withdrawal(String cid, String openid) {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        // openid is sent in lowercase here, whereas bindWeiXin uses openId; keep each spelling as
        // it is.
        requestParams.putParams("cid",cid);
        requestParams.putParams("openid",openid);
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        // A null cid or openid is passed to putParams as is, so how it serializes depends on
        // CommonRequestParams.
        return apiService.withdrawal(requestBody);
    }

    @Override
    public Observable<GoinCoidExchangerateEntity> getExchangeRate() {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.getExchangeRate(requestBody);
    }

    @Override
    public Observable<HttpResult> bindWeiXin(String openId, String nickName, String imgurl, String unionid) {
        // Builds the same body as LoginModel.bindWeiXin, including the headimgurl key for imgurl,
        // but calls bindWeiXin on this model's own ApiService.
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        requestParams.putParams("openId",openId);
        requestParams.putParams("nickName",nickName);
        requestParams.putParams("headimgurl",imgurl);
        requestParams.putParams("unionid",unionid);
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.bindWeiXin(requestBody);
    }

    @Override
    public Observable<ReportWithdrawalSeeAdEntity> reportWithdrawalSee(String tradeNo, String desc, String itemId) {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        // The trade number goes out as trade_no and the item id as itemid, the same keys that
        // getHomePacketReward and uploadTomorrowQutoaVideo use.
        requestParams.putParams("trade_no",tradeNo);
        requestParams.putParams("desc",desc);
        requestParams.putParams("itemid",itemId);
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.reportWithdrawalSeeAd(requestBody);
    }

    @Override
    public Observable<FindWithdrawalAlreadySeeAdEntity> findAlreadySeeAdNumber() {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.findWithdrawalAlreadySeeAd(requestBody);
    }

    @Override
    public Observable<UnlockingTomorrowQuotaEntity> unlockTomorrowQuota() {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.unlockingTomorrowQuota(requestBody);
    }

    @Override
    public Observable<HomePacketRewardEntity> getHomePacketReward(String tradeNo) {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        // Only trade_no is added, so the server receives the common parameters plus this one key.
        requestParams.putParams("trade_no",tradeNo);
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.getHomePacketReward(requestBody);
    }

    @Override
    public Observable<UploadTorrowQuotaVideoEntity> uploadTomorrowQutoaVideo(String tradeNo, String desc, String itemId) {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        // Same three keys as reportWithdrawalSee; only the endpoint and response type differ, so a
        // change to one payload should be checked against the other.
        requestParams.putParams("trade_no",tradeNo);
        requestParams.putParams("desc",desc);
        requestParams.putParams("itemid",itemId);
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.uploadTomorrowQuotaVideo(requestBody);
    }

    @Override
    public Observable<UploadTorrowQuotaVideoEntity> findTomorrowQutoaVideo() {
        // The lookup sends no trade number, yet it returns the same entity type as the upload call
        // above.
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        String requsetjson = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requsetjson);
        return apiService.findTomorrowQuotaVideo(requestBody);
    }

}

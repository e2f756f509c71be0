/*
 * Implements the challenge model contract, one method per challenge request. Each method takes the
 * parameters from CommonRequestParams.getRequestParams, adds zero to three keys of its own,
 * converts getStringParams to JSON and passes the body to the ApiService method of the same name.
 * The Observable it returns is subscribed later by ChallengePresenter through addIoSubscription.
 * The only fields are the shared Gson and ApiService.
 */
package com.alnedex.cfdr.app.happyanswer.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.EndChallengeEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the challenge requests like FreeAnswerModel: common parameters plus the call's own keys,
 * serialised by Gson into a UTF-8 JSON body.
 */
public class ChallengeModel implements ChallengeContract.Model {


    /**
     * One Gson instance is used by all six methods, and it only turns the map from getStringParams
     * into a JSON string.
     */
    private Gson gson = new Gson();

    /**
     * Set once by the constructor; ChallengeModule.provideModel supplies it.
     */
    private ApiService apiService;


    public ChallengeModel(ApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public Observable<UserAssetsEntity> getUserAssets() {
        // getUserAssets and getChallengeConfig add no keys, so their bodies hold only what
        // getRequestParams already carries.
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        // okhttp encodes the string with the charset named in the media type, so the JSON text
        // goes out as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getUserAssets(requestBody);
    }

    @Override
    public Observable<ChallengeConfigEntity> getChallengeConfig() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getChallengeConfig(requestBody);
    }

    @Override
    public Observable<QuestionEntity> getQuestion(String playMode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // The wire key is lower-case playmode, and the value is put as given, with no null or
        // empty check here.
        commonRequestParams.putParams("playmode", playMode);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getQuestion(requestBody);
    }

    @Override
    public Observable<AnswerQuestionEntity> answerQuestion(String id, String answer, String playMode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // answerQuestion adds three keys, id, answer and playmode; for example id 17, answer A and
        // playmode 2 become those three entries beside the common parameters.
        commonRequestParams.putParams("id", id);
        commonRequestParams.putParams("answer", answer);
        commonRequestParams.putParams("playmode", playMode);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.answerQuestion(requestBody);
    }

    @Override
    public Observable<CueCardEntity> getCurrentAnswer(String id) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // Only the question id is added, and the reply comes back as a CueCardEntity that
        // ChallengePresenter hands to getCurrentAnswerSuccess.
        commonRequestParams.putParams("id", id);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getCurrentAnswer(requestBody);
    }

    @Override
    public Observable<EndChallengeEntity> endChallenge(String rewardMode) {
        // rewardmode is sent under the same key lookAdvert uses.
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // Only this one key is added; ChallengePresenter.endChallenge passes its rewardMode
        // argument through unchanged.
        commonRequestParams.putParams("rewardmode", rewardMode);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.endChallenge(requestBody);
    }
}

/*
 * Builds request bodies for the breakthrough play mode, hands them to ApiService and returns each
 * call's Observable unchanged. Each method starts from CommonRequestParams.getRequestParams() and
 * adds zero to three call-specific string parameters. It then serialises the string parameter map
 * to JSON with one shared Gson and wraps it in a UTF-8 JSON RequestBody. No result is cached or
 * transformed, and nothing here subscribes, so threading, retries and error handling belong to
 * whoever subscribes to the returned Observable.
 */
package com.alnedex.cfdr.app.happyanswer.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.NewPersonGuidanceQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.happyanswer.entity.UnlockingNextPassEntity;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BreakthroughModel implements BreakthroughContract.Model {


    /**
     * One Gson instance serves every method; it is used only to turn the parameter map into a JSON
     * string.
     */
    private Gson gson = new Gson();

    /**
     * Set once through the constructor and never replaced; every request in this class goes
     * through it.
     */
    private ApiService apiService;


    public BreakthroughModel(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<UserAssetsEntity> getUserAssets() {

        // No extra parameters here, so the body carries only what the common parameter set
        // provides.
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        // With okhttp3, RequestBody.create(MediaType, String) encodes the string in the charset
        // named by the media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getUserAssets(requestBody);
    }

    @Override
    public Observable<BreakthroughQuestionEntity> getQuestion(String playMode, String userType) {
        CommonRequestParams requestParams = CommonRequestParams.getRequestParams();
        // Keys are sent verbatim as JSON field names. For example, playMode "1" and userType "0"
        // add playmode=1 and user_type=0 next to the common entries.
        requestParams.putParams("playmode", playMode);
        requestParams.putParams("user_type", userType);
        String jsonString = gson.toJson(requestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getBreakthroughQuestion(requestBody);
    }

    @Override
    public Observable<AnswerQuestionEntity> answerQuestion(String questionId, String userAnswer, String playMode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // These are the same three keys and the same ApiService.answerQuestion endpoint that
        // FreeAnswerModel uses, so the two modes differ here only by the playmode value.
        commonRequestParams.putParams("id", questionId);
        commonRequestParams.putParams("answer", userAnswer);
        commonRequestParams.putParams("playmode", playMode);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.answerQuestion(requestBody);
    }

    @Override
    public Observable<TaskRewardListEntity> getTaskRewardList() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getTaskRewardList(requestBody);
    }

    @Override
    public Observable<ReceiveTaskRewardEntity> receiveTaskReward(String passB) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // passB goes out under the key pass_b with no check here; an empty string is sent as is.
        commonRequestParams.putParams("pass_b", passB);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.receiveTaskReward(requestBody);
    }

    @Override
    public Observable<AnswerAchievementEntity> getAnswerAchievement() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // The interface method getAnswerAchievement maps to the ApiService method
        // findAnswerAchievement, so a search by either name alone misses the other.
        return apiService.findAnswerAchievement(requestBody);
    }

    @Override
    public Observable<AnswerConfigurationEntity> getAnswerConfiguration() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getAnswerConfiguration(requestBody);
    }


    @Override
    public Observable<NewPersonGuidanceQuestionEntity> getGuidanceQuestion() {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // This request carries only the common parameters, so the guidance question cannot be
        // selected by any argument.
        return apiService.getGuidanceQuestion(requestBody);
    }

    @Override
    public Observable<UnlockingNextPassEntity> unlockingNextPass(String unlockingPass) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // unlockingPass is sent under the key unlockpass, unchecked, like the other values in this
        // class.
        commonRequestParams.putParams("unlockpass", unlockingPass);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.unlockingNextPass(requestBody);
    }


}

/*
 * Builds request bodies for the free-answer play mode and returns ApiService's Observable for
 * each: user assets, a question, an answer submission, a cue card for a question id, and the
 * ad-watching reward. Each call takes the common request parameters and adds its own string
 * parameters. It serialises them to JSON with a shared Gson and wraps them in a UTF-8 JSON
 * RequestBody. Nothing here subscribes to the result or alters it.
 */
package com.alnedex.cfdr.app.happyanswer.model;

import com.google.gson.Gson;
import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.ApiService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FreeAnswerModel implements FreeAnswerContract.Model {


    /**
     * Shared by every method; it only converts the string parameter map to JSON.
     */
    private Gson gson = new Gson();

    private ApiService apiService;


    public FreeAnswerModel(ApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public Observable<UserAssetsEntity> getUserAssets() {

        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // This is the same request body and the same ApiService.getUserAssets endpoint as
        // BreakthroughModel.getUserAssets.
        return apiService.getUserAssets(requestBody);

    }

        @Override
    public Observable<QuestionEntity> getQuestion(String playMode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // Unlike the breakthrough mode, only playmode is added here, with no user type. The call
        // goes to getQuestion and yields a QuestionEntity rather than a
        // BreakthroughQuestionEntity.
        commonRequestParams.putParams("playmode", playMode);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getQuestion(requestBody);
    }

    @Override
    public Observable<AnswerQuestionEntity> answerQuestion(String id, String answer, String playMode) {
        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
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
        // The question id is the only extra parameter, so the cue card returned is chosen solely
        // by that id.
        commonRequestParams.putParams("id", id);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.getCurrentAnswer(requestBody);
    }

    @Override
    public Observable<LookAdvertDoubleEntity> lookAdvert(String rewardMode) {

        CommonRequestParams commonRequestParams = CommonRequestParams.getRequestParams();
        // rewardMode is sent under the key rewardmode to ApiService.lookAdDouble, unchecked.
        commonRequestParams.putParams("rewardmode", rewardMode);
        String jsonString = gson.toJson(commonRequestParams.getStringParams());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return apiService.lookAdDouble(requestBody);
    }
}

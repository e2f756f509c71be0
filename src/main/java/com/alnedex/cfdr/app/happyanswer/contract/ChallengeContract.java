/*
 * MVP contract for the daily challenge mode. Presenter starts each request, Model returns it as an
 * RxJava Observable, and View gets one Success or Fail callback per request. Compared with the
 * free-answer contract it adds getChallengeConfig and endChallenge and has no lookAdvert.
 */
package com.alnedex.cfdr.app.happyanswer.contract;

import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.EndChallengeEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

/**
 * 描述：每日挑战的契约类
 */
public interface ChallengeContract {

    interface Presenter extends BasePresenter<View> {
        //获取用户的金币
        void getUserAssets();
        //获取挑战配置：四档奖励和最高纪录
        void getChallengeConfig();
        //获取题目
        void getQuestion(String playMode);
        //答题
        void answerQuestion(String id, String answer, String playMode);
        //提示卡：获取当前题目的答案
        void getCurrentAnswer(String id);
        //结束挑战，领取奖励（rewardMode 区分普通领取和看视频翻倍）
        void endChallenge(String rewardMode);
    }

    interface Model {
        Observable<UserAssetsEntity> getUserAssets();

        /**
         * Emits the entry cost, the best record and the reward tiers keyed by the count of correct
         * answers.
         */
        Observable<ChallengeConfigEntity> getChallengeConfig();

        Observable<QuestionEntity> getQuestion(String playMode);

        /**
         * answer is the chosen option's index as a string, counted from 0 in the QuestionEntity
         * options list.
         */
        Observable<AnswerQuestionEntity> answerQuestion(String id, String answer, String playMode);

        /**
         * Only the right option index for question id comes back, as CueCardEntity.answersite.
         */
        Observable<CueCardEntity> getCurrentAnswer(String id);

        /**
         * The result is EndChallengeEntity, delivered to endChallengeSuccess or endChallengeFail.
         */
        Observable<EndChallengeEntity> endChallenge(String rewardMode);
    }

    /**
     * Callbacks come in Success/Fail pairs, one pair per Presenter request.
     */
    interface View extends BaseView {
        void getUserAssetsSuccess(UserAssetsEntity baseBean);
        void getUserAssetsFail(String errorMsg);

        void getChallengeConfigSuccess(ChallengeConfigEntity baseBean);
        void getChallengeConfigFail(String errorMsg);

        void getQuestionSuccess(QuestionEntity baseBean);
        void getQuestionFail(String errorMsg);

        void answerQuestionSuccess(AnswerQuestionEntity baseBean);
        void answerQuestionFail(String errorMsg);

        void getCurrentAnswerSuccess(CueCardEntity baseBean);
        void getCurrentAnswerFail(String errorMsg);

        void endChallengeSuccess(EndChallengeEntity baseBean);
        void endChallengeFail(String errorMsg);
    }
}

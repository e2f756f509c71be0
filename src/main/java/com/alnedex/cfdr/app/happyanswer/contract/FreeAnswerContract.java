/*
 * MVP contract for free-answer mode, split the same way as the other answer modes. Presenter
 * methods fire requests, Model methods return RxJava Observables of entities, and View receives a
 * Success or Fail callback for each request.
 */
package com.alnedex.cfdr.app.happyanswer.contract;

import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

/**
 * 描述：自由答题的契约类
 */
public interface FreeAnswerContract {

    interface Presenter extends BasePresenter<View> {
        //获取用户的金币和体力
        void getUserAssets();
        //获取题目
        void getQuestion(String playMode);
        //答题
        void answerQuestion(String id, String answer, String playMode);
        //提示卡：获取当前题目的答案
        void getCurrentAnswer(String id);
        //看视频翻倍的金币
        void lookAdvert(String rewardMode);
    }

    interface Model {
        Observable<UserAssetsEntity> getUserAssets();

        Observable<QuestionEntity> getQuestion(String playMode);

        /**
         * answer carries the chosen option's index in QuestionEntity options, counted from 0.
         */
        Observable<AnswerQuestionEntity> answerQuestion(String id, String answer, String playMode);

        /**
         * The cue card answer comes back as CueCardEntity, whose answersite indexes the same
         * options list.
         */
        Observable<CueCardEntity> getCurrentAnswer(String id);

        /**
         * rewardMode selects the reward kind; LookAdvertDoubleEntity carries the extra coins
         * granted.
         */
        Observable<LookAdvertDoubleEntity> lookAdvert(String rewardMode);
    }

    interface View extends BaseView {
        void getUserAssetsSuccess(UserAssetsEntity baseBean);
        void getUserAssetsFail(String errorMsg);

        void getQuestionSuccess(QuestionEntity baseBean);
        void getQuestionFail(String errorMsg);

        void answerQuestionSuccess(AnswerQuestionEntity baseBean);
        void answerQuestionFail(String errorMsg);

        void getCurrentAnswerSuccess(CueCardEntity baseBean);
        void getCurrentAnswerFail(String errorMsg);

        void lookAdvertSuccess(LookAdvertDoubleEntity baseBean);
        void lookAdvertFail(String errorMsg);
    }
}

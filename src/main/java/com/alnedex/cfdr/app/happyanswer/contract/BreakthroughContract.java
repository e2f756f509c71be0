/*
 * MVP contract for the breakthrough mode. Presenter methods start requests, the Model methods with
 * the same names return RxJava Observables of the response entities, and the View gets one Success
 * or Fail callback per request. BreakthroughFragment implements View and chains the calls:
 * configuration first, then either the guidance question or a normal question, then answers, pass
 * unlocks and task rewards.
 */
package com.alnedex.cfdr.app.happyanswer.contract;

import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.NewPersonGuidanceQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.happyanswer.entity.UnlockingNextPassEntity;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

/**
 * 描述：闯关模式的契约类
 */
public interface BreakthroughContract {

    /**
     * Injected into BreakthroughFragment as BreakthroughPresenter; each method has a Model
     * counterpart with the same name and arguments.
     */
    interface Presenter extends BasePresenter<View> {
        //获取用户的金币和体力
        void getUserAssets();
        //获取闯关的题目
        void getQuestion(String playMode, String userType);
        //答题
        void answerQuestion(String questionId, String userAnswer, String playMode);
        //获取任务列表
        void getTaskRewardList();
        //领取任务奖励
        void receiveTaskReward(String passB);
        //获取答题成绩
        void getAnswerAchievement();
        //获取答题配置的信息
        void getAnswerConfiguration();
        //获取新手引导的题目
        void getGuidanceQuestion();
        //解锁下一关
        void unlockingNextPass(String unlockingPass);
    }

    interface Model {
        Observable<UserAssetsEntity> getUserAssets();

        /**
         * BreakthroughFragment sends userType "1" for a user still flagged as new and "0"
         * otherwise.
         */
        Observable<BreakthroughQuestionEntity> getQuestion(String playMode, String userType);

        /**
         * userAnswer is the zero-based option index as a string; playMode is "1" for this mode.
         */
        Observable<AnswerQuestionEntity> answerQuestion(String questionId, String userAnswer, String playMode);

        Observable<TaskRewardListEntity> getTaskRewardList();

        Observable<ReceiveTaskRewardEntity> receiveTaskReward(String passB);

        Observable<AnswerAchievementEntity> getAnswerAchievement();

        Observable<AnswerConfigurationEntity> getAnswerConfiguration();

        Observable<NewPersonGuidanceQuestionEntity> getGuidanceQuestion();

        /**
         * unlockingPass is the number of the pass to open, which is the current pass plus one.
         */
        Observable<UnlockingNextPassEntity> unlockingNextPass(String unlockingPass);
    }

    /**
     * Each request has a pair of callbacks: Success receives the parsed entity and Fail receives a
     * message the fragment shows as a toast.
     */
    interface View extends BaseView {
        void getUserAssetsSuccess(UserAssetsEntity baseBean);
        void getUserAssetsFail(String errorMsg);

        void getQuestionSuccess(BreakthroughQuestionEntity baseBean);
        void getQuestionFail(String errorMsg);

        void answerQuestionSuccess(AnswerQuestionEntity baseBean);
        void answerQuestionFail(String errorMsg);

        void getTaskRewardListSuccess(TaskRewardListEntity baseBean);
        void getTaskRewardListFail(String errorMsg);

        void receiveTaskRewardSuccess(ReceiveTaskRewardEntity baseBean);
        void receiveTaskRewardFail(String errorMsg);

        void getAnswerAchievementSuccess(AnswerAchievementEntity baseBean);
        void getAnswerAchievementFail(String errorMsg);

        void getAnswerConfigurationSuccess(AnswerConfigurationEntity baseBean);
        void getAnswerConfigurationFail(String errorMsg);

        void getGuidanceQuestionSuccess(NewPersonGuidanceQuestionEntity baseBean);
        void getGuidanceQuestionFail(String errorMsg);

        void unlockingNextPassSuccess(UnlockingNextPassEntity baseBean);
        void unlockingNextPassFail(String errorMsg);
    }
}

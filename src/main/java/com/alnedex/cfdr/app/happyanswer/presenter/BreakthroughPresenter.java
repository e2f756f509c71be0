/*
 * Connects the breakthrough view to BreakthroughModel for nine requests covering assets,
 * questions, answers, task rewards, achievement, configuration, the guidance question and
 * unlocking the next pass. Each request method builds a listener typed to one entity, wraps it in
 * a ProgressSubscriber with mvpView.getContext() and false, and hands the model's Observable to
 * addIoSubscription. The presenter keeps no state beyond the model and the view attached in the
 * constructor. Each reply leads to exactly one of its method's two view callbacks.
 */
package com.alnedex.cfdr.app.happyanswer.presenter;

import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.NewPersonGuidanceQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.happyanswer.entity.UnlockingNextPassEntity;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

/**
 * Drives the breakthrough mode in the TabHomePresenter pattern: code 0 calls the matching
 * Success method with the entity, any other code or an error the Fail method with a message.
 */
public class BreakthroughPresenter extends RxPresenter<BreakthroughContract.View> implements BreakthroughContract.Presenter {

    /**
     * Set once in the constructor, and every request method takes its Observable from this model.
     */
    private BreakthroughModel breakthroughModel ;

    public BreakthroughPresenter(BreakthroughModel breakthroughModel, BreakthroughContract.View view) {
        this.breakthroughModel = breakthroughModel ;
        // Attaching here makes mvpView usable by every request method, and each of them reads
        // mvpView.getContext() as soon as it is called.
        attachView(view);
    }

    @Override
    public void getUserAssets() {
        // The local is a raw SubscriberOnNextListener; the anonymous class fixes the entity type,
        // so onNext receives a UserAssetsEntity.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UserAssetsEntity>() {
            @Override
            public void onNext(UserAssetsEntity userAssetsEntity) {
                // For example, a reply with code 1 and message m calls getUserAssetsFail(m) and
                // never the success callback.
                if(userAssetsEntity.getCode() == 0){
                    mvpView.getUserAssetsSuccess(userAssetsEntity);
                }else{
                    mvpView.getUserAssetsFail(userAssetsEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getUserAssetsFail(message);
            }
        } ;
        // The context is read now, when the request starts, not when the reply arrives.
        addIoSubscription(breakthroughModel.getUserAssets(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * playMode and userType are passed through unchanged; this is the only request here with a
     * second selector argument.
     */
    @Override
    public void getQuestion(String playMode, String userType) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BreakthroughQuestionEntity>() {
            @Override
            public void onNext(BreakthroughQuestionEntity breakthroughQuestionEntity) {
                if(breakthroughQuestionEntity.getCode() == 0){
                    mvpView.getQuestionSuccess(breakthroughQuestionEntity);
                }else{
                    // The text comes from the reply entity itself, not from a fixed string in the
                    // presenter.
                    mvpView.getQuestionFail(breakthroughQuestionEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getQuestionFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.getQuestion(playMode,userType),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * questionId, userAnswer and playMode go to the model in that order; a swapped argument would
     * still compile because all three are strings.
     */
    @Override
    public void answerQuestion(String questionId, String userAnswer, String playMode) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<AnswerQuestionEntity>() {
            @Override
            public void onNext(AnswerQuestionEntity answerQuestionEntity) {
                if(answerQuestionEntity.getCode() == 0){
                    mvpView.answerQuestionSuccess(answerQuestionEntity);
                }else{
                    mvpView.answerQuestionFail(answerQuestionEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.answerQuestionFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.answerQuestion(questionId,userAnswer,playMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Takes no arguments, and the TaskRewardListEntity reaches getTaskRewardListSuccess only when
     * its code is 0.
     */
    @Override
    public void getTaskRewardList() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<TaskRewardListEntity>() {
            @Override
            public void onNext(TaskRewardListEntity taskRewardListEntity) {
                if(taskRewardListEntity.getCode() == 0){
                    mvpView.getTaskRewardListSuccess(taskRewardListEntity);
                }else{
                    mvpView.getTaskRewardListFail(taskRewardListEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getTaskRewardListFail(message);
            }
        } ;
        // Each call builds its own listener and ProgressSubscriber, so nothing is shared between
        // calls.
        addIoSubscription(breakthroughModel.getTaskRewardList(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * passB is forwarded untouched, and on code 0 the view gets the whole ReceiveTaskRewardEntity.
     */
    @Override
    public void receiveTaskReward(String passB) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<ReceiveTaskRewardEntity>() {
            @Override
            public void onNext(ReceiveTaskRewardEntity receiveTaskRewardEntity) {
                if(receiveTaskRewardEntity.getCode() == 0){
                    mvpView.receiveTaskRewardSuccess(receiveTaskRewardEntity);
                }else{
                    mvpView.receiveTaskRewardFail(receiveTaskRewardEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.receiveTaskRewardFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.receiveTaskReward(passB),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * getAnswerAchievement and getAnswerConfiguration both use entity types from the home package,
     * yet report through this view's own callbacks.
     */
    @Override
    public void getAnswerAchievement() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<AnswerAchievementEntity>() {
            @Override
            public void onNext(AnswerAchievementEntity answerAchievementEntity) {
                if(answerAchievementEntity.getCode() == 0){
                    mvpView.getAnswerAchievementSuccess(answerAchievementEntity);
                }else{
                    mvpView.getAnswerAchievementFail(answerAchievementEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getAnswerAchievementFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.getAnswerAchievement(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void getAnswerConfiguration() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<AnswerConfigurationEntity>() {
            @Override
            public void onNext(AnswerConfigurationEntity answerConfigurationEntity) {
                if(answerConfigurationEntity.getCode() == 0){
                    mvpView.getAnswerConfigurationSuccess(answerConfigurationEntity);
                }else{
                    mvpView.getAnswerConfigurationFail(answerConfigurationEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getAnswerConfigurationFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.getAnswerConfiguration(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * The guidance question has its own entity type, NewPersonGuidanceQuestionEntity, rather than
     * BreakthroughQuestionEntity, and its own pair of view callbacks.
     */
    @Override
    public void getGuidanceQuestion() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<NewPersonGuidanceQuestionEntity>() {
            @Override
            public void onNext(NewPersonGuidanceQuestionEntity newPersonGuidanceQuestionEntity) {
                if(newPersonGuidanceQuestionEntity.getCode() == 0){
                    mvpView.getGuidanceQuestionSuccess(newPersonGuidanceQuestionEntity);
                }else{
                    mvpView.getGuidanceQuestionFail(newPersonGuidanceQuestionEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getGuidanceQuestionFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.getGuidanceQuestion(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * unlockingPass goes straight to the model, and the outcome reaches unlockingNextPassSuccess
     * or unlockingNextPassFail by the same code 0 rule.
     */
    @Override
    public void unlockingNextPass(String unlockingPass) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UnlockingNextPassEntity>() {
            @Override
            public void onNext(UnlockingNextPassEntity unlockingNextPassEntity) {
                if(unlockingNextPassEntity.getCode() == 0){
                    mvpView.unlockingNextPassSuccess(unlockingNextPassEntity);
                }else{
                    mvpView.unlockingNextPassFail(unlockingNextPassEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.unlockingNextPassFail(message);
            }
        } ;
        addIoSubscription(breakthroughModel.unlockingNextPass(unlockingPass),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

}

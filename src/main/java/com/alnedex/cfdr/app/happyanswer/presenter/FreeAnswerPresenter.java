/*
 * Connects the free-answer view to FreeAnswerModel for five requests: assets, a question,
 * answering it, the answer for a question id, and lookAdvert. Each method pairs a typed listener
 * with a ProgressSubscriber built from mvpView.getContext() and false, then passes the model's
 * Observable to addIoSubscription. Only the model and the view attached in the constructor are
 * kept.
 */
package com.alnedex.cfdr.app.happyanswer.presenter;

import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.happyanswer.model.FreeAnswerModel;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

/**
 * Drives the free-answer mode in the TabHomePresenter pattern: code 0 calls the matching
 * Success method with the entity, any other code or an error the Fail method with a message.
 */
public class FreeAnswerPresenter extends RxPresenter<FreeAnswerContract.View> implements FreeAnswerContract.Presenter {

    /**
     * Injected by FreeAnswerModule.providePresenter and used by all five request methods.
     */
    private FreeAnswerModel freeAnswerModel ;

    public FreeAnswerPresenter(FreeAnswerModel freeAnswerModel, FreeAnswerContract.View view) {
        this.freeAnswerModel = freeAnswerModel ;
        // The view is attached before any request can run, since every method reads mvpView at
        // once for its context.
        attachView(view);
    }

    @Override
    public void getUserAssets() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UserAssetsEntity>() {
            @Override
            public void onNext(UserAssetsEntity userAssetsEntity) {
                // For instance, code 0 gives getUserAssetsSuccess the entity, while code 3 with
                // message m gives getUserAssetsFail(m).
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
        addIoSubscription(freeAnswerModel.getUserAssets(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * playMode is the only argument and is forwarded unchanged to FreeAnswerModel.getQuestion.
     */
    @Override
    public void getQuestion(String playMode) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<QuestionEntity>() {
            @Override
            public void onNext(QuestionEntity questionEntity) {
                if(questionEntity.getCode() == 0){
                    mvpView.getQuestionSuccess(questionEntity);
                }else{
                    mvpView.getQuestionFail(questionEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getQuestionFail(message);
            }
        } ;
        addIoSubscription(freeAnswerModel.getQuestion(playMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Uses the same argument order as ChallengePresenter.answerQuestion; all three are strings, so
     * a mix-up in order would still compile.
     */
    @Override
    public void answerQuestion(String id, String answer, String playMode) {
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
        addIoSubscription(freeAnswerModel.answerQuestion(id,answer,playMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Looks up the answer for question id, and a CueCardEntity with code 0 goes to
     * getCurrentAnswerSuccess.
     */
    @Override
    public void getCurrentAnswer(String id) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<CueCardEntity>() {
            @Override
            public void onNext(CueCardEntity cueCardEntity) {
                if(cueCardEntity.getCode() == 0){
                    mvpView.getCurrentAnswerSuccess(cueCardEntity);
                }else{
                    mvpView.getCurrentAnswerFail(cueCardEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getCurrentAnswerFail(message);
            }
        } ;
        addIoSubscription(freeAnswerModel.getCurrentAnswer(id),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * This is the one free-answer request with no counterpart in ChallengePresenter; rewardMode is
     * forwarded unchanged and the reply is a LookAdvertDoubleEntity.
     */
    @Override
    public void lookAdvert(String rewardMode) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<LookAdvertDoubleEntity>() {
            @Override
            public void onNext(LookAdvertDoubleEntity lookAdvertDoubleEntity) {
                if(lookAdvertDoubleEntity.getCode() == 0){
                    mvpView.lookAdvertSuccess(lookAdvertDoubleEntity);
                }else{
                    mvpView.lookAdvertFail(lookAdvertDoubleEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.lookAdvertFail(message);
            }
        } ;
        // Each call builds a new listener and ProgressSubscriber, so nothing from one lookAdvert
        // call carries over to the next.
        addIoSubscription(freeAnswerModel.lookAdvert(rewardMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

}

/*
 * Connects the challenge view to ChallengeModel for six requests: assets, configuration, a
 * question, answering it, the answer for a question id, and ending the challenge. Each method
 * creates a listener typed to one entity, wraps it in a ProgressSubscriber with
 * mvpView.getContext() and false, and hands the model's Observable to addIoSubscription. Replies
 * never change presenter state, and each one reaches exactly one of its method's two view
 * callbacks.
 */
package com.alnedex.cfdr.app.happyanswer.presenter;

import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.EndChallengeEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

/**
 * Drives the challenge mode in the TabHomePresenter pattern: code 0 calls the matching
 * Success method with the entity, any other code or an error the Fail method with a message.
 */
public class ChallengePresenter extends RxPresenter<ChallengeContract.View> implements ChallengeContract.Presenter {

    /**
     * Supplied by ChallengeModule.providePresenter; every Observable subscribed below comes from
     * this model.
     */
    private ChallengeModel challengeModel ;

    public ChallengePresenter(ChallengeModel challengeModel, ChallengeContract.View view) {
        // attachView must run before any request method, since each reads mvpView.getContext()
        // immediately.
        this.challengeModel = challengeModel ;
        attachView(view);
    }

    @Override
    public void getUserAssets() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UserAssetsEntity>() {
            @Override
            public void onNext(UserAssetsEntity userAssetsEntity) {
                // For example, code 0 passes the entity to getUserAssetsSuccess, and code 5 with
                // message m calls getUserAssetsFail(m).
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
        addIoSubscription(challengeModel.getUserAssets(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Sends only the common parameters, and on code 0 the ChallengeConfigEntity is handed over
     * whole, so the view reads its fields itself.
     */
    @Override
    public void getChallengeConfig() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<ChallengeConfigEntity>() {
            @Override
            public void onNext(ChallengeConfigEntity challengeConfigEntity) {
                if(challengeConfigEntity.getCode() == 0){
                    mvpView.getChallengeConfigSuccess(challengeConfigEntity);
                }else{
                    mvpView.getChallengeConfigFail(challengeConfigEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getChallengeConfigFail(message);
            }
        } ;
        addIoSubscription(challengeModel.getChallengeConfig(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Unlike the breakthrough version, this takes only playMode, and the reply is a
     * QuestionEntity, the same type the free-answer mode uses.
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
        addIoSubscription(challengeModel.getQuestion(playMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * id, answer and playMode are forwarded in the same order that ChallengeModel.answerQuestion
     * puts them into the body.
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
        addIoSubscription(challengeModel.answerQuestion(id,answer,playMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Asks for the answer to question id, and the CueCardEntity reaches getCurrentAnswerSuccess
     * only on code 0.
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
        addIoSubscription(challengeModel.getCurrentAnswer(id),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * rewardMode travels unchanged to ChallengeModel.endChallenge, and either endChallengeSuccess
     * or endChallengeFail runs once per reply.
     */
    @Override
    public void endChallenge(String rewardMode) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<EndChallengeEntity>() {
            @Override
            public void onNext(EndChallengeEntity endChallengeEntity) {
                if(endChallengeEntity.getCode() == 0){
                    mvpView.endChallengeSuccess(endChallengeEntity);
                }else{
                    mvpView.endChallengeFail(endChallengeEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.endChallengeFail(message);
            }
        } ;
        // Uses the same ProgressSubscriber setup as the other five requests, with the view's
        // context read at call time and false.
        addIoSubscription(challengeModel.endChallenge(rewardMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

}

/*
 * Drives the home tab: sixteen request methods each send one call through TabHomeModel and report
 * the result to the attached TabHomeContract view. Every method builds its own listener, wraps it
 * in a ProgressSubscriber with the view's context and a boolean flag, and registers the pair with
 * addIoSubscription from RxPresenter. In each listener a reply with code 0 reaches the view's
 * success method with the whole entity, and a nonzero code or an error reaches the fail method
 * with only a message. The presenter keeps no state besides the model and the inherited view, so
 * no call order is enforced between related requests, such as findReciveNewPacket before
 * reciveNewPacket.
 */
package com.alnedex.cfdr.app.home.presenter;

import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.StrengthSignInEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.NewPeoplePacketEntity;
import com.alnedex.cfdr.app.home.entity.UpdateAppEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

public class TabHomePresenter extends RxPresenter<TabHomeContract.View> implements TabHomeContract.Presenter {

    /**
     * Set once in the constructor and read by every request method; nothing in this class replaces
     * it.
     */
    private TabHomeModel tabHomeModel ;

    /**
     * Takes the model before the view; the view is attached here, so it is in place before any
     * request method runs on the new instance.
     */
    public TabHomePresenter(TabHomeModel tabHomeModel, TabHomeContract.View view) {
        this.tabHomeModel = tabHomeModel ;
        attachView(view);
    }

    @Override
    public void getUserAssets(){
        // A new listener is created on every call, so listeners are never shared between requests
        // or reused across calls.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UserAssetsEntity>() {
            @Override
            public void onNext(UserAssetsEntity userAssetsEntity) {
                // Only code 0 is success here, as in HomePresenter.reportTime and every other
                // handler.
                if(userAssetsEntity.getCode() == 0){
                    mvpView.getUserAssetsSuccess(userAssetsEntity);
                }else{
                    mvpView.getUserAssetsFail(userAssetsEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // The int code is dropped, so the view cannot tell a transport error from a
                // nonzero reply code; both arrive as a message in getUserAssetsFail.
                mvpView.getUserAssetsFail(message);
            }
        } ;
        // The last ProgressSubscriber argument is false here, as in ten other methods of this
        // class; only StengthSignIn, addStengthNumber, findSignInNumber, getHomePacketReward and
        // reportWithdrawalSee pass true.
        addIoSubscription(tabHomeModel.getUserAssets(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * 看广告得双倍金币
     */
    @Override
    public void lookAdvert(String rewardMode){
        // rewardMode is forwarded unchanged. A null or empty mode is not rejected here and reaches
        // the model as given.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<LookAdvertDoubleEntity>() {
            @Override
            public void onNext(LookAdvertDoubleEntity lookAdvertDoubleEntity) {
                // Example: a LookAdvertDoubleEntity with code 0 goes whole to lookAdvertSuccess;
                // one with code 1 sends only its message to lookAdvertFail.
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

        // rewardMode shapes only the model request; the view gets whatever LookAdvertDoubleEntity
        // comes back, with no link to the mode that was sent.
        addIoSubscription(tabHomeModel.lookAdvert(rewardMode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void getAnswerAchievement(){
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
        // No arguments are sent, and this method does not skip a call while an earlier one is
        // still pending, so each call starts its own request.
        addIoSubscription(tabHomeModel.getAnswerAchievement(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void findReciveNewPacket() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<NewPeoplePacketEntity>() {
            @Override
            public void onNext(NewPeoplePacketEntity newPeoplePacketEntity) {
                // Only the code field is checked; the rest of the entity is passed to the view
                // without inspection.
                if(newPeoplePacketEntity.getCode() == 0){
                    mvpView.findReciveNewPacketSuccess(newPeoplePacketEntity);
                }else{
                    mvpView.findReciveNewPacketFail(newPeoplePacketEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.findReciveNewPacketFail(message);
            }
        } ;
        addIoSubscription(tabHomeModel.findReciveNewPacket(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void reciveNewPacket() {
        // findReciveNewPacket and reciveNewPacket both return a NewPeoplePacketEntity but report
        // to separate view methods; this presenter does not require the find call to come first.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<NewPeoplePacketEntity>() {
            @Override
            public void onNext(NewPeoplePacketEntity newPeoplePacketEntity) {
                if(newPeoplePacketEntity.getCode() == 0){
                    mvpView.reciveNewPacketSuccess(newPeoplePacketEntity);
                }else{
                    mvpView.reciveNewPacketFail(newPeoplePacketEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.reciveNewPacketFail(message);
            }
        } ;
        // A repeated call sends another request; the presenter does not track whether an earlier
        // call already succeeded.
        addIoSubscription(tabHomeModel.reciveNewPacket(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void getChallengeConfig(){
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
        // Same flow as getUserAssets: code 0 sends the ChallengeConfigEntity to
        // getChallengeConfigSuccess, anything else sends its message to getChallengeConfigFail.
        addIoSubscription(tabHomeModel.getChallengeConfig(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void getTaskRewardList(){
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<TaskRewardListEntity>() {
            @Override
            public void onNext(TaskRewardListEntity taskRewardListEntity) {
                // The presenter does not keep this list, so the caller must supply the passB for a
                // later receiveTaskReward itself.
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
        addIoSubscription(tabHomeModel.getTaskRewardList(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Each call starts a separate request. Repeated calls are neither merged nor ignored, so a
     * second call sends a second claim for the same passB.
     */
    @Override
    public void receiveTaskReward(final String passB){
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<ReceiveTaskRewardEntity>() {
            @Override
            public void onNext(ReceiveTaskRewardEntity receiveTaskRewardEntity) {
                // A nonzero code, for example 1, ends in receiveTaskRewardFail with the entity's
                // message, and nothing here retries the claim.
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
        // passB is forwarded unchanged. Null or empty is not checked here.
        addIoSubscription(tabHomeModel.receiveTaskReward(passB),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void updateApp(final String versionCode){
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UpdateAppEntity>() {
            @Override
            public void onNext(UpdateAppEntity updateAppEntity) {
                // Code 0 only marks the request as successful; any decision based on the content
                // of the UpdateAppEntity is left to updateAppSuccess.
                if(updateAppEntity.getCode() == 0){
                    mvpView.updateAppSuccess(updateAppEntity);
                }else{
                    mvpView.updateAppFail(updateAppEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.updateAppFail(message);
            }
        } ;
        // versionCode goes to the model as given. Any comparison of versions is left to the model.
        addIoSubscription(tabHomeModel.updateApp(versionCode),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * Same view callback names as SplashPresenter.getAnswerConfiguration, but the request goes
     * through TabHomeModel and the result to TabHomeContract.View.
     */
    @Override
    public void getAnswerConfiguration(){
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
        addIoSubscription(tabHomeModel.getAnswerConfiguration(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    @Override
    public void StengthSignIn(){
        // StengthSignIn, addStengthNumber and findSignInNumber all receive a StrengthSignInEntity
        // and differ only in the model call and the view methods they report to.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<StrengthSignInEntity>() {
            @Override
            public void onNext(StrengthSignInEntity strengthSignInEntity) {
                if(strengthSignInEntity.getCode() == 0){
                    mvpView.StengthSignInSuccess(strengthSignInEntity);
                }else{
                    mvpView.StengthSignInFail(strengthSignInEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.StengthSignInFail(message);
            }
        } ;
        // Passes true as the last ProgressSubscriber argument, unlike every request above it in
        // this class.
        addIoSubscription(tabHomeModel.StengthSignIn(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),true));
    }

    @Override
    public void addStengthNumber(){
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<StrengthSignInEntity>() {
            @Override
            public void onNext(StrengthSignInEntity strengthSignInEntity) {
                if(strengthSignInEntity.getCode() == 0){
                    mvpView.addStengthNumberSuccess(strengthSignInEntity);
                }else{
                    mvpView.addStengthNumberFail(strengthSignInEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.addStengthNumberFail(message);
            }
        } ;

        // No amount is passed; the model call takes no arguments, and each call to this method
        // sends exactly one request.
        addIoSubscription(tabHomeModel.addStengthNumber(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),true));
    }

    @Override
    public void findSignInNumber(){
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<StrengthSignInEntity>() {
            @Override
            public void onNext(StrengthSignInEntity strengthSignInEntity) {
                // No field besides code and message is read here; the whole entity goes to
                // findSignInNumberSuccess on code 0.
                if(strengthSignInEntity.getCode() == 0){
                    mvpView.findSignInNumberSuccess(strengthSignInEntity);
                }else{
                    mvpView.findSignInNumberFail(strengthSignInEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.findSignInNumberFail(message);
            }
        } ;

        addIoSubscription(tabHomeModel.findSignInNumber(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),true));

    }
    /**
     * 获取红包金币奖励
     */
    @Override
    public void getHomePacketReward(final String tradeNo){

        // tradeNo is declared final but is only passed to the model, never read inside the
        // listener.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HomePacketRewardEntity>() {
            @Override
            public void onNext(HomePacketRewardEntity homePacketRewardEntity) {
                // Example: a reply with code 0 reaches getHomePacketRewardSuccess with the whole
                // HomePacketRewardEntity; code 1 reaches getHomePacketRewardFail with its message.
                if(homePacketRewardEntity.getCode() == 0){
                    mvpView.getHomePacketRewardSuccess(homePacketRewardEntity);
                }else{
                    mvpView.getHomePacketRewardFail(homePacketRewardEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getHomePacketRewardFail(message);
            }
        } ;

        // tradeNo is forwarded unchanged. The presenter adds no check for null or empty.
        addIoSubscription(tabHomeModel.getHomePacketReward(tradeNo),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),true));
    }


    /**
     * 获取提现配置
     */
    @Override
    public void getWithdrawalConfig(){
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<WithdrawalConfigEntity>() {
            @Override
            public void onNext(WithdrawalConfigEntity withdrawalConfigEntity) {
                if(withdrawalConfigEntity.getCode() == 0){
                    mvpView.getWithdrawalConfigSuccess(withdrawalConfigEntity);
                }else{
                    mvpView.getWithdrawalConfigFail(withdrawalConfigEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getWithdrawalConfigFail(message);
            }
        } ;
        // Uses false for the last ProgressSubscriber argument, while the requests just before and
        // after it pass true.
        addIoSubscription(tabHomeModel.getWithdrawalConfig(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),false));
    }

    /**
     * 看视频成功，上报
     */
    @Override
    public void reportWithdrawalSee(String tradeNo, String desc, String itemId){

        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UploadTorrowQuotaVideoEntity>() {
            @Override
            public void onNext(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity) {
                if(uploadTorrowQuotaVideoEntity.getCode() == 0){
                    // The view methods called are reportWithdrawalSeeAdSuccess and
                    // reportWithdrawalSeeAdFail, named differently from this presenter method;
                    // success needs code 0 on the UploadTorrowQuotaVideoEntity reply.
                    mvpView.reportWithdrawalSeeAdSuccess(uploadTorrowQuotaVideoEntity);
                }else{
                    mvpView.reportWithdrawalSeeAdFail(uploadTorrowQuotaVideoEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.reportWithdrawalSeeAdFail(message);
            }
        } ;
        // The three strings are passed by position in the order tradeNo, desc, itemId. Swapping
        // them still compiles, since all are String.
        addIoSubscription(tabHomeModel.reportWithdrawalSee(tradeNo,desc,itemId),
                new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(),true));
    }

}

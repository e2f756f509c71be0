/*
 * Defines the MVP contract for the home tab. It covers the new-user packet, strength sign-in, user
 * assets, answer ranking and configuration, the packet task page, withdrawal ad configuration,
 * ad-doubled rewards, challenge configuration, task rewards and app update. Each of the sixteen
 * Presenter methods has a Model method with the same name and arguments that returns an Observable
 * of one entity type. The View has a matching Success callback taking that same type and a Fail
 * callback taking an error text. Only reportWithdrawalSee breaks the naming pattern: its callbacks
 * are reportWithdrawalSeeAdSuccess and reportWithdrawalSeeAdFail.
 */
package com.alnedex.cfdr.app.home.contract;

import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.StrengthSignInEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.NewPeoplePacketEntity;
import com.alnedex.cfdr.app.home.entity.UpdateAppEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

/**
 * 描述：首页互动的契约类
 */
public interface TabHomeContract {
    /**
     * Every method returns void, so callers receive results only through the View callbacks below.
     */
    interface Presenter extends BasePresenter<View> {

        //查找是否能领取新人红包
        void findReciveNewPacket();
        //领取新人红包
        void reciveNewPacket();
        //查找签到的天数
        void findSignInNumber();
        //添加签到天数
        void addStengthNumber();
        //体力签到
        void StengthSignIn();
        //获取用户的可提现和金币
        void getUserAssets();
        //获取答题实时的排行榜
        void getAnswerAchievement();

        //获取答题配置的信息
        void getAnswerConfiguration();
        //切换用户所在的红包任务页
        void getHomePacketReward(String tradeNo);

        /**
         * Its result goes to getWithdrawalConfigSuccess with a WithdrawalConfigEntity, or to
         * getWithdrawalConfigFail.
         */
        void getWithdrawalConfig();

        //看视频翻倍的金币或者体力
        void lookAdvert(String rewardMode);
        //执行视频领取金币的签到行为
        void reportWithdrawalSee(String tradeNo,String desc,String itemId);

        //获取免提现的挑战配置
        void getChallengeConfig();
        //领取任务奖励
        void receiveTaskReward(String passB);
        //获取任务列表
        void getTaskRewardList();

        /**
         * The version code is passed as a string; the outcome reaches updateAppSuccess or
         * updateAppFail.
         */
        void updateApp(String versionCode);

    }

    /**
     * Each Observable's element type is exactly the parameter type of the matching View Success
     * callback. For example, findReciveNewPacket and reciveNewPacket both emit
     * NewPeoplePacketEntity. The three sign-in calls all emit StrengthSignInEntity.
     */
    interface Model {

        //查找是否能领取新人红包
        Observable<NewPeoplePacketEntity> findReciveNewPacket();
        //领取新人红包
        Observable<NewPeoplePacketEntity> reciveNewPacket();
        //查找签到的天数
        Observable<StrengthSignInEntity> findSignInNumber();
        //添加签到天数
        Observable<StrengthSignInEntity> addStengthNumber();
        //体力签到
        Observable<StrengthSignInEntity> StengthSignIn();
        //获取用户的可提现和金币
        Observable<UserAssetsEntity> getUserAssets();
        //获取答题实时的排行榜
        Observable<AnswerAchievementEntity> getAnswerAchievement();

        //获取答题配置的信息
        Observable<AnswerConfigurationEntity> getAnswerConfiguration();
        //切换用户所在的红包任务页
        Observable<HomePacketRewardEntity> getHomePacketReward(String tradeNo);

        //获取提现的视频广告配置
        Observable<WithdrawalConfigEntity> getWithdrawalConfig();

        //获取翻倍的金币或者体力
        Observable<LookAdvertDoubleEntity> lookAdvert(String rewardMode);
        //执行视频领取金币的签到行为
        Observable<UploadTorrowQuotaVideoEntity> reportWithdrawalSee(String tradeNo,String desc,String itemId);

        //获取免提现的挑战配置
        Observable<ChallengeConfigEntity> getChallengeConfig();
        //领取任务奖励
        Observable<ReceiveTaskRewardEntity> receiveTaskReward(String passB);
        //获取任务列表
        Observable<TaskRewardListEntity> getTaskRewardList();

        /**
         * Takes the same version code string as Presenter.updateApp and emits UpdateAppEntity.
         */
        Observable<UpdateAppEntity> updateApp(String versionCode);

    }

    /**
     * Fail callbacks receive only a message string, so which request failed is known only from the
     * method that is called.
     */
    interface View extends BaseView {
        //查找是否能领取新人红包
        void findReciveNewPacketSuccess(NewPeoplePacketEntity baseBean);
        /**
         * The check and the claim share NewPeoplePacketEntity, so only the callback name tells
         * them apart.
         */
        void findReciveNewPacketFail(String errorMsg);
        //领取新人红包
        void reciveNewPacketSuccess(NewPeoplePacketEntity baseBean);
        void reciveNewPacketFail(String errorMsg);
        //查找签到的天数
        void findSignInNumberSuccess(StrengthSignInEntity baseBean);
        /**
         * findSignInNumber, addStengthNumber and StengthSignIn all deliver StrengthSignInEntity;
         * handlers must rely on the method, not the type.
         */
        void findSignInNumberFail(String errorMsg);
        //添加签到天数
        void addStengthNumberSuccess(StrengthSignInEntity baseBean);
        void addStengthNumberFail(String errorMsg);
        //体力签到
        void StengthSignInSuccess(StrengthSignInEntity baseBean);
        void StengthSignInFail(String errorMsg);
        //获取用户的可提现和金币
        void getUserAssetsSuccess(UserAssetsEntity baseBean);
        void getUserAssetsFail(String errorMsg);
        //获取答题实时的排行榜
        void getAnswerAchievementSuccess(AnswerAchievementEntity baseBean);
        void getAnswerAchievementFail(String errorMsg);

        //获取答题配置的信息
        void getAnswerConfigurationSuccess(AnswerConfigurationEntity baseBean);
        void getAnswerConfigurationFail(String errorMsg);
        //切换用户所在的红包任务页
        void getHomePacketRewardSuccess(HomePacketRewardEntity baseBean);
        void getHomePacketRewardFail(String errorMsg);
        //获取提现的视频广告配置
        void getWithdrawalConfigSuccess(WithdrawalConfigEntity baseBean);
        void getWithdrawalConfigFail(String errorMsg);
        //获取翻倍的金币或者体力
        void lookAdvertSuccess(LookAdvertDoubleEntity baseBean);
        void lookAdvertFail(String errorMsg);
        //执行视频领取金币的签到行为
        void reportWithdrawalSeeAdSuccess(UploadTorrowQuotaVideoEntity baseBean);
        void reportWithdrawalSeeAdFail(String errorMsg);

        //获取免提现的挑战配置
        void getChallengeConfigSuccess(ChallengeConfigEntity baseBean);
        void getChallengeConfigFail(String errorMsg);
        //领取任务奖励
        void receiveTaskRewardSuccess(ReceiveTaskRewardEntity baseBean);
        void receiveTaskRewardFail(String errorMsg);
        //获取任务列表
        void getTaskRewardListSuccess(TaskRewardListEntity baseBean);
        void getTaskRewardListFail(String errorMsg);

        /**
         * Receives the UpdateAppEntity emitted by Model.updateApp.
         */
        void updateAppSuccess(UpdateAppEntity baseBean);
        void updateAppFail(String errorMsg);
    }
}

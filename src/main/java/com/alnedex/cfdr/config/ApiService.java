package com.alnedex.cfdr.config;

import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.EndChallengeEntity;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.NewPersonGuidanceQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.StrengthSignInEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.happyanswer.entity.UnlockingNextPassEntity;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.FindWithdrawalAlreadySeeAdEntity;
import com.alnedex.cfdr.app.home.entity.NewPeoplePacketEntity;
import com.alnedex.cfdr.app.home.entity.ReportSeeAdEntity;
import com.alnedex.cfdr.app.home.entity.ReportWithdrawalSeeAdEntity;
import com.alnedex.cfdr.app.home.entity.UnlockingTomorrowQuotaEntity;
import com.alnedex.cfdr.app.home.entity.UpdateAppEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.entity.GoinCoidExchangerateEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalSuccessEntity;
import com.alnedex.lib_network.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务器接口：每个请求都 POST 一个 JSON 请求体，路径是 api/ 加方法名。
 */
public interface ApiService {

    //登录
    @POST("api/Login")
    Observable<LoginInfoEntity> Login(@Body RequestBody body);

    //绑定微信
    @POST("api/bindWeiXin")
    Observable<HttpResult> bindWeiXin(@Body RequestBody body);

    //答题配置
    @POST("api/getAnswerConfiguration")
    Observable<AnswerConfigurationEntity> getAnswerConfiguration(@Body RequestBody body);

    //上报在线时长
    @POST("api/reportTime")
    Observable<HttpResult> reportTime(@Body RequestBody body);

    //上报看了弹窗广告
    @POST("api/reportSeeAd")
    Observable<ReportSeeAdEntity> reportSeeAd(@Body RequestBody body);

    //金币和体力
    @POST("api/getUserAssets")
    Observable<UserAssetsEntity> getUserAssets(@Body RequestBody body);

    //答题成绩
    @POST("api/findAnswerAchievement")
    Observable<AnswerAchievementEntity> findAnswerAchievement(@Body RequestBody body);

    //能否领新人红包
    @POST("api/findReciveNewPacket")
    Observable<NewPeoplePacketEntity> findReciveNewPacket(@Body RequestBody body);

    //领新人红包
    @POST("api/reciveNewPacket")
    Observable<NewPeoplePacketEntity> reciveNewPacket(@Body RequestBody body);

    //体力签到
    @POST("api/strengthSignIn")
    Observable<StrengthSignInEntity> strengthSignIn(@Body RequestBody body);

    //补体力
    @POST("api/addStrength")
    Observable<StrengthSignInEntity> addStrength(@Body RequestBody body);

    //签到天数
    @POST("api/findSignInNumber")
    Observable<StrengthSignInEntity> findSignInNumber(@Body RequestBody body);

    //红包奖励
    @POST("api/getHomePacketReward")
    Observable<HomePacketRewardEntity> getHomePacketReward(@Body RequestBody body);

    //看视频翻倍
    @POST("api/lookAdDouble")
    Observable<LookAdvertDoubleEntity> lookAdDouble(@Body RequestBody body);

    //挑战配置
    @POST("api/getChallengeConfig")
    Observable<ChallengeConfigEntity> getChallengeConfig(@Body RequestBody body);

    //闯关任务列表
    @POST("api/getTaskRewardList")
    Observable<TaskRewardListEntity> getTaskRewardList(@Body RequestBody body);

    //领任务奖励
    @POST("api/receiveTaskReward")
    Observable<ReceiveTaskRewardEntity> receiveTaskReward(@Body RequestBody body);

    //检查更新
    @POST("api/updateApp")
    Observable<UpdateAppEntity> updateApp(@Body RequestBody body);

    //闯关题目
    @POST("api/getBreakthroughQuestion")
    Observable<BreakthroughQuestionEntity> getBreakthroughQuestion(@Body RequestBody body);

    //新手引导题
    @POST("api/getGuidanceQuestion")
    Observable<NewPersonGuidanceQuestionEntity> getGuidanceQuestion(@Body RequestBody body);

    //解锁下一关
    @POST("api/unlockingNextPass")
    Observable<UnlockingNextPassEntity> unlockingNextPass(@Body RequestBody body);

    //自由答题和挑战的题目
    @POST("api/getQuestion")
    Observable<QuestionEntity> getQuestion(@Body RequestBody body);

    //作答
    @POST("api/answerQuestion")
    Observable<AnswerQuestionEntity> answerQuestion(@Body RequestBody body);

    //提示卡
    @POST("api/getCurrentAnswer")
    Observable<CueCardEntity> getCurrentAnswer(@Body RequestBody body);

    //结束挑战
    @POST("api/endChallenge")
    Observable<EndChallengeEntity> endChallenge(@Body RequestBody body);

    //金币汇率
    @POST("api/getExchangeRate")
    Observable<GoinCoidExchangerateEntity> getExchangeRate(@Body RequestBody body);

    //提现档位
    @POST("api/getWithdrawalConfig")
    Observable<WithdrawalConfigEntity> getWithdrawalConfig(@Body RequestBody body);

    //提现
    @POST("api/withdrawal")
    Observable<WithdrawalSuccessEntity> withdrawal(@Body RequestBody body);

    //提现档位看了视频
    @POST("api/reportWithdrawalSeeAd")
    Observable<ReportWithdrawalSeeAdEntity> reportWithdrawalSeeAd(@Body RequestBody body);

    //各档已看视频数
    @POST("api/findWithdrawalAlreadySeeAd")
    Observable<FindWithdrawalAlreadySeeAdEntity> findWithdrawalAlreadySeeAd(@Body RequestBody body);

    //解锁明日额度
    @POST("api/unlockingTomorrowQuota")
    Observable<UnlockingTomorrowQuotaEntity> unlockingTomorrowQuota(@Body RequestBody body);

    //明日额度看了视频
    @POST("api/uploadTomorrowQuotaVideo")
    Observable<UploadTorrowQuotaVideoEntity> uploadTomorrowQuotaVideo(@Body RequestBody body);

    //明日额度已看视频数
    @POST("api/findTomorrowQuotaVideo")
    Observable<UploadTorrowQuotaVideoEntity> findTomorrowQuotaVideo(@Body RequestBody body);
}

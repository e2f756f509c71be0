/*
 * Defines the MVP contract for the wallet screen. It covers the asset, withdrawal config and
 * exchange rate lookups, the withdrawal itself, WeiXin binding, and the ad and video reports tied
 * to withdrawals and tomorrow's quota. Every Model method returns an Observable of a response
 * entity and has a same-named void Presenter method. The View has one success and one fail
 * callback per operation, eleven pairs in all, so a Presenter implementation connects each Model
 * Observable to its View pair.
 */
package com.alnedex.cfdr.app.mine.contract;

import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.home.entity.FindWithdrawalAlreadySeeAdEntity;
import com.alnedex.cfdr.app.home.entity.ReportWithdrawalSeeAdEntity;
import com.alnedex.cfdr.app.home.entity.UnlockingTomorrowQuotaEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.entity.GoinCoidExchangerateEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalSuccessEntity;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

import io.reactivex.Observable;

public interface MyWalletContract {

    interface Model {
        Observable<UserAssetsEntity> getUserAssets();

        Observable<WithdrawalConfigEntity> getWithdrawalConfig();

        /**
         * MyWalletModel sends cid and openid unchanged in the request body, under those same key
         * names.
         */
        Observable<WithdrawalSuccessEntity> withdrawal(String cid,String openid);

        Observable<GoinCoidExchangerateEntity> getExchangeRate();

        Observable<HttpResult> bindWeiXin(String openId , String nickName, String imgurl, String unionid);

        /**
         * reportWithdrawalSee and uploadTomorrowQutoaVideo take the same three arguments (trade
         * number, description, item id) but call different endpoints and return different
         * entities.
         */
        Observable<ReportWithdrawalSeeAdEntity> reportWithdrawalSee(String tradeNo, String desc, String itemId);

        Observable<FindWithdrawalAlreadySeeAdEntity> findAlreadySeeAdNumber();

        Observable<UnlockingTomorrowQuotaEntity> unlockTomorrowQuota();

        Observable<HomePacketRewardEntity> getHomePacketReward(String tradeNo);

        Observable<UploadTorrowQuotaVideoEntity> uploadTomorrowQutoaVideo(String tradeNo, String desc, String itemId);

        /**
         * Shares its response entity type with uploadTomorrowQutoaVideo, though it takes no
         * arguments.
         */
        Observable<UploadTorrowQuotaVideoEntity> findTomorrowQutoaVideo();
    }

    interface View extends BaseView {
        void getUserAssetsSuccess(UserAssetsEntity userAssetsEntity);

        void getUserAssetsFail(String error);

        void getWithdrawalConfigSuccess(WithdrawalConfigEntity withdrawalConfigEntity);

        void getWithdrawalConfigFail(String error);

        void withdrawalSuccess(WithdrawalSuccessEntity withdrawalSuccessEntity);

        void withdrawalFail(String error);

        void getExchangeRateSuccess(GoinCoidExchangerateEntity goinCoidExchangerateEntity);

        void getExchangeRateFail(String error);

        /**
         * Unlike every other operation here, the success callback gets the raw HttpResult rather
         * than a typed entity.
         */
        void bindWexinSuccess(HttpResult httpResult);

        void bindWeixinFail(String msg);

        void reportWithdrawalSeeAdSuccess(ReportWithdrawalSeeAdEntity reportWithdrawalSeeAdEntity);

        void reportWithdrawalSeeAdFail(String error);

        void findAlreadySeeAdNumberSuccess(FindWithdrawalAlreadySeeAdEntity findWithdrawalAlreadySeeAdEntity);

        void findAlreadySeeAdNumberFail(String error);

        void unlockTomorrowQuotaSuccess(UnlockingTomorrowQuotaEntity unlockingTomorrowQuotaEntity);

        void unlockTomorrowQuotaFail(String error);

        void getHomePacketRewardSuccess(HomePacketRewardEntity homePacketRewardEntity);

        void getHomePacketRewardFail(String error);

        void uploadTomorrowQutoaVideoSuccess(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity);

        void uploadTomorrowQutoaVideoFail(String error);

        void findTomorrowQutoaVideoSuccess(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity);

        void findTomorrowQutoaVideoFail(String error);
    }

    /**
     * Presenter methods return nothing; results arrive only through the View callbacks above.
     */
    interface Presenter extends BasePresenter<View> {
        void getUserAssets();

        void getWithdrawalConfig();

        void withdrawal(String cid,String openid);

        void getExchangeRate();

        void bindWeiXin(String openId , String nickName, String imgurl, String unionid);

        void reportWithdrawalSee(String tradeNo, String desc, String itemId);

        void findAlreadySeeAdNumber();

        void unlockTomorrowQuota();

        void getHomePacketReward(String tradeNo);

        void uploadTomorrowQutoaVideo(String tradeNo, String desc, String itemId);

        void findTomorrowQutoaVideo();
    }

}

/*
 * Carries out the wallet screen's server calls through MyWalletModel: assets, withdrawal settings
 * and requests, exchange rate, bindWeiXin, ad-view reports, home packet reward, and tomorrow's
 * quota and video steps. Every method follows one pattern. It builds a SubscriberOnNextListener
 * typed to the expected response, treats code 0 as success and any other code as failure with the
 * server's message, then passes the model's observable with a ProgressSubscriber to
 * addIoSubscription. Each outcome goes to a matching Success or Fail method on the view. The
 * constructor attaches the view before any request can run.
 */
package com.alnedex.cfdr.app.mine.presenter;

import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.home.entity.FindWithdrawalAlreadySeeAdEntity;
import com.alnedex.cfdr.app.home.entity.ReportWithdrawalSeeAdEntity;
import com.alnedex.cfdr.app.home.entity.UnlockingTomorrowQuotaEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.contract.MyWalletContract;
import com.alnedex.cfdr.app.mine.entity.GoinCoidExchangerateEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalSuccessEntity;
import com.alnedex.cfdr.app.mine.model.MyWalletModel;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;
import com.alnedex.lib_uiframework.base.RxPresenter;

public class MyWalletPresenter extends RxPresenter<MyWalletContract.View> implements MyWalletContract.Presenter {

    /**
     * Set once in the constructor and used by every request method; no method replaces it.
     */
    private MyWalletModel myWalletModel;
    public MyWalletPresenter(MyWalletModel myWalletModel, MyWalletContract.View view) {
        this.myWalletModel = myWalletModel;
        // The view is attached here in the constructor, so no request method can run on a
        // presenter whose view was never attached.
        attachView(view);
    }

    @Override
    public void getUserAssets() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UserAssetsEntity>() {
            @Override
            public void onNext(UserAssetsEntity userAssetsEntity) {
                // Only code 0 reaches getUserAssetsSuccess. For example, a reply with code 1 and
                // message "x" calls getUserAssetsFail("x") instead.
                if(userAssetsEntity.getCode() == 0){
                    mvpView.getUserAssetsSuccess(userAssetsEntity);
                }else {
                    mvpView.getUserAssetsFail(userAssetsEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error code is discarded and getUserAssetsFail gets only the message. A
                // non-zero reply uses the same method, so the view cannot tell the two cases
                // apart.
                mvpView.getUserAssetsFail(message);
            }
        };
        // This call, getWithdrawalConfig and getExchangeRate pass false as the
        // ProgressSubscriber's last argument; every other request in this class passes true.
        addIoSubscription(myWalletModel.getUserAssets(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), false));
    }

    @Override
    public void getWithdrawalConfig() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<WithdrawalConfigEntity>() {
            @Override
            public void onNext(WithdrawalConfigEntity withdrawalConfigEntity) {
                if(withdrawalConfigEntity.getCode() == 0){
                    // The whole entity is handed to the view, and nothing is extracted from it
                    // here.
                    mvpView.getWithdrawalConfigSuccess(withdrawalConfigEntity);
                }else {
                    mvpView.getWithdrawalConfigFail(withdrawalConfigEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getWithdrawalConfigFail(message);
            }
        };
        addIoSubscription(myWalletModel.getWithdrawalConfig(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), false));
    }

    /**
     * cid and openid go to the model as strings, unchanged. No parsing, format or range check
     * happens in this class.
     */
    @Override
    public void withdrawal(String cid,String openid) {
        // Success depends on the response code alone; the returned WithdrawalSuccessEntity goes to
        // withdrawalSuccess only when that code is 0.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<WithdrawalSuccessEntity>() {
            @Override
            public void onNext(WithdrawalSuccessEntity withdrawalSuccessEntity) {
                if(withdrawalSuccessEntity.getCode() == 0){
                    mvpView.withdrawalSuccess(withdrawalSuccessEntity);
                }else {
                    mvpView.withdrawalFail(withdrawalSuccessEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.withdrawalFail(message);
            }
        };
        // The model builds the request from cid and openid; this presenter only subscribes to what
        // it returns.
        addIoSubscription(myWalletModel.withdrawal(cid,openid),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    @Override
    public void getExchangeRate() {

        // Same shape as the other handlers, typed to GoinCoidExchangerateEntity; the rate itself
        // is not read or converted here.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<GoinCoidExchangerateEntity>() {
            @Override
            public void onNext(GoinCoidExchangerateEntity goinCoidExchangerateEntity) {
                if(goinCoidExchangerateEntity.getCode() == 0){
                    mvpView.getExchangeRateSuccess(goinCoidExchangerateEntity);
                }else {
                    mvpView.getExchangeRateFail(goinCoidExchangerateEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getExchangeRateFail(message);
            }
        };
        // mvpView.getContext() is read when the call starts, so the ProgressSubscriber gets the
        // view's context as it is at that moment.
        addIoSubscription(myWalletModel.getExchangeRate(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), false));
    }

    @Override
    public void bindWeiXin(String openId, String nickName, String imgurl, String unionid) {
        // Same handling as LoginPresenter.bindWeiXin, but the request goes through MyWalletModel
        // and the results reach this screen's view.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if(result.getCode() == 0){
                    mvpView.bindWexinSuccess(result);
                }else {
                    mvpView.bindWeixinFail(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors passed to onError and non-zero codes both surface as bindWeiXinFail,
                // carrying only a message.
                mvpView.bindWeixinFail(message);
            }
        };
        addIoSubscription(myWalletModel.bindWeiXin(openId,nickName,imgurl,unionid),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    /**
     * The three values are passed through unchanged. Nothing here checks them for null or empty
     * values.
     */
    @Override
    public void reportWithdrawalSee(String tradeNo,String desc,String itemId) {
        // A non-zero code and an error both end in reportWithdrawalSeeAdFail with a message; the
        // success path hands over the full entity.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<ReportWithdrawalSeeAdEntity>() {
            @Override
            public void onNext(ReportWithdrawalSeeAdEntity reportWithdrawalSeeAdEntity) {
                if(reportWithdrawalSeeAdEntity.getCode() == 0){
                    mvpView.reportWithdrawalSeeAdSuccess(reportWithdrawalSeeAdEntity);
                }else {
                    mvpView.reportWithdrawalSeeAdFail(reportWithdrawalSeeAdEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.reportWithdrawalSeeAdFail(message);
            }
        };
        // The values go to the model in the order tradeNo, desc, itemId, which matches the
        // method's own parameter order.
        addIoSubscription(myWalletModel.reportWithdrawalSee(tradeNo,desc,itemId),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    @Override
    public void findAlreadySeeAdNumber() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<FindWithdrawalAlreadySeeAdEntity>() {
            @Override
            public void onNext(FindWithdrawalAlreadySeeAdEntity findWithdrawalAlreadySeeAdEntity) {
                // No count is read here; the view receives the entity and takes whatever it needs
                // from it.
                if(findWithdrawalAlreadySeeAdEntity.getCode() == 0){
                    mvpView.findAlreadySeeAdNumberSuccess(findWithdrawalAlreadySeeAdEntity);
                }else {
                    mvpView.findAlreadySeeAdNumberFail(findWithdrawalAlreadySeeAdEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.findAlreadySeeAdNumberFail(message);
            }
        };
        // No arguments are sent; the model alone decides what request is made.
        addIoSubscription(myWalletModel.findAlreadySeeAdNumber(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    @Override
    public void unlockTomorrowQuota() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UnlockingTomorrowQuotaEntity>() {
            @Override
            public void onNext(UnlockingTomorrowQuotaEntity unlockingTomorrowQuotaEntity) {
                // Only the code is inspected; the other fields of the entity are left for
                // unlockTomorrowQuotaSuccess to read.
                if(unlockingTomorrowQuotaEntity.getCode() == 0){
                    mvpView.unlockTomorrowQuotaSuccess(unlockingTomorrowQuotaEntity);
                }else {
                    mvpView.unlockTomorrowQuotaFail(unlockingTomorrowQuotaEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.unlockTomorrowQuotaFail(message);
            }
        };
        addIoSubscription(myWalletModel.unlockTomorrowQuota(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    /**
     * tradeNo is forwarded as is. Its response type comes from the happyanswer entity
     * package rather than this one.
     */
    @Override
    public void getHomePacketReward(String tradeNo) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HomePacketRewardEntity>() {
            @Override
            public void onNext(HomePacketRewardEntity homePacketRewardEntity) {
                // The same code-0 rule applies to this entity type; getCode and getMessage are the
                // only parts of it this presenter reads.
                if(homePacketRewardEntity.getCode() == 0){
                    mvpView.getHomePacketRewardSuccess(homePacketRewardEntity);
                }else {
                    mvpView.getHomePacketRewardFail(homePacketRewardEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.getHomePacketRewardFail(message);
            }
        };
        // Passes true as the last ProgressSubscriber argument, as every request after
        // getExchangeRate in this class does.
        addIoSubscription(myWalletModel.getHomePacketReward(tradeNo),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    /**
     * tradeNo, desc and itemId are forwarded unchanged. A non-zero code returns the server's
     * message to uploadTomorrowQutoaVideoFail.
     */
    @Override
    public void uploadTomorrowQutoaVideo(String tradeNo, String desc, String itemId) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UploadTorrowQuotaVideoEntity>() {
            @Override
            public void onNext(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity) {
                if(uploadTorrowQuotaVideoEntity.getCode() == 0){
                    mvpView.uploadTomorrowQutoaVideoSuccess(uploadTorrowQuotaVideoEntity);
                }else {
                    mvpView.uploadTomorrowQutoaVideoFail(uploadTorrowQuotaVideoEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mvpView.uploadTomorrowQutoaVideoFail(message);
            }
        };
        // This method and findTomorrowQutoaVideo share a response type, but only this one sends
        // tradeNo, desc and itemId.
        addIoSubscription(myWalletModel.uploadTomorrowQutoaVideo(tradeNo,desc,itemId),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }

    @Override
    public void findTomorrowQutoaVideo() {

        // findTomorrowQutoaVideo reuses UploadTorrowQuotaVideoEntity as its response type, so both
        // video calls parse the same shape but report to different view methods.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<UploadTorrowQuotaVideoEntity>() {
            @Override
            public void onNext(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity) {
                if(uploadTorrowQuotaVideoEntity.getCode() == 0){
                    mvpView.findTomorrowQutoaVideoSuccess(uploadTorrowQuotaVideoEntity);
                }else {
                    mvpView.findTomorrowQutoaVideoFail(uploadTorrowQuotaVideoEntity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // As elsewhere, the error code is dropped and only the message reaches
                // findTomorrowQutoaVideoFail.
                mvpView.findTomorrowQutoaVideoFail(message);
            }
        };

        // Like unlockTomorrowQuota and findAlreadySeeAdNumber, this call takes no input and passes
        // true as the ProgressSubscriber's last argument.
        addIoSubscription(myWalletModel.findTomorrowQutoaVideo(),new ProgressSubscriber(subscriberOnNextListener,mvpView.getContext(), true));
    }
}

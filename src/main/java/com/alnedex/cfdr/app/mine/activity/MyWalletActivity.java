/*
 * Shows the user's coin balance and a grid of withdrawal options, and turns a chosen option into a
 * payout request once WeChat is bound and any required reward videos have been watched. initData
 * asks the presenter for the exchange rate, and getExchangeRateSuccess stores it before requesting
 * the option list and the balance, so every coin figure is computed with the rate already set.
 * Tapping a grid item writes cid, withDrawalType, currentItemNeedSeeAdNumber and the needGoldCoin
 * text, and the withdraw button and later callbacks all read these shared fields. The withdraw
 * button checks the balance and then asks for the ads already seen. That answer routes to the
 * quota-unlock dialog, a single rewarded video, or the see-ad dialog. Shared preferences hold the
 * bind state, the first-visit tip flag and the daily quota reminder markers.
 */
package com.alnedex.cfdr.app.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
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
import com.alnedex.cfdr.app.mine.module.MyWalletModule;
import com.alnedex.cfdr.app.mine.presenter.MyWalletPresenter;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.cfdr.utils.SoundUtils;
import com.alnedex.cfdr.utils.appupdate.utils.DensityUtil;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.cfdr.utils.rxbus.event.RefreshMyWalletActivityEvent;
import com.alnedex.cfdr.widget.CommonSwipeRefreshLayout;
import com.alnedex.cfdr.widget.countdownview.CountdownView;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;
import com.alnedex.cfdr.widget.dialog.RedEnvelopeDialog;
import com.alnedex.cfdr.widget.dialog.SwitchAdDialog;
import com.alnedex.cfdr.widget.dialog.UnLockWithDrawalDialog;
import com.alnedex.cfdr.widget.dialog.UnlockWithDrawalQuotaDialog;
import com.alnedex.cfdr.widget.dialog.WithDrawalSeeAdDialog;
import com.alnedex.cfdr.widget.dialog.WithDrawalSuccessDialog;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.MultiAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.MultiItemTypeSupport;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_uiframework.base.BaseMvpActivity;
import com.alnedex.lib_utils.FileUtils;
import com.alnedex.lib_utils.StatusBarUtils;
import com.alnedex.lib_utils.TimeUtils;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * View half of the MyWallet MVP contract. The presenter injected in setupActivityComponent is
 * reached as mvpPersenter, and each request it makes comes back through one of the Success/Fail
 * callbacks below on this activity.
 */
public class MyWalletActivity extends BaseMvpActivity<MyWalletPresenter> implements MyWalletContract.View{
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.goldcoin_infomation)
    LinearLayout goldcoinInfomation;
    @BindView(R.id.my_gold_coin)
    TextView myGoldCoin;
    @BindView(R.id.need_gold_coin)
    TextView needGoldCoin;
    @BindView(R.id.if_bind_wechat)
    TextView ifBindWechat;
    @BindView(R.id.withdrawal_number)
    TextView withdrawalNumber;
    @BindView(R.id.bt_withdrawal)
    Button btWithdrawal;
    @BindView(R.id.icon_wechat)
    ImageView iconWechat;
    @BindView(R.id.withdrawalRecyclerView)
    RecyclerView withdrawalRecyclerView;
    @BindView(R.id.swiperefresh_layout)
    CommonSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.withdrawal_agreement)
    TextView withdrawalAgreement;
    @BindView(R.id.may_withdrawal_number)
    TextView may_withdrawal_number;
    @BindView(R.id.newpeople_trip_item)
    RelativeLayout newpeople_trip_item;
    @BindView(R.id.bt_withdrawal_trip_true)
    LinearLayout bt_withdrawal_trip_true;
    @BindView(R.id.withdrawal_record)
    TextView withdrawalRecord;
    @BindView(R.id.icon_withdrawal_quota)
    ImageView icon_withdrawal_quota;
    @BindView(R.id.icon_withdrawal_quota_two)
    ImageView icon_withdrawal_quota_two;

    /**
     * Shows the coin amount from getHomePacketRewardSuccess. Its plain-button callback closes the
     * red envelope dialog that started the reward request.
     */
    private GoldCoinDialog goldCoinDialog;

    /**
     * Id of the currently selected withdrawal option, kept as a string. It stays empty until a
     * grid item is tapped. It is sent with withdrawals and ad reports and is matched against the
     * keys of the seen-ads map.
     */
    private String cid = "";

    /**
     * Opened by a RefreshMyWalletActivityEvent with code 1; its button requests the home packet
     * reward.
     */
    private RedEnvelopeDialog redEnvelopeDialog;//获取红包
    private WithDrawalSuccessDialog withDrawalSuccessDialog;
    /**
     * RxBus subscription for RefreshMyWalletActivityEvent, released in onDestroy.
     */
    private Disposable refreshMyWallet;
    /**
     * WeChat openid cached from preferences in initView. A non-empty value means the account is
     * bound, which gates the withdraw paths; bindWexinSuccess refreshes it.
     */
    private String openid = "";
    /**
     * Coins per amount unit, from getExchangeRateSuccess; it is 0 until then. Item amounts are
     * multiplied by it to give coin prices, and the balance is divided by it to estimate yuan.
     */
    private int exchangeRate;
    /**
     * Backing list shared with withdrawalConfigAdapter. getWithdrawalConfigSuccess replaces its
     * contents, and the isClick flag on its entries marks the selected option.
     */
    private List<WithdrawalConfigEntity.DataBean> withdrawalConfigList;
    private MultiAdapterHelper<WithdrawalConfigEntity.DataBean> withdrawalConfigAdapter;
    private SoundUtils soundUtils;
    private UnLockWithDrawalDialog unLockWithDrawalDialog;

    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();
    private boolean isCompleteBreak;//是否通关
    private WithDrawalSeeAdDialog withDrawalSeeAdDialog;
    /**
     * Number of ad videos the selected option requires, copied from the item on tap. A value of 1
     * sends findAlreadySeeAdNumberSuccess straight to a rewarded video.
     */
    private int currentItemNeedSeeAdNumber;
    /**
     * Ads already watched for cid, reset to 0 and recomputed on every
     * findAlreadySeeAdNumberSuccess.
     */
    private int currentItemSeeAdNumber;
    /**
     * Type of the selected option. Type 7 routes to the quota-unlock dialog, and type 1 gets the
     * success dialog instead of a toast after a withdrawal.
     */
    private int withDrawalType;
    private UnlockWithDrawalQuotaDialog unlockWithDrawalQuotaDialog;
    /**
     * Non-null only while a loading dialog has been requested; showLoadingDialog and
     * dismissLoadingDialog use the null check to avoid stacking dialogs.
     */
    private ProgressDialogHandler progressDialogHandler;
    private SwitchAdDialog switchAdDialog;
    /**
     * Set from onRewardVerify during the rewarded video and read in onAdClose to decide whether to
     * withdraw.
     */
    private boolean isHaveReward;
    /**
     * Profile values from the WeChat platform info. They are held here between the OAuth callback
     * and bindWexinSuccess, which persists them.
     */
    private String openId = "";
    private String nickName = "";
    private String headimgurl = "";
    private String unionid = "";
    private String suuid = "";
    private String gender = "";
    @BindView(R.id.relative_switch_ad_content)
    RelativeLayout relative_switch_ad_content;
    /**
     * Starts true. getWithdrawalConfigSuccess clears it when it shows the unlock reminder, so the
     * delayed interstitial from initData does not stack on that dialog.
     */
    private boolean isShowSwitchAd = true;

    /**
     * Builds every dialog, click stream and the grid adapter. Listeners reference fields such as
     * redEnvelopeDialog and cid only when they fire, so creation order among the dialogs does not
     * matter.
     */
    @Override
    public void initView() {
        StatusBarUtils.transparencyBar(this);
        soundUtils = new SoundUtils(getContext(), 3);

        // Read once here; it is refreshed later only by bindWexinSuccess.
        openid = Utils.getSpUtils().getString("openid");
        unLockWithDrawalDialog = new UnLockWithDrawalDialog(getContext());
        if(openid != null && !openid.equals("")){
            ifBindWechat.setText("已绑定");
        }else{
            ifBindWechat.setText("未绑定");
        }
        switchAdDialog = new SwitchAdDialog(this);
        // Each upload reports a tomorrow-quota video view with a fresh UUID for the current cid.
        // uploadTomorrowQutoaVideoSuccess then reloads the config so the type-7 item shows its new
        // state.
        unlockWithDrawalQuotaDialog = new UnlockWithDrawalQuotaDialog(this, new UnlockWithDrawalQuotaDialog.UnlockWithDrawalQuotaOnClickListener() {
            @Override
            public void uploadSeeAdNumber() {
                String uuid = UUID.randomUUID().toString();
                mvpPersenter.uploadTomorrowQutoaVideo(uuid,"明日解锁视频",cid);
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_video_activity_limit");
            }
        });

        /**
         * 获取红包
         */
        goldCoinDialog = new GoldCoinDialog(this, new GoldCoinDialog.GoldCoinOnClickListener() {
            @Override
            public void GeneralOnClick() {
                // Closes the red envelope dialog that led to this coin dialog.
                redEnvelopeDialog.dismiss();
            }

            @Override
            public void DoubleOnClick() {

            }
        });

        /**
         * 获取红包
         */
        redEnvelopeDialog = new RedEnvelopeDialog(this, new RedEnvelopeDialog.RedEnvelopeInterface() {
            @Override
            public void getRedEnvelopeOnClickListener() {
                // Posts the refresh event, then requests the reward with a new UUID, so each tap
                // is a distinct request id.
                RxBus.getDefault().post(new RefreshActivityEvent("首页红包"));
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_video_activity_bonus");
                String uuid = UUID.randomUUID().toString();
                mvpPersenter.getHomePacketReward(uuid);
            }

            @Override
            public void dialogColseOnClickListener() {

            }
        });

        /**
         * 提现广告观看数量
         */
        withDrawalSeeAdDialog = new WithDrawalSeeAdDialog(this, new WithDrawalSeeAdDialog.WithDrawalSeeAdOnClickListener() {
            @Override
            public void withDrawalOnClick() {
                // Withdraws the selected cid only when bound; an unbound user's tap does nothing
                // here.
                if(openid != null && !openid.equals("")){
                    mvpPersenter.withdrawal(cid,openid);
                }
            }

            @Override
            public void uploadAdNumber() {
                String uuid = UUID.randomUUID().toString();
                // Reports one watched withdrawal ad against the current cid with a fresh UUID.
                mvpPersenter.reportWithdrawalSee(uuid,"提现查看视频",cid);
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_video_takecash_video");
            }
        });

        // throttleFirst passes the first tap and drops any further taps within the next two
        // seconds. The same guard is used on every button below.
        RxView.clicks(back)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // Withdraw button flow: play feedback, then require a bound account, a selected option and
        // enough coins before asking the server how many ads were seen.
        RxView.clicks(btWithdrawal)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AnimationUtils.addScaleAnimition(btWithdrawal, null);
                        soundUtils.playSound(0, 0);
                        ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_takecash");
                        if(openid != null && !openid.equals("")){
                            // needGoldCoin is written only by item taps, so empty text means no
                            // option has been picked yet.
                            if(needGoldCoin.getText().toString().equals("")){
                                ToastUtils.showLongToast("请先选择提现金额");
                                return;
                            }
                            // Compares the balance text with the price text. For example, a
                            // balance of 1500 against a price of 2000 shows the
                            // insufficient-coupons toast and stops.
                            if(Integer.valueOf(myGoldCoin.getText().toString()) < Integer.valueOf(needGoldCoin.getText().toString())){
                                ToastUtils.showLongToast("您的红包劵不足");
                                return;
                            }
                            // The decision to withdraw, show a video or show a dialog is made in
                            // findAlreadySeeAdNumberSuccess.
                            mvpPersenter.findAlreadySeeAdNumber();
                        }else{
                            ToastUtils.showLongToast("请先绑定微信");
                            // Starts WeChat OAuth only if the client is installed; the result
                            // arrives in authListener via onActivityResult.
                            if(UMShareAPI.get(MyWalletActivity.this).isInstall(MyWalletActivity.this, SHARE_MEDIA.WEIXIN)){
                                UMShareAPI.get(MyWalletActivity.this).doOauthVerify(MyWalletActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            }else{
                                ToastUtils.showLongToast("您未安装微信客户端");
                            }
                        }
                    }
                });

        RxView.clicks(ifBindWechat)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only reacts while unbound; taps on the label after binding are ignored.
                        if(openid == null || openid.equals("")){
                            soundUtils.playSound(0, 0);
                            if(UMShareAPI.get(MyWalletActivity.this).isInstall(MyWalletActivity.this, SHARE_MEDIA.WEIXIN)){
                                UMShareAPI.get(MyWalletActivity.this).doOauthVerify(MyWalletActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            }else{
                                ToastUtils.showLongToast("您未安装微信客户端");
                            }
                        }

                    }
                });

        RxView.clicks(bt_withdrawal_trip_true)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Dismisses the first-visit withdrawal tip shown by initData.
                        newpeople_trip_item.setVisibility(View.GONE);
                        ObvadexAgentUtils.customBehaviorReporting(getContext(),"click_limit_guidance");
                    }
                });

        refreshMyWallet = RxBus.getDefault().toObservable(RefreshMyWalletActivityEvent.class)
                .subscribe(new Consumer<RefreshMyWalletActivityEvent>() {
                    @Override
                    public void accept(RefreshMyWalletActivityEvent refreshMyWalletActivityEvent) throws Exception {
                        // Only code 1 opens the red envelope dialog, and only if it is not already
                        // open; other codes are ignored.
                        if (refreshMyWalletActivityEvent.getCode() == 1) {
                            if(!redEnvelopeDialog.isShowing()){
                                redEnvelopeDialog.showDialog();
                            }
                        }
                    }
                });

        withDrawalSuccessDialog = new WithDrawalSuccessDialog(getContext());
        withdrawalConfigList = new ArrayList<>();
        // Type 7 items use the tomorrow-quota row layout, and every other type uses the regular
        // row, so getItemViewType and getLayoutId must agree on the value 7.
        MultiItemTypeSupport multiItemTypeSupport = new MultiItemTypeSupport<WithdrawalConfigEntity.DataBean>() {
            @Override
            public int getItemViewType(int position, WithdrawalConfigEntity.DataBean dataBean) {
                if(dataBean.getType() == 7){
                    return 7;
                }
                return 1;
            }

            @Override
            public int getLayoutId(int itemType) {
                if(itemType == 7){
                    return R.layout.activity_my_wallet_item_tomorrow;
                }
                return R.layout.activity_my_wallet_item;
            }
        };

       withdrawalConfigAdapter =
                new MultiAdapterHelper<WithdrawalConfigEntity.DataBean>(withdrawalConfigList, multiItemTypeSupport) {

                    // Binds one row. Type-7 rows show the quota state. Other rows set their
                    // decoration by type, show the amount and coin price, and handle selection.
                    @Override
                    public void convert(RcyBaseHolder holder, WithdrawalConfigEntity.DataBean item, final int position) {

                        // A type-7 item at position 1 or 2 decides which of the two activity-level
                        // quota icons shows; other positions leave both icons unchanged.
                        if(item.getType() == 7){
                            if(position == 1){
                                icon_withdrawal_quota_two.setVisibility(View.VISIBLE);
                                icon_withdrawal_quota.setVisibility(View.GONE);
                            }else if (position == 2){
                                icon_withdrawal_quota.setVisibility(View.VISIBLE);
                                icon_withdrawal_quota_two.setVisibility(View.GONE);
                            }
                        }

                        if(holder.getItemViewType() == 7){
                            CountdownView countdownTime = holder.getView(R.id.tomorrow_countdownTime);

                            // Quota reached: show the success view and, if an expiry is set, count
                            // down to it.
                            if(item.isQuotaReached()){
                                holder.setVisible(R.id.get_withdrawal_quota_success_item,true);
                                holder.setVisible(R.id.get_withdrawal_quota_item,false);
                                if (!(item.getQuotaExp() == 0)) {
                                    // current is in seconds since the epoch. timeDifference's
                                    // result is multiplied by 60*1000, so it is used as minutes;
                                    // for example 90 becomes 5,400,000 ms on the countdown.
                                    long current = System.currentTimeMillis() / 1000;
                                    long time = 0;
                                    try {
                                        time = TimeUtils.timeDifference(item.getQuotaExp(), current);
                                        long rightTime = (time * 60 * 1000);
                                        countdownTime.setVisibility(View.VISIBLE);
                                        countdownTime.start(rightTime);
                                        countdownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView cv) {
                                                countdownTime.setVisibility(View.GONE);
                                            }
                                        });
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    countdownTime.setVisibility(View.INVISIBLE);// 没有过期时间时隐藏倒计时控件
                                }
                                // Records that the quota was reached and on which day of the
                                // month. getWithdrawalConfigSuccess compares that day with today
                                // on later loads to show the unlock reminder once per new day.
                                Utils.getSpUtils().put("havewithdrawalqutoa",true);
                                Time t = new Time();
                                t.setToNow();
                                // Only the day of the month is kept, not the month or year.
                                int day = t.monthDay;
                                Utils.getSpUtils().put("havewithdrawalqutoatime",day);
                                holder.setOnClickListener(R.id.withdrawal_item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtils.showLongToast("明日解锁，敬请期待");
                                    }
                                });
                            }else{
                                // Not reached: the flag is cleared, and tapping the row opens the
                                // unlock dialog with the ads already seen for this item.
                                Utils.getSpUtils().put("havewithdrawalqutoa",false);
                                holder.setOnClickListener(R.id.withdrawal_item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sets cid and type first so the dialog's upload callback
                                        // reports against this item.
                                        cid = String.valueOf(item.getCid());
                                        withDrawalType = item.getType();
                                        unlockWithDrawalQuotaDialog.setData(item.getHadSeeAdNum());
                                        unlockWithDrawalQuotaDialog.showDialog();
                                    }
                                });
                                holder.setVisible(R.id.get_withdrawal_quota_success_item,false);
                                holder.setVisible(R.id.get_withdrawal_quota_item,true);
                            }
                        }else{
                            /**
                             * holder.setText()设置的Text文字必须是字符串类型
                             */
                            ImageView withdrawalTrip = holder.getView(R.id.withdrawal_trip);
                            // Rows other than type 7 change only the badge, countdown and
                            // threshold views according to the item type.
                            CountdownView countdownTime = holder.getView(R.id.countdownTime);
                            TextView withdrawal_threshold = holder.getView(R.id.withdrawal_threshold);

                            // Type 1 shows the new-user badge, writes the withdraw count into the
                            // activity-level label and shows the number of levels to pass in the
                            // threshold text.
                            if(item.getType() == 1){
                                withdrawalTrip.setVisibility(View.VISIBLE);
                                countdownTime.setVisibility(View.GONE);
                                withdrawal_threshold.setVisibility(View.VISIBLE);
                                withdrawalTrip.setBackground(getResources().getDrawable(R.mipmap.icon_new_people_vip,null));
                                may_withdrawal_number.setText("可提"+item.getCount()+"次");
                                holder.setText(R.id.withdrawal_threshold, "闯" + item.getNeedPass() + "关提现");
                            }else if(item.getType() == 2){
                                countdownTime.setVisibility(View.GONE);
                                withdrawalTrip.setVisibility(View.GONE);
                                withdrawal_threshold.setVisibility(View.VISIBLE);
                            }else if(item.getType() == 3){
                                countdownTime.setVisibility(View.GONE);
                                withdrawalTrip.setVisibility(View.GONE);
                                withdrawal_threshold.setVisibility(View.GONE);
                                withdrawalTrip.setBackground(getResources().getDrawable(R.mipmap.icon_welfare_vip,null));
                            }else if(item.getType() == 4){
                                countdownTime.setVisibility(View.GONE);
                                withdrawalTrip.setVisibility(View.GONE);
                                withdrawal_threshold.setVisibility(View.GONE);
                                withdrawalTrip.setBackground(getResources().getDrawable(R.mipmap.icon_punch_the_clock_vip,null));
                            }else if(item.getType() == 5){
                                countdownTime.setVisibility(View.GONE);
                                withdrawalTrip.setVisibility(View.GONE);
                                withdrawal_threshold.setVisibility(View.GONE);
                            }else if(item.getType() == 6){
                                /**
                                 * 距离几时过期
                                 */
                                withdrawalTrip.setVisibility(View.VISIBLE);
                                // Type 6: with no expiry the threshold text shows. Otherwise a
                                // countdown runs, and when it ends it is replaced by the
                                // withdrawable text.
                                withdrawalTrip.setBackground(getResources().getDrawable(R.mipmap.icon_withdrawal_tomorrow_today,null));
                                if (item.getQuotaExp() == 0) {
                                    withdrawal_threshold.setVisibility(View.VISIBLE);
                                } else {
                                    long current = System.currentTimeMillis() / 1000;
                                    long time = 0;
                                    try {
                                        time = TimeUtils.timeDifference(item.getQuotaExp(), current);
                                        // Same minutes-to-milliseconds conversion as the type-7
                                        // row: a difference of 30 gives 1,800,000 ms.
                                        long rightTime = (time * 60 * 1000);
                                        withdrawal_threshold.setVisibility(View.GONE);
                                        countdownTime.setVisibility(View.VISIBLE);
                                        countdownTime.start(rightTime);
                                        countdownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView cv) {
                                                withdrawal_threshold.setVisibility(View.VISIBLE);
                                                countdownTime.setVisibility(View.GONE);
                                                withdrawal_threshold.setText("可提现");
                                            }
                                        });
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Amounts are in hundredths of a yuan: 200 shows "2元" through integer
                            // division and 150 shows "1.5元" through the double path. The coin
                            // price is amount times exchangeRate, so 150 at a rate of 10 shows
                            // 1500.
                            if(item.getAmount()!=0){
                                if((item.getAmount()%100) == 0){
                                    holder.setText(R.id.withdrawal_number,String.valueOf((item.getAmount())/100)+ "元");
                                }else{
                                    holder.setText(R.id.withdrawal_number,String.valueOf(((double)item.getAmount()/100))+ "元");
                                }
                                holder.setText(R.id.exchange_goldcoin,String.valueOf(item.getAmount()*exchangeRate));
                            }
                            RelativeLayout withdrawal_bg_item = holder.getView(R.id.withdrawal_bg_item);
                            // Highlights the row whose isClick flag the tap handlers set.
                            if (item.isClick()) {
                                withdrawal_bg_item.setBackgroundResource(R.drawable.shape_withdrawal_click_item);
                            } else {
                                withdrawal_bg_item.setBackgroundResource(R.drawable.bg_transparent);
                            }

                            // Tapping a row selects it: it writes the price into needGoldCoin and
                            // copies cid, type and required ad count into the shared fields the
                            // withdraw flow reads.
                            holder.setOnClickListener(R.id.withdrawal_bg_item, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int price = item.getAmount() * exchangeRate;
                                    needGoldCoin.setText(String.valueOf(price));
                                    cid = String.valueOf(item.getCid());
                                    withDrawalType = item.getType();
                                    currentItemNeedSeeAdNumber = item.getNeedAdVideoNum();
                                    soundUtils.playSound(0, 0);

                                    // Leaves exactly one entry flagged. Tapping position 2 of four
                                    // entries gives the flags false, false, true, false.
                                    for (int i = 0; i < withdrawalConfigList.size(); i++) {
                                        if (i == position) {
                                            withdrawalConfigList.get(i).setClick(true);
                                        } else {
                                            withdrawalConfigList.get(i).setClick(false);
                                        }
                                    }
                                    if (item.getHadPass() == item.getNeedPass()) {
                                        isCompleteBreak = true;
                                    } else {
                                        isCompleteBreak = false;
                                    }
                                    // Rebinds every row so the old highlight clears and the new
                                    // one appears.
                                    notifyDataSetChanged();
                                }
                            });

                            // The row's own button does the same selection as tapping the row
                            // background.
                            holder.setOnClickListener(R.id.bt_withdrawal, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int price = item.getAmount() * exchangeRate;
                                    needGoldCoin.setText(String.valueOf(price));
                                    cid = String.valueOf(item.getCid());
                                    withDrawalType = item.getType();
                                    currentItemNeedSeeAdNumber = item.getNeedAdVideoNum();
                                    soundUtils.playSound(0, 0);

                                    for (int i = 0; i < withdrawalConfigList.size(); i++) {
                                        if (i == position) {
                                            withdrawalConfigList.get(i).setClick(true);
                                        } else {
                                            withdrawalConfigList.get(i).setClick(false);
                                        }
                                    }
                                    if (item.getHadPass() == item.getNeedPass()) {
                                        isCompleteBreak = true;
                                    } else {
                                        isCompleteBreak = false;
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                };
        // Three-column grid. Nested scrolling is off so the grid scrolls with the surrounding
        // layout instead of on its own.
        withdrawalRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        withdrawalRecyclerView.setAdapter(withdrawalConfigAdapter);
        withdrawalRecyclerView.setNestedScrollingEnabled(false);

        // Loads the rules text from assets; on IOException the agreement view keeps whatever text
        // its layout gives it.
        String withdrawalRuler = null;
        try {
            withdrawalRuler = FileUtils.readFileFromAssets(this, "withdrawal_rules.txt");
            withdrawalAgreement.setText(withdrawalRuler);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Impression event, sent each time the screen is built.
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_takecash");
    }

    /**
     * Starts the load chain with the exchange rate; pull-to-refresh restarts the same chain, so
     * config and assets are always fetched after a fresh rate.
     */
    @Override
    public void initData() {
        mvpPersenter.getExchangeRate();
        CommonSwipeRefreshLayout.OnRefreshListener onRefreshListener = new CommonSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPersenter.getExchangeRate();
            }
        };
        commonSwipeRefreshLayout.setProgressViewOffset(false, 80, 200);
        commonSwipeRefreshLayout.setRefreshListener(onRefreshListener);
        // The spinner shows at once and is cleared by getWithdrawalConfigSuccess,
        // getWithdrawalConfigFail, getExchangeRateFail or showError.
        commonSwipeRefreshLayout.setRefreshing(true);


        // The new-user tip shows on the first visit only, because 0 is written straight after. On
        // later visits, with ad_page_switch at 1 (the default), the interstitial is scheduled 3000
        // ms later. It is skipped if the unlock reminder has cleared isShowSwitchAd by then, or if
        // the screen is gone.
        if (Utils.getSpUtils().getInt("newpeoplewithdrawal", 1) == 1) {
            newpeople_trip_item.setVisibility(View.VISIBLE);
            Utils.getSpUtils().put("newpeoplewithdrawal", 0);
        } else {

            if (Utils.getSpUtils().getInt("ad_page_switch", 1) == 1) {
                // The Handler is created on the main thread, so the delayed check and showSwitchAd
                // run on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowSwitchAd && !isDestroyed()){
                            showSwitchAd();
                        }
                    }
                }, 3000);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // startTime and stopTime events bracket the time this screen is in the foreground.
        RxBus.getDefault().post(new RefreshActivityEvent("startTime"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getDefault().post(new RefreshActivityEvent("stopTime"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so WeChat OAuth callbacks reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Shows the balance with a size that fits its digits: under 10000 uses 30, 10000 to 99999 uses
     * 25, and 100000 or more uses 18. It then estimates yuan as coins / exchangeRate / 100.
     */
    @Override
    public void getUserAssetsSuccess(UserAssetsEntity userAssetsEntity) {
        if (userAssetsEntity != null) {
            if (userAssetsEntity.getData() != null) {
                if (userAssetsEntity.getData().getCur_coin() != null) {
                    // The balance arrives as a string, and it is parsed only to choose the text
                    // size.
                    int a = Integer.valueOf(userAssetsEntity.getData().getCur_coin());
                    if (a > 9999 && a < 100000) {
                        myGoldCoin.setTextSize(25);
                    } else if (a >= 100000) {
                        myGoldCoin.setTextSize(18);
                    } else {
                        myGoldCoin.setTextSize(30);
                    }
                    myGoldCoin.setText(userAssetsEntity.getData().getCur_coin());
                    if (!userAssetsEntity.getData().getCur_coin().equals("0") && !userAssetsEntity.getData().getCur_coin().equals("")) {
                        // exchangeRate is already set, since getUserAssets is first requested from
                        // getExchangeRateSuccess. For example, 5000 coins at a rate of 10 gives
                        // 5000 / 10 / 100 = 5.
                        double withdrawal = Double.valueOf(userAssetsEntity.getData().getCur_coin()) / exchangeRate / 100;
                        withdrawalNumber.setText("约" + Utils.doubleToOneString(withdrawal) + "元");
                    }
                }
            }
        }
    }

    @Override
    public void getUserAssetsFail(String erro) {
        ToastUtils.showLongToast(erro);
    }

    /**
     * Replaces the option list and refreshes the grid. It may then show the daily unlock reminder
     * for the option at index 1.
     */
    @Override
    public void getWithdrawalConfigSuccess(WithdrawalConfigEntity withdrawalConfigEntity) {
        commonSwipeRefreshLayout.setRefreshing(false);
        if (withdrawalConfigEntity != null) {
            if (withdrawalConfigEntity.getData() != null) {
                withdrawalConfigList.clear();
                withdrawalConfigList.addAll(withdrawalConfigEntity.getData());
                withdrawalConfigAdapter.notifyDataSetChanged();

                // Runs only once the quota has been reached; the flag is written by the type-7 row
                // binding.
                if(Utils.getSpUtils().getBoolean("havewithdrawalqutoa",false)){
                    Time t = new Time();
                    t.setToNow();
                    int day = t.monthDay;

                    // Reset to true on each load and cleared below only when the reminder actually
                    // shows.
                    isShowSwitchAd = true;

                    // A stored day different from today means the reminder has not run today. It
                    // shows only if there are more than two options and option 1 has a non-zero
                    // amount.
                    if(Utils.getSpUtils().getInt("havewithdrawalqutoatime",0) != day){
                        if(withdrawalConfigEntity.getData().size() > 2){
                            if(withdrawalConfigEntity.getData().get(1).getAmount() != 0){
                                // Coin cost is amount times rate. An amount of 300 at a rate of 10
                                // gives 3000 coins and the text "3", while 250 gives "2.5".
                                int needMommey = withdrawalConfigEntity.getData().get(1).getAmount() * exchangeRate;
                                if((withdrawalConfigEntity.getData().get(1).getAmount() % 100) == 0){
                                    unLockWithDrawalDialog.showDialog(String.valueOf((withdrawalConfigEntity.getData().get(1).getAmount())/100),String.valueOf(needMommey));
                                }else{
                                    double ye = ((double)withdrawalConfigEntity.getData().get(1).getAmount()/100);
                                    unLockWithDrawalDialog.showDialog(String.valueOf(ye),String.valueOf(needMommey));
                                }
                                isShowSwitchAd = false;
                            }
                        }
                        // The day is stored even when the dialog was not shown, so the check runs
                        // at most once per day.
                        Utils.getSpUtils().put("havewithdrawalqutoatime",day);
                    }
                }
            }
        }
    }

    @Override
    public void getWithdrawalConfigFail(String error) {
        ToastUtils.showLongToast(error);
        commonSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Type 1 withdrawals get the success dialog and others a toast with the server message; the
     * balance is refetched either way.
     */
    @Override
    public void withdrawalSuccess(WithdrawalSuccessEntity withdrawalSuccessEntity) {

        if(withDrawalType == 1){
            withDrawalSuccessDialog.show();
        }else{
            ToastUtils.showLongToast(withdrawalSuccessEntity.getMessage());
        }
        mvpPersenter.getUserAssets();
    }

    @Override
    public void withdrawalFail(String error) {
        ToastUtils.showLongToast(error);
    }

    /**
     * Stores the rate before requesting config and assets, because both their handlers multiply or
     * divide by it.
     */
    @Override
    public void getExchangeRateSuccess(GoinCoidExchangerateEntity goinCoidExchangerateEntity) {
        if (goinCoidExchangerateEntity != null) {
            if (goinCoidExchangerateEntity.getData() != null) {
                exchangeRate = goinCoidExchangerateEntity.getData().getExchangeRate();
                mvpPersenter.getWithdrawalConfig();
                mvpPersenter.getUserAssets();
            }
        }
    }

    @Override
    public void getExchangeRateFail(String erro) {
        ToastUtils.showLongToast(erro);
        commonSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * WeChat login in two steps: doOauthVerify completes here, then getPlatformInfo fetches the
     * profile used for binding.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            UMShareAPI.get(MyWalletActivity.this).getPlatformInfo(MyWalletActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                // Profile keys are read by name; a key the map lacks leaves the matching field
                // null.
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    openId = map.get("openid");
                    nickName = map.get("name");
                    headimgurl = map.get("iconurl");
                    unionid = map.get("unionid");
                    gender = map.get("gender");

                    // Binding is sent only with a non-empty openId; otherwise a toast reports the
                    // empty value.
                    if(openId != null && !openId.equals("")){
                        mvpPersenter.bindWeiXin(openId,nickName,headimgurl,unionid);
                    }else{
                        ToastUtils.showLongToast("openId为空");
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Shows the authorization failure together with the throwable's text.
            Toast.makeText(MyWalletActivity.this, "微信授权失败:" + throwable.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(MyWalletActivity.this, "取消了微信授权", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void bindWexinSuccess(HttpResult httpResult) {
        // Persists the profile so later visits read the bound openid in initView.
        ToastUtils.showLongToast("绑定成功");
        Utils.getSpUtils().put("gender",gender);
        Utils.getSpUtils().put("openid",openId);
        Utils.getSpUtils().put("nickName",nickName);
        Utils.getSpUtils().put("headimgurl",headimgurl);
        Utils.getSpUtils().put("unionid",unionid);
        // 提现和绑定的点击看的是 openid，绑定后跟着更新，不然要重进钱包才能提现
        openid = openId;
        ifBindWechat.setText("已绑定");
    }

    @Override
    public void bindWeixinFail(String error) {
        ToastUtils.showLongToast(error);
    }

    @Override
    public void reportWithdrawalSeeAdSuccess(ReportWithdrawalSeeAdEntity reportWithdrawalSeeAdEntity) {

    }

    @Override
    public void reportWithdrawalSeeAdFail(String error) {
        ToastUtils.showLongToast(error);
    }

    /**
     * Finds the ads seen for the selected cid in the server map, which is keyed by cid strings.
     * For example, cid "12" with the map {"12":2, "15":1} gives 2. It then chooses how to continue
     * the withdrawal.
     */
    @Override
    public void findAlreadySeeAdNumberSuccess(FindWithdrawalAlreadySeeAdEntity findWithdrawalAlreadySeeAdEntity) {
        // Zero is the result when the data, the map or the cid's key is missing.
        currentItemSeeAdNumber = 0;
        if (findWithdrawalAlreadySeeAdEntity.getData() != null) {
            if (findWithdrawalAlreadySeeAdEntity.getData().getAdlst() != null) {
                Map<String, Integer> map = findWithdrawalAlreadySeeAdEntity.getData().getAdlst();
                if (map.size() > 0) {
                    for (String key : map.keySet()) {
                        System.out.println("Key = " + key);
                        if (key.equals(cid)) {
                            currentItemSeeAdNumber = map.get(key);
                        }
                    }
                }
            }
        }

        // Type 7 shows the quota-unlock dialog with the seen count and opens it if it is not
        // already open.
        if (withDrawalType == 7) {
            unlockWithDrawalQuotaDialog.setData(currentItemSeeAdNumber);
            if (!unlockWithDrawalQuotaDialog.isShowing()) {
                unlockWithDrawalQuotaDialog.showDialog();
            }
        } else {
            // Exactly one required ad plays a rewarded video directly. Any other requirement,
            // including 0, goes to the dialog showing seen against needed.
            if(currentItemNeedSeeAdNumber == 1){
                showLoadingDialog();
                preLoadAdVieo(MyWalletActivity.this);
            }else{
                withDrawalSeeAdDialog.setData(currentItemSeeAdNumber,currentItemNeedSeeAdNumber);
                if (!withDrawalSeeAdDialog.isShowing()) {
                    withDrawalSeeAdDialog.showDialog();
                }
            }
        }
    }

    @Override
    public void findTomorrowQutoaVideoSuccess(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity) {

    }


    @Override
    public void findAlreadySeeAdNumberFail(String error) {
        ToastUtils.showLongToast(error);
    }

    @Override
    public void unlockTomorrowQuotaSuccess(UnlockingTomorrowQuotaEntity unlockingTomorrowQuotaEntity) {

    }

    @Override
    public void unlockTomorrowQuotaFail(String error) {
        ToastUtils.showLongToast(error);
    }

    @Override
    public void getHomePacketRewardSuccess(HomePacketRewardEntity homePacketRewardEntity) {
        // Shows the reward coin amount only when both the data and the reward are present.
        if (homePacketRewardEntity.getData() != null) {
            if (homePacketRewardEntity.getData().getReward() != null) {
                goldCoinDialog.showDialog(String.valueOf(homePacketRewardEntity.getData().getReward().getReward_coin()), MyWalletActivity.this);
            }
        }
    }

    @Override
    public void getHomePacketRewardFail(String error) {
        ToastUtils.showLongToast(error);
    }

    @Override
    public void uploadTomorrowQutoaVideoSuccess(UploadTorrowQuotaVideoEntity uploadTorrowQuotaVideoEntity) {
        // Reloads the config so the tomorrow-quota item reflects the recorded view.
        mvpPersenter.getWithdrawalConfig();
    }

    @Override
    public void uploadTomorrowQutoaVideoFail(String error) {
        ToastUtils.showLongToast(error);
    }

    @Override
    public void findTomorrowQutoaVideoFail(String error) {
        ToastUtils.showLongToast(error);
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh spinner as well, so a general error never leaves it spinning.
        commonSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void setupActivityComponent() {
        // Builds this screen's module from the app component and injects the activity, which
        // provides mvpPersenter.
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new MyWalletModule(this))
                .inject(this);
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * 显示广告
     */
    public void showSwitchAd(){

        // Loads an interstitial into relative_switch_ad_content. Its width is the screen width
        // minus 40 px, converted to dp, and its height is 0. Only clicks and impressions are
        // reported.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a 1080 px screen at density 3 this is about (1080 - 40) / 3, roughly 346 dp.
        int width = DensityUtil.px2dip(this, dm.widthPixels-40);

        //初始化广告请求参数
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("46939")
                .setExpressViewWidth(width)  //广告宽度
                .setExpressViewHeight(0)//广告高度
                .setView(relative_switch_ad_content)//广告容器
                .build();

        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreateInterstitial(this, obvaDexAD, new ObvaDexAdNative.ObvadexInterstitialADListener() {

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_Pageswitching");
            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void showAd() {
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_Pageswitching");
            }
        });


    }


    /**
     * Preloads a rewarded video and shows it once it is cached. On close it withdraws only if the
     * reward was verified and the balance and binding checks still pass.
     */
    public void preLoadAdVieo(Activity activity) {
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47108")
                .setRewardAmount(1)
                .setRewardName("红包劵")
                .build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onError(int code, String message) {
                // The loading dialog closes on error as well, so it never stays up after a failed
                // request.
                dismissLoadingDialog();
                Toast.makeText(activity, "请求激励视频出错" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoCached() {
                // Cleared before the video shows, so only this video's onRewardVerify can allow
                // the withdrawal.
                isHaveReward = false;
                dismissLoadingDialog();
                obvaDexAdNative.showRewardAd();//展示激励视频
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {

                // Without a verified reward, closing the video does nothing further.
                if (isHaveReward) {
                    // The balance is checked again because it may have changed since the button
                    // was tapped.
                    if(Integer.valueOf(myGoldCoin.getText().toString()) < Integer.valueOf(needGoldCoin.getText().toString())){
                        ToastUtils.showLongToast("您的红包劵不足");
                        return;
                    }

                    if(openid != null && !openid.equals("")){
                        ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_video_takecash");
                        mvpPersenter.withdrawal(cid,openid);
                    }
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                isHaveReward = rewardVerify;
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoComplete() {
            }
        });
    }





    /**
     * Creates and shows a dialog only when none is pending, so repeated calls while loading do
     * nothing.
     */
    public void showLoadingDialog(){
        if(progressDialogHandler == null){
            progressDialogHandler = new ProgressDialogHandler(this, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {

                }
            }, true,false,true,R.string.loading);
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Dismisses the dialog and drops the handler so the next showLoadingDialog builds a new one.
     */
    public void dismissLoadingDialog(){
        if(progressDialogHandler != null){
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription made in initView so events stop reaching this destroyed
        // screen.
        RxBus.getDefault().unsubscribe(refreshMyWallet);
    }
}

/*
 * Drives the home tab: it shows coupons, strength, the sign-in countdown and pass counts, and
 * routes taps either to the presenter or to dialogs. One-off requests (answer config, newcomer
 * packet, update check) run in initDate, while assets, sign-in, achievements and challenge config
 * reload on every onResume and on pull to refresh. Presenter callbacks update the cached fields
 * curCoin, strength, consumeCoin, passCountToday, cid and downloadUrl, which click handlers and
 * dialogs read later. Most reward replies end by requesting assets again, so the shown balance
 * follows the server. Game entry opens AnswerActivity with a type code.
 */
package com.alnedex.cfdr.app.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnedex.cfdr.BuildConfig;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.activity.AnswerActivity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.StrengthSignInEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.home.activity.SplashActivity;
import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.NewPeoplePacketEntity;
import com.alnedex.cfdr.app.home.entity.UpdateAppEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.home.module.TabHomeModule;
import com.alnedex.cfdr.app.home.presenter.TabHomePresenter;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.SoundUtils;
import com.alnedex.cfdr.utils.imageloader.PicassoUtils;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.cfdr.widget.CommonSwipeRefreshLayout;
import com.alnedex.cfdr.widget.StrokeTextView;
import com.alnedex.cfdr.widget.countdownview.CountdownView;
import com.alnedex.cfdr.widget.dialog.AppUpdateDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardGoidCoinDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinNotEnoughDialog;
import com.alnedex.cfdr.widget.dialog.NewPeoplePacketDialog;
import com.alnedex.cfdr.widget.dialog.PhysicalNotStengthDialog;
import com.alnedex.cfdr.widget.dialog.PhysicalStengthReceiveDialog;
import com.alnedex.cfdr.widget.dialog.RedEnvelopeDialog;
import com.alnedex.cfdr.widget.dialog.SettingDialog;
import com.alnedex.cfdr.widget.dialog.UnlockWithDrawalQuotaDialog;
import com.alnedex.cfdr.widget.dialog.UserAgreementDialog;
import com.alnedex.lib_uiframework.base.BaseMvpFragment;
import com.alnedex.lib_utils.FileUtils;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 首页：红包劵和体力、体力签到、红包、闯关奖励、提现额度、新人红包，闯关和每日挑战的入口。
 */
public class TabHomeFragment extends BaseMvpFragment<TabHomePresenter> implements TabHomeContract.View {

    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_image_item)
    RelativeLayout userImageItem;
    @BindView(R.id.bg_goldcoin)
    ImageView bgGoldcoin;
    @BindView(R.id.icon_group)
    ImageView iconGroup;
    @BindView(R.id.bt_withdrawal)
    Button btWithdrawal;
    @BindView(R.id.new_people_packet)
    ImageView new_people_packet;
    @BindView(R.id.goldcoin_number)
    TextView goldcoinNumberText;
    @BindView(R.id.goldcoin_item)
    RelativeLayout goldcoinItem;
    @BindView(R.id.challenge_consume_goidcoin)
    TextView challenge_consume_goidcoin;
    @BindView(R.id.bg_hearts)
    ImageView bgHearts;
    @BindView(R.id.icon_hearts)
    ImageView iconHearts;
    @BindView(R.id.add_hearts)
    ImageView addHearts;
    @BindView(R.id.hearts_number)
    TextView heartsNumber;
    @BindView(R.id.hearts_number_item)
    RelativeLayout heartsNumberItem;
    @BindView(R.id.breakthrough_mode_pass_number)
    TextView breakthroughModePassNumber;
    @BindView(R.id.bt_breakthrough_mode)
    RelativeLayout btBreakthroughMode;
    @BindView(R.id.bg_diary_challenge)
    ImageView bgDiaryChallenge;
    @BindView(R.id.bt_diary_challenge)
    RelativeLayout btDiaryChallenge;
    @BindView(R.id.commonSwipeRefreshLayout)
    CommonSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.ad_content)
    RelativeLayout ad_content;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.bt_get_withdrawal_quota)
    ImageView bt_get_withdrawal_quota;
    @BindView(R.id.relative_switch_ad_content)
    RelativeLayout relative_switch_ad_content;
    @BindView(R.id.bt_sign_in)
    RelativeLayout btSignIn;
    @BindView(R.id.bt_breakthrough_packet)
    ImageView btBreakthroughPacket;
    @BindView(R.id.bt_red_envelope)
    ImageView btRedEnvelope;
    @BindView(R.id.icon_breakthrough_packet_trip)
    ImageView icon_breakthrough_packet_trip;
    @BindView(R.id.signinTime)
    CountdownView signinTime;
    @BindView(R.id.signinTimeComplete)
    StrokeTextView signinTimeComplete;
    @BindView(R.id.signinNumber)
    TextView signinNumber;
    @BindView(R.id.newpeople_trip_item)
    RelativeLayout newpeople_trip_item;
    @BindView(R.id.newpeople_trip_breakthrough)
    RelativeLayout newpeople_trip_breakthrough;
    @BindView(R.id.newpeople_trip_withDrawal_item)
    RelativeLayout newpeople_trip_withDrawal_item;
    @BindView(R.id.newpeople_trip_withDrawal)
    RelativeLayout newpeople_trip_withDrawal;
    @BindView(R.id.bt_newpeople_withdrawal_trip)
    Button bt_newpeople_withdrawal_trip;
    @BindView(R.id.bt_withdrawal_trip_true)
    LinearLayout bt_withdrawal_trip_true;
    @BindView(R.id.goldcoin_number_trip)
    TextView goldcoin_number_trip;

    private SoundUtils soundUtils;
    private PhysicalStengthReceiveDialog physicalStengthReceiveDialog;
    private PhysicalNotStengthDialog physicalNotStengthDialog;
    private NewPeoplePacketDialog newPeoplePacketDialog;
    private RedEnvelopeDialog redEnvelopeDialog;
    private GoldCoinDialog goldCoinDialog;
    private ExtraRewardDialog extraRewardDialog;
    private ExtraRewardGoidCoinDialog extraRewardGoidCoinDialog;
    private UnlockWithDrawalQuotaDialog unlockWithDrawalQuotaDialog;
    private AppUpdateDialog appUpdateDialog;
    private GoldCoinNotEnoughDialog goldCoinNotEnoughDialog;
    private SettingDialog settingDialog;
    private UserAgreementDialog userAgreementDialog;

    private int curCoin;//当前红包劵
    private int strength;//当前体力，闯关入口按它判断
    private int consumeCoin;//每日挑战入场要的红包劵
    private int passCountToday;//今日闯关数，闯关奖励弹窗显示
    /**
     * Stays empty until a type 7 withdrawal config arrives; the unlock dialog's report sends
     * whatever value it holds at that moment.
     */
    private String cid = "";//明日额度档位的cid
    /**
     * Filled only by an update reply that needs an update, right before the update dialog opens.
     */
    private String downloadUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds the BindView fields before initView
        // uses them.
        View view = inflater.inflate(R.layout.fragment_tab_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Created first, because every handler wired through onClick below plays its tap sound
        // through it.
        soundUtils = new SoundUtils(getContext(), 3);
        userAgreementDialog = new UserAgreementDialog(mActivity);
        physicalStengthReceiveDialog = new PhysicalStengthReceiveDialog(mActivity);

        // 看完视频（或不用看）补体力
        physicalNotStengthDialog = new PhysicalNotStengthDialog(mActivity, new PhysicalNotStengthDialog.SupplementPhysical() {
            @Override
            public void supplementPhysicalOnClick() {
                // The reply in addStengthNumberSuccess closes this dialog, updates strength and
                // shows how much was added.
                mvpPressenter.addStengthNumber();
            }

            @Override
            public void noSupplementPhysicalOnClick() {

            }
        });

        // 新人红包领完：先引导提现，再引导闯关
        newPeoplePacketDialog = new NewPeoplePacketDialog(mActivity, () -> {
            // Shows the withdrawal hint first. Its confirm button swaps it for the level hint, and
            // its other button goes to the wallet.
            goldcoin_number_trip.setText("您已有" + goldcoinNumberText.getText() + "红包劵，可以提现了");
            newpeople_trip_withDrawal_item.setVisibility(View.VISIBLE);
        });

        redEnvelopeDialog = new RedEnvelopeDialog(mActivity, new RedEnvelopeDialog.RedEnvelopeInterface() {
            @Override
            public void getRedEnvelopeOnClickListener() {
                // Tells HomeActivity to restart its red packet count, since a packet was just
                // taken here. The claim sends a fresh random UUID each time.
                RxBus.getDefault().post(new RefreshActivityEvent("首页红包"));
                mvpPressenter.getHomePacketReward(UUID.randomUUID().toString());
            }

            @Override
            public void dialogColseOnClickListener() {

            }
        });

        goldCoinDialog = new GoldCoinDialog(mActivity, new GoldCoinDialog.GoldCoinOnClickListener() {
            @Override
            public void DoubleOnClick() {
                // The double-reward reply in lookAdvertSuccess closes both this dialog and the red
                // packet dialog.
                mvpPressenter.lookAdvert("coin");
            }

            @Override
            public void GeneralOnClick() {
                redEnvelopeDialog.dismiss();
            }
        });

        // The reward picked in the list (pass_b) is claimed directly, and the reply opens the
        // extra reward coin dialog.
        extraRewardDialog = new ExtraRewardDialog(mActivity, pass_b -> mvpPressenter.receiveTaskReward(pass_b));
        extraRewardGoidCoinDialog = new ExtraRewardGoidCoinDialog(mActivity, new ExtraRewardGoidCoinDialog.ExtraRewardGoldCoinOnClickListener() {
            @Override
            public void ContinueReceiveOnClick() {
                extraRewardGoidCoinDialog.dismiss();
            }

            @Override
            public void ContinueAnswerOnClick() {
                // Closes the reward list and goes straight into level mode.
                extraRewardDialog.dismiss();
                startAnswer(1);
            }
        });

        // Each tap reports one watched video for the tier stored in cid, with a new UUID; the
        // count in the reply then replaces the dialog's count.
        unlockWithDrawalQuotaDialog = new UnlockWithDrawalQuotaDialog(mActivity,
                () -> mvpPressenter.reportWithdrawalSee(UUID.randomUUID().toString(), "明日解锁视频", cid));

        // Opens downloadUrl in whatever app handles the link; updateAppSuccess sets it before this
        // dialog can be shown.
        appUpdateDialog = new AppUpdateDialog(mActivity, () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))));

        goldCoinNotEnoughDialog = new GoldCoinNotEnoughDialog(mActivity, () -> {
            goldCoinNotEnoughDialog.dismiss();
            // Without enough coupons for the challenge, the user is taken into free answering
            // (type 2) instead.
            startAnswer(2);
        });

        settingDialog = new SettingDialog(mActivity, new SettingDialog.SettingOnClickListener() {
            @Override
            public void musicSetting(boolean isChecked) {
                // Stored as 1 or 0 rather than as a boolean.
                Utils.getSpUtils().put("musicsetting", isChecked ? 1 : 0);
            }

            @Override
            public void soundeffectSetting(boolean isChecked) {
                Utils.getSpUtils().put("soundeffect", isChecked ? 1 : 0);
            }

            @Override
            public void userAgreementOnclick() {
                showAgreement("用户协议", "user_agreement.txt");
            }

            @Override
            public void privacyAgreementOnClick() {
                showAgreement("隐私协议", "privacy_rule.txt");
            }
        });

        String headimgurl = Utils.getSpUtils().getString("headimgurl");
        // Without a stored avatar URL, the layout's own image stays.
        if (headimgurl != null && !headimgurl.equals("")) {
            PicassoUtils.loadImageViewHolder(getContext(), headimgurl, R.mipmap.img_user_default_image, userImage);
        }

        // When the sign-in countdown ends, the ready state is shown without asking the server
        // again.
        signinTime.setOnCountdownEndListener(cv -> {
            signinTime.setVisibility(View.GONE);
            signinTimeComplete.setVisibility(View.VISIBLE);
        });

        // Every tap below goes through onClick, so each one gets the scale animation, the sound
        // and the two-second throttle.
        onClick(userImage, o -> settingDialog.showDialog());
        onClick(btWithdrawal, o -> startActivity(new Intent(mActivity, MyWalletActivity.class)));
        onClick(new_people_packet, o -> mvpPressenter.reciveNewPacket());
        onClick(addHearts, o -> physicalNotStengthDialog.showDialog(mActivity, false, "补充体力"));
        onClick(btSignIn, o -> mvpPressenter.StengthSignIn());
        onClick(btRedEnvelope, o -> redEnvelopeDialog.showDialog());
        onClick(btBreakthroughPacket, o -> mvpPressenter.getTaskRewardList());
        onClick(bt_get_withdrawal_quota, o -> mvpPressenter.getWithdrawalConfig());
        // 没有体力时先补体力，不进闯关
        onClick(btBreakthroughMode, o -> {
            // strength is the value from the latest assets, sign-in or refill reply, so it changes
            // only when one of those replies arrives.
            if (strength <= 0) {
                physicalNotStengthDialog.showDialog(mActivity, false, "体力不足");
            } else {
                startAnswer(1);
            }
        });
        // 红包劵不够入场费时不进挑战
        onClick(btDiaryChallenge, o -> {
            // Example: with curCoin 80 and consumeCoin 100 the not-enough dialog opens; with 100
            // and 100 the challenge starts. consumeCoin is 0 until the challenge config loads, so
            // any balance passes before then.
            if (curCoin < consumeCoin) {
                goldCoinNotEnoughDialog.showDialog(mActivity);
            } else {
                startAnswer(3);
            }
        });
        onClick(bt_newpeople_withdrawal_trip, o -> {
            newpeople_trip_withDrawal_item.setVisibility(View.GONE);
            startActivity(new Intent(mActivity, MyWalletActivity.class));
        });
        onClick(bt_withdrawal_trip_true, o -> {
            newpeople_trip_withDrawal_item.setVisibility(View.GONE);
            newpeople_trip_item.setVisibility(View.VISIBLE);
        });
        onClick(newpeople_trip_breakthrough, o -> {
            newpeople_trip_item.setVisibility(View.GONE);
            startAnswer(1);
        });
    }

    @Override
    protected void initDate() {
        // Pull to refresh reruns the same four requests as onResume.
        commonSwipeRefreshLayout.setRefreshListener(() -> loadData());
        // These three run once, when the fragment's data is set up, not on every resume.
        mvpPressenter.getAnswerConfiguration();
        mvpPressenter.findReciveNewPacket();
        // The reply's need_update flag decides whether the update dialog opens.
        mvpPressenter.updateApp(String.valueOf(BuildConfig.VERSION_CODE));
    }

    /**
     * 每次回到前台（包括首次进入）都重新加载，从答题、钱包回来时显示新的红包劵、体力和关数
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 回到前台和下拉刷新都走这里
     */
    private void loadData() {
        // Only the assets reply (success or failure) or showError stops the refresh spinner; the
        // other three requests never touch it.
        mvpPressenter.getUserAssets();
        mvpPressenter.findSignInNumber();
        mvpPressenter.getAnswerAchievement();
        mvpPressenter.getChallengeConfig();
    }

    private void onClick(View view, Consumer<Object> consumer) {
        // throttleFirst lets the first tap through and drops any others for two seconds: taps at 0
        // s, 1 s and 2.5 s run the action at 0 s and at 2.5 s. The animation and the sound come
        // before the action.
        RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            AnimationUtils.addScaleAnimition(view, null);
            soundUtils.playSound(0, 0);
            consumer.accept(o);
        });
    }

    /**
     * type：1 闯关，2 自由答题，3 每日挑战
     */
    private void startAnswer(int type) {
        Intent intent = new Intent(mActivity, AnswerActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void showAgreement(String title, String fileName) {
        try {
            // The file is read from assets before the dialog opens, and the dialog's close
            // callback does nothing.
            userAgreementDialog.showDialog(title, FileUtils.readFileFromAssets(mActivity, fileName), () -> { });
        } catch (IOException e) {
            // On a read error, the agreement is not shown and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void findReciveNewPacketSuccess(NewPeoplePacketEntity baseBean) {
        // Missing data counts as not claimable and hides the icon.
        if (baseBean.getData() != null && baseBean.getData().isCan_recive()) {
            new_people_packet.setVisibility(View.VISIBLE);
        } else {
            new_people_packet.setVisibility(View.GONE);
        }
    }

    @Override
    public void findReciveNewPacketFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void reciveNewPacketSuccess(NewPeoplePacketEntity baseBean) {
        // Hidden before the reply is checked, so the icon goes away even when no reward comes
        // back; assets are then reloaded for the new balance.
        new_people_packet.setVisibility(View.GONE);
        if (baseBean.getData() != null && baseBean.getData().getReward() != null) {
            newPeoplePacketDialog.showDialog(String.valueOf(baseBean.getData().getReward().getReward_coin()));
        }
        mvpPressenter.getUserAssets();
    }

    @Override
    public void reciveNewPacketFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    /**
     * countdown 是距下次签到的秒数，0 表示现在可签
     */
    @Override
    public void findSignInNumberSuccess(StrengthSignInEntity baseBean) {
        if (baseBean.getData() == null) {
            return;
        }
        signinNumber.setText("签到" + baseBean.getData().getSignin_days() + "天");
        if (baseBean.getData().getCountdown() > 0) {
            signinTimeComplete.setVisibility(View.GONE);
            signinTime.setVisibility(View.VISIBLE);
            // Example: a countdown of 3600 starts a 3,600,000 ms timer. The L suffix makes the
            // product a long, so a large countdown cannot wrap around the int range.
            signinTime.start(baseBean.getData().getCountdown() * 1000L);
        } else {
            signinTime.setVisibility(View.GONE);
            signinTimeComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findSignInNumberFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void addStengthNumberSuccess(StrengthSignInEntity baseBean) {
        // Closed before the data check, so the dialog goes away even on an empty reply.
        physicalNotStengthDialog.dismiss();
        if (baseBean.getData() != null) {
            strength = baseBean.getData().getStrength();
            heartsNumber.setText(String.valueOf(strength));
            physicalStengthReceiveDialog.showDialog(mActivity, String.valueOf(baseBean.getData().getReward_strength()));
        }
    }

    @Override
    public void addStengthNumberFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void StengthSignInSuccess(StrengthSignInEntity baseBean) {
        if (baseBean.getData() != null) {
            strength = baseBean.getData().getStrength();
            heartsNumber.setText(String.valueOf(strength));
            physicalStengthReceiveDialog.showDialog(mActivity, String.valueOf(baseBean.getData().getReward_strength()));
        }
        // Asked again so the day counter and the countdown reflect the sign-in just made.
        mvpPressenter.findSignInNumber();
    }

    @Override
    public void StengthSignInFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getUserAssetsSuccess(UserAssetsEntity baseBean) {
        // The spinner is stopped first, whether or not data came back.
        commonSwipeRefreshLayout.setRefreshing(false);
        // The whole block depends on cur_coin being present, so without it strength is not updated
        // either. Integer.valueOf accepts only a plain integer string.
        if (baseBean.getData() != null && baseBean.getData().getCur_coin() != null) {
            curCoin = Integer.valueOf(baseBean.getData().getCur_coin());
            goldcoinNumberText.setText(baseBean.getData().getCur_coin());
            strength = baseBean.getData().getStrength();
            heartsNumber.setText(String.valueOf(strength));
            // 设置弹窗显示的红包劵
            Utils.getSpUtils().put("cur_coin", baseBean.getData().getCur_coin());
            Utils.getSpUtils().put("see_take_cash", baseBean.getData().getSee_take_cash());
        }
    }

    @Override
    public void getUserAssetsFail(String errorMsg) {
        commonSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getAnswerAchievementSuccess(AnswerAchievementEntity baseBean) {
        if (baseBean.getData() != null) {
            // Kept for getTaskRewardListSuccess, which passes it to the reward list; it stays 0
            // until this reply arrives.
            passCountToday = baseBean.getData().getPass_count_today();
            breakthroughModePassNumber.setText("已闯" + baseBean.getData().getPass_count() + "关");
        }
    }

    @Override
    public void getAnswerAchievementFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    /**
     * 和启动页一样存进prefs，弹窗按同名key读取
     */
    @Override
    public void getAnswerConfigurationSuccess(AnswerConfigurationEntity baseBean) {
        // Uses the same static writer as the splash screen, so both keep the same preference keys.
        SplashActivity.saveAnswerConfiguration(baseBean.getData());
    }

    @Override
    public void getAnswerConfigurationFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getHomePacketRewardSuccess(HomePacketRewardEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getReward() != null) {
            goldCoinDialog.showDialog(String.valueOf(baseBean.getData().getReward().getReward_coin()), mActivity);
        }
        // Assets are reloaded whether or not the reply carried a reward.
        mvpPressenter.getUserAssets();
    }

    @Override
    public void getHomePacketRewardFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    /**
     * 只用 type 7（明日额度）档位
     */
    @Override
    public void getWithdrawalConfigSuccess(WithdrawalConfigEntity baseBean) {
        if (baseBean.getData() == null) {
            return;
        }
        for (WithdrawalConfigEntity.DataBean item : baseBean.getData()) {
            // The loop does not stop at the first match: each type 7 entry sets cid and shows the
            // dialog again, so cid ends up with the last one. With no type 7 entry, no dialog
            // opens and cid keeps its old value.
            if (item.getType() == 7) {
                cid = String.valueOf(item.getCid());
                unlockWithDrawalQuotaDialog.setData(item.getHadSeeAdNum());
                unlockWithDrawalQuotaDialog.showDialog();
            }
        }
    }

    @Override
    public void getWithdrawalConfigFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void lookAdvertSuccess(LookAdvertDoubleEntity baseBean) {
        // Both dialogs close before the toast, and assets are then reloaded.
        goldCoinDialog.dismiss();
        redEnvelopeDialog.dismiss();
        if (baseBean.getData() != null && baseBean.getData().getReward() != null) {
            ToastUtils.showLongToast("翻倍多得" + baseBean.getData().getReward().getReward_coin() + "红包劵");
        }
        mvpPressenter.getUserAssets();
    }

    @Override
    public void lookAdvertFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void reportWithdrawalSeeAdSuccess(UploadTorrowQuotaVideoEntity baseBean) {
        // 以服务器记下的次数为准
        if (baseBean.getData() != null) {
            unlockWithDrawalQuotaDialog.setData(baseBean.getData().getHadSeeAdNum());
        }
    }

    @Override
    public void reportWithdrawalSeeAdFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getChallengeConfigSuccess(ChallengeConfigEntity baseBean) {
        if (baseBean.getData() != null) {
            // Stores the fee for the challenge check in the click handler and shows it in the
            // label.
            consumeCoin = baseBean.getData().getConsume_coin();
            challenge_consume_goidcoin.setText("消耗" + consumeCoin + "红包劵");
        }
    }

    @Override
    public void getChallengeConfigFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void receiveTaskRewardSuccess(ReceiveTaskRewardEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getReward() != null) {
            extraRewardGoidCoinDialog.showDialog(mActivity, String.valueOf(baseBean.getData().getReward().getReward_coin()));
        }
        // Reloads the balance after a task reward, whether or not the reply carried one.
        mvpPressenter.getUserAssets();
    }

    @Override
    public void receiveTaskRewardFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getTaskRewardListSuccess(TaskRewardListEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getReward_lst() != null) {
            // The list and today's pass count are set before showDialog, so the dialog opens with
            // them already in place.
            extraRewardDialog.setListData(baseBean.getData().getReward_lst(), passCountToday);
            extraRewardDialog.showDialog(mActivity, true);
        }
    }

    @Override
    public void getTaskRewardListFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void updateAppSuccess(UpdateAppEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().isNeed_update()) {
            // Stored before the dialog is shown, so its update button opens this link.
            downloadUrl = baseBean.getData().getDownload_url();
            appUpdateDialog.showDialog(baseBean.getData().getUpdate_content());
        }
    }

    @Override
    public void updateAppFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void showError(String msg) {
        // Also stops the spinner, so a general error during a refresh does not leave it spinning.
        commonSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void setupFragmentComponent() {
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new TabHomeModule(this))
                .inject(this);
    }
}

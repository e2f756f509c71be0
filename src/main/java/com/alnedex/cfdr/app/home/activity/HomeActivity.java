/*
 * Hosts the three bottom tabs in a pager and runs a one-second repeating task on a Handler that
 * counts toward the video red packet. The count pauses and resumes through RefreshActivityEvent
 * messages and through onPause/onResume, and a "首页红包" message restarts it from zero. When the
 * count reaches the configured interval, the red packet dialog opens if the activity is in front;
 * otherwise a wallet event is posted instead. Watching the red packet video or its double reward
 * reports an ad view through the presenter, whose reply opens the gold coin dialog or shows a
 * toast. onPause also reports online seconds, and onDestroy stops the task and the bus
 * subscription.
 */
package com.alnedex.cfdr.app.home.activity;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.entity.ReportSeeAdEntity;
import com.alnedex.cfdr.app.home.fragment.TabHomeFragment;
import com.alnedex.cfdr.app.home.fragment.TabMakeMoneyFragment;
import com.alnedex.cfdr.app.home.module.HomeModule;
import com.alnedex.cfdr.app.home.presenter.HomePresenter;
import com.alnedex.cfdr.app.mine.fragment.TabMineFragment;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.cfdr.utils.rxbus.event.RefreshMyWalletActivityEvent;
import com.alnedex.cfdr.widget.NoScrollViewPager;
import com.alnedex.cfdr.widget.dialog.ExitAppDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;
import com.alnedex.cfdr.widget.dialog.RedEnvelopeDialog;
import com.alnedex.lib_network.HttpResult;
import com.alnedex.lib_uiframework.base.BaseMvpActivity;
import com.alnedex.lib_utils.LogUtils;
import com.alnedex.lib_utils.StatusBarUtils;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 首页：底部三个tab切换页面；上报在线时长；视频红包计时（"stopTime"/"startTime"暂停和继续，"首页红包"重新计时）。
 */
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements HomeContract.View {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.button_home)
    RadioButton buttonHome;
    @BindView(R.id.button_money)
    RadioButton buttonMoney;
    @BindView(R.id.button_mine)
    RadioButton buttonMine;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Pages are held in the order home, make money, mine, and the radio listener switches by index
     * 0, 1 and 2, so this order must match the buttons.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RedEnvelopeDialog redEnvelopeDialog;
    private GoldCoinDialog goldCoinDialog;
    private ExitAppDialog exitAppDialog;
    private Disposable refreshActivity;

    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread, so the runnable runs where the dialog can be shown.
     */
    private Handler handler = new Handler();
    // 红包间隔（秒），SplashActivity从答题配置存入
    private int redPacketSecond;
    // 本轮已计的秒数
    private int passSecond;
    /**
     * True while the count is paused. The "stopTime" message and onPause set it; "startTime"
     * clears it, and onResume clears it only when no red packet dialog is open.
     */
    private boolean isStopTime;
    // 首页是否在前台；不在前台时到点交给钱包页弹红包
    private boolean isFront;
    /**
     * Taken from elapsedRealtime in initView, so wall-clock changes do not affect the reported
     * online time.
     */
    private long startOnline;

    /**
     * 每秒一次，没暂停时计时，到点弹红包并重新计时。
     */
    private Runnable redPacketRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: with redPacketSecond at 60, the 60th unpaused tick brings passSecond
            // to 60, resets it to 0 and fires. Ticks while paused add nothing, so the interval
            // counts active seconds only.
            if (!isStopTime) {
                passSecond++;
                if (passSecond >= redPacketSecond) {
                    passSecond = 0;
                    if (isFront) {
                        // Keeps an already open dialog from being shown again when the count wraps
                        // while it is still up.
                        if (!redEnvelopeDialog.isShowing()) {
                            redEnvelopeDialog.showDialog();
                        }
                    } else {
                        RxBus.getDefault().post(new RefreshMyWalletActivityEvent(1));
                    }
                }
            }
            // Reposts itself on every tick, including while paused, so the loop only ends through
            // removeCallbacks in onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initView() {
        StatusBarUtils.transparencyBar(this);
        startOnline = SystemClock.elapsedRealtime();

        fragments.add(new TabHomeFragment());
        fragments.add(TabMakeMoneyFragment.newInstance());
        fragments.add(TabMineFragment.newInstance());
        // With the limit equal to the page count (3), all pages stay attached, so switching tabs
        // keeps each fragment's state instead of rebuilding it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.button_home) {
                    // Passing false switches pages without the scroll animation.
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.button_money) {
                    viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.button_mine) {
                    viewPager.setCurrentItem(2, false);
                }
            }
        });
        // Checked after the listener is set, so the check goes through it and selects page 0.
        buttonHome.setChecked(true);

        // The listeners use redEnvelopeDialog, which is assigned just below. This works because
        // the callbacks only run on a click, after initView has finished.
        goldCoinDialog = new GoldCoinDialog(this, new GoldCoinDialog.GoldCoinOnClickListener() {
            @Override
            public void GeneralOnClick() {
                redEnvelopeDialog.dismiss();
            }

            // 看完翻倍视频：关掉红包弹窗，再上报一次看了弹窗广告，多得一份
            @Override
            public void DoubleOnClick() {
                redEnvelopeDialog.dismiss();
                mvpPersenter.reportSeeAd(UUID.randomUUID().toString(), "首页红包翻倍");
            }
        });

        // 看完红包视频：重新计时，上报看了弹窗广告，成功后弹金币
        redEnvelopeDialog = new RedEnvelopeDialog(this, new RedEnvelopeDialog.RedEnvelopeInterface() {
            @Override
            public void getRedEnvelopeOnClickListener() {
                // This activity's own subscriber receives the message and zeroes passSecond, so
                // the next packet is a full interval away. Each report gets a fresh random UUID.
                RxBus.getDefault().post(new RefreshActivityEvent("首页红包"));
                String uuid = UUID.randomUUID().toString();
                mvpPersenter.reportSeeAd(uuid, "首页红包");
            }

            @Override
            public void dialogColseOnClickListener() {

            }
        });

        exitAppDialog = new ExitAppDialog(this, new ExitAppDialog.ExitAppOnClickListener() {
            @Override
            public void countieOnClick() {

            }

            @Override
            public void exitAppOnClick() {
                finish();
            }
        });

        // The handle is kept so onDestroy can unsubscribe it. Messages other than the three
        // handled here are ignored.
        refreshActivity = RxBus.getDefault().toObservable(RefreshActivityEvent.class)
                .subscribe(new Consumer<RefreshActivityEvent>() {
                    @Override
                    public void accept(RefreshActivityEvent refreshActivityEvent) throws Exception {
                        if ("stopTime".equals(refreshActivityEvent.getMessage())) {
                            isStopTime = true;
                        } else if ("startTime".equals(refreshActivityEvent.getMessage())) {
                            isStopTime = false;
                        } else if ("首页红包".equals(refreshActivityEvent.getMessage())) {
                            passSecond = 0;
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // If the splash screen never stored the interval, the count uses 60 seconds. The first
        // tick comes one second after this call.
        redPacketSecond = Utils.getSpUtils().getInt("time_in_second_of_video_redpacket", 60);
        handler.postDelayed(redPacketRunnable, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // If the dialog is still open on return, counting stays paused, because onPause has
        // already set isStopTime.
        if (!redEnvelopeDialog.isShowing()) {
            isStopTime = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        // Pausing here means time spent in other screens or in the background never counts toward
        // the packet. The online report below sends whole seconds since startOnline: 125,900 ms
        // gives "125". Because startOnline is set only in initView, each pause reports the total
        // since the activity was created.
        isStopTime = true;
        // 上报本次打开以来的在线时长（秒）
        mvpPersenter.reportTime(String.valueOf((SystemClock.elapsedRealtime() - startOnline) / 1000));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; only the exit dialog's
        // exit button calls finish.
        exitAppDialog.showDialog("确定要退出吗？");
    }

    @Override
    public void reportTimeSuccess(HttpResult baseBean) {

    }

    @Override
    public void reportTimeFail(String errorMsg) {
        LogUtils.i("lhm", "reportTimeFail:" + errorMsg);
    }

    @Override
    public void reportSeeAdSuccess(ReportSeeAdEntity reportSeeAdEntity) {
        // Both data and reward are checked, so a reply without them shows nothing.
        if (reportSeeAdEntity.getData() != null && reportSeeAdEntity.getData().getReward() != null) {
            String coin = String.valueOf(reportSeeAdEntity.getData().getReward().getReward_coin());
            // 红包弹窗还开着是领红包，关了是翻倍
            if (redEnvelopeDialog.isShowing()) {
                // DoubleOnClick dismisses the red packet dialog before its report, so the reply to
                // a double reward always lands in the toast branch.
                goldCoinDialog.showDialog(coin, HomeActivity.this);
            } else {
                ToastUtils.showLongToast("翻倍多得" + coin + "红包劵");
            }
        }
    }

    @Override
    public void reportSeeAdFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void setupActivityComponent() {
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new HomeModule(this))
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the runnable would keep reposting itself after the activity is gone.
        handler.removeCallbacks(redPacketRunnable);
        RxBus.getDefault().unsubscribe(refreshActivity);
    }
}

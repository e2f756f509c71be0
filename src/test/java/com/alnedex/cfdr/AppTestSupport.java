package com.alnedex.cfdr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import com.alnedex.cfdr.app.mine.activity.LoginActivity;
import com.alnedex.cfdr.config.UrlData;
import com.alnedex.cfdr.stub.StubServer;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManager;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.core.main.ObvaDexAdNative;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Test helpers: the stand-in server on the port of the app's base URL, and waiting for replies that
 * come back on the paused main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        StubServer.start(URI.create(UrlData.getBaseUrl()).getPort());
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** Opens LoginActivity and logs in there (see below). */
    public static LoginActivity logIn() throws Exception {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /**
     * Logs in as a player does on an open LoginActivity: grants what it asks for, ticks the agreement, taps
     * login. Returns it finished (its next started activity is the one login opened).
     */
    public static LoginActivity logIn(LoginActivity login) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        shadowOf(login.getApplication()).grantPermissions(asked.requestedPermissions);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        ((CheckBox) login.findViewById(R.id.check_user_agreement)).setChecked(true);
        login.findViewById(R.id.startLogin).performClick();
        waitUntil(login::isFinishing);
        return login;
    }

    /**
     * Puts an ad SDK in the holder whose every request fails (no fill), answering on the main looper.
     * The application sets the stand-in again for the next test.
     */
    public static void failAds() throws Exception {
        Field field = ObvaDexAdManagerHolder.class.getDeclaredField("manager");
        field.setAccessible(true);
        field.set(null, new ObvaDexAdManager() {
            @Override
            public ObvaDexAdManager init(Context context, String appId, String appKey, boolean isTest) {
                return this;
            }

            @Override
            public ObvaDexAdNative createObvaDexAdNative() {
                return new ObvaDexAdNative() {
                    @Override
                    public void onCreatTemplateAd(Context context, ObvaDexAD ad, ObvaDexTemplateListener listener) {
                        post(() -> listener.onAdError("no ad"));
                    }

                    @Override
                    public void preLoadRewardAd(Context context, ObvaDexAD ad, RewardVideoAdCacheListener listener) {
                        post(() -> listener.onError(-1, "no ad"));
                    }

                    @Override
                    public boolean isLoadReady() {
                        return false;
                    }

                    @Override
                    public void showRewardAd() {
                    }

                    @Override
                    public void onCreateInterstitial(Context context, ObvaDexAD ad, ObvadexInterstitialADListener listener) {
                        post(() -> listener.onAdError("no ad"));
                    }
                };
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

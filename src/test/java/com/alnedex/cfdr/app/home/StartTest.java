/*
 * Starts SplashActivity against the local server and checks which activity it launches next. That
 * is login when no session is stored, home after a previous login, and login with a network toast
 * when the configuration request cannot reach any server. startNext builds the splash, waits for
 * it to finish and returns the class name from its start intent.
 */
package com.alnedex.cfdr.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.cfdr.app.home.activity.SplashActivity;
import com.alnedex.cfdr.app.mine.activity.LoginActivity;
import com.alnedex.cfdr.config.UrlData;
import com.alnedex.lib_utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Waiting until the splash is finishing ensures its start intent has been recorded before
     * getNextStartedActivity reads it.
     */
    private static String startNext() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void startWithoutSessionOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), startNext());
    }

    /** 登录过的玩家再启动：重新登录回到同一个账号，进首页 */
    @Test
    public void startWithSessionLogsInAgainToHome() throws Exception {
        // logIn stores a session, and the home activity built from the login's next intent then
        // issues its own requests on top of it.
        LoginActivity login = AppTestSupport.logIn();
        // 玩过一会儿：首页的请求都会改写存下的请求体
        Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Values are read after home has settled. The next start must keep the same uid but hold a
        // different jwt, which shows it logged in again as the same account.
        String uid = Utils.getSpUtils().getString("uid");
        String jwt = Utils.getSpUtils().getString("jwt");
        assertEquals(HomeActivity.class.getName(), startNext());
        assertEquals(uid, Utils.getSpUtils().getString("uid"));
        assertNotEquals(jwt, Utils.getSpUtils().getString("jwt"));
    }

    /** 取不到答题配置：提示出错，照样往下走 */
    @Test
    public void failedConfigurationIsToldAndStartGoesOn() throws Exception {
        // Kept so the finally block can restore it and later tests are not left pointing at the
        // unreachable port.
        String url = UrlData.getBaseUrl();
        // 应用在第一个请求时才按这个地址建 Retrofit；这个端口没人听
        System.setProperty("cfdr.server.url", "http://127.0.0.1:1/");
        try {
            assertEquals(LoginActivity.class.getName(), startNext());
        } finally {
            System.setProperty("cfdr.server.url", url);
        }
        // Even though the configuration request failed, the splash still went on to login, and the
        // latest toast is the network message.
        assertEquals("网络连接已断开，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}

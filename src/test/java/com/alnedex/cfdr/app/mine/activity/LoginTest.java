/*
 * Robolectric tests of the login screen. With the agreement left unticked, tapping start only
 * shows a toast asking the user to read the agreements, keeps the activity open and stores no uid
 * in the shared preferences. Logging in through AppTestSupport.logIn ends with HomeActivity
 * started. Before each test, AppTestSupport.startServer brings up the server the app talks to.
 */
package com.alnedex.cfdr.app.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.lib_utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void loginWithoutAgreementIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.startLogin).performClick();
        // Runs whatever the click posted to the main looper before the toast and the preferences
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读用户协议和隐私协议", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(Utils.getSpUtils().getString("uid"));
    }

    @Test
    public void loginWithAgreementOpensHome() throws Exception {
        LoginActivity login = AppTestSupport.logIn();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}

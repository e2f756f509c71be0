/*
 * Robolectric test that calls MyManager.init with an app id, a key and the test flag. It then
 * checks that the plugin registered as ObvaDexMainSDK received those values, that the flag reached
 * DnGlobal, and that the returned manager builds a MyObvaDexAdNative.
 */
package com.obvadex.b.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvadex.b.ObvaDexLoadClass;
import com.obvadex.b.ObvaDexMainSDK;
import com.obvadex.b.global.DnGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyManagerTest {

    @Test
    public void initLoadsThePluginByNameAndGivesTheAdNative() {
        Context app = RuntimeEnvironment.getApplication();
        // 应用启动时已经 init 过，弹窗都从 holder 里拿
        assertTrue(ObvaDexAdManagerHolder.get() instanceof MyManager);

        ObvaDexAdManager manager = new MyManager().init(app, "app-id", "app-key", true);

        // The plugin is looked up by its simple class name in ObvaDexLoadClass.loaded, so init
        // must have stored it under that key. The cast fails if an object of another type sits
        // there.
        ObvaDexMainSDK plugin = (ObvaDexMainSDK) ObvaDexLoadClass.loaded.get("ObvaDexMainSDK");
        assertSame(app, plugin.context);
        assertEquals("app-id", plugin.appId);
        assertEquals("app-key", plugin.appKey);
        // One assertion covers both flags: the true passed last to init must set the plugin's
        // isTest and also the global DnGlobal.isTestEV.
        assertTrue(plugin.isTest && DnGlobal.isTestEV);
        assertTrue(manager.createObvaDexAdNative() instanceof MyObvaDexAdNative);
    }
}

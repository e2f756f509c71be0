/*
 * Stores one value of each supported type through SpUtils and reads it back. It also shows that a
 * value of an unsupported type and a removed key both read back as an empty string.
 */
package com.info.phoneinfo.util;

import static org.junit.Assert.assertEquals;

import com.info.phoneinfo.device.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void storesAndReadsEachType() {
        // Creates App with the application context before SpUtils.getInstance is called.
        new App(RuntimeEnvironment.getApplication());
        SpUtils sp = SpUtils.getInstance();
        sp.setValue("s", "text");
        sp.setValue("i", 7);
        sp.setValue("b", true);
        sp.setValue("f", 1.5f);
        sp.setValue("l", 9L);
        // 别的类型不存
        sp.setValue("d", 2.0);

        assertEquals("text", sp.getString("s"));
        assertEquals(7, sp.getInt("i"));
        assertEquals(true, sp.getBoolean("b"));
        assertEquals(1.5f, sp.getFloat("f"), 0);
        // getLong returns a boxed value, hence the cast to long.
        assertEquals(9L, (long) sp.getLong("l"));
        // The double was never stored, so getString returns the empty string, the same as for the
        // removed key below.
        assertEquals("", sp.getString("d"));
        sp.remove("s");
        assertEquals("", sp.getString("s"));
    }
}

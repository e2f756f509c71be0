/*
 * Uses the see_take_cash key, first never stored and then set to 0, to pin down what SPUtils
 * returns from each getter.
 */
package com.alnedex.lib_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 没存过的键：getString 为 null（调用方判 != null），getInt(key) 不是 0（设置页只有存了 0 才隐藏提现），
 * 带默认值的取默认值。
 */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void absentKeysGiveWhatCallersExpect() {
        SPUtils sp = Utils.getSpUtils();
        assertNull(sp.getString("see_take_cash"));
        // Returns -1 when no default is given, so an unstored key cannot be mistaken for a stored
        // 0.
        assertEquals(-1, sp.getInt("see_take_cash"));
        assertEquals(60, sp.getInt("see_take_cash", 60));
        assertTrue(sp.getBoolean("see_take_cash", true));

        sp.put("see_take_cash", 0);
        // Once 0 is stored, getInt without a default returns it.
        assertEquals(0, sp.getInt("see_take_cash"));
    }
}

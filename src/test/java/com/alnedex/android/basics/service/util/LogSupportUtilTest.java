/*
 * Uses Robolectric's captured log to check what LogSupportUtil.INSTANCE.e emits. A long message is
 * expected trimmed and split into pieces of at most 4000 characters under the same tag, and a
 * blank message is expected to log nothing.
 */
package com.alnedex.android.basics.service.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogSupportUtilTest {

    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void logsIn4000CharacterPieces() {
        // The trimmed message is 8100 characters, so the test expects three entries: 4000 'a's,
        // 4000 'b's, then 100 'c's, with the leading spaces and trailing newline gone.
        LogSupportUtil.INSTANCE.e("long", "  " + repeat('a', 4000) + repeat('b', 4000) + repeat('c', 100) + "\n");
        // Contains only whitespace, so the test expects no entry under this tag.
        LogSupportUtil.INSTANCE.e("blank", "   ");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("long");
        assertEquals(3, logs.size());
        assertEquals(repeat('a', 4000), logs.get(0).msg);
        assertEquals(repeat('b', 4000), logs.get(1).msg);
        assertEquals(repeat('c', 100), logs.get(2).msg);
        assertEquals(0, ShadowLog.getLogsForTag("blank").size());
    }
}

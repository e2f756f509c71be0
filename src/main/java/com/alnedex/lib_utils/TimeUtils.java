/*
 * Converts the gap between two second-based timestamps into whole minutes.
 */
package com.alnedex.lib_utils;

import java.text.ParseException;

public class TimeUtils {

    /**
     * 两个秒级时间戳相差的分钟数（endTime - startTime）。
     */
    public static long timeDifference(long endTime, long startTime) throws ParseException {
        // Integer division truncates toward zero: 150 s gives 2, and -150 s gives -2.
        return (endTime - startTime) / 60;
    }
}

/*
 * Logs text at error level in 4000-character chunks under one tag; empty or blank text logs
 * nothing.
 */
package com.alnedex.android.basics.service.util

import android.util.Log

object LogSupportUtil {

    /**
     * 打印错误信息，按 4000 字符分段输出
     * @param content String
     */
    fun e(tag: String?, content: String) {
        val maxLength = 4000
        val trim = content.trim()
        var index = 0
        while (index < trim.length) {
            // 9000 characters give chunks at 0, 4000 and 8000, and the last holds 1000.
            var substring =  if (trim.length<= index + maxLength) {
                trim.substring(index)
            } else {
                trim.substring(index, index + maxLength)
            }
            // Trimmed after cutting, so a chunk may print shorter than 4000.
            substring=substring.trim()
            Log.e(tag,substring)
            index += maxLength
        }
    }
}

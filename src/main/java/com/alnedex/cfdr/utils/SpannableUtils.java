/*
 * Builds styled text that highlights one keyword inside a longer string, for display in text
 * views.
 */
package com.alnedex.cfdr.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class SpannableUtils {

    /**
     * text 里第一次出现的 keyword 变色、加粗、放大。
     */
    public static SpannableString getColorAndBoldSizeString(String text, String keyword, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        // If the keyword is absent, the text comes back with no spans.
        if (start < 0) {
            return spannable;
        }
        // Example: text "Get 5 coins" with keyword "5" gives start 4 and end 5.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
        int end = start + keyword.length();
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

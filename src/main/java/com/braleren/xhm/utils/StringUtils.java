package com.braleren.xhm.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * String checks and the styled texts of amounts and prices.
 */
public class StringUtils {

    /** true for null, "" and "null" */
    public static boolean stringIsEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static boolean stringIsNotEmpty(String str) {
        return !stringIsEmpty(str);
    }

    /**
     * A figure of the data panels: the digits at full size, a leading "¥" and any trailing unit
     * (%, 万, 元 ...) at 0.6 of it.
     */
    public static SpannableString amountStr(String str) {
        if (str == null) str = "";
        SpannableString span = new SpannableString(str);
        int start = 0;
        while (start < str.length() && !isNumberChar(str.charAt(start))) start++;
        int end = str.length();
        while (end > start && !isNumberChar(str.charAt(end - 1))) end--;
        if (start > 0) {
            span.setSpan(new RelativeSizeSpan(0.6f), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < str.length() && end >= start) {
            span.setSpan(new RelativeSizeSpan(0.6f), end, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private static boolean isNumberChar(char c) {
        return (c >= '0' && c <= '9') || c == '.' || c == ',' || c == '-';
    }

    /**
     * A price such as "¥12.50": the integer part is enlarged by proportion.
     */
    public static SpannableString goodsPirceStr(String str, float proportion) {
        if (str == null) str = "";
        SpannableString span = new SpannableString(str);
        int start = str.indexOf('¥') + 1;
        int dot = str.indexOf('.', start);
        int end = dot == -1 ? str.length() : dot;
        if (end > start) {
            span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * A total such as "合计:  ¥ 12.00": the part after "¥" is enlarged by proportion.
     */
    public static SpannableString goodsTotlePirceStr(String str, float proportion) {
        if (str == null) str = "";
        SpannableString span = new SpannableString(str);
        int start = str.indexOf('¥');
        if (start >= 0) {
            span.setSpan(new RelativeSizeSpan(proportion), start, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Cuts str to maxLength characters and adds "..." when it was longer.
     */
    public static String setStrEllipsize(String str, int maxLength) {
        if (str == null) return "";
        if (str.length() <= maxLength) return str;
        return str.substring(0, maxLength) + "...";
    }

    /**
     * "store | brand": the part after the bar is grey.
     */
    public static SpannableString setStoreStyle(String str) {
        if (str == null) str = "";
        SpannableString span = new SpannableString(str);
        int bar = str.indexOf('|');
        if (bar >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), bar, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * "35%" with the sign at proportion of the number's size.
     */
    public static SpannableString getPercentSpan(int percent, float proportion) {
        String str = percent + "%";
        SpannableString span = new SpannableString(str);
        span.setSpan(new RelativeSizeSpan(proportion), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * title + number + unit, the number enlarged by proportion.
     */
    public static SpannableString setSize(String title, String number, String unit, float proportion) {
        String t = title == null ? "" : title;
        String n = number == null ? "" : number;
        String u = unit == null ? "" : unit;
        SpannableString span = new SpannableString(t + n + u);
        if (n.length() > 0) {
            span.setSpan(new RelativeSizeSpan(proportion), t.length(), t.length() + n.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Id of the resource name of type defType ("mipmap", "drawable" ...), 0 when there is none.
     */
    public static int getResource(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }
}

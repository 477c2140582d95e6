package com.braleren.xhm.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class CheckUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FIXED_LINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    /** A mainland mobile number (11 digits from 1) or a fixed line with area code. */
    public static boolean isPhone(String phone) {
        if (phone == null) return false;
        String value = phone.trim();
        return MOBILE.matcher(value).matches() || FIXED_LINE.matcher(value).matches();
    }
}

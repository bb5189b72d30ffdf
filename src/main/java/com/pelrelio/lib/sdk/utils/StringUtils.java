package com.pelrelio.lib.sdk.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit, so "+86" prefixes or spaces fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}

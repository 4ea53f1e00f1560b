/*
 * Stand-in for RegexUtils of Blankj AndroidUtilCode 1.x (com.blankj.utilcode.utils); the registry serves
 * only 1.30.x, whose package (com.blankj.utilcode.util) and method names differ. Only the members
 * the app calls.
 */
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** Mainland China mobile numbers: 11 digits, 1 then a carrier segment. */
    private static final Pattern MOBILE_EXACT =
            Pattern.compile("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");
    /** 18-digit resident ID: area code, birth date 18xx-20xx, sequence, check digit 0-9 or X. */
    private static final Pattern ID_CARD18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isIDCard18(CharSequence input) {
        return input != null && input.length() > 0 && ID_CARD18.matcher(input).matches();
    }
}

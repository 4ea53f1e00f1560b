/*
 * Checks a form value against one of five fixed patterns chosen by index, and each pattern must
 * match the whole string.
 */
package com.jaldevo.client.util;

import java.util.regex.Pattern;

/**
 * Types: 0 real name, 1 ID card number, 2 mobile phone, 3 e-mail, 4 SMS code.
 */
public class InputValidator {
    private static final Pattern[] PATTERNS = {
            Pattern.compile("^[\\u4e00-\\u9fa5·A-Za-z]{2,20}$"),
            Pattern.compile("^\\d{17}[\\dXx]$"),
            Pattern.compile("^1\\d{10}$"),
            Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"),
            Pattern.compile("^\\d{4,6}$")
    };

    public static boolean isValid(int type, String value) {
        // Null is never valid, and a type outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return value != null && PATTERNS[type].matcher(value).matches();
    }
}

/*
 * Checks that a string is padded standard Base64 in three stages (length a multiple of four, only
 * alphabet characters, then a real decode), returning false at the first stage that fails.
 */
package com.galvebex.utils;

import java.util.Base64;
import java.util.regex.Pattern;

public class Base64Utils {
    /**
     * The + quantifier rejects "", which would otherwise pass the length check because 0 % 4 is 0.
     */
    private static final Pattern BASE64_PATTERN = Pattern.compile("^[A-Za-z0-9+/=]+$");

    public static boolean isBase64(String base64) {
        if (base64 == null || base64.length() % 4 != 0) {
            return false;
        }

        if (!BASE64_PATTERN.matcher(base64).matches()) {
            return false;
        }

        try {
            Base64.getDecoder().decode(base64);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

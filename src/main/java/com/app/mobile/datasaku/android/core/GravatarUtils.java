/*
 * Turns an email address into the hex digest used to look up a Gravatar image, through one static
 * method with no state.
 */
package com.app.mobile.datasaku.android.core;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Helper to get a gravatar hash for an email
 */
public final class GravatarUtils {

    /**
     * The private constructor means the class is never instantiated; callers use getHash only.
     */
    private GravatarUtils() {
    }

    /**
     * The MD5 hex of the trimmed, lower-cased value, as Gravatar expects; null for a null value.
     */
    public static String getHash(final String email) {
        if (email == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(email.trim().toLowerCase(Locale.US).getBytes("UTF-8"));
            // Signum 1 reads the 16 digest bytes as a positive number, and %032x pads it back to
            // 32 hex digits, so a digest starting with byte 0x0a still prints its leading 0.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}

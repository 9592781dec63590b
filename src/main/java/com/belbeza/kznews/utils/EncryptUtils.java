/*
 * Hashes text with MD5 over its UTF-8 bytes and returns 32 lowercase hex digits.
 */
package com.belbeza.kznews.utils;

import java.security.MessageDigest;

/**
 * Digests.
 */
public class EncryptUtils {

    /** The MD5 of the UTF-8 text, in lowercase hex. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than a
                // negative number.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked lookup and encoding errors come out unchecked.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stateless helpers: a fixed channel name, and a Base64-encoded MD5 digest of a string.
 */
package com.ads;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** This build's distribution channel. */
public final class IdGenerator {
    private static final String CHANNEL = "official";

    private IdGenerator() {
    }

    public static String getChannel() {
        return CHANNEL;
    }

    /** The MD5 digest of text's UTF-8 bytes, in Base64. */
    public static String encode(String text) {
        try {
            // Every Java platform must offer MD5, so the catch only turns a checked exception into
            // an unchecked one.
            return Base64.encodeStandard(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * Builds HTTP Basic values: "username:password" is encoded with the given charset and
 * base64-encoded after "Basic ".
 */
public final class BasicAuth {
    private BasicAuth() {
    }

    /**
     * Returns a Basic authorization header value for {@code username} and {@code password},
     * encoded with ISO-8859-1.
     */
    public static String basicAuth(String username, String password) {
        return basicAuth(username, password, StandardCharsets.ISO_8859_1);
    }

    /**
     * A colon inside username cannot be told apart from the separator.
     */
    public static String basicAuth(String username, String password, Charset charset) {
        return "Basic " + ByteString.encodeString(username + ":" + password, charset).base64();
    }
}

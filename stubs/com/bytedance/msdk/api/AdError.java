// Stand-in for the GroMore ad SDK's AdError (bytedance msdk, not served): a code and a message.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 40002;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

// Stand-in for the GroMore ad SDK (bytedance msdk, not served): told when the user dislikes an ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onCancel();

    void onRefuse();

    void onSelected(int position, String value);
}

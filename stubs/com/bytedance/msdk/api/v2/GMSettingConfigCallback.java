// Stand-in for the GroMore ad SDK (bytedance msdk, not served): told when the SDK's config is loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}

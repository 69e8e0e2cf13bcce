// Stand-in for the GroMore ad SDK (bytedance msdk, not served): options for Baidu's ads in a
// slot; the stand-in's ads have none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}

// Stand-in for the GroMore ad SDK (bytedance msdk, not served): options for GDT's ads in a slot;
// the stand-in's ads have none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}

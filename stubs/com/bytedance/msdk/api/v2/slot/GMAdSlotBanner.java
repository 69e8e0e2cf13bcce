// Stand-in for the GroMore ad SDK (bytedance msdk, not served): what a banner load asks for.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    private boolean allowShowCloseBtn;

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        /**
         * Dropped here, unlike the real builder, which sets the banner's size.
         */
        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            slot.allowShowCloseBtn = allow;
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}

// Stand-in for the GroMore ad SDK's splash slot (bytedance msdk, not served): the ad's size.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotSplash {
    private final int width;
    private final int height;

    private GMAdSlotSplash(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static final class Builder {
        private int width;
        private int height;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}

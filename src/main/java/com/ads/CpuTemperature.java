package com.ads;

/**
 * The CPU temperature the clean tab's CPU-cooling row shows; declared bare for the tab, the
 * CPU-cooling issue gives it its reading.
 */
public class CpuTemperature {
    private static final CpuTemperature instance = new CpuTemperature();

    public static CpuTemperature getInstance() {
        return instance;
    }

    public float getTemperature() {
        return 0f;
    }

    public boolean hasTemperature() {
        return false;
    }

    public float getTempValue() {
        return 0f;
    }
}

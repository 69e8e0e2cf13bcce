/*
 * Estimates the CPU temperature by reading every thermal zone under thermalDir and keeping the
 * warmest whose type contains "cpu". When no such zone gives a reading, it falls back to the
 * battery temperature that CoreService holds. getTempValue turns that into the margin above
 * NORMAL_TEMPERATURE, and hasTemperature tests it. Each call rereads the files.
 */
package com.ads;

import com.pelvitec.lib.appclean.service.CoreService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * The CPU temperature the clean tab's CPU-cooling row shows: the warmest of the device's thermal
 * zones whose type names the CPU (thermal_zone*, type and temp, in millidegrees or degrees), else,
 * where the host has none, the battery temperature. Cooling offers to take off what lies above a
 * phone at rest.
 */
public class CpuTemperature {
    /** °C of a phone at rest. */
    public static final float NORMAL_TEMPERATURE = 35f;
    private static final CpuTemperature instance = new CpuTemperature();
    /** Where the device keeps its thermal zones. */
    static File thermalDir = new File("/sys/class/thermal");

    public static CpuTemperature getInstance() {
        return instance;
    }

    /** In °C; 0 when neither the thermal files nor the battery tell. */
    public float getTemperature() {
        float cpu = readThermalZones();
        if (cpu > 0) return cpu;
        double battery = batteryTemperature();
        // A battery value of -1, or any other non-positive reading, becomes 0.
        return battery > 0 ? (float) battery : 0f;
    }

    /** Whether the CPU runs warmer than a phone at rest, so that cooling has a drop to offer. */
    public boolean hasTemperature() {
        return getTempValue() > 0;
    }

    /** The drop cooling offers: how far the temperature lies above a phone at rest, 0 when it does not. */
    public float getTempValue() {
        // For example, 41.5 °C gives 6.5, while 33 °C, or 0 when nothing is known, gives 0.
        return Math.max(0f, getTemperature() - NORMAL_TEMPERATURE);
    }

    private static float readThermalZones() {
        float warmest = 0;
        File[] zones = thermalDir.listFiles();
        // listFiles gives null when the directory is missing or unreadable.
        if (zones == null) return 0;
        for (File zone : zones) {
            String type = readLine(new File(zone, "type"));
            String temp = readLine(new File(zone, "temp"));
            // A zone missing either file, or whose type does not contain "cpu" in any letter case,
            // is skipped.
            if (type == null || temp == null || !type.toLowerCase(Locale.US).contains("cpu")) continue;
            try {
                float value = Float.parseFloat(temp);
                // Readings of 1000 or more count as millidegrees: 45000 becomes 45.0, while 45
                // stays 45.
                warmest = Math.max(warmest, value >= 1000 ? value / 1000 : value);
            } catch (NumberFormatException e) {
                // not a reading
            }
        }
        return warmest;
    }

    private static String readLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            // Returns only the first line, trimmed; an empty file or a read error gives null.
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }

    /** The battery's temperature in °C, -1 when unknown: what CoreService keeps from the battery broadcast. */
    private static double batteryTemperature() {
        return CoreService.batteryTemperature;
    }
}

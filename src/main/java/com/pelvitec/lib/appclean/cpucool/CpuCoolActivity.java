/*
 * Shows the current CPU temperature above the running-app list; cooling stops the selected apps
 * and reports the drop fixed in onCreate.
 */
package com.pelvitec.lib.appclean.cpucool;

import android.os.Bundle;

import com.ads.AppJunkItem;
import com.ads.CleanSettings;
import com.ads.CpuTemperature;
import com.ads.RunningAppsActivity;
import com.pelvitec.lib.appclean.R;

import java.util.List;

/**
 * CPU cooling: the CPU temperature and the apps running in the background, which heat it; cooling
 * stops them and shows the drop the clean tab passed in "key_cut_down_temp" (or, with none, the
 * one CpuTemperature offers now).
 */
public class CpuCoolActivity extends RunningAppsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float passed = getIntent().getFloatExtra("key_cut_down_temp", 0f);
        // A missing or non-positive extra reads as 0 and falls back to CpuTemperature's value; if
        // that is also 0 or less, cooling reports normal instead.
        float drop = passed > 0 ? passed : CpuTemperature.getInstance().getTempValue();
        setUp(R.string.cpu_cool_title, R.string.heating_apps, R.string.cpu_cool, () -> {
            stopSelected();
            info.setText(drop > 0 ? getString(R.string.cpu_cooled, degrees(drop)) : getString(R.string.cpu_normal));
        });
        load();
        float temperature = CpuTemperature.getInstance().getTemperature();
        // A reading of zero or below is shown as unknown.
        info.setText(temperature > 0 ? getString(R.string.cpu_temperature, degrees(temperature)) : getString(R.string.cpu_unknown));
    }

    @Override
    protected List<AppJunkItem> getApps() {
        return CleanSettings.getInstance().getPowerApps();
    }

    private static String degrees(float value) {
        // One decimal in the default locale: 36.47f gives "36.5℃".
        return String.format("%.1f", value) + "℃";
    }
}

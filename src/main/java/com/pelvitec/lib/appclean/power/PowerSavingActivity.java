/*
 * Lists the power apps through RunningAppsActivity and reports how many the button stopped,
 * counted as the list size before minus the size after.
 */
package com.pelvitec.lib.appclean.power;

import android.os.Bundle;

import com.ads.AppJunkItem;
import com.ads.CleanSettings;
import com.ads.RunningAppsActivity;
import com.pelvitec.lib.appclean.R;

import java.util.List;

/**
 * Power saving: the apps that keep running in the background (CleanSettings.getPowerApps), all
 * selected; the user stops one from its row or the selected ones at once.
 */
public class PowerSavingActivity extends RunningAppsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.string.power_saving_title, R.string.heating_apps, R.string.power_save, () -> {
            int before = apps.size();
            stopSelected();
            // With 5 apps before and 2 left after stopSelected, it reports 3.
            info.setText(getString(R.string.power_saved, before - apps.size()));
        });
        load();
        // The count is passed with the unit 款 appended, as in "4款".
        info.setText(apps.isEmpty() ? getString(R.string.power_none) : getString(R.string.power_saving_tip, apps.size() + "款"));
    }

    @Override
    protected List<AppJunkItem> getApps() {
        return CleanSettings.getInstance().getPowerApps();
    }
}

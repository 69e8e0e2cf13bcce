/*
 * Fills the running-apps screen it extends with the apps StorageCleaner reports as running.
 * onCreate calls setUp, then load(), and reads apps and total for the info line only after load().
 * The action passed to setUp replaces that line with the size stopSelected returns, formatted by
 * SizeFormatter.
 */
package com.pelvitec.lib.appclean.speed;

import android.os.Bundle;

import com.ads.AppJunkItem;
import com.ads.RunningAppsActivity;
import com.ads.SizeFormatter;
import com.ads.StorageCleaner;
import com.pelvitec.lib.appclean.R;

import java.util.List;

/**
 * Speed-up: the running apps and the memory they hold, the background ones selected; speed up
 * stops the selected ones and shows the memory freed.
 */
public class SpeedupActivity extends RunningAppsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.string.phone_speed_on, R.string.header_ram, R.string.speed_up,
                () -> info.setText(getString(R.string.speed_freed, SizeFormatter.format(stopSelected()))));
        load();
        info.setText(getString(R.string.speed_running, apps.size(), SizeFormatter.format(total)));
    }

    @Override
    protected List<AppJunkItem> getApps() {
        return StorageCleaner.getRunningApps(this);
    }
}

/*
 * Gives subclasses one screen built by setUp and a single-group list that load rebuilds from
 * getApps, shown through a JunkExpandableAdapter. stopSelected hands the group's rows to
 * StorageCleaner and then reloads. setUp must run before load or stopSelected, since both use the
 * adapter and list it creates.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelvitec.lib.appclean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the speed-up, CPU-cooling and power-saving screens: running apps in the junk list's
 * rows (selected, stopped from its row), and a button that stops the selected ones.
 */
public abstract class RunningAppsActivity extends BaseActivity {
    private final List<JunkGroup> groups = new ArrayList<>();
    private JunkExpandableAdapter adapter;
    private ExpandableListView list;
    protected TextView info;
    /** The apps listed, and the memory they hold. */
    protected List<AppJunkItem> apps = new ArrayList<>();
    protected long total;
    private int groupName;

    /** The apps the screen lists, as the device reports them now. */
    protected abstract List<AppJunkItem> getApps();

    /** Sets the screen up; action runs when its button, named button, is tapped. */
    protected void setUp(int title, int groupName, int button, Runnable action) {
        // The shared layout for every subclass; title, groupName and button are string resource
        // ids.
        setContentView(R.layout.activity_clean_tool);
        this.groupName = groupName;
        ((TextView) findViewById(R.id.tv_tool_title)).setText(title);
        info = findViewById(R.id.tv_tool_info);
        list = findViewById(R.id.elv_tool);
        adapter = new JunkExpandableAdapter(this, groups, new Handler(Looper.getMainLooper()));
        list.setAdapter(adapter);
        TextView buttonView = findViewById(R.id.btn_tool_action);
        buttonView.setText(button);
        buttonView.setOnClickListener(v -> action.run());
    }

    /** Lists the apps afresh. */
    protected void load() {
        // Replaces apps and total on every call. total sums app.size, so apps of 100 and 50 give
        // 150.
        apps = getApps();
        JunkGroup group = new JunkGroup(getString(groupName), JunkGroup.TYPE_RAM);
        total = 0;
        for (AppJunkItem app : apps) total += app.size;
        group.getChildren().addAll(apps);
        group.setTotalSize(total);
        // After load the list holds exactly one group, even when there are no apps.
        groups.clear();
        groups.add(group);
        adapter.refreshList(true);
        if (!groups.isEmpty()) list.expandGroup(0);
    }

    /** Stops the selected apps, then lists afresh; returns the memory they held. */
    protected long stopSelected() {
        // Before the first load the group list is empty and nothing is freed. The amount returned
        // is StorageCleaner's, taken before the reload.
        long freed = groups.isEmpty() ? 0 : StorageCleaner.cleanAppJunk(this, groups.get(0).getChildren());
        load();
        return freed;
    }
}

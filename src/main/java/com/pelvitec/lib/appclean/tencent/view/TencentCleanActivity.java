/*
 * Cleans one messaging app's folders on external storage. The intent extra picks QQ or WeChat,
 * ProcessorFactory makes the matching processor, and a background thread runs its scan from the
 * storage root. The groups found are added on the main thread to the list the adapter shows, and
 * each selection change posts to a main-thread handler that refreshes the button. Clean takes the
 * selected rows out on the main thread and deletes them on a second thread, then records and shows
 * the size freed.
 */
package com.pelvitec.lib.appclean.tencent.view;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ads.BaseActivity;
import com.ads.CleanConfig;
import com.ads.CleanNode;
import com.ads.CleanProcessor;
import com.ads.CleanRecord;
import com.ads.JunkExpandableAdapter;
import com.ads.JunkGroup;
import com.ads.ProcessorFactory;
import com.ads.SizeFormatter;
import com.pelvitec.lib.appclean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat or QQ clean ("clean_wechat" or "clean_qq" set): scans the app's folders through its
 * processor, shows them by group in the junk list's rows, and deletes the selected ones.
 */
public class TencentCleanActivity extends BaseActivity {
    /**
     * Shared with the adapter, which shows this same list; it is changed only on the main thread.
     */
    private final List<JunkGroup> groups = new ArrayList<>();
    private CleanProcessor processor;
    private JunkExpandableAdapter adapter;
    private TextView info;
    private TextView button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_tool);
        boolean qq = getIntent().getBooleanExtra("clean_qq", false);
        ((TextView) findViewById(R.id.tv_tool_title)).setText(qq ? R.string.qq_clean_title : R.string.wechat_clean);
        processor = ProcessorFactory.createProcessor(qq ? new CleanConfig("clean_qq", "com.tencent.mobileqq")
                : new CleanConfig("clean_wechat", "com.tencent.mm"));
        info = findViewById(R.id.tv_tool_info);
        button = findViewById(R.id.btn_tool_action);
        // Any message the adapter sends here refreshes the button's size and enabled state;
        // returning true marks the message as handled.
        adapter = new JunkExpandableAdapter(this, groups, new Handler(Looper.getMainLooper(), msg -> {
            showSelection();
            return true;
        }));
        ((ExpandableListView) findViewById(R.id.elv_tool)).setAdapter(adapter);
        button.setOnClickListener(v -> clean());
        info.setText(R.string.scaning);
        // The button stays off until the scan result has been shown and showSelection finds a
        // selected size above zero.
        button.setEnabled(false);
        File root = Environment.getExternalStorageDirectory();
        new Thread(() -> {
            List<JunkGroup> found = processor.scan(root);
            runOnUiThread(() -> {
                groups.addAll(found);
                adapter.refreshList(false);
                long total = 0;
                // Sums every group, e.g. groups of 3 MB and 2 MB give 5 MB; a sum of 0 shows the
                // no-garbage text instead.
                for (JunkGroup group : groups) total += group.getTotalSize();
                info.setText(total == 0 ? getString(R.string.no_garbage)
                        : getString(R.string.scan_result_total, SizeFormatter.format(total)));
                showSelection();
            });
        }, "tencent-scan").start();
    }

    private void showSelection() {
        long selected = CleanProcessor.getSelectedSize(groups);
        button.setText(getString(R.string.pic_clean_all, SizeFormatter.format(selected)));
        button.setEnabled(selected > 0);
    }

    /** The selected rows leave the list; their folders are deleted off the main thread. */
    private void clean() {
        // The rows are taken and the list refreshed on the main thread before the delete thread
        // starts, so the button shows the new, smaller selection at once.
        List<CleanNode> rows = CleanProcessor.takeSelected(groups);
        adapter.refreshList(true);
        showSelection();
        info.setText(R.string.bt_cleaning);
        new Thread(() -> {
            long freed = processor.clean(rows);
            CleanRecord.saveCleanSelectedSize(getApplicationContext(), freed);
            runOnUiThread(() -> info.setText(getString(R.string.clean_result_size, SizeFormatter.format(freed))));
        }, "tencent-clean").start();
    }
}

/*
 * Builds one row per FileCategory.Type, in enum order, from FileManager's date-sorted files, and
 * rebuilds the rows whenever FileManager notifies it or the screen resumes. A tap maps the row
 * position back to its type and opens that category's screen, while music is handled here in a
 * dialog backed by a bound MusicService. The row and adapter helpers are static, so
 * PicCleanActivity lists folders in the same format. Both the FileManager registration and the
 * music binding end in onDestroy.
 */
package com.pelvitec.lib.appclean.slidemenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.DataObservable;
import com.ads.DataObserver;
import com.ads.FileCategory;
import com.ads.FileItem;
import com.ads.FileManager;
import com.ads.FileSorter;
import com.ads.SizeFormatter;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.pic.PicCleanActivity;
import com.pelvitec.lib.appclean.filebrowser.FileDocumentsActivity;
import com.pelvitec.lib.appclean.filebrowser.FilePackageActivity;
import com.pelvitec.lib.appclean.filebrowser.FileVideoActivity;
import com.pelvitec.lib.appclean.filebrowser.MusicService;
import com.pelvitec.lib.appclean.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The file categories, each with the count and size of what the storage scan found so far; it starts
 * the scan. A category opens its screen, and the clean tab's extras "show_video_clean" and
 * "show_apk_files" open the videos or the archives at once. Music lists the audio files found and
 * plays the one tapped through MusicService, which it binds until this screen closes.
 */
public class ClassifyActivity extends AppCompatActivity implements DataObserver {
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Set only while connected; a tap before the binding connects, or after a disconnect, plays
     * nothing.
     */
    private MusicService musicService;
    /**
     * Holds bindService's result, so unbindService runs only for a binding that was made.
     */
    private boolean musicBound;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MusicBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /** A list row: icon, name, and the count and size of the files. */
    public static Map<String, Object> row(Context context, int icon, String name, List<FileItem> files) {
        long size = 0;
        // Sizes add up in a long, so totals past 2 GB do not overflow.
        for (FileItem file : files) size += file.size;
        Map<String, Object> row = new HashMap<>();
        row.put("icon", icon);
        row.put("name", name);
        row.put("info", context.getString(R.string.file_count_size, files.size(), SizeFormatter.formatSize(size)));
        return row;
    }

    /** A list of rows made by row. */
    public static SimpleAdapter adapter(Context context, List<Map<String, Object>> rows) {
        // The key and view id arrays pair by position: icon goes to the image, name and info to
        // the two texts.
        return new SimpleAdapter(context, rows, R.layout.file_list_item, new String[] {"icon", "name", "info"},
                new int[] {R.id.iv_file_icon, R.id.tv_file_name, R.id.tv_file_info});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.file_manager);
        adapter = adapter(this, rows);
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(adapter);
        // The row position is taken as the enum ordinal, which holds because showCategories adds
        // rows in values() order.
        list.setOnItemClickListener((parent, view, position, id) -> open(FileCategory.Type.values()[position]));
        // Registered before the rescan starts, so no change notice is missed.
        FileManager.getInstance(this).registerListener(this);
        FileManager.getInstance(this).rescan(false);
        if (getIntent().getBooleanExtra("show_video_clean", false)) open(FileCategory.Type.Video);
        // Both extras are checked, so if both are true both screens open, with the archive screen
        // on top.
        if (getIntent().getBooleanExtra("show_apk_files", false)) open(FileCategory.Type.Zip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCategories();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the unbind, while the service reference is still usable.
        FileManager.getInstance(this).unregisterListener(this);
        if (musicService != null) musicService.stopPlayback();
        if (musicBound) unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void update(DataObservable observable, Object data) {
        // Notices may arrive off the main thread, and the rows and adapter may only be changed on
        // it.
        runOnUiThread(this::showCategories);
    }

    private void showCategories() {
        rows.clear();
        for (FileCategory.Type type : FileCategory.Type.values()) {
            rows.add(row(this, type.icon, getString(type.title),
                    FileManager.getInstance(this).getFiles(type, FileSorter.SortType.date)));
        }
        adapter.notifyDataSetChanged();
    }

    private void open(FileCategory.Type type) {
        switch (type) {
            case Video:
                startActivity(new Intent(this, FileVideoActivity.class));
                break;
            case Picture:
                startActivity(new Intent(this, PicCleanActivity.class));
                break;
            case Doc:
                startActivity(new Intent(this, FileDocumentsActivity.class));
                break;
            case Zip:
                startActivity(new Intent(this, FilePackageActivity.class));
                break;
            // Music, and any type without its own case, lands here.
            default:
                showMusic();
        }
    }

    /** The audio files found; the one tapped plays. */
    private void showMusic() {
        // Binds at most once per screen; BIND_AUTO_CREATE creates the service if needed, and later
        // calls reuse the binding.
        if (!musicBound) musicBound = bindService(new Intent(this, MusicService.class), connection, BIND_AUTO_CREATE);
        List<FileItem> songs = FileManager.getInstance(this).getFiles(FileCategory.Type.Music, FileSorter.SortType.date);
        String[] names = new String[songs.size()];
        // The dialog's indexes match songs, so which picks the tapped file's path.
        for (int i = 0; i < names.length; i++) names[i] = songs.get(i).name;
        new AlertDialog.Builder(this).setTitle(R.string.category_music).setItems(names, (dialog, which) -> {
            if (musicService != null) musicService.play(songs.get(which).path);
        }).show();
    }
}

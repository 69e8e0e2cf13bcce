/*
 * Runs FileManager's rescan off the main thread, then fills the list from its folder names and
 * per-folder file lists in ClassifyActivity's row format. Rows follow getDirNames order, which
 * lets a tapped position serve as the folder index for the grid. The same rebuild runs after a
 * grid reports a deletion.
 */
package com.pelvitec.lib.appclean.dumpclean.pic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.BackgroundTask;
import com.ads.FileManager;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.filebrowser.FileImageActivity;
import com.pelvitec.lib.appclean.slidemenu.ClassifyActivity;
import com.pelvitec.lib.appclean.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The folders that hold pictures, each with its count and size, once the storage scan is over. A
 * folder opens its grid (FileImageActivity, "index" its place in the list); when pictures were
 * deleted there ("isDelete", "dirName"), the list follows, and a folder left empty goes.
 */
public class PicCleanActivity extends AppCompatActivity {
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.pic_clean);
        adapter = ClassifyActivity.adapter(this, rows);
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.tv_empty));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivityForResult(new Intent(this, FileImageActivity.class).putExtra("index", position), 1));
        new BackgroundTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // Runs off the main thread; FileManager's lists are read only afterwards, in
                // onPostExecute.
                FileManager.getInstance(getApplicationContext()).rescan(true);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                ((TextView) findViewById(R.id.tv_empty)).setText(R.string.image_dir_empty);
                showFolders();
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When there is no data, as when the grid closes without setting a result, or no deletion,
        // the list is left as it is.
        if (data == null || !data.getBooleanExtra("isDelete", false)) return;
        FileManager manager = FileManager.getInstance(this);
        String dirName = data.getStringExtra("dirName");
        // dirName must be a key of the dir map; an emptied folder is dropped from both the names
        // and the map together so the two stay in step.
        if (manager.getDirMap().get(dirName).isEmpty()) {
            manager.getDirNames().remove(dirName);
            manager.getDirMap().remove(dirName);
        }
        showFolders();
    }

    private void showFolders() {
        rows.clear();
        FileManager manager = FileManager.getInstance(this);
        for (String name : manager.getDirNames()) {
            rows.add(ClassifyActivity.row(this, R.drawable.file_type_image, name, manager.getDirMap().get(name)));
        }
        adapter.notifyDataSetChanged();
    }
}

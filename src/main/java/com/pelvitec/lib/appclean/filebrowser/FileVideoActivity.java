/*
 * Lists the device's video files and lets the user pick and delete them. initViews builds an
 * adapter over fileList and selectedItems, and from then on the activity and the adapter share and
 * change those same two collections. loadFiles fills fileList through a BackgroundTask, and
 * deleteSelected removes deleted items from it. Selection is keyed by list position, so
 * setDeleteMode clears it whenever delete mode starts or ends. Every path that changes the
 * selection ends in updateSelectionState, which syncs the bottom button, the select-all label and
 * the title.
 */
package com.pelvitec.lib.appclean.filebrowser;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.BackgroundTask;
import com.ads.BaseActivity;
import com.ads.FileDialogBuilder;
import com.ads.DialogFactory;
import com.ads.FileCategory;
import com.ads.FileItem;
import com.ads.FileListAdapter;
import com.ads.FileManager;
import com.ads.FileOpenHelper;
import com.ads.FileSorter;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileVideoActivity extends BaseActivity implements View.OnClickListener {

    private View bottomDeleteBar;
    private ImageView topDeleteButton;
    private CheckBox selectAllCheckBox;
    private TextView bottomDeleteButton;

    private ListView listView;
    private View noDataView;
    private FileListAdapter adapter;

    private TitleBar titleBar;
    private Dialog progressDialog;
    private Dialog deleteDialog;

    private ArrayList<FileItem> fileList;
    /**
     * Maps a position in fileList to the item that was there when it was selected. The keys only
     * match fileList while its order stays the same, which holds within one delete-mode session.
     */
    private Map<Integer, FileItem> selectedItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_management_base_other_file_layout);
        // Order matters: loadFiles uses noDataView, listView and fileList, and initListener uses
        // the adapter, and initViews creates all of them.
        initViews();
        loadFiles();
        initListener();
    }

    private void initViews() {
        initLoadingViews();
        TextView tv_file_type = findViewById(R.id.tv_file_type);
        tv_file_type.setText(R.string.category_video);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back action first leaves delete mode, so one tap never closes the
                // screen while items are selected.
                if (adapter != null && adapter.isDeleteMode()) {
                    setDeleteMode(false);
                } else {
                    finish();
                }
            }
        });
        titleBar.setTitle(R.string.file_manager);

        topDeleteButton = findViewById(R.id.iv_top_delete);
        selectAllCheckBox = findViewById(R.id.cb_top_select_all);
        bottomDeleteBar = findViewById(R.id.bottom_delete);
        bottomDeleteButton = findViewById(R.id.btn_bottom_delete);

        listView = findViewById(R.id.lv_list);

        noDataView = findViewById(R.id.no_data);
        TextView tv = noDataView.findViewById(R.id.tv_no_data);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.file_type_video, 0, 0);
        tv.setText(R.string.video_dir_empty);

        fileList = new ArrayList<>();
        selectedItems = new HashMap<>();
        // The adapter gets these exact instances, so changes made here show up in it once
        // notifyDataSetChanged runs.
        adapter = new FileListAdapter(this, fileList, selectedItems);
        listView.setAdapter(adapter);
    }

    private void initListener() {
        findViewById(R.id.tv_file_management).setOnClickListener(this);
        topDeleteButton.setOnClickListener(this);
        bottomDeleteButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        adapter.setOnSelectionChangeListener(new FileListAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
                //刷新选中状态
                selectAllCheckBox.setChecked(selectedItems.size() == fileList.size());
                updateSelectionState();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press in normal mode enters delete mode with the pressed item already
                // selected and returns true to consume the press. In delete mode it returns false
                // and does nothing.
                if (!adapter.isDeleteMode()) {
                    selectedItems.put(position, fileList.get(position));
                    selectAllCheckBox.setChecked(selectedItems.size() == fileList.size());
                    topDeleteButton.setVisibility(View.GONE);
                    selectAllCheckBox.setVisibility(View.VISIBLE);
                    bottomDeleteBar.setVisibility(View.VISIBLE);
                    updateSelectionState();
                    adapter.setDeleteMode(true);
                    return true;
                }
                return false;
            }
        });
    }

    private void initLoadingViews() {
        loadingLayout = findViewById(R.id.fl_loading);
        loadingProgress = findViewById(R.id.pb_loading);
        showLoading();
    }

    /**
     * The selection is cleared on both entry and exit, so each session starts with nothing
     * selected. That is why the bottom delete button is disabled on entry.
     */
    private void setDeleteMode(boolean isDeleteMode) {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        if (adapter != null) {
            adapter.setDeleteMode(isDeleteMode);
        }
        if (isDeleteMode) {
            topDeleteButton.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.VISIBLE);
            bottomDeleteBar.setVisibility(View.VISIBLE);
            bottomDeleteButton.setEnabled(false);
            titleBar.setTitle("删除视频");
        } else {
            if (fileList != null) {
                // On exit, the top delete icon appears only when there is at least one file.
                topDeleteButton.setVisibility(fileList.size() == 0 ? View.GONE : View.VISIBLE);
            }
            selectAllCheckBox.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setText("全选");
            bottomDeleteBar.setVisibility(View.GONE);
            titleBar.setTitle("文件管理");
        }
    }

    private void updateSelectionState() {

        // The select-all label follows the checkbox state. The title switches to a count once at
        // least one item is picked, so 2 selected items put 2 in the title.
        bottomDeleteButton.setEnabled(selectedItems.size() != 0);

        selectAllCheckBox.setText(selectAllCheckBox.isChecked() ? "取消" : "全选");
        if (selectedItems.size() == 0) {
            titleBar.setTitle("删除视频");
        } else {
            titleBar.setTitle("已选中" + selectedItems.size() + "项");
        }

    }

    private void deleteSelected() {
        new BackgroundTask<Void, Void, List<FileItem>>() {
            @Override
            public void onPreExecute() {
                if (progressDialog == null) {
                    progressDialog = DialogFactory.createLoadingDialog(FileVideoActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();
            }

            @Override
            public List<FileItem> doInBackground(Void... params) {
                // Only items whose deletion reported success are collected, so files that failed
                // to delete stay in the list.
                List<FileItem> items = new ArrayList<>();
                for (Map.Entry<Integer, FileItem> entry : selectedItems.entrySet()) {
                    FileItem item = entry.getValue();
                    if (item != null) {
                        if (FileOpenHelper.deleteMediaFile(FileVideoActivity.this, item.path, item.name, FileCategory.Type.Video)) {
                            items.add(item);
                        }
                    }
                }
                return items;
            }

            @Override
            public void onPostExecute(List<FileItem> result) {
                // Skips all UI work when the activity is finishing.
                if (FileVideoActivity.this == null || isFinishing()) {
                    return;
                }

                if (result != null) {
                    if (adapter != null && fileList != null) {
                        for (FileItem item : result) {
                            // remove(Object) drops the first element equal to item, so removal
                            // depends on how FileItem defines equality.
                            fileList.remove(item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The empty view is shown only when the list is empty and FileManager reports it
                // is not scanning.
                if (fileList != null && fileList.size() == 0) {
                    if (!FileManager.getInstance(getApplicationContext()).isScanning()) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
                // Leaving delete mode clears selectedItems, whose position keys no longer line up
                // with fileList after the removals.
                setDeleteMode(false);
            }
        }.execute();
    }

    private void showDeleteConfirm(int count) {
        // Confirm closes the dialog and then starts the deletion; the other button only closes it.
        deleteDialog = FileDialogBuilder.create(this, R.layout.dialog_filedelete,
                "提示",
                "确认要删除选中的" + count + "项?",
                getString(R.string.yes_zh),
                getString(R.string.no_zh), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.cancel();
                        deleteSelected();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.cancel();
                    }
                });
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back works like the title action: it leaves delete mode first, and only then leaves the
        // screen.
        if (adapter.isDeleteMode()) {
            setDeleteMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_file_management) {
            finish();
        } else if (id == R.id.iv_top_delete) {
            setDeleteMode(true);
        } else if (id == R.id.btn_bottom_delete) {
            showDeleteConfirm(selectedItems.size());
        } else if (id == R.id.cb_top_select_all) {
            // The box has already toggled when onClick runs, so isChecked is the new state.
            // Checked adds every position not yet selected; unchecked empties the selection.
            if (selectAllCheckBox.isChecked()) {
                for (int i = 0, count = fileList.size(); i < count; i++) {
                    if (!selectedItems.containsKey(i)) {
                        selectedItems.put(i, fileList.get(i));
                    }
                }
            } else {
                selectedItems.clear();
            }
            adapter.notifyDataSetChanged();
            updateSelectionState();
        }

    }

    @Override
    public void onDestroy() {
        // These fields are nulled here, and the load and delete tasks check fileList and adapter
        // for null before using them.
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        if (fileList != null) {
            fileList.clear();
            fileList = null;
        }
        if (adapter != null) {

            adapter = null;
        }
        super.onDestroy();
    }

    private void loadFiles() {
        new BackgroundTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                // Only the loading indicator shows while files are fetched.
                FileVideoActivity.this.showLoading();
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }

            @Override
            public Void doInBackground(Void... params) {
                FileManager fileManager = FileManager.getInstance(getApplicationContext());
                // Fetches video files sorted by date and appends them to the shared fileList. The
                // adapter is notified only in onPostExecute.
                ArrayList<FileItem> files = fileManager.getVideoFiles(getApplicationContext(), FileSorter.SortType.date);
                if (files != null) {
                    if (fileList != null) {
                        fileList.addAll(files);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (FileVideoActivity.this == null || isFinishing()) {
                    return;
                }
                FileVideoActivity.this.hideLoading();
                // With files, the list and the top delete icon are shown. With none, the empty
                // view is shown and normal mode is restored, which keeps the top delete icon
                // hidden because fileList is empty.
                if (fileList != null && fileList.size() > 0) {
                    topDeleteButton.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    setDeleteMode(false);
                }

            }
        }.execute();
    }
}

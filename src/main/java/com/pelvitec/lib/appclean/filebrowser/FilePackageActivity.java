/*
 * Shows the Zip-category files held by the shared FileManager in a list sorted by date, and lets
 * the user select and delete them. onCreate builds the views, does a first load and then wires the
 * listeners. FileManager callbacks reach update, which posts code 1 or 2 to a handler so that
 * loadFiles runs again. fileList and selectedItems (list position to item) are the same objects
 * the FileListAdapter reads, so every change to them is followed by an adapter notify or a
 * bottom-bar refresh. A long press or the top delete button enters edit mode, setEditMode(false)
 * leaves it, and deletion runs in a BackgroundTask after a confirmation dialog.
 */
package com.pelvitec.lib.appclean.filebrowser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.ContextUtils;
import com.ads.BackgroundTask;
import com.ads.BaseActivity;
import com.ads.DataObservable;
import com.ads.DataObserver;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements DataObserver so FileManager can push state changes; it registers in initViews and
 * unregisters in onDestroy.
 */
public class FilePackageActivity extends BaseActivity implements View.OnClickListener, DataObserver{
    private ImageView topDeleteButton;
    private ImageView loadingView;
    private CheckBox selectAllCheckBox;
    private View bottomDeleteLayout;
    private TextView bottomDeleteButton;

    /**
     * Passed to the adapter as this same instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<FileItem> fileList;
    /**
     * Keyed by list position; its size is compared with fileList.size() to decide whether
     * select-all is checked.
     */
    private Map<Integer, FileItem> selectedItems;
    
    private FileListAdapter adapter;
    private ListView listView;
    /**
     * Gates long-press edit mode. loadFiles sets it false while FileManager is loading, and
     * handler code 2 sets it true.
     */
    private boolean editable = false;
    
    private Dialog progressDialog;
    private Dialog deleteDialog;
    private View noDataView;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so handleMessage touches views safely.
     */
    private Handler handler  = new FilePackageHandler(this);
    
    private TitleBar titleBar;
    
    /**
     * Static and holding only a WeakReference, so queued messages do not keep a destroyed activity
     * alive; a cleared reference makes the message a no-op.
     */
    public static class FilePackageHandler extends Handler{
    	public WeakReference<FilePackageActivity>activityRef;
    	
    	public FilePackageHandler(FilePackageActivity activity) {
			super();
			activityRef = new WeakReference<FilePackageActivity>(activity);
		}
    	
    	@Override
    	public void handleMessage(Message msg) {
    		FilePackageActivity activity = activityRef.get();
    		if(activity!=null){
    			switch (msg.what) {
				// Reloads, then re-enables the top delete button and long-press edit mode.
				case 2:
					activity.loadFiles();
					// As loadFiles and setEditMode have it: not on an empty list, nor beside select-all.
					activity.topDeleteButton.setVisibility(activity.fileList.isEmpty() || activity.adapter.isEditMode() ? View.GONE : View.VISIBLE);
					activity.topDeleteButton.setEnabled(true);
					activity.editable = true;
					break;
				// Reloads but keeps the top delete button hidden and disabled; editable was
				// already set from isLoading inside loadFiles.
				case 1:
					activity.loadFiles();
					activity.topDeleteButton.setVisibility(View.GONE);
					activity.topDeleteButton.setEnabled(false);
					break;
				default:
					break;
				}
    		}
    	}
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_management_base_other_file_layout);
        initViews();
        // Must follow initViews, which creates the views, lists and adapter that loadFiles uses.
        // initListener also needs the adapter.
        loadFiles();
        initListener();
    }
    
    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and only then closes the activity.
        if (adapter.isEditMode()) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }
    
    private void initListener(){
    	findViewById(R.id.tv_file_management).setOnClickListener(this);
    	topDeleteButton.setOnClickListener(this);
    	bottomDeleteButton.setOnClickListener(this);
    	selectAllCheckBox.setOnClickListener(this);
    	adapter.setOnSelectionChangeListener(new FileListAdapter.OnSelectionChangeListener() {
			@Override
            public void onSelectionChanged() {
                // Checked only when every item is selected. For example, 3 of 3 checks it and 2 of
                // 3 unchecks it.
                selectAllCheckBox.setChecked(selectedItems.size() == fileList.size());
                refreshBottomBar();
            }
		});
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false when already editing or while loading leaves the long press
                // unconsumed.
                if (!adapter.isEditMode() && editable) {
                    // Sets the edit-mode views by hand instead of calling setEditMode(true),
                    // because setEditMode clears selectedItems and would drop the pressed item.
                    selectedItems.put(position, fileList.get(position));
                    selectAllCheckBox.setChecked(selectedItems.size() == fileList.size());
                    topDeleteButton.setVisibility(View.GONE);
                    selectAllCheckBox.setVisibility(View.VISIBLE);
                    bottomDeleteLayout.setVisibility(View.VISIBLE);
                    refreshBottomBar();
                    adapter.setEditMode(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
        
    }

    /**
     * Shows the loading indicator from the start, so it stays up until the first loadFiles decides
     * what to display.
     */
    private void initLoadingViews() {
        loadingLayout = findViewById(R.id.fl_loading);
        loadingProgress = findViewById(R.id.pb_loading);
        showLoading();
    }

    /**
     * The lint suppression covers the HashMap keyed by Integer positions created below.
     */
    @SuppressLint("UseSparseArrays")
	private void initViews(){
    	initLoadingViews();
    	TextView fileType = findViewById(R.id.tv_file_type);
    	fileType.setText(R.string.category_zip);
    	titleBar = findViewById(R.id.title_bar);
    	titleBar.setOnTitleClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The null check matters because this listener is set before the adapter is
				// created later in this method.
				if (adapter != null && adapter.isEditMode()) {
                    setEditMode(false);
                } else {
                    FilePackageActivity.this.finish();
                }
			}
		});
        titleBar.setTitle(R.string.file_manager);
        
        topDeleteButton = findViewById(R.id.iv_top_delete);
        loadingView = findViewById(R.id.iv_top_loading);
        selectAllCheckBox = findViewById(R.id.cb_top_select_all);
        bottomDeleteLayout = findViewById(R.id.bottom_delete);
        bottomDeleteButton = findViewById(R.id.btn_bottom_delete);
        listView = findViewById(R.id.lv_list);
        noDataView = findViewById(R.id.no_data);
        TextView textView = noDataView.findViewById(R.id.tv_no_data);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.file_type_package, 0, 0);
        textView.setText(R.string.zip_dir_empty);
        
        fileList = new ArrayList<FileItem>();
        selectedItems = new HashMap<Integer, FileItem>();
        adapter = new FileListAdapter(this, fileList, selectedItems);
        listView.setAdapter(adapter);
        // After this, FileManager notifications arrive through update.
        FileManager.getInstance(getApplicationContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
    	if(FileManager.getInstance(getApplicationContext())!=null){
    		FileManager.getInstance(getApplicationContext()).removeObserver(this);
    	}
    	// Clears the shared collections and releases the adapter before the superclass teardown.
    	if(selectedItems!=null)
    		selectedItems.clear();
        if (fileList != null) {
            fileList.clear();
        }
        if(adapter!=null)
            adapter.release();
        super.onDestroy();
    }
    /**
     * Copies FileManager's Zip list into fileList, then shows one of three states: the list, a
     * full loading screen, or the empty view. For example, 0 items while still loading shows the
     * loading screen, and 0 items after loading shows the empty view.
     */
    private void loadFiles() {
        // Handler messages can arrive after the activity is finishing, so it returns before
        // touching any views.
        if (ContextUtils.isActivityInvalid(this)) {
            return;
        }
        FileManager fileManager = FileManager.getInstance(getApplicationContext());
        editable = !fileManager.isLoading();
        ArrayList<FileItem> items = fileManager.getFiles(FileCategory.Type.Zip, FileSorter.SortType.date);
        // A null result from getFiles leaves the previous contents in place.
        if(items!=null&&fileList!=null){
        	fileList.clear();
        	fileList.addAll(items);
        	
            Collections.sort(fileList, new FileSorter().getComparator(FileSorter.SortType.date));
        }
        hideLoading();
        // Non-empty case. The small top spinner rotates only while FileManager is still loading.
        if(fileList!=null&&fileList.size()>0){
        	if(editable)
        		topDeleteButton.setVisibility(View.VISIBLE);
    		listView.setVisibility(View.VISIBLE);
    		noDataView.setVisibility(View.GONE);
    		hideLoading();
    		if(!fileManager.isLoading()){
    			loadingView.clearAnimation();
    			loadingView.setVisibility(View.GONE);
    		}else{
    			loadingView.setVisibility(View.VISIBLE);
    			// Starts the rotation only if none is attached, so repeated loads do not restart
    			// it.
    			if(loadingView.getAnimation()==null){
	                Animation animation = AnimationUtils.loadAnimation(this, R.anim.about_update_loading_rotate);
	                animation.setInterpolator(new LinearInterpolator());
	                loadingView.startAnimation(animation);
    			}
    		}
    		if(adapter!=null)
    			adapter.notifyDataSetChanged();
    	}else if(fileList!=null&&fileList.size()==0&&fileManager.isLoading()){
            showLoading();
            noDataView.setVisibility(View.GONE);
    		listView.setVisibility(View.GONE);
    		loadingView.setVisibility(View.GONE);
    	}else{
    		noDataView.setVisibility(View.VISIBLE);
    		listView.setVisibility(View.GONE);
            hideLoading();
    		loadingView.setVisibility(View.GONE);
    		setEditMode(false);
    	}
    
    }
    /**
     * Clears the selection in both directions. Entering through the top button therefore starts
     * with nothing selected and the bottom delete button disabled.
     */
    private void setEditMode(boolean isEdit) {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        if (adapter != null) {
            adapter.setEditMode(isEdit);
        }
        if (isEdit) {
            topDeleteButton.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.VISIBLE);
            bottomDeleteLayout.setVisibility(View.VISIBLE);
            bottomDeleteButton.setEnabled(false);
            titleBar.setTitle("删除压缩包");
        } else {
            // Hides the top delete button when there is nothing to delete.
            topDeleteButton.setVisibility(fileList.size() ==0?View.GONE:View.VISIBLE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setText("全选");
            bottomDeleteLayout.setVisibility(View.GONE);
            titleBar.setTitle("文件管理");
        }
    }

    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_file_management) {
            finish();
        } else if (id == R.id.iv_top_delete) {
            setEditMode(true);
        } else if (id == R.id.btn_bottom_delete) {
            showDeleteConfirm(selectedItems.size());
        } else if (id == R.id.cb_top_select_all) {
            // By the time onClick runs, the click has already toggled the box. Checked fills every
            // missing position 0..size-1, and unchecked clears everything.
            if (selectAllCheckBox.isChecked()) {
                int size = fileList.size();
                for (int index = 0; index < size; index++) {
                    if (!selectedItems.containsKey(index)) {
                        selectedItems.put(index, fileList.get(index));
                    }
                }
            } else {
                selectedItems.clear();
            }
            // The map changed outside the adapter, so the row checkboxes must be redrawn.
            adapter.notifyDataSetChanged();
            refreshBottomBar();
        }
    }

    /**
     * The message includes the selected count. Confirm closes the dialog and then deletes, while
     * cancel only closes it.
     */
    private void showDeleteConfirm(int selected) {
        View.OnClickListener canceListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
            }
        };
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
                deleteSelectedFiles();
            }
        };
        deleteDialog = FileDialogBuilder.createConfirmDialog(this, R.layout.dialog_filedelete, "提示",
                "确认要删除选中的" + selected + "项?", getString(R.string.yes_zh),
                getString(R.string.no_zh), confirmListener, canceListener);
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * Deletes each selected file through FileOpenHelper off the main thread. Each success removes
     * the item from fileList and from FileManager's cached Zip list.
     */
    private void deleteSelectedFiles() {
        new BackgroundTask<Void, Void, Void>() {
            // The selection as confirmed, copied on the UI thread, which goes on changing selectedItems.
            private Map<Integer, FileItem> selected;

            @Override
            public void onPreExecute() {
                selected = new HashMap<Integer, FileItem>(selectedItems);
                if (progressDialog == null) {
                    progressDialog = DialogFactory.create(FilePackageActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();
            }
            @Override
            public Void doInBackground(Void... params) {
                for (Map.Entry<Integer, FileItem> entry : selected.entrySet()) {
                    // Stops if fileList is gone.
                    if (null == fileList) {
                        break;
                    }
                    FileItem file = entry.getValue();
                    if (null == file) {
                        continue;
                    }
                    boolean success = FileOpenHelper.deleteFile(FilePackageActivity.this, file.path, file.name, FileCategory.Type.Zip);
                    if (success) {
                        // The removal is posted to the UI thread because the adapter reads
                        // fileList there.
                        runOnUiThread(() -> { fileList.remove(file); adapter.notifyDataSetChanged(); });
                        // Also removes the item from FileManager's list, so a later loadFiles does
                        // not bring the deleted entry back.
                        if(FileManager.getInstance(getApplicationContext()).getFiles(FileCategory.Type.Zip, FileSorter.SortType.date)!=null)
                        	FileManager.getInstance(getApplicationContext()).getFiles(FileCategory.Type.Zip, FileSorter.SortType.date).remove(file);
                    }
                }
                return null;
            }
            @Override
            public void onPostExecute(Void result) {
                // The activity may have finished during the deletion, so it returns before
                // touching any views.
                if (ContextUtils.isActivityInvalid(FilePackageActivity.this)) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Shows the empty view directly, since no loadFiles call follows the deletion.
                if (fileList.size() == 0 && editable) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                // Leaves edit mode, which also clears selectedItems.
                setEditMode(false);
            }
        }.execute(); 
    }
    /**
     * Enables delete once at least one item is selected and updates the checkbox label. The title
     * shows the count, so 4 selected puts 4 in the title, while 0 shows the plain delete title.
     */
    private void refreshBottomBar() {
        bottomDeleteButton.setEnabled(selectedItems.size() != 0);
        selectAllCheckBox.setText(selectAllCheckBox.isChecked() ? "取消" : "全选");
        if (selectedItems.size() == 0) {
            titleBar.setTitle("删除压缩包");
        } else {
            titleBar.setTitle("已选中" + selectedItems.size() + "项");
        }
    }
	// Forwards loading-state changes to the UI thread.
	@Override
	public void update(DataObservable observable, Object data) {
		// Only Integer values 1 and 2 are forwarded; any other payload is ignored.
		if(data!=null&&(data instanceof Integer)){
    		Integer message = (Integer)data;
    		if(message.intValue()==2){
    			handler.sendEmptyMessage(2);
    		}else if(message.intValue()==1){
    			handler.sendEmptyMessage(1);
    		}
    	}
	}
}

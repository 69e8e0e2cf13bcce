/*
 * Shows the pictures of one directory in a grid and lets the user select and delete them. On
 * create, the views are set up, the directory name is picked from the launch intent's "index"
 * extra, and the scanned file list for that directory is bound to the adapter. The listeners are
 * then attached. A tap opens the full-size viewer, while a long tap or the top delete icon enters
 * edit mode, where taps toggle entries in the position-keyed selection map. Confirmed deletion
 * runs on a background task, removes the deleted names from the list, leaves edit mode and marks
 * the activity's result as having deleted files.
 */
package com.pelvitec.lib.appclean.filebrowser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.AppContext;
import com.ads.BackgroundTask;
import com.ads.BaseActivity;
import com.ads.FileDialogBuilder;
import com.ads.DialogFactory;
import com.ads.FileCategory;
import com.ads.FileImageAdapter;
import com.ads.FileItem;
import com.ads.FileManager;
import com.ads.FileOpenHelper;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileImageActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Request code for the full-size viewer, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    private TitleBar titleBar;
    private ImageView topDeleteView;
    private CheckBox selectAllBox;
    private View bottomDeleteLayout;
    private TextView deleteButton;
    private GridView gridView;
    private View emptyView;
    /**
     * Position of this directory in the manager's directory-name list, passed on to the viewer so
     * it opens the same directory.
     */
    private int imageIndex;
    /**
     * Selected items keyed by grid position. The same map instance is given to the adapter, so
     * both read one selection.
     */
    private Map<Integer, FileItem> selectedMap;
    private Dialog confirmDialog;
    private Dialog progressDialog;
    private FileImageAdapter adapter;
    private ArrayList<FileItem> fileList;
    private String dirName;


    private void initListener() {
    this.findViewById(R.id.tv_file_management).setOnClickListener( this);
    topDeleteView.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    selectAllBox.setOnClickListener( this);
    
    // In edit mode a tap toggles both the row's checkbox and its map entry. Select-all is checked
    // only while every list item is selected, for example 4 of 4. Outside edit mode a tap opens
    // the viewer at that position.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        FileItem item = adapter.getItem( position);
        if(adapter.isEditMode())
        {
            CheckBox cb = view.findViewById( R.id.cb_checked);
            if(cb.isChecked())
            {
            cb.setChecked( false);
            selectedMap.remove( position);
            }
            else
            {
            cb.setChecked( true);
            selectedMap.put( position, item);
            }
            selectAllBox.setChecked( selectedMap.size() == fileList.size());
            updateSelectionState();
        }
        else
        {
            Intent intent = new Intent(FileImageActivity.this, FileBigImageActivity.class);
            intent.putExtra( "position", position);
            intent.putExtra( "index", imageIndex);
            FileImageActivity.this.startActivityForResult( intent, REQUEST_CODE);
        }
        
        }
    });
    
    // Returning true consumes the long press, so no tap follows. In edit mode it returns false and
    // the tap listener handles the item as usual.
    gridView.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        //非编辑模式下，长按选中该项并进入编辑模式。
        if(adapter.isEditMode()==false)
        {
            // The pressed item is added without clearing earlier entries, which leaves this
            // long-pressed item as the first selection of edit mode.
            if(fileList != null && fileList.size() > 0)
            {
            selectedMap.put( position, fileList.get( position));
            selectAllBox.setChecked( selectedMap.size() == fileList.size());
            }
            
            topDeleteView.setVisibility( View.GONE);
            selectAllBox.setVisibility( View.VISIBLE);
            bottomDeleteLayout.setVisibility( View.VISIBLE);
            updateSelectionState();
            adapter.setEditMode( true, gridView.getLastVisiblePosition(), gridView.getCount());
            return true;
        }
        return false;
        }
    });
    }
    
    // Tells the caller that files of this directory were deleted.
    private void setResult()
    {
    // Writes the extras onto the launching intent and hands that intent back as the result, so the
    // caller can tell which directory lost files.
    Intent intent = getIntent();
    intent.putExtra( "isDelete", true);
    intent.putExtra( "dirName", this.dirName);
    this.setResult( RESULT_CANCELED, intent);
    return;
    }

    /**
     * The selection is cleared both when entering and when leaving edit mode, so every mode change
     * starts from nothing selected. Leaving edit mode hides the top delete icon when the list is
     * empty or missing.
     */
    private void setEditMode(boolean editMode) {
    if(selectedMap != null)
    {
        selectedMap.clear();
    }
    
    if(adapter != null)
    {
        adapter.setEditMode( editMode, gridView.getLastVisiblePosition(), gridView.getCount());
    }
    if (editMode) {
        topDeleteView.setVisibility( View.GONE);
        selectAllBox.setVisibility( View.VISIBLE);
        bottomDeleteLayout.setVisibility( View.VISIBLE);
        deleteButton.setEnabled( false);
        titleBar.setTitle( "删除"+this.dirName);
    } else {
        if(fileList != null)
        topDeleteView.setVisibility( fileList.size()==0?View.GONE:View.VISIBLE);
        else
        topDeleteView.setVisibility( View.GONE);
        selectAllBox.setVisibility( View.GONE);
        selectAllBox.setChecked( false);
        selectAllBox.setText( "全选");
        bottomDeleteLayout.setVisibility( View.GONE);
        titleBar.setTitle( this.dirName);
    }
    return;
    }
    
    private void loadFileList()
    {
    FileManager m = FileManager.getInstance(
        AppContext.getContext());
    
    // After a fresh scan the list comes from the directory map by name. fileList stays null if
    // there is no map, and otherwise takes whatever the map holds for this name, so later code
    // must allow for null.
    m.scan(true);
    
    if(m.getDirMap() != null)
        fileList = m.getDirMap().get(this.dirName);
    
    selectedMap = new HashMap<Integer, FileItem>();
    adapter = new FileImageAdapter(this,  fileList, selectedMap);
    
    gridView.setAdapter( adapter);
    gridView.setEmptyView( emptyView);
    if(fileList != null && fileList.size() > 0)
    {
        adapter.notifyDataSetChanged();
    } 
    else
    {
        // With no pictures the UI is forced into normal mode, which also hides the top delete
        // icon.
        setEditMode( false);
    }
    
    return ;
    }
    
    private void showDeleteConfirm(int count) {
    confirmDialog = FileDialogBuilder.create(this, R.layout.dialog_filedelete,
        "提示", "确认要删除选中的" + count + "项?", getString( R.string.yes_zh),
        getString( R.string.no_zh), new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
            // The dialog is closed before deletion starts, so the progress dialog is not stacked
            // over it.
            confirmDialog.cancel();
            deleteSelectedFiles();
            }
        }, new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
            confirmDialog.cancel();
            }
        });
    confirmDialog.setCancelable( true);
    confirmDialog.setCanceledOnTouchOutside( true);
    confirmDialog.show();
    }
    
    private void initViews()
    {
    titleBar = findViewById(R.id.title_bar);
    titleBar.setOnTitleClickListener( new View.OnClickListener(){

        @Override
        public void onClick(View v) {
        if(adapter != null && adapter.isEditMode())
        {
            setEditMode( false);
        }
        else
        {
            FileImageActivity.this.finish();
        }
        }});
    topDeleteView = findViewById(R.id.iv_top_delete);
    topDeleteView.setVisibility( View.VISIBLE);
    selectAllBox = findViewById(R.id.cb_top_select_all);
    bottomDeleteLayout = findViewById(R.id.bottom_delete);
    deleteButton = findViewById(R.id.btn_bottom_delete);
    gridView = findViewById(R.id.gv_image);
    emptyView = findViewById(R.id.no_data);
    TextView noImage = emptyView.findViewById(R.id.tv_no_data);
    noImage.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.file_type_image, 0, 0);
    noImage.setText( "没有任何图片");
    // The name falls back to the default unless the index falls inside the known directory names,
    // for example index 2 with three names.
    imageIndex = getIntent().getIntExtra( "index", 0);
    ArrayList<String> dirNames = FileManager.getInstance( 
        AppContext.getContext()).getDirNames();
    dirName = "图片";
    if(dirNames != null && imageIndex < dirNames.size())
    {
        dirName = dirNames.get( imageIndex);
    }
    titleBar.setTitle( dirName);
    
    ((TextView)findViewById( R.id.tv_file_type)).setText( dirName);
    return;
    }
    
    private void updateSelectionState()
    {
    // Delete is enabled for one or more selections. The title shows the count, so three selected
    // items give a title with 3 in it.
    deleteButton.setEnabled(selectedMap.size() != 0);
    selectAllBox.setText(selectAllBox.isChecked() ? "取消"
            : "全选");
    if(selectedMap.size() == 0)
    {
        titleBar.setTitle( "删除"+this.dirName);
    }
    else
    {
        titleBar.setTitle( "已选中"+selectedMap.size()+"项");
    }
    }
    
    private void deleteSelectedFiles()
    {
    // Works in three steps: a progress dialog on the UI thread, the file removals off it, and list
    // updates back on it.
    BackgroundTask<FileItem, Void, ArrayList<String>> deleteTask = new BackgroundTask<FileItem, Void, ArrayList<String>>()
    {
        @Override
        public void onPreExecute() {
        if(progressDialog == null)
        {
            progressDialog = DialogFactory.createProgressDialog(
                FileImageActivity.this);
            progressDialog.setCancelable( false);
            progressDialog.setCanceledOnTouchOutside( false);
        }
        progressDialog.show();
        }

        @Override
        public ArrayList<String> doInBackground(FileItem... fs) {
        ArrayList<String> deletedList =  new ArrayList<String>();
        if(fs != null)
        {
            for(FileItem item : fs)
            {
            // Only files whose delete call reports success are collected, by name. Null items and
            // failed deletes are skipped.
            if(item != null && 
                FileOpenHelper.deleteFile( FileImageActivity.this,  
                    item.folder, item.name, FileCategory.Type.Picture))
            {
                deletedList.add( item.name);
            }
            }
        }
        return deletedList;
        }

        @Override
        public void onPostExecute(ArrayList<String> result) {
        // If the activity is finishing, the task stops before touching dialogs or the list.
        if(FileImageActivity.this.isFinishing())
        {
            return ;
        }
        
        if(progressDialog != null &&
            progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        
        if(result != null && (result.isEmpty() == false))
        {
            setResult();
            // Matching uses the name alone, so every list entry whose name is among the deleted
            // ones is removed.
            Iterator<FileItem> iter = fileList.iterator();
            while(iter.hasNext())
            {
            FileItem item = iter.next();
            if(!TextUtils.isEmpty( item.name) &&
                result.contains( item.name))
            {
                iter.remove();
            }
            }
        }
        
        
        // Runs whether or not anything was deleted, clearing the selection and handing the now
        // shorter list's state back to the adapter.
        setEditMode(false);
        }};
    
    // The selection is copied into an array before the task starts, so later changes to the map do
    // not change which files get deleted.
    ArrayList<FileItem> list = new ArrayList<FileItem>(selectedMap.values());
    FileItem[] array = new FileItem[list.size()];
    list.toArray( array);
    deleteTask.execute( array);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate( savedInstanceState);
    setContentView(R.layout.file_management_image_activity_layout);
    
    // The order matters. initViews sets dirName and gridView, which loadFileList needs.
    // loadFileList creates the adapter and the selection map that the listeners use.
    initViews();
    
    loadFileList();
    
    initListener();
    }

    @Override
    public void onDestroy() {
    if(selectedMap != null)
    {
        // The map is also dropped here, so any code that runs after destruction must handle a null
        // selection map.
        selectedMap.clear();
        selectedMap = null;
    }
    
    super.onDestroy();
    }

    @SuppressLint("MissingSuperCall") @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(data == null)
        return ;
    
    // A delete in the viewer is passed on to this activity's own caller and the grid is redrawn.
    // fileList itself is not reloaded here.
    if(requestCode == REQUEST_CODE && data.getBooleanExtra( "isDelete", false))
    {
        setResult();
        if(adapter != null)
        {
        adapter.notifyDataSetChanged();
        }
        }
    }

    @Override
    public void onBackPressed() {
    // The adapter is always set by loadFileList in onCreate, so it exists whenever back can be
    // pressed.
    if (adapter.isEditMode()) {
        setEditMode( false);
    } else {
        super.onBackPressed();
    }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_file_management) {
            this.finish();
        } else if (id == R.id.iv_top_delete) {
            setEditMode( true);
        } else if (id == R.id.btn_bottom_delete) {
            showDeleteConfirm( selectedMap.size());
        } else if (id == R.id.cb_top_select_all) {
            // The checkbox has already toggled before this listener runs, so isChecked gives the
            // new state. For example, with 5 items and 2 selected, the 3 missing positions are
            // added and the map reaches 5.
            if (selectAllBox.isChecked()) {
                int sz = fileList.size();
                for(int i = 0; i < sz; i ++)
                {
                if(selectedMap.containsKey( i) == false)
                selectedMap.put( i, fileList.get( i));
                }
            } else {
                selectedMap.clear();
            }
            // Edit mode is set again so the adapter redraws the checkboxes for the changed
            // selection.
            adapter.setEditMode( true, gridView.getLastVisiblePosition(), gridView.getCount());
            adapter.notifyDataSetChanged();
            updateSelectionState();
        }
    }
}

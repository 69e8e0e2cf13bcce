/*
 * Lists the document-category files held by a shared FileManager, opens a file on tap, and offers
 * an edit mode in which a multi-selection can be deleted. onCreate builds the views, loads the
 * list, then attaches listeners. FileManager reports to update() with 1 when loading starts and 2
 * when it finishes, and ActivityHandler turns each report into a reload through loadFileList.
 * fileList and selectedItems are handed to FileListAdapter, so the activity changes them in place
 * and calls notifyDataSetChanged instead of replacing them. Deletion copies both collections,
 * removes files on a background task, then writes the survivors back into fileList and leaves edit
 * mode.
 */
package com.pelvitec.lib.appclean.filebrowser;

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
import android.widget.Toast;

import com.ads.BackgroundTask;
import com.ads.BaseActivity;
import com.ads.DataObservable;
import com.ads.DataObserver;
import com.ads.DialogFactory;
import com.ads.FileDialogBuilder;
import com.ads.FileListAdapter;
import com.ads.FileCategory;
import com.ads.FileItem;
import com.ads.FileManager;
import com.ads.FileOpenHelper;
import com.ads.FileSorter;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileDocumentsActivity extends BaseActivity implements
		View.OnClickListener, DataObserver {

	/**
	 * Shared with the adapter, so loadFileList and the delete task refill it with clear and addAll
	 * rather than assigning a new list.
	 */
	private ArrayList<FileItem> fileList;
	/**
	 * Keys are row positions in fileList and values are the items at those positions; the adapter
	 * reads the same map to draw check states.
	 */
	private Map<Integer, FileItem> selectedItems;

	private FileListAdapter listAdapter;

	private ListView listView;
	private View noDataView;
	private ImageView topDeleteIcon;
	private View bottomDeleteBar;
	private TextView bottomDeleteButton;

	private CheckBox selectAllCheckBox;
	private TitleBar titleBar;
	private ImageView loadingIcon;
	private Dialog confirmDialog;
	private Dialog progressDialog;
	/**
	 * Set from FileManager.isLoading in loadFileList, so it is false while a scan is running; it
	 * gates long-press entry to edit mode and showing the top delete icon.
	 */
	private boolean deletable = false;

	/**
	 * Created with the activity, and update() posts through it, so every reload triggered by
	 * FileManager runs on this handler's thread.
	 */
	private Handler uiHandler = new ActivityHandler(this);

	/**
	 * 设置各控件的监听事件
	 *
	 */
	private void initListener() {
		findViewById(R.id.tv_file_management).setOnClickListener(this);
		topDeleteIcon.setOnClickListener(this);
		bottomDeleteButton.setOnClickListener(this);
		selectAllCheckBox.setOnClickListener(this);

		listAdapter
				.setOnSelectionChangeListener(new FileListAdapter.OnSelectionChangeListener() {
					@Override
					public void onSelectionChanged() {
						// The select-all box is checked only when every row is selected, for
						// example 3 selected of 3 rows.
						selectAllCheckBox
								.setChecked(selectedItems.size() == fileList
										.size());

						updateSelectionUi();
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 是否为编辑模式
				if (!listAdapter.isEditMode()) {
					// Any Throwable raised while opening, including Errors, ends in a toast rather
					// than a crash.
					try {
						FileOpenHelper.open(FileDocumentsActivity.this,
								fileList.get(position).path,
								fileList.get(position).name);
					} catch (Throwable e) {
						Toast.makeText(FileDocumentsActivity.this, "无法打开此文件", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// listView的item长按监听事件
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Enters edit mode only when not already editing and no scan is running, and
				// returns true only in that case.
				if (!listAdapter.isEditMode()) {
					if (FileDocumentsActivity.this.deletable) {

						// The views are switched one by one here instead of through
						// setEditMode(true), because setEditMode clears the selection and would
						// drop the pressed row.
						selectedItems.put(position, fileList.get(position));

						selectAllCheckBox.setChecked(selectedItems.size() == fileList
								.size());
						topDeleteIcon.setVisibility(View.GONE);
						selectAllCheckBox.setVisibility(View.VISIBLE);
						bottomDeleteBar.setVisibility(View.VISIBLE);

						// 显示选中的文件个数
						updateSelectionUi();

						// 设置编辑模式
						listAdapter.setEditMode(true);
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * loadingLayout and loadingProgress are inherited fields that showLoading and hideLoading act
	 * on; the screen starts in the loading state until loadFileList decides otherwise.
	 */
	private void initLoadingViews() {
		loadingLayout = findViewById(R.id.fl_loading);
		loadingProgress = findViewById(R.id.pb_loading);
		showLoading();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		initLoadingViews();

		((TextView) findViewById(R.id.tv_file_type))
				.setText(R.string.category_document);

		titleBar = findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.file_manager);

		titleBar.setOnTitleClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 是否为编辑模式
				if ((listAdapter != null) && (listAdapter.isEditMode())) {
					setEditMode(false);
				} else {
					finish();
				}
			}
		});

		topDeleteIcon = findViewById(R.id.iv_top_delete);
		loadingIcon = findViewById(R.id.iv_top_loading);
		selectAllCheckBox = findViewById(R.id.cb_top_select_all);
		bottomDeleteBar = findViewById(R.id.bottom_delete);
		bottomDeleteButton = findViewById(R.id.btn_bottom_delete);
		listView = findViewById(R.id.lv_list);
		noDataView = findViewById(R.id.no_data);

		TextView noDataTextView = noDataView
				.findViewById(R.id.tv_no_data);
		noDataTextView.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.file_type_document, 0, 0);
		noDataTextView.setText(R.string.document_dir_empty);
		fileList = new ArrayList<FileItem>();
		selectedItems = new HashMap<Integer, FileItem>();
		// The adapter shares both collections, so any change to fileList or selectedItems must be
		// followed by a refresh of the list view.
		listAdapter = new FileListAdapter(this, fileList, selectedItems);

		listView.setAdapter(listAdapter);

		// From here on FileManager calls update(); onDestroy unregisters the activity.
		FileManager.getInstance(getApplicationContext()).registerListener(this);

	}

	/**
	 * 取消或进入编辑模式
	 *
	 * @param isEdit
	 *            true：编辑模式 false：非编辑模式
	 */
	private void setEditMode(boolean isEdit) {
		// Entering or leaving edit mode always starts from an empty selection, which is why the
		// delete button begins disabled.
		if (selectedItems != null) {
			selectedItems.clear();
		}
		if (listAdapter != null) {
			listAdapter.setEditMode(isEdit);
		}

		if (isEdit) {
			topDeleteIcon.setVisibility(View.GONE);
			selectAllCheckBox.setVisibility(View.VISIBLE);
			bottomDeleteBar.setVisibility(View.VISIBLE);
			bottomDeleteButton.setEnabled(false);

			titleBar.setTitle("删除文档");
		} else {
			// Outside edit mode the delete icon is hidden only for a list known to be empty; a
			// null list still shows it.
			topDeleteIcon.setVisibility(((fileList != null) && (fileList.size() == 0)) ? View.GONE
					: View.VISIBLE);
			selectAllCheckBox.setVisibility(View.GONE);
			selectAllCheckBox.setChecked(false);
			selectAllCheckBox.setText("全选");
			bottomDeleteBar.setVisibility(View.GONE);

			titleBar.setTitle("文件管理");
		}
	}

	/**
	 * 重新加载数据
	 *
	 */
	private void loadFileList() {

		if (isFinishing()) {
			return;
		}

		FileManager fm = FileManager.getInstance(getApplicationContext());
		// Snapshot of the scan state; ActivityHandler sets it to true after a finished-loading
		// reload.
		deletable = !fm.isLoading();
		FileSorter.SortType sortType = FileSorter.SortType.date;// 默认sortType为date;
		ArrayList<FileItem> firstfileList = fm
				.getFiles(FileCategory.Kind.Doc, sortType);

		// A null result from FileManager leaves the earlier contents of fileList as they were.
		if (firstfileList != null && fileList != null) {
			fileList.clear();
			fileList.addAll(firstfileList);
			Collections.sort(fileList, new FileSorter().comparator(sortType));
		}

		hideLoading();

		// Three outcomes: rows present (list shown, rotating icon while the scan continues), no
		// rows while loading (full loading view), or no rows after loading (no-data view and edit
		// mode left).
		if ((fileList != null) && (fileList.size() > 0)) {
			if (deletable) {
				topDeleteIcon.setVisibility(View.VISIBLE);
			}

			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			hideLoading();

			if (!fm.isLoading()) {
				loadingIcon.clearAnimation();
				loadingIcon.setVisibility(View.GONE);
			} else {
				loadingIcon.setVisibility(View.VISIBLE);

				// Starting the rotation only when none is attached keeps repeated reloads during a
				// scan from restarting it.
				if (loadingIcon.getAnimation() == null) {
					Animation operatingAnim = AnimationUtils.loadAnimation(
							this, R.anim.about_update_loading_rotate);
					operatingAnim.setInterpolator(new LinearInterpolator());
					loadingIcon.startAnimation(operatingAnim);
				}
			}

			if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
		} else if ((fileList != null) && (fileList.size() == 0)
				&& (fm.isLoading())) {
			showLoading();
			noDataView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.GONE);
		} else {

			noDataView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			hideLoading();
			loadingIcon.setVisibility(View.GONE);

			setEditMode(false);
		}
	}

	/**
	 * 显示删除确定提示框
	 *
	 * @param selectedNum
	 *            选中的文件个数
	 */
	private void showDeleteConfirm(int selectedNum) {
		confirmDialog = FileDialogBuilder.create(this,
				R.layout.dialog_filedelete, "提示", "确认要删除" + "选中的"
						+ selectedNum + "项?", getString(R.string.yes_zh),
				getString(R.string.no_zh), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is closed before deletion starts, so the progress dialog from
						// the delete task is the only one shown.
						confirmDialog.cancel();
						deleteSelectedFiles();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.cancel();
					}
				});
		confirmDialog.setCancelable(true);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog.show();
	}

	/**
	 * 更新选中项的数量信息
	 *
	 */
	private void updateSelectionUi() {
		// With 2 items selected the button is enabled and the title reads "已选中2项"; with none it
		// falls back to "删除文档".
		bottomDeleteButton.setEnabled(selectedItems.size() != 0);
		selectAllCheckBox.setText(selectAllCheckBox.isChecked() ? "取消" : "全选");

		if (selectedItems.size() == 0) {
			titleBar.setTitle("删除文档");
		} else {
			titleBar.setTitle("已选中" + selectedItems.size() + "项");
		}

	}

	/**
	 * 删除文件
	 *
	 */
	private void deleteSelectedFiles() {
		new BackgroundTask<Void, Void, Void>() {
			private ArrayList<FileItem> remainingFiles;
			// The selection as confirmed; the UI thread goes on changing selectedItems.
			private Map<Integer, FileItem> selected;

			@Override
			public void onPreExecute() {

				if (progressDialog == null) {
					progressDialog = DialogFactory
							.createProgressDialog(FileDocumentsActivity.this);
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
				}

				progressDialog.show();

				if (fileList != null) {
					// Copy of the rows; only entries whose deletion succeeds are removed from it,
					// so failed deletions stay visible afterwards.
					remainingFiles = new ArrayList<FileItem>(fileList);
				}
				selected = new HashMap<Integer, FileItem>(selectedItems);
			}

			@Override
			public Void doInBackground(Void... args) {
				if (selectedItems == null) {
					return null;
				}

				Iterator iter = selected.entrySet().iterator();
				// Works only from the copies taken in onPreExecute; a selected item is dropped
				// from the local copy and from the list FileManager.getFiles returns only when
				// deleteItem reports success.
				while (iter.hasNext() && (remainingFiles != null)) {
					Map.Entry entry = (Map.Entry) iter.next();
					if ((entry != null)
							&& (entry.getValue() != null)
							&& FileOpenHelper.deleteItem(
									FileDocumentsActivity.this,
									((FileItem) entry.getValue()).id,
									((FileItem) entry.getValue()).path,
									FileCategory.Kind.Doc)) {
						if (entry.getValue() != null) {
							remainingFiles.remove(entry.getValue());
							if (FileManager
									.getInstance(getApplicationContext())
									.getFiles(FileCategory.Kind.Doc, FileSorter.SortType.date) != null) {
								FileManager
										.getInstance(getApplicationContext())
										.getFiles(FileCategory.Kind.Doc, FileSorter.SortType.date)
										.remove(entry.getValue());
							}
						}
					}
				}

				return null;
			}

			@Override
			public void onPostExecute(Void v) {
				if ((FileDocumentsActivity.this == null)
						|| (FileDocumentsActivity.this.isFinishing())) {
					return;
				}

				if ((progressDialog != null)
						&& (progressDialog.isShowing())) {
					progressDialog.dismiss();
				}

				// The no-data view is shown only when nothing remains and no scan is running.
				if (((remainingFiles == null) || (remainingFiles.size() == 0))
						&& (deletable)) {
					noDataView.setVisibility(View.VISIBLE);
				}

				// The survivors are written back in place, and setEditMode(false) then clears the
				// selection and recomputes the top icon.
				if ((fileList != null) && (remainingFiles != null)) {
					fileList.clear();
					fileList.addAll(remainingFiles);
				}
				setEditMode(false);
			}
		}.execute(new Void[] {});
	}

	@Override
	public void onBackPressed() {
		// Back leaves edit mode first and closes the screen only when not editing.
		if (listAdapter.isEditMode()) {
			setEditMode(false);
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
			setEditMode(true);
		} else if (id == R.id.btn_bottom_delete) {
			showDeleteConfirm(selectedItems.size());
		} else if (id == R.id.cb_top_select_all) {
			// 全选or取消全选
			if (selectAllCheckBox.isChecked()) {
				int i;
				int size = fileList.size();
				for (i = 0; i < size; i++) {
					if (!selectedItems.containsKey(i)) {
						selectedItems.put(i, fileList.get(i));
					}
				}
			} else {
				selectedItems.clear();
			}

			listAdapter.notifyDataSetChanged();
			updateSelectionUi();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_management_base_other_file_layout);
		initViews();

		// Fills the list from whatever FileManager already holds; later changes arrive through
		// update().
		loadFileList();

		initListener();
	}

	@Override
	public void onDestroy() {
		// Unregistering stops further update() calls; the collections are then emptied and dropped
		// and the adapter released.
		if (FileManager.getInstance(getApplicationContext()) != null) {
			FileManager.getInstance(getApplicationContext())
					.unregisterListener(this);
		}

		if (selectedItems != null) {
			selectedItems.clear();
			selectedItems = null;
		}

		if (fileList != null) {
			fileList.clear();
			fileList = null;
		}

		if (listAdapter != null) {
			listAdapter.release();
			listAdapter = null;
		}

		super.onDestroy();
	}

	@Override
	public void update(DataObservable observable, Object data) {
		// Anything other than an Integer 1 or 2 is ignored.
		if ((data == null) || !(data instanceof Integer)) {
			return;
		}

		// 2：加载完成，1：开始加载
		if (((Integer) data).intValue() == 2) {
			uiHandler.sendEmptyMessage(2);
		} else if (((Integer) data).intValue() == 1) {
			uiHandler.sendEmptyMessage(1);
		}

	}

	/**
	 * Holds the activity only weakly, so messages still queued after the activity is collected are
	 * dropped instead of keeping it alive.
	 */
	public static class ActivityHandler extends Handler {

		public WeakReference<FileDocumentsActivity> activityRef;

		public ActivityHandler(FileDocumentsActivity activity) {
			activityRef = new WeakReference<FileDocumentsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			FileDocumentsActivity activity = activityRef.get();
			if (activity != null) {
				// Loading finished: reload, then allow deletion again.
				if (msg.what == 2) {
					activity.loadFileList();
					activity.topDeleteIcon.setEnabled(true);
					// Not on an empty list nor in edit mode, as setEditMode and loadFileList have it.
					activity.topDeleteIcon.setVisibility((activity.fileList != null) && !activity.fileList.isEmpty()
							&& !activity.listAdapter.isEditMode() ? View.VISIBLE : View.GONE);
					activity.deletable = true;
				} else if (msg.what == 1) {
					activity.loadFileList();
					activity.topDeleteIcon.setEnabled(false);
					activity.topDeleteIcon.setVisibility(View.GONE);
				}
			}

		}
	}
}

/*
 * Shows one directory's pictures full screen in a ViewPager. The "index" extra picks a path from
 * the FileManager singleton's path list and takes that path's list from its file map; the
 * "position" extra picks the first page. onCreate runs initViews, then initListener, then
 * loadImages, because the later two use the views and tap listener that initViews sets up. The
 * shared currentPosition follows page changes, and the open, delete and wallpaper actions all act
 * on the item at that index. A delete goes through a confirmation dialog and then a
 * BackgroundTask, which on success removes the item from imageList and moves to a page that still
 * exists.
 */
package com.pelvitec.lib.appclean.filebrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ads.AppContext;
import com.ads.BackgroundTask;
import com.ads.BaseActivity;
import com.ads.FileDialogBuilder;
import com.ads.DialogFactory;
import com.ads.FileCategory;
import com.ads.FileItem;
import com.ads.FileManager;
import com.ads.FileOpenHelper;
import com.ads.ImagePagerAdapter;
import com.ads.SizeFormatter;
import com.pelvitec.lib.appclean.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileBigImageActivity extends BaseActivity implements View.OnClickListener {

    private int screenWidth = -1;
    private int screenHeight = -1;
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    /**
     * Stays null when the index extra is out of range or the path list is null, so every reader
     * checks it. Deletes remove entries from this same list, which was handed to the adapter, and
     * the adapter is then told to refresh.
     */
    private ArrayList<FileItem> imageList;
    private View topBar;
    private View bottomBar;
    private Dialog progressDialog;
    private Dialog deleteDialog;
    /**
     * Index of the shown page. It starts from the "position" extra, follows onPageSelected and
     * drops by one after deleting the last page.
     */
    private int currentPosition;
    private TextView pagePositionView;
    private TextView picNameView;
    private TextView picDescriptionView;
    /**
     * Built in initViews and attached to the adapter in loadImages, so it must exist before
     * loadImages runs.
     */
    private ImagePagerAdapter.PageTapListener tapListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_management_big_image_activity_layout);
        // Must come first: initListener uses viewPager, and loadImages passes tapListener to the
        // adapter; either would be null otherwise.
        initViews();
        initListener();
        loadImages();
    }

    private void initViews() {
        viewPager = findViewById(R.id.vp_viewpager);
        topBar = findViewById(R.id.rl_top);
        bottomBar = findViewById(R.id.ll_bottom);
        pagePositionView = findViewById(R.id.tv_page_position);
        picNameView = findViewById(R.id.tv_pic_name);
        picDescriptionView = findViewById(R.id.tv_pic_description);
        // Both bars are toggled from topBar's visibility, so they always show or hide together.
        tapListener = new ImagePagerAdapter.PageTapListener() {

            @Override
            public void onTap() {
                if (topBar.getVisibility() == View.VISIBLE) {
                    topBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                } else {
                    topBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @SuppressLint("NULL_DEREFERENCE")
    private void loadImages() {
        Intent intent = getIntent();
        // Selects which directory's list to show, defaulting to the first.
        int index = intent.getIntExtra("index", 0);
        // 动态加载加载图片
        FileManager mFileManager = FileManager.getInstance(AppContext.getContext());
        ArrayList<String> directorys = mFileManager.getPathList();
        // Kept when the lookup fails; imageList then stays null and the adapter gets a null list
        // with this path. For example, index 3 with two directories keeps "unkown".
        String path = "unkown";
        if (directorys != null && index < directorys.size()) {
            path = directorys.get(index);
            imageList = mFileManager.getFileMap().get(path);
        }
        Rect r = new Rect();
        // Fills r with the window area not covered by system windows, which the adapter receives
        // as the area for the images.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        adapter = new ImagePagerAdapter(AppContext.getContext(), imageList, r, path);
        adapter.setPageTapListener(tapListener);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Keeps one page on each side of the current page built.
        viewPager.setOffscreenPageLimit(1);
        // An out-of-range position is tolerated here because each updateInfo helper returns an
        // empty string for it.
        currentPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentPosition);
        updateInfo(currentPosition);
    }

    private void initListener() {
        findViewById(R.id.tv_bottom_open).setOnClickListener(this);
        findViewById(R.id.tv_bottom_del).setOnClickListener(this);
        findViewById(R.id.iv_top_back).setOnClickListener(this);
        findViewById(R.id.tv_bottom_set_wallpaper).setOnClickListener(this);
        // Uses the same toggle as tapListener, for clicks that reach the pager itself.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBar.getVisibility() == View.VISIBLE) {
                    topBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                } else {
                    topBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step with swipes, so the bottom-bar actions target the
                // page on screen.
                currentPosition = position;
                updateInfo(currentPosition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initScreenSize() {
        DisplayMetrics m = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(m);
        screenWidth = m.widthPixels;
        screenHeight = m.heightPixels;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_back) {
            finish();
        } else if (id == R.id.tv_bottom_open) {
            openImage(currentPosition);
        } else if (id == R.id.tv_bottom_del) {
            // Only the shown picture is deleted, so the message asks about one item.
            showDeleteDialog(1);
        } else if (id == R.id.tv_bottom_set_wallpaper && imageList != null && currentPosition < imageList.size()) {
            // The shown picture becomes the wallpaper.
            try (InputStream in = new FileInputStream(imageList.get(currentPosition).path)) {
                // setStream reads the whole file; try-with-resources then closes the stream. A
                // missing file or a failed set both end in the failure toast.
                WallpaperManager.getInstance(this).setStream(in);
                showToast(getString(R.string.wallpaper_set));
            } catch (IOException e) {
                showToast(getString(R.string.wallpaper_failed));
            }
        }
    }

    private void showDeleteDialog(int count) {
        // The message reads, in Chinese, "delete the selected <count> items?", with yes and no
        // buttons from the layout.
        FileDialogBuilder.Builder builder = FileDialogBuilder.create(this, R.layout.dialog_filedelete)
                .setText(R.id.dialog_title, R.string.alert)
                .setText(R.id.dialog_message, "确认要删除选中的" + count + "项?").setText(R.id.dialog_btn0, R.string.yes_zh)
                .setText(R.id.dialog_btn1, R.string.no_zh);
        // The builder is itself the Dialog, so the same object gets the button listeners and is
        // shown.
        deleteDialog = builder;
        if (deleteDialog != null) {
            builder.setOnClickListener(R.id.dialog_btn0, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is cancelled before the task starts, so its progress dialog does
                    // not appear on top of the confirmation.
                    deleteDialog.cancel();
                    triggerDelete();
                }
            });
            builder.setOnClickListener(R.id.dialog_btn1, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.cancel();
                }
            });
            // Back or an outside touch closes the dialog without deleting.
            deleteDialog.setCancelable(true);
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.show();
        }
    }

    private void openImage(int position) {
        // Guards against a null list or a position past the end, where nothing opens.
        if (imageList != null && imageList.size() > position) {
            FileItem item = imageList.get(position);
            FileOpenHelper.open(this, item.path, item.mimeType);
        }
    }

    private void updateInfo(int position) {
        // Every helper returns an empty string for an out-of-range position, so the labels clear
        // instead of throwing.
        pagePositionView.setText(formatPagePosition(position));
        picNameView.setText(getPicName(position));
        picDescriptionView.setText(buildPicDescription(position));
    }

    private String formatPagePosition(int position) {
        String page = "";
        // For example, position 0 in a list of 5 gives "1/5".
        if (imageList != null && position + 1 <= imageList.size()) {
            page = ((position + 1) + "/" + imageList.size());
        }
        return page;
    }

    private String getPicName(int position) {
        String picName = "";
        if (imageList != null && position < imageList.size()) {
            FileItem item = imageList.get(position);
            String path = item.path;
            // The name is the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A
            // path with no slash, or whose only slash is at index 0, gives an empty name.
            int index = path.lastIndexOf("/");
            if (index > 0) {
                picName = path.substring(index + 1);
            }
        }
        return picName;
    }

    private String buildPicDescription(int position) {
        String des = "";
        if (imageList != null && position < imageList.size()) {
            FileItem item = imageList.get(position);
            String path = item.path;
            File file = new File(path);
            // A missing path or a directory leaves the description empty.
            if (file.exists() && file.isFile()) {
                StringBuilder builder = new StringBuilder();
                builder.append(SizeFormatter.formatSize(file.length()));
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Only the header is read, so outWidth and outHeight are filled without allocating
                // pixels.
                opts.inJustDecodeBounds = true;
                try {
                    // Only the bounds are decoded; the returned bitmap is always null here
                    BitmapFactory.decodeFile(path, opts);
                    // BitmapFactory leaves -1 in the bounds when it cannot read the header.
                    // Otherwise ", 1920×1080" is appended after the formatted size.
                    if (!opts.mCancel && opts.outWidth != -1 && opts.outHeight != -1) {
                        builder.append(", ").append(opts.outWidth).append("×").append(opts.outHeight);
                    }
                } catch (Exception e) {
                    // Dimensions are optional; keep the size only
                }
                des = builder.toString();
            }
        }
        return des;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showToast(String msg) {
        super.showToast(msg);
    }

    private void triggerDelete() {
        BackgroundTask<String, Void, Boolean> deleteTask = new BackgroundTask<String, Void, Boolean>() {
            @Override
            public void onPreExecute() {
                // Created once and reused for later deletes. It cannot be cancelled, so the user
                // cannot act while the delete runs.
                if (null == progressDialog) {
                    progressDialog = DialogFactory.createProgressDialog(FileBigImageActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();
            }

            @Override
            public Boolean doInBackground(String... param) {
                // The empty array from the fallback below ends here, and onPostExecute then shows
                // the failure toast.
                if (param == null || param.length < 2) {
                    return false;
                }
                // param[0] is the item id and param[1] its path. Deleting in the Picture category
                // returns whether it succeeded.
                return FileOpenHelper.deleteFile(FileBigImageActivity.this, Long.parseLong(param[0]),
                        param[1], FileCategory.Type.Picture);
            }

            @Override
            public void onPostExecute(Boolean isSuccess) {
                // Skips all UI work when the activity is already closing.
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (imageList != null && isSuccess) {
                    // Hands the launching intent back as the result, with isDelete set to true.
                    setResult(Activity.RESULT_CANCELED, getIntent().putExtra("isDelete", true));
                    // Removes the entry at the index current when the task finishes, which the
                    // adapter refresh then reflects.
                    imageList.remove(currentPosition);
                    adapter.notifyDataSetChanged();
                    showToast(getString(R.string.delete_success));
                    // With no pictures left there is nothing to show, so the viewer closes.
                    if (imageList.size() == 0) {
                        finish();
                        return;
                    }
                    // When the deleted page was the last, the index now equals the size and steps
                    // back. With 3 items, deleting index 2 leaves size 2, so the index becomes 1.
                    // Deleting index 0 keeps 0, which now shows the former second picture.
                    if (currentPosition == imageList.size()) {
                        currentPosition--;
                    }
                    updateInfo(currentPosition);
                    // 判断viewpager加载到哪一张图片
                    viewPager.setCurrentItem(currentPosition);
                } else {
                    showToast(getString(R.string.delete_faile));
                }
            }
        };
        // The id travels as a string and is parsed back with Long.parseLong in doInBackground.
        if (imageList != null && currentPosition < imageList.size()) {
            FileItem item = imageList.get(currentPosition);
            // Sends the id and path of the shown item as the two task parameters.
            deleteTask.execute(new String[]{String.valueOf(item.id), item.path});
        } else {
            // With no valid item, the task still runs and reports a failed delete.
            deleteTask.execute(new String[0]);
        }
    }

}

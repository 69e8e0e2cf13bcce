/*
 * Runs a junk scan-and-clean screen: depending on intent extras it opens on cached scan results,
 * goes straight to the clean list, or shows a scanning fragment and either starts a scan or reuses
 * a recent result. CleanManager reports progress through onCleanAction and updateScanProgress,
 * which are moved onto the UI thread and swap fragments inside fl_content. The action button's
 * view tag records the phase (stop, scan finished, cleaning), and onClick dispatches on it. The
 * title bar and status-bar mask change colour as the scanned size passes 30 MB and 300 MB, and
 * scanFinished, selectedSize, junkGroups and the static CleanFragment.cleanRequested are shared
 * across these steps.
 */
package com.pelvitec.lib.appclean.dumpclean.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ads.AnimUtils;
import com.ads.AppContext;
import com.ads.AppJunkItem;
import com.ads.JunkColorActivity;
import com.ads.CleanAppItem;
import com.ads.CleanEvent;
import com.ads.CleanStartedEvent;
import com.ads.CleanFragment;
import com.ads.CleanListFragment;
import com.ads.CleanManager;
import com.ads.CleanNode;
import com.ads.CleanPrefs;
import com.ads.CleanProgressFragment;
import com.ads.CleanRecord;
import com.ads.CleanSettings;
import com.ads.ConfirmDialog;
import com.ads.DbHelper;
import com.ads.EventBusHolder;
import com.ads.FileDeleter;
import com.ads.JunkGroup;
import com.ads.PageActionListener;
import com.ads.ScanManager;
import com.ads.ScanResultFragment;
import com.ads.ScanningFragment;
import com.ads.SizeFormatter;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.service.BackgroundDoSomethingService;
import com.pelvitec.lib.appclean.view.CapsuleButton;
import com.pelvitec.libcore.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  Clean Activity
 */
public class SilverActivity extends JunkColorActivity
        implements View.OnClickListener, PageActionListener,
        ScanResultFragment.ScanResultCallback,
        CleanListFragment.CleanListListener,
        CleanProgressFragment.CleanProgressListener {
    /**
     * STOP_TAG, SCAN_FINISH_TAG and CLEANING_TAG are set as the action button's tag to mark the
     * phase; SCANNING_TAG is the fragment tag used to find the scanning fragment again.
     */
    private static final String STOP_TAG = "stop";
    private static final String SCANNING_TAG = "scanning";
    private static final String SCAN_FINISH_TAG = "scanFinish";
    private static final String CLEANING_TAG = "cleaning";

    /**
     * Boolean intent extras read in onCreate to choose the first screen; when both are true, the
     * scan-result path wins.
     */
    public static final String KEY_SHOW_SCAN_RESULT = "key_show_scan_result";
    public static final String KEY_SHOW_START_CLEAN = "key_show_start_clean";

    /**
     * Compared with the "from" intent extra: a notification launch skips saving the result cache
     * on back and may show the keep-cleaning dialog.
     */
    public static final int FROM_NOTIFICATION = 4;

    /**
     * Holds a copy of the group list and the selected byte count; onCleanStarted hands it to
     * CleanSettings.
     */
    public static class CleanPayload {
        public List<JunkGroup> groups;
        public long totalSize;

        public CleanPayload(List<JunkGroup> groups, long totalSize) {
            this.groups = groups;
            this.totalSize = totalSize;
        }
    }

    private TextView titleText;
    private RelativeLayout titleLayout;
    private View maskView;
    private CapsuleButton actionButton;
    private View animView;
    private LinearLayout bottomLayout;
    private int statusBarHeight;
    private View dividerView;

    private Resources resources;
    /**
     * True only while the scan result fragment is shown; onBackPressed and onClick read it, and
     * startCleaning, the stop click and the onResume refresh set it back to false.
     */
    private boolean scanFinished = false;
    /**
     * Set from the flag of "clean" events in onEventMainThread.
     */
    private boolean cleanRequested;
    private CleanManager cleanManager;
    private List<JunkGroup> junkGroups;
    /**
     * Selected bytes passed to CleanProgressFragment; scheduleScan sets it to -1 when a cached
     * result lets the scan be skipped.
     */
    private long selectedSize;

    /**
     * Filled from the "from" intent extra in onCreate, staying -1 when the extra is absent.
     */
    public int fromSource = -1;
    private boolean needScanCheck = true;

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Only acts once the scan has finished: it stops scanning and clears the manager cache, and
     * saves groups and time unless launched from a notification. For a notification launch with no
     * clean yet requested, a selection larger than the detain size in MB keeps the user here with
     * a dialog. For example, a detain size of 50 gives 52,428,800 bytes, so a 60 MB selection
     * shows the dialog and returns.
     */
    @Override
    public void onBackPressed() {
        if (scanFinished) {
            if (cleanManager != null) {
                cleanManager.setScanning(false);
                cleanManager.clearCache();
                if (fromSource != FROM_NOTIFICATION) {
                    CleanSettings.getCache().saveGroups(junkGroups);
                    CleanSettings.getCache().saveResultTime(System.currentTimeMillis());
                }
            }
            if (fromSource == FROM_NOTIFICATION && !CleanFragment.cleanRequested) {
                if (cleanManager != null && cleanManager.getSelectedSize() > CleanPrefs.getCleanResultDetainSize() * 1024 * 1024L) {
                    String size = SizeFormatter.formatSize(cleanManager.getSelectedSize());
                    ConfirmDialog dialog = new ConfirmDialog(this).setMessage(AppContext.getInstance().getString(R.string.clean_result_detain_tip, size));
                    // The first listener dismisses the dialog and closes the activity; the second
                    // dismisses it and starts cleaning.
                    dialog.setButtons(v -> onExitConfirmed(dialog, v), v -> onCleanCancelled(dialog, v));
                    dialog.show();
                    return;
                }
            }
        }
        // In every case that did not return above, the default back behaviour runs.
        super.onBackPressed();
    }

    private void onExitConfirmed(ConfirmDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
            finish();
        }
    }
    private void onCleanCancelled(ConfirmDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
            startCleaning();
        }
    }

    /**
     * Back and the title both act as back. The action button dispatches on its tag: a missing tag
     * is ignored, and CLEANING_TAG matches neither branch, so clicks during cleaning do nothing.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.prl_back || id == R.id.junk_title_txt) {
            onBackPressed();
        } else if (id == R.id.prl_setting) {
            startActivity(new Intent(this, CleanSetActivity.class));
        } else if (id == R.id.btn_stop) {
            if (view.getTag() == null) {
                return;
            }
            String tag = view.getTag().toString();
            // Stopping only clears the manager's scanning flag; no fragment is swapped here.
            if (STOP_TAG.equals(tag)) {
                if (cleanManager != null && cleanManager.isScanning()) {
                    cleanManager.setScanning(false);
                }
                scanFinished = false;
            } else if (SCAN_FINISH_TAG.equals(tag)) {
                startCleaning();
                // startCleaning sets scanFinished to false only when it found nodes, so
                // cleanRequested becomes true only when cleaning really began; with nothing to
                // clean scanFinished stays true and the flag is left alone.
                if (!scanFinished) CleanFragment.cleanRequested = true;
            }
        }
    }

    /**
     * With no selected nodes it returns and the UI stays as it is. Otherwise it replaces the
     * content with the clean list and switches the button to the cleaning tag, so onClick ignores
     * further presses.
     */
    private void startCleaning() {
        final ArrayList<CleanNode> nodes = buildCleanItems();
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        // Relies on cleanManager being set, which initCleanManager does in onCreate before any
        // path reaches here.
        selectedSize = cleanManager.getSelectedSize();
        final CleanListFragment cleanListFragment = CleanListFragment.newInstance();
        cleanListFragment.setItems(nodes, selectedSize);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, cleanListFragment).commitAllowingStateLoss();
        scanFinished = false;
        actionButton.setTag(CLEANING_TAG);
        actionButton.setText(getString(R.string.bt_cleaning));
        actionButton.setShadowLayer();
    }

    /**
     * Flattens the manager's clean groups into the nodes to clean. A group whose name equals the
     * RAM header string becomes one AppJunkItem holding the RAM size, but only if that size is
     * above zero; otherwise its children are examined like any group. The system cache app is
     * added only for its own state 1. Other apps are added once if they or any child have state 1,
     * and plain nodes are added if their state is 1. A null group list gives an empty list.
     */
    private ArrayList<CleanNode> buildCleanItems() {
        final List<JunkGroup> cleanGroups = cleanManager.getCleanGroups();
        ArrayList<CleanNode> resultList = new ArrayList<CleanNode>();
        if (cleanGroups == null) {
            return resultList;
        }
        final String ramHeaderText = getString(R.string.header_ram);
        for (JunkGroup g : cleanGroups) {
            if (g == null) {
                continue;
            }
            // The RAM group is matched by its displayed string, so it depends on getName returning
            // the same localized header text.
            if (ramHeaderText.equals(g.getName())) {
                AppJunkItem item = new AppJunkItem();
                item.name = g.getName();
                item.size = cleanManager.getRamSize();
                if (item.size > 0) {
                    resultList.add(item);
                    continue;
                }
            }
            List<CleanNode> cleanNodes = g.getChildren();
            if (cleanNodes == null) {
                continue;
            }
            for (CleanNode item: cleanNodes) {
                if (item == null) {
                    continue;
                }
                if (item instanceof CleanAppItem) {
                    CleanAppItem appItem = (CleanAppItem) item;
                    if ("com.android.system.cache".equals(appItem.packageName)) {
                        if (appItem.getState() == 1) {
                            resultList.add(appItem);
                        }
                        continue;
                    }
                    if (appItem.getState() == 1) {
                        resultList.add(appItem);
                    } else if (appItem.children != null) {
                        // The break adds an app at most once, however many of its children have
                        // state 1.
                        for (CleanNode child : appItem.children) {
                            if (child.getState() == 1) {
                                resultList.add(appItem);
                                break;
                            }
                        }
                    }
                } else if (item.getState() == 1) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing the saved fragment state stops the fragment manager from restoring old
            // fragments; the branches below always rebuild the content.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Registered before any scan starts so CleanEvent posts are received; onDestroy
        // unregisters.
        EventBusHolder.getInstance().register(this);
        setContentView(R.layout.activity_silver);
        resources = getResources();
        initViews();
        initCleanManager();
        if (getIntent() != null) {
            fromSource = getIntent().getIntExtra("from", -1);
        }
        // If the result extra is set, the manager's current groups are shown. If the start-clean
        // extra is set, cleaning starts when groups exist and a scan is scheduled otherwise.
        // Without either extra, a scan is scheduled.
        if (getIntent() != null && getIntent().getBooleanExtra(KEY_SHOW_SCAN_RESULT, false)) {
            showScanResult();
            showResultSize();
        } else if (getIntent() != null && getIntent().getBooleanExtra(KEY_SHOW_START_CLEAN, false)) {
            final List<JunkGroup> groups = cleanManager.getCleanGroups();
            // Stored so onCleanStarted can copy these groups into the pending payload.
            junkGroups = groups;
            if (groups == null || groups.size() == 0) {
                showScanFragment();
                scheduleScan();
            } else {
                startCleaning();
            }
        } else {
            showScanFragment();
            scheduleScan();
        }
        CleanPrefs.updateAllCleanLastUsedDay();
    }

    private void initViews() {
        titleLayout = findViewById(R.id.rl_page_title);
        actionButton = findViewById(R.id.btn_stop);
        animView = findViewById(R.id.ani_view);
        findViewById(R.id.prl_back).setOnClickListener(this);
        findViewById(R.id.prl_setting).setOnClickListener(this);
        titleText = findViewById(R.id.junk_title_txt);
        titleText.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        actionButton.setTag(STOP_TAG);
        titleText.setShadowLayer(0, 0, 0, 0);
        initStatusBarMask();
        dividerView = findViewById(R.id.divider);
        bottomLayout = findViewById(R.id.ll_bottom);
    }

    /**
     * Any earlier manager is detached and its scan stopped first, so its callbacks no longer reach
     * this activity after onResume builds a new one.
     */
    private void initCleanManager() {
        if (cleanManager != null) {
            cleanManager.setCallback(null);
            cleanManager.setScanning(false);
            cleanManager = null;
        }
        final SQLiteDatabase db = new DbHelper().getDatabase();
        cleanManager = CleanManager.create(this, false);
        cleanManager.init(db);
        cleanManager.setCallback(this);
    }

    /**
     * With a valid cached result it waits one second, sets selectedSize to -1 and shows the clean
     * progress screen without scanning. Otherwise it turns scanning on with auto-start off. When
     * there is no manager and no valid cache, nothing happens.
     */
    private void scheduleScan() {
        if (isResultCacheValid()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectedSize = -1;
                    showCleanFragment();
                }
            }, 1000);
        } else if (cleanManager != null) {
            cleanManager.setScanning(true);
            cleanManager.setAutoStart(false);
        }
    }

    /**
     * Valid only when the last scan is no older than ScanManager.MAX_AGE_MS, the
     * "clean_result_cache" record is true and no refresh is pending. An invalid result also clears
     * the refresh flag and the record, so later calls keep returning false until something sets
     * the record true again.
     */
    private boolean isResultCacheValid() {
        final long cacheAge = FileDeleter.getTimeSinceLastScan(this, System.currentTimeMillis());
        final boolean appsScanned = CleanRecord.getBoolean(this,
                "clean_result_cache", false);
        final boolean needRefresh = CleanSettings.getInstance(
                AppContext.getInstance()).isNeedRefresh();
        if (cacheAge > ScanManager.MAX_AGE_MS
                || !appsScanned || needRefresh) {
            CleanSettings.getInstance(AppContext.getInstance()).setNeedRefresh(false);
            CleanRecord.putBoolean(this, "clean_result_cache", false);
            return false;
        }
        return true;
    }

    /**
     * Manager callbacks may come from another thread, so the work is posted to the UI thread and
     * dropped if the activity is finishing or its fragment manager is destroyed. STATE_DONE opens
     * the result screen; other states go to the scanning fragment. The size display is refreshed
     * in either case.
     */
    @Override
    public void onCleanAction(final int action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                if (action == CleanManager.STATE_DONE) {
                    openScanResult(SilverActivity.this);
                } else {
                    final ScanningFragment scanningFragment = getScanningFragment(SilverActivity.this);
                    if (scanningFragment != null) {
                        scanningFragment.onStateChanged(action);
                    }
                }
                refreshResultView(SilverActivity.this);
            }
        });
    }

    @Override
    public void onSelectionChanged() {
        updateStopButtonText();
    }

    /**
     * With no groups it goes straight to the clean progress screen. Otherwise it shows the result
     * fragment with the scanned total, sets the button label from the selected size, marks the
     * scan finished, clears CleanFragment.cleanRequested and sets SCAN_FINISH_TAG so the next
     * click starts cleaning.
     */
    private void showScanResult() {
        animView.clearAnimation();
        animView.setVisibility(View.GONE);
        junkGroups = cleanManager.getCleanGroups();
        if (junkGroups == null || junkGroups.size() == 0) {
            // No junk found!
            showCleanFragment();
            return;
        }
        final ScanResultFragment fragment = ScanResultFragment.newInstance();
        final long totalSize = cleanManager.getScannedSize();
        fragment.setGroups(junkGroups);
        fragment.setTotalSize(totalSize);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        updateStopButtonText();
        scanFinished = true;
        CleanFragment.cleanRequested = false;
        actionButton.setTag(SCAN_FINISH_TAG);
    }

    /**
     * The label shows the manager's current selected size, so it is re-run whenever the selection
     * changes.
     */
    private void updateStopButtonText() {
        final long selectedSize = cleanManager.getSelectedSize();
        actionButton.setText(String.format(getString(R.string.pic_clean_all),
                FileDeleter.formatSizeText(selectedSize)));
        actionButton.setStyle(CapsuleButton.STYLE_RESULT);
        actionButton.setHighlighted(true);
    }

    /**
     * Records the finish time, hides the button, divider and bottom bar, and turns the title and
     * mask blue after 100 ms. The progress fragment is added rather than replaced, so it is
     * stacked over the current content of fl_content.
     */
    private void showCleanFragment() {
        if (isFinishing() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        CleanPrefs.recordCleanFinishTime();
        if (animView.getVisibility() == View.VISIBLE) {
            animView.clearAnimation();
            animView.setVisibility(View.GONE);
        }
        actionButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleLayout.setBackgroundResource(R.color.main_blue);
                if (maskView != null) {
                    maskView.setBackgroundResource(R.color.main_blue);
                }
            }
        }, 100);
        final CleanProgressFragment cleanProgressFragment = CleanProgressFragment.newInstance(selectedSize);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, cleanProgressFragment);
        transaction.commitAllowingStateLoss();
    }

    public static void openScanResult(SilverActivity activity) {
        activity.showScanResult();
    }

    /**
     * Puts the button back into its stop state for a fresh scan; it does nothing before the views
     * are bound.
     */
    private void resetStopButton() {
        if (null == actionButton) return;
        actionButton.setText(getString(R.string.bt_stop));
        actionButton.setStyle(CapsuleButton.STYLE_STOP);
        actionButton.setTag(STOP_TAG);
        actionButton.setShadowLayer();
    }

    private void showScanFragment() {
        final ScanningFragment scanningFragment = ScanningFragment.newInstance();
        // Tagged with SCANNING_TAG so findScanningFragment can find it later.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                scanningFragment, SCANNING_TAG).commitAllowingStateLoss();
        animView.requestLayout();
        animView.setVisibility(View.VISIBLE);
        AnimUtils.playEnterAnim(this, animView);
    }

    /**
     * Only works while the scanning fragment is present: it splits the scanned size into display
     * parts and moves the background colour stage on.
     */
    private void showResultSize() {
        if (cleanManager == null || isFinishing()) {
            return;
        }
        final long totalSize = cleanManager.getScannedSize();
        final String[] sizeParts = SizeFormatter.splitSize(totalSize);
        final ScanningFragment scanningFragment = findScanningFragment();
        if (scanningFragment != null) {
            scanningFragment.setSizeParts(sizeParts);
            updateBackground(totalSize);
        }
    }

    /**
     * Returns null when no fragment carries SCANNING_TAG, for example after the result or clean
     * fragment has replaced it.
     */
    private ScanningFragment findScanningFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(SCANNING_TAG);
        return fragment != null ? (ScanningFragment) fragment : null;
    }

    public static ScanningFragment getScanningFragment(SilverActivity activity) {
        return activity.findScanningFragment();
    }

    /**
     * A zero colour is ignored. The colour filter is cleared on a mutated copy of the current
     * drawable, so drawables sharing its state keep theirs, and then a solid colour is set.
     */
    @Override
    public void setCleanBgColor(int color) {
        if (titleLayout == null || color == 0) {
            return;
        }
        titleLayout.clearAnimation();
        if (currentDrawable != null) {
            currentDrawable.mutate().clearColorFilter();
        }
        titleLayout.setBackgroundColor(color);
        if (maskView != null) {
            maskView.setBackgroundColor(color);
        }
    }

    /**
     * The path is forwarded on the UI thread, and the size refresh runs only while the scanning
     * fragment exists.
     */
    @Override
    public void updateScanProgress(final String path) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ScanningFragment fragment = getScanningFragment(SilverActivity.this);
                if (fragment != null) {
                    fragment.updateProgress(path);
                    refreshResultView(SilverActivity.this);
                }
            }
        });
    }

    @Override
    public void resetJunkTitle() {
        if (titleText != null) {
            titleText.setText(R.string.btn_junk_clean);
        }
    }

    /**
     * Before KitKat, or when the status bar height is not positive, it returns early and maskView
     * stays null, which is why other methods null-check it. Otherwise the mask gets the status bar
     * height and the animation view grows by the same amount, for example 200 px plus 63 px gives
     * 263 px.
     */
    private void initStatusBarMask() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        final int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        if (statusBarHeight <= 0) return;
        setStatusBar();
        StatusBarUtil.setStatusBarMode(this, false);
        this.statusBarHeight = statusBarHeight;
        animView.getLayoutParams().height = animView.getLayoutParams().height + statusBarHeight;
        maskView = findViewById(R.id.mask_view);
        LinearLayout.LayoutParams maskParams = (LinearLayout.LayoutParams) maskView.getLayoutParams();
        maskParams.height = statusBarHeight;
        maskView.setVisibility(View.VISIBLE);
        maskView.setLayoutParams(maskParams);
    }

    /**
     * Picks one colour for both title and mask: 0 bytes gives blue, up to 31,457,280 bytes (30 MB)
     * green, up to 314,572,800 bytes (300 MB) orange, and anything larger red.
     */
    @Override
    public void setBackgroundBySize(long size) {
        if(size == 0){
            int color = ContextCompat.getColor(AppContext.getInstance(), R.color.main_blue);
            titleLayout.setBackgroundColor(color);
            if (maskView != null) {
                maskView.setBackgroundColor(color);
            }
        }else if( size <= (30*1024*1024) ){
            int color = ContextCompat.getColor(AppContext.getInstance(), R.color.clean_bg_green);
            titleLayout.setBackgroundColor(color );
            if (maskView != null) {
                maskView.setBackgroundColor(color );
            }
        } else if (size <= (300 * 1024 * 1024)) {
            int color = ContextCompat.getColor(AppContext.getInstance(), R.color.clean_bg_orange);
            titleLayout.setBackgroundColor(color);
            if (maskView != null) {
                maskView.setBackgroundColor(color);
            }
        } else {
            int color = ContextCompat.getColor(AppContext.getInstance(), R.color.clean_bg_red);
            titleLayout.setBackgroundColor(color);
            if (maskView != null) {
                maskView.setBackgroundColor(color);
            }
        }
    }

    /**
     * currentDrawable records the colour stage, which only moves forward from blue to orange to
     * red, each step with a one-second transition on the title, mask and scanning tint. A smaller
     * size never brings a colour back: after 50 MB sets orange, a later 20 MB call changes nothing
     * because the blue branch needs currentDrawable to be null.
     */
    @SuppressLint("NewApi")
    private void updateBackground(long maxSize) {
        final ScanningFragment scanningFragment = findScanningFragment();
        if (null == scanningFragment) return;

        if (maxSize <= 30 * 1024 * 1024) {// up to 30 MB
            if (currentDrawable == null) {
                currentDrawable = blueDrawable;
                scanningFragment.setTint(blueTint, 1000);
                titleLayout.setBackground(blueDrawable);
                if (maskView != null) {
                    maskView.setBackground(blueMaskDrawable);
                }

                blueDrawable.startTransition(1000);
                blueMaskDrawable.startTransition(1000);
            }
        } else if (maxSize <= 300 * 1024 * 1024) {// up to 300 MB
            if (currentDrawable == null
                    || currentDrawable == blueDrawable) {
                currentDrawable = orangeDrawable;
                scanningFragment.setTint(orangeTint, 1000);
                titleLayout.setBackground(orangeDrawable);
                if (maskView != null) {
                    maskView.setBackground(orangeMaskDrawable);
                }

                orangeDrawable.startTransition(1000);
                orangeMaskDrawable.startTransition(1000);
            }
        } else {// above 300 MB
            if (currentDrawable == null
                    || currentDrawable == orangeDrawable
                    || currentDrawable == blueDrawable) {
                currentDrawable = redDrawable;
                scanningFragment.setTint(redTint, 1000);
                titleLayout.setBackground(redDrawable);
                if (maskView != null) {
                    maskView.setBackground(redMaskDrawable);
                }

                redDrawable.startTransition(1000);
                redMaskDrawable.startTransition(1000);
            }
        }
    }

    /**
     * These static helpers only forward to private members, giving code that holds the activity
     * access to them.
     */
    public static void refreshResultView(SilverActivity activity) {
        activity.showResultSize();
    }

    public static void showCleanPage(SilverActivity activity) {
        activity.showCleanFragment();
    }

    public static View getMaskView(SilverActivity activity) {
        return activity.maskView;
    }

    public static RelativeLayout getTitleLayout(SilverActivity activity) {
        return activity.titleLayout;
    }

    /**
     * Only events of type "clean" are used; their flag is copied into cleanRequested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanEvent event) {
        if (event == null) {
            return;
        }
        if ("clean".equals(event.type)) {
            cleanRequested = event.flag;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to the destroyed activity.
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
        if (actionButton != null) {
            actionButton.setShadowLayer();
        }
    }

    /**
     * When a refresh is pending, the screen restarts from scratch: the colour stage resets so
     * updateBackground starts again from blue, and a new manager and scan replace the old ones.
     * The refresh flag is cleared before scheduleScan, so isResultCacheValid decides from scan age
     * and the cache record alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CleanSettings.getInstance(AppContext.getInstance()).isNeedRefresh()) {
            CleanSettings.getInstance(AppContext.getInstance()).setNeedRefresh(false);
            currentDrawable = null;
            scanFinished = false;
            int color = ContextCompat.getColor(AppContext.getInstance(), R.color.main_blue_new1);
            titleLayout.setBackgroundColor(color);
            if (maskView != null) {
                maskView.setBackgroundColor(color);
            }
            showScanFragment();
            resetStopButton();
            initCleanManager();
            scheduleScan();
        }
    }

    /**
     * Sets selectedSize from outside and returns the same value so it can be used inline.
     */
    public static long setSelectedSize(SilverActivity activity, long value) {
        activity.selectedSize = value;
        return value;
    }

    /**
     * When groups exist, a payload is stored with a new list holding the same group objects, and
     * the selected size is saved. The started event, background service and progress screen follow
     * even when junkGroups is null.
     */
    @Override
    public void onCleanStarted() {
        if (junkGroups != null) {
            CleanSettings.getInstance(AppContext.getInstance()).setPendingPayload(new CleanPayload(new ArrayList<>(junkGroups), selectedSize));
            CleanRecord.saveCleanSelectedSize(this, selectedSize);
        }
        EventBusHolder.getInstance().post(new CleanStartedEvent());
        BackgroundDoSomethingService.start(AppContext.getInstance(), "", "");
        showCleanFragment();
    }
}

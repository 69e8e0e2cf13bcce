/*
 * Runs the junk-clean tab. It shows a scan dial, a grid of six cleaning shortcuts and a rebuilt
 * list of extra tools. After the view is inflated, a one-second delayed task either shows the
 * model's finished result or asks the model to scan. Scan progress and clean state come back
 * through the ScanCallback methods, and every UI change they cause is run on the UI thread and
 * checked against whether the fragment is still added. The clean button's Integer tag holds the
 * current step and decides what a tap does. Static flags are shared by every instance and keep
 * their values between fragments.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.cpucool.CpuCoolActivity;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;
import com.pelvitec.lib.appclean.dumpclean.pic.PicCleanActivity;
import com.pelvitec.lib.appclean.notifyclean.NotificationGuideActivity;
import com.pelvitec.lib.appclean.power.PowerSavingActivity;
import com.pelvitec.lib.appclean.protect.ProtectionActivity;
import com.pelvitec.lib.appclean.slidemenu.ClassifyActivity;
import com.pelvitec.lib.appclean.speed.SpeedupActivity;
import com.pelvitec.lib.appclean.tencent.view.TencentCleanActivity;
import com.pelvitec.lib.appclean.view.CapsuleButton;
import com.pelvitec.lib.appclean.view.SpreadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CleanFragment extends ScrollableTabFragment implements ScanCallback {

    /**
     * Column count of the shortcut grid; the six items from loadFunctionList fill two rows of
     * three.
     */
    private static final int SPAN_COUNT = 3;
    private static final long TIP_DELAY_MS = 200L;
    private static final long ITEM_DELAY_MS = 300L;
    /**
     * Values stored in the clean button's tag: startScan sets ACTION_CANCEL, showScanState sets
     * ACTION_CLEAN when junk is found, and the literal 3 (scan again) when nothing is found.
     */
    private static final int ACTION_CLEAN = 1;
    private static final int ACTION_CANCEL = 2;
    /**
     * Static, so these flags are shared across instances and outlive any one fragment.
     */
    public static boolean refreshPending;
    /**
     * Cleared when the user opens the CPU cooling page from the list, so later list rebuilds show
     * the fixed subtitle instead of the temperature.
     */
    public static boolean cpuTipEnabled = true;
    public static boolean powerTipEnabled = true;
    /**
     * tryStartScan clears this before doing any work, so its scan setup runs once until something
     * sets the flag back to true.
     */
    public static boolean initialScanPending = true;
    public static boolean cleanRequested;
    public ParticleEffect particleEffect;
    private RecyclerView functionRecycler;
    private FunctionAdapter functionAdapter;
    private ImageView scanIcon;
    private RelativeLayout sizeUnitLayout;
    private RelativeLayout centerLayout;
    private LottieAnimationView noGarbageAnim;
    private TextView sizeText;
    private TextView unitText;
    private TextView noGarbageTip;
    private TextView scanStatus;
    private CapsuleButton cleanButton;
    private TextView cleanHistory;
    private ImageView scanEndIcon;
    private SpreadView spreadView;
    private NestedScrollView scrollView;
    private View rootView;
    /**
     * Passed to model.refresh on later resumes. It is set true after a no-junk result or a
     * CleanStartedEvent, and false when a scan starts or junk is shown.
     */
    private boolean resumeRefresh = false;
    /**
     * Set when the user taps the button while it holds the cancel tag, and cleared by
     * onStateChanged(STATE_DONE); while true, tryStartScan skips the rescan.
     */
    private boolean cleaning = false;
    private LinearLayout listContainer;
    /**
     * The first onResume skips model.reload/refresh because onCreateView has already scheduled the
     * initial scan check.
     */
    public boolean firstResume = true;
    private ScaleAnimation buttonPulse;
    /**
     * Once true it stays true, because refreshFuncList only asks ProtectionUtils again while it is
     * false.
     */
    public boolean protectEnabled = false;
    private FrameLayout adContainer, topAdContainer;
    private CleanModel model;
    private final TabVisibilityListener callback;
    private AdHolder bottomAdHolder, topAdHolder;
    /**
     * Tab 0 requests storage permission as soon as its view is created; other tabs request it each
     * time they become visible.
     */
    private int tabIndex = -1;

    public CleanFragment(TabVisibilityListener callback, int tabIndex) {
        this.callback = callback;
        this.tabIndex = tabIndex;
    }

    /**
     * The guard keeps a second call from restarting the spin while an animation is still attached.
     * The icon turns once per 1000 ms about its own centre (0.5 of width and height) and repeats
     * forever.
     */
    private void startScanRotation() {
        if (scanEndIcon == null || scanEndIcon.getAnimation() != null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        scanEndIcon.startAnimation(rotate);
    }

    /**
     * Once the user has denied the request, the stored flag makes every later call return at once,
     * so the prompt is not shown again. The tips view stays visible only while a request is
     * pending and is hidden on either outcome.
     */
    private void requestStoragePermission(View rootView) {
        if (rootView == null) return;
        if (ConfigStore.prefs.getBoolean("sp_key_storage_request_reject", false)) {
            return;
        }
        PermissionHelper helper = PermissionHelper.INSTANCE;
        boolean captured = helper.hasPermissions(this.getActivity(), StoragePermissions.PERMISSIONS);
        View tipsView = rootView.findViewById(R.id.storage_permission_tips);
        if (!captured) {
            tipsView.setVisibility(View.VISIBLE);
            helper.requestPermissions(this.getActivity(), StoragePermissions.PERMISSIONS, new PermissionHelper.PermissionCallback() {
                public void onResult(boolean result, @NotNull String[] permissions) {
                    tipsView.setVisibility(View.GONE);
                }

                public void onDenied(@NotNull List<String> list) {
                    tipsView.setVisibility(View.GONE);
                    ConfigStore.prefs.putBoolean("sp_key_storage_request_reject", true);
                }
            });
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    private void bindPowerSaving() {

    }

    /**
     * SizeFormatter.split gives the number and the unit as two strings. A null result or any other
     * length leaves the previous text on screen.
     */
    private void updateSizeText() {
        if (model == null || sizeText == null || unitText == null) {
            return;
        }
        String[] parts = SizeFormatter.split(model.getTotalSize());
        if (parts != null && parts.length == 2) {
            sizeText.setText(parts[0]);
            unitText.setText(parts[1]);
        }
    }

    private void onCleanDone() {
    }

    /**
     * Does nothing when the fragment has no activity. The adapter must be attached before
     * loadFunctionList runs, because that method only fills an existing adapter.
     * bindClickListeners also builds buttonPulse, which startScan and showScanState use later.
     */
    private void initViews(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            functionRecycler = view.findViewById(R.id.gri_function_container);
            listContainer = view.findViewById(R.id.listFunctionContainer);
            adContainer = view.findViewById(R.id.adContainer);
            functionRecycler.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
            functionRecycler.addItemDecoration(new GridSpacingDecoration());
            functionAdapter = new FunctionAdapter(activity);
            functionRecycler.setAdapter(functionAdapter);
            scanIcon = view.findViewById(R.id.iv_scan);
            sizeUnitLayout = view.findViewById(R.id.rl_size_and_unit);
            sizeText = view.findViewById(R.id.tv_size);
            unitText = view.findViewById(R.id.tv_unit);
            noGarbageTip = view.findViewById(R.id.tv_tip_no_garbage);
            scanStatus = view.findViewById(R.id.tv_scan_status);
            cleanButton = view.findViewById(R.id.tv_clean_btn);
            cleanHistory = view.findViewById(R.id.tv_clean_history);
            scrollView = view.findViewById(R.id.scrollview);
            scanEndIcon = view.findViewById(R.id.iv_scan_end);
            spreadView = view.findViewById(R.id.spread_view);
            centerLayout = view.findViewById(R.id.rl_center_layout);
            noGarbageAnim = view.findViewById(R.id.lottie_no_garbage);
            topAdContainer = view.findViewById(R.id.topAdContainer);
            loadFunctionList();
            bindPowerSaving();
            bindClickListeners();
            updateCleanHistory();
            startScanRotation();
        }
    }

    /**
     * The body runs once, guarded by initialScanPending. When no clean is in progress, it forces
     * the grid to redraw and registers a listener that refreshes the grid when the scan finishes.
     * It then starts the scan.
     */
    private void tryStartScan() {
        if (initialScanPending) {
            initialScanPending = false;
            if (!this.cleaning) {
                if (functionAdapter != null) {
                    FunctionAdapter.forceRefresh = true;
                    functionAdapter.notifyDataSetChanged();
                }
                ScanManager.getInstance().addListener(new ScanListener() {
                    @Override
                    public void onFinished() {
                        refreshAdapterFor(CleanFragment.this);
                    }

                    @Override
                    public void onStart() {}

                    @Override
                    public void update(boolean changed) {}
                });
                ScanManager.getInstance().scan();
                // The scan may already be ready right after scan() returns, and the finish
                // callback may then not come, so the grid is refreshed here as well.
                if (ScanManager.getInstance().isScanNeeded() && ScanManager.getInstance().isReady()) {
                    refreshAdapter();
                }
            }
        }
    }

    /**
     * One click listener reads the button's tag: 1 opens the clean page, 2 releases the model and
     * marks cleaning, 3 asks the model to scan again.
     */
    private void bindClickListeners() {

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before startScan or showScanState sets a tag, the tag is not an Integer and taps
                // are ignored.
                if (v == null || !(v.getTag() instanceof Integer)) return;
                int tag = (Integer) v.getTag();
                if (tag == ACTION_CLEAN) {
                    // 点击“清理”按钮：打开清理页并标记清理请求
                    openCleanPage();
                    cleanRequested = true;
                } else if (tag == ACTION_CANCEL) {
                    // Without a model the cancel tap returns early and cleaning is not set.
                    if (model != null) {
                        model.release();
                    } else return;
                    cleaning = true;
                } else if (tag == 3) {
                    if (model != null) {
                        model.startScan();
                    }
                }
            }
        });

        // Grows the button from 1.0 to 1.1 around its centre over 333 ms, then back in reverse,
        // forever; only showScanState starts it, on the junk-found path.
        buttonPulse = new ScaleAnimation(
                1.0f, 1.1f,
                1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        buttonPulse.setDuration(333);
        buttonPulse.setRepeatCount(Animation.INFINITE);
        buttonPulse.setRepeatMode(Animation.REVERSE);
    }

    /**
     * A total of 0 hides the label; any other total shows it with the formatted size. Each call
     * installs a new scroll listener, which replaces the one set before, so repeated resumes do
     * not stack listeners.
     */
    private void updateCleanHistory() {
        if (cleanHistory != null) {
            long totalCleaned = CleanRecord.getTotalCleaned(getActivity(), 0L);
            if (totalCleaned != 0) {
                String formatSize = SizeFormatter.format(totalCleaned);
                cleanHistory.setVisibility(View.VISIBLE);
                cleanHistory.setText("已累计为您清理" + formatSize);
            } else {
                cleanHistory.setVisibility(View.GONE);
            }
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                // Sends the scroll to the inherited scrollListener only when one is set; the
                // offsets are not passed on.
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollListener != null) {
                        scrollListener.onScrolled(view);
                    }
                }
            });
        }
    }

    /**
     * The scanned path is ignored. Each progress report only redraws the running size from the
     * model, on the UI thread, and only while the fragment is added and its activity is still
     * valid.
     */
    @Override
    public void onScanProgress(String path) {

        if (isAdded()) {
            Activity activity = getActivity();
            if (!ContextUtils.isActivityInvalid(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSizeTextFor(CleanFragment.this);
                    }
                });
            }
        }
    }

    /**
     * Opens the same activity as openCleanPage, but with the show-scan-result extra. Unlike
     * openCleanPage, it does not check isAdded first.
     */
    public void openScanResult() {
        Intent intent = new Intent(getActivity(), SilverActivity.class);
        intent.putExtra("key_show_scan_result", true);
        intent.putExtra("from", 4);
        startActivity(intent);

    }

    /**
     * Returns without starting the activity when the fragment is detached or its activity is no
     * longer valid.
     */
    public void openCleanPage() {
        if (!isAdded() || ContextUtils.isActivityInvalid(getActivity())) {
            return;
        }
        Intent intent = new Intent(getActivity(), SilverActivity.class);
        intent.putExtra("key_show_start_clean", true);
        intent.putExtra("from", 4);
        startActivity(intent);
    }

    /**
     * Only STATE_DONE is handled. The posted task releases the model and runs the one-time initial
     * scan check again. cleaning is cleared on the calling thread.
     */
    @Override
    public void onStateChanged(int state) {
        if (state == CleanManager.STATE_DONE) {
            if (isAdded()) {
                Activity activity = getActivity();
                if (!ContextUtils.isActivityInvalid(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment can be detached between posting and running, so the
                            // check is repeated inside the task.
                            if (CleanFragment.this.isAdded() == false) return;
                            if (CleanFragment.this.model != null) {
                                CleanFragment.this.model.release();
                                CleanFragment.tryStartScanFor(CleanFragment.this);
                            }
                        }

                    });
                }
            }
            cleaning = false;
        }
    }

    /**
     * Rebuilds the list from nothing on every call. Protection is added only when enabled, CPU and
     * power items are always added, and the notification item comes last, so the early return
     * below skips only that item.
     */
    private void refreshFuncList() {
        if (listContainer == null) return;
        listContainer.removeAllViews();
        if (!protectEnabled) {
            protectEnabled = ProtectionUtils.isProtectionEnabled();
        }
        if (protectEnabled) {
            View protectView = this.createFuncItem(R.drawable.ic_ssfh, "实时防护", "开启后，手机优化更彻底、更及时", true,
                    ProtectionActivity.class, "realtimeProtect", 0.0f);
            if (protectView != null) {
                listContainer.addView(protectView);
            }
        }
        CharSequence cpuSubText;
        float tempValue = 0F;
        // The temperature subtitle needs the tip flag, a positive reading and hasTemperature().
        // For example, 45.26 is formatted as "45.3℃" and put into the cpu_cool_tip resource, which
        // is read as HTML. Otherwise tempValue stays 0 and a fixed subtitle is used.
        if (cpuTipEnabled && CpuTemperature.getInstance().getTemperature() > 0f && CpuTemperature.getInstance().hasTemperature()) {
            tempValue = CpuTemperature.getInstance().getTempValue();
            String formatted = String.format("%.1f", tempValue) + "℃";
            cpuSubText = android.text.Html.fromHtml(
                    AppContext.getContext().getString(R.string.cpu_cool_tip, formatted));
        } else {
            cpuSubText = "缓解手机发热";
        }
        // tempValue goes to the click handler, which passes it to the CPU cooling page as
        // key_cut_down_temp.
        View cpuView = this.createFuncItem(R.drawable.ic_sjjw2, "CPU降温", cpuSubText, true,
                CpuCoolActivity.class, "coolClean", tempValue);
        if (cpuView != null) {
            listContainer.addView(cpuView);
        }
        CharSequence powerSubText;
        // Uses the count of power apps only when there are any and PowerUtils says saving is
        // needed; for example, 5 apps puts "5" plus a suffix into power_saving_tip.
        if (powerTipEnabled && CleanSettings.getInstance().getPowerApps().size() != 0 && PowerUtils.needsPowerSaving()) {
            int sleepAppsCount = CleanSettings.getInstance().getPowerApps().size();
            powerSubText = android.text.Html.fromHtml(
                    AppContext.getContext().getString(R.string.power_saving_tip, sleepAppsCount + "款"));
        } else {
            powerSubText = "优化电池使用时间";
        }
        View powerView = this.createFuncItem(R.drawable.ic_cqsd2, "超强省电", powerSubText, true,
                PowerSavingActivity.class, "powerClean", 0.0F);
        if (powerView != null) {
            listContainer.addView(powerView);
        }
        // Requires API level 19 or higher, because SDK_INT must be strictly greater than
        // JELLY_BEAN_MR2 (18).
        boolean notificationCleanNeeded = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && NotificationUtils.isNotificationCleanNeeded();
        if (!notificationCleanNeeded) return;
        View notificationClean = this.createFuncItem(R.drawable.ic_tzlql2, "通知栏清理", "远离通知打扰", false,
                NotificationGuideActivity.class, "notificationClean", 0.0F);
        if (notificationClean != null) {
            listContainer.addView(notificationClean);
        }

    }

    /**
     * Inflates against listContainer for layout params without attaching, so the caller adds the
     * row. It returns null when there is no context, and callers skip null rows. A row only gets a
     * click handler when targetActivity is non-null.
     */
    private View createFuncItem(@DrawableRes int iconRes, String title,
                                 CharSequence subText, boolean showDivider,
                                 Class<? extends Activity> targetActivity, String source, float cutDownTemp) {
        Context ctx = getContext();
        if (ctx == null) return null;
        View item = LayoutInflater.from(ctx).inflate(R.layout.layout_clean_list_func_item, listContainer, false);
        ((ImageView) item.findViewById(R.id.listFuncIcon)).setImageResource(iconRes);
        ((TextView) item.findViewById(R.id.listFuncText)).setText(title);
        ((TextView) item.findViewById(R.id.listFuncSubText)).setText(subText);
        item.findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
        if (targetActivity != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built from the application context but started through the
                    // fragment's context; FLAG_ACTIVITY_NEW_TASK is set either way.
                    Intent intent = new Intent(AppContext.getContext(), targetActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opening CPU cooling or power saving turns off that item's live tip, so the
                    // next onResume rebuild shows the fixed subtitle.
                    if (targetActivity == CpuCoolActivity.class) {
                        intent.putExtra("key_cut_down_temp", cutDownTemp);
                        cpuTipEnabled = false;
                    } else if (targetActivity == PowerSavingActivity.class) {
                        powerTipEnabled = false;
                    }
                    ctx.startActivity(intent);
                }
            });
        }
        return item;
    }

    /**
     * Puts the UI into the scanning state: both icons spin, particles are emitted, the displayed
     * size resets to zero, and the button shows the scanning text, holds the cancel tag, stops
     * pulsing and is dimmed to 0.6 alpha. Does nothing when detached.
     */
    public void startScan() {
        if (isAdded()) {
            startScanRotation();
            if (scanIcon != null) scanIcon.setVisibility(View.VISIBLE);
            spreadView.setVisibility(View.VISIBLE);

            // The scan icon turns slower than the end icon, 1500 ms per turn, after a 10 ms start
            // offset, and is not restarted if it is already spinning.
            if (scanIcon != null && scanIcon.getAnimation() == null) {
                RotateAnimation rotate = new RotateAnimation(
                        0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(1500);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setFillAfter(true);
                rotate.setStartOffset(10);
                scanIcon.startAnimation(rotate);
            }
            if (scanIcon != null) {
                particleEffect = new ParticleEffect(this.getActivity());
                int[] location = new int[2];
                scanIcon.getLocationInWindow(location);
                // getLocationInWindow gives zeros before layout, so the 20 particles are emitted
                // only when both coordinates are non-zero.
                if (location[0] != 0 && location[1] != 0) {
                    location[0] += (scanIcon.getWidth() / 2);
                    location[1] += (scanIcon.getHeight() / 2);
                    particleEffect.reset();
                    particleEffect.started = true;
                    for (int i = 0; i < 20; i++) {
                        particleEffect.emit(centerLayout, getActivity(), scanIcon);
                    }
                }
            }
            if (sizeUnitLayout != null && noGarbageTip != null && scanStatus != null) {
                sizeUnitLayout.setVisibility(View.VISIBLE);
                noGarbageTip.setVisibility(View.GONE);
                noGarbageAnim.setVisibility(View.GONE);
                noGarbageAnim.cancelAnimation();
            }
            setAnimationEnabled(false);
            if (cleanButton != null) {
                cleanButton.setText(getString(R.string.scaning));
                cleanButton.setTag(Integer.valueOf(ACTION_CANCEL));
                if (cleanButton.getAnimation() != null) {
                    buttonPulse.cancel();
                    cleanButton.setAnimation(null);
                }
                cleanButton.setAlpha(0.6f);
            }
            if (functionAdapter != null) {
                functionAdapter.setScanning(false);
            }
            // split(0L) gives the zero value with its unit, so the previous result does not stay
            // on screen during a new scan.
            if (this.sizeText != null && this.unitText != null) {
                String[] parts = SizeFormatter.split(0L);
                if (parts != null && parts.length == 2) {
                    sizeText.setText(parts[0]);
                    unitText.setText(parts[1]);
                }
            }
            resumeRefresh = false;
        }
    }

    private void setAnimationEnabled(boolean enabled) {
    }

    /**
     * Only acts while the scan icon has an animation attached; it cancels that animation, detaches
     * it and stops the particle effect.
     */
    public void stopScanAnimation() {
        if (isAdded() && scanIcon != null && scanIcon.getAnimation() != null) {
            scanIcon.getAnimation().cancel();
            scanIcon.setAnimation(null);
            particleEffect.stop();
        }
    }

    /**
     * true shows the size, a "go to details" link and the pulsing clean button with tag 1. false
     * hides the size, plays the no-garbage animation, sets tag 3 (scan again) and sets
     * resumeRefresh so the next resume refreshes the model.
     */
    public void showScanState(boolean junkFound) {

        if (!isAdded()) return;
        // Needs these four views; scanIcon is hidden without its own null check.
        if (sizeUnitLayout != null && noGarbageTip != null && scanStatus != null && cleanButton != null) {
            scanIcon.setVisibility(View.GONE);
            cleanButton.setBackgroundResource(R.drawable.button_scan_bg);
            cleanButton.setAlpha(1.0f);
            if (junkFound) {
                spreadView.setVisibility(View.VISIBLE);
                sizeUnitLayout.setVisibility(View.VISIBLE);
                noGarbageTip.setVisibility(View.GONE);
                noGarbageAnim.setVisibility(View.GONE);
                noGarbageAnim.cancelAnimation();
                scanStatus.setVisibility(View.VISIBLE);
                scanStatus.setText(getString(R.string.goto_clean_detail));
                setAnimationEnabled(false);
                scanStatus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openScanResult();
                    }
                });
                cleanButton.setTag(Integer.valueOf(ACTION_CLEAN));
                cleanButton.setText(getString(R.string.clean));
                updateSizeText();
                resumeRefresh = false;
                if (cleanButton.getAnimation() == null) {
                    cleanButton.startAnimation(buttonPulse);
                }
                if (functionAdapter != null) {
                    functionAdapter.setScanning(false);
                }
            } else {
                spreadView.setVisibility(View.GONE);
                sizeUnitLayout.setVisibility(View.GONE);
                noGarbageTip.setVisibility(View.VISIBLE);
                noGarbageAnim.setVisibility(View.VISIBLE);
                noGarbageAnim.playAnimation();
                scanStatus.setVisibility(View.GONE);
                cleanButton.setTag(Integer.valueOf(3));
                cleanButton.setText(getString(R.string.scan_again));
                scanStatus.setOnClickListener(null);
                resumeRefresh = true;
                setAnimationEnabled(true);
                if (scanEndIcon != null && scanEndIcon.getAnimation() != null) {
                    scanEndIcon.clearAnimation();
                }
                if (cleanButton.getAnimation() != null) {
                    buttonPulse.cancel();
                    cleanButton.setAnimation(null);
                }
                if (functionAdapter != null) {
                    functionAdapter.setScanning(true);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBusHolder.getBus().register(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.model = CleanModel.create(getContext(), this);
        this.firstResume = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sticky_layout_clean, container, false);
        initViews(rootView);
        // After one second the fragment picks between showing the result and scanning: a finished,
        // idle model with totalSize 0 shows the no-garbage state, a non-zero size shows the clean
        // state, and anything else starts a scan.
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || model == null) return;
                if (model.isScanFinished() && !model.isScanning()) {
                    showScanState(model.getTotalSize() != 0L);
                } else {
                    model.startScan();
                }
            }
        }, 1000);
        if(tabIndex == 0){
            requestStoragePermission(rootView);
        }

        return rootView;
    }

    /**
     * Both slots get the screen width minus 30; for example, 1080 gives 1050. Because onResume
     * calls this each time, the holders are replaced on every resume.
     */
    private void loadAds() {
        if (getActivity() != null) {
            topAdHolder = AdLoader.load(getActivity(), topAdContainer, AdSlot.TOP_SLOT,
                    (int) (ScreenUtils.getScreenWidth(getActivity()) - 30.0F), -1);
            bottomAdHolder = AdLoader.load(getActivity(), adContainer, AdSlot.BOTTOM_SLOT,
                    (int) (ScreenUtils.getScreenWidth(getActivity()) - 30.0F), -1);
        }
    }

    /**
     * Unregisters from the bus and deactivates and releases the model, so later scan callbacks
     * find no live model.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
        setAnimationEnabled(false);
        if (this.model != null) {
            this.model.setActive(false);
            this.model.release();
        }
    }

    /**
     * Static bridges that let anonymous listeners and runnables call the private methods on a
     * given fragment.
     */
    public static void refreshAdapterFor(CleanFragment fragment) {
        fragment.refreshAdapter();
    }

    public static void tryStartScanFor(CleanFragment fragment) {
        fragment.tryStartScan();
    }

    public static void updateSizeTextFor(CleanFragment fragment) {
        fragment.updateSizeText();
    }

    /**
     * Posted to the main thread because the scan listener may call it from elsewhere. The checks
     * are repeated when the task runs, and forceRebind is set before the notify.
     */
    private void refreshAdapter() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                if (ContextUtils.isActivityInvalid(getActivity())) return;
                if (functionAdapter != null) {
                    FunctionAdapter.forceRebind = true;
                    functionAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Six fixed shortcuts. Entries that share an activity (two classify pages, two messaging-clean
     * pages) differ in the fourth argument, and the last argument is a distinct source name. Three
     * entries get badges 3, 1 and 2.
     */
    private void loadFunctionList() {
        ArrayList<FunctionAdapter.FunctionItem> items = new ArrayList<>();

        items.add(new FunctionAdapter.FunctionItem(R.drawable.ic_sjjs,
                AppContext.getContext().getString(R.string.phone_speed_on), SpeedupActivity.class,
                null, "speedUp").setBadge(3));

        items.add(new FunctionAdapter.FunctionItem(R.drawable.ic_wxzq2,
                AppContext.getContext().getString(R.string.wechat_clean), TencentCleanActivity.class,
                "clean_wechat", "wechatClean")
                .setBadge(1));

        items.add(new FunctionAdapter.FunctionItem(R.drawable.ic_dspzq2,
                AppContext.getContext().getString(R.string.video_clean), ClassifyActivity.class,
                "show_video_clean", "videoClean"));

        items.add(new FunctionAdapter.FunctionItem(R.drawable.ic_azbql2,
                AppContext.getContext().getString(R.string.apk_manager), ClassifyActivity.class,
                "show_apk_files", "appClean")
                .setBadge(2));

        items.add(new FunctionAdapter.FunctionItem(R.drawable.ic_tpzq,
                AppContext.getContext().getString(R.string.pic_clean), PicCleanActivity.class,
                null, "picClean"));

        items.add(new FunctionAdapter.FunctionItem(R.drawable.ic_qqzq,
                AppContext.getContext().getString(R.string.qq_clean_title), TencentCleanActivity.class,
                "clean_qq", "qqClean"));

        if (this.functionAdapter != null) {
            this.functionAdapter.setItems(items);
            this.functionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A clean starting elsewhere sets resumeRefresh, so the next onResume passes true to
     * model.refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanStartedEvent event) {
        this.resumeRefresh = true;
    }

    /**
     * Delivered on the main thread and ignored when the fragment is not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanDoneEvent event) {
        if (isAdded()) {
            onCleanDone();
        }
    }

    /**
     * The callback is told about the change before the superclass handles it. Each time the
     * fragment is shown, tabs other than 0 request storage permission again, subject to the stored
     * denial flag.
     */
    public void onHiddenChanged(boolean hidden) {
        if (this.callback != null) {
            this.callback.onVisibilityChanged(hidden, getActivity());
        }
        super.onHiddenChanged(hidden);
        if (!hidden && tabIndex != 0) {
            requestStoragePermission(rootView);
        }
    }

    /**
     * Hands the results to PermissionHelper, which runs the callback registered in
     * requestStoragePermission.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() != null) {
            PermissionHelper.INSTANCE.handleResult(this.getActivity(), requestCode, permissions, grantResults);
        }
    }

    /**
     * Rebuilds the tool list first, so tip flags changed on other pages take effect. After the
     * first resume it reloads and refreshes an idle model and updates the history. It then reports
     * the scroll position and reloads ads.
     */
    public void onResume() {
        super.onResume();
        refreshFuncList();
        if (!this.firstResume && model != null && !model.isScanning()) {
                this.model.reload();
                this.model.refresh(this.resumeRefresh);
                updateCleanHistory();
        }
        if (isAdded() && isVisible()) {
            if (functionAdapter != null) {
                functionAdapter.notifyDataSetChanged();
            }
        }
        firstResume = false;
        // Reports the current scroll position once, so the listener is in step even when no scroll
        // event has happened.
        if (scrollView != null && scrollListener != null) {
            scrollListener.onScrolled(scrollView);
        }
        loadAds();
    }
}

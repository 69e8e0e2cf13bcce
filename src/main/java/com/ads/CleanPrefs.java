/*
 * Keeps the app's persisted settings, counters and timestamps behind static getters and setters,
 * plus two dp/sp-to-pixel helpers. Values live in two places: the SharedPreferences file opened by
 * getAppPrefs, named after the package, and the SpStore helper, with a few entries read from named
 * stores through SpStore.getFrom. Many setters filter their input first, skipping -1, negative
 * numbers or empty strings, so a filtered value leaves the stored one in place. Getters pass a
 * default, so an absent entry reads as a usable value. The package-name lists are read, copied,
 * changed and written back as whole sets.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Silences the lint check on edit() calls. Every edit chain in the class ends in apply() or
 * commit(); commit() blocks and returns whether the write succeeded, and apply() does not.
 */
@SuppressLint("CommitPrefEdits")
public class CleanPrefs {

    // region All Constants
    private static final String notifyDialogShow = "notify_dialog_show";
    private static final String neverShowNotifyDialog = "never_show_notify_dialog";
    private static final String spKeyChosen = "com.market2345.sp.key.chosen";

    private static final String spChosenOne = "com.market2345.sp.chosen_one";

    public static final String flagReportEvent = "flag_report_event";
    private static final String keyFirstLaunchTime = "key_first_launch_time";
    private static final String keyFirstArriveHomeTime = "key_first_arrive_home_time";
    private static final String keyAllCleanLastUsedDay = "key_all_clean_last_used_day";
    private static final String keyVideoCleanLastUsedDay = "key_video_clean_last_used_day";
    private static final String keyNewCleanLastUsedDay = "key_new_clean_last_used_day";
    private static final String keyCleanNotifyTime = "key_clean_notify_time";
    private static final String keyCleanFinishTime = "key_clean_finish_time";
    private static final String keyCleanNotifyFinishGap = "key_clean_notify_finish_gap";
    private static final String keyCleanNotifyShowGap = "key_clean_notify_show_gap";
    private static final String keyDisableCleanPackage = "key_disable_clean_package";
    private static final String keyWechatCleanTime = "key_wechat_clean_time";
    private static final String keyLastScreenAdTime = "key_last_screen_ad_time";
    private static final String keyNotifyCleanCount = "key_notify_clean_count";
    private static final String keyLastHotAdTime = "key_last_hot_ad_time";
    private static final String keyNotifyCleanRetentionTime = "key_notify_clean_retention_time";
    private static final String flagCleanResultClicked = "flag_clean_result_clicked";

    public static final String flagProcessStatistic = "flag_process_statistic";

    private static final String keyCleanInBgIntervalHours = "key_clean_in_bg_interval_hours";
    private static final String keyIgnoreBatteryOptimizations = "key_ignore_battery_optimizations";
    private static final String keyCleanApkTipSize = "key_clean_apk_tip_size";
    private static final String keyCleanWechatTipSize = "key_clean_wechat_tip_size";
    private static final String keyStatisticsOnResume = "key_statistics_on_resume";

    private static final String appFirstStartTimeKey = "appFirstStartTime";
    private static final String appFirstStartTimeVersionKey = "appFirstStartTimeVersion";

    public static final String statisticsReleaseKey = "statistics_release_key";

    private static final String appLastVersionKey = "appLastVersion";

    private static final String keyEnableCleanNotification = "key_enable_clean_notification";

    private static final String keyIsBadgeShowing = "key_is_badge_showing";
    private static final String keyBadgeClickTime = "key_badge_click_time";
    public static final String flagAdUrl = "flag_ad_url";

    private static final String keyAppFirstRun = "key_app_first_run";
    private static final String keyDownloadOpt2 = "key_download_opt2";
    public static final String keyMobadsSdkSwitch = "key_mobads_sdk_switch";
    private static final String keyOpenScreenAdCloseBtnPos = "key_open_screen_ad_close_btn_pos";


    private static final String keyQuitAppDetainSize = "key_quit_app_detain_size";

    private static final String keyCleanDoneH5Url = "key_clean_done_h5_url";
    private static final String flagWakeControlInfo = "flag_wake_control_info";
    public static final int oneValueAlt = 1;
    private static final int oneValue = 1;
    private static final String keyHideByUser = "key_hide_by_user";
    public static final String lmInstallListSuffix = ".lminstalllist";
    private static final String keyIsHomeFgResultCorrect = "key_is_home_fg_result_correct";

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    public static final long millisPerDay = 86400000L;
    private static final String latestLoadManagementDate = "latest_load_management_date";

    /**
     * Passed to SpStore.getFrom as the name of a store, not as an entry key; the two daemon switch
     * keys below are read inside that store.
     */
    private static final String keyDaemonSwitchPreferencesName = "key_daemon_switch_preferences_name";
    private static final String keyDaemonLocalSwitch = "key_daemon_local_switch";
    private static final String keyDaemonRemoteSwitch = "key_daemon_remote_switch";
    private static final String keyLastUpdateTimeCache = "key_last_update_time_cache";

    private static final String keyPushNotificationCache = "key_push_notification_cache";
    private static final String flagNewGameShowHotRedPoint = "flagnewgameshowhotredpoint";

    private static final String latestVersion = "latest_version";
    private static final String keyVersionCode = "key_version_code";
    private static final String keySelfupgradeDelayTime = "key_selfupgrade_delay_time";
    private static final String keySelfupgradeMaxShowTimes = "key_selfupgrade_max_show_times";
    private static final String keyCleanResultDetainSize = "key_clean_result_detain_size";
    private static final String keyMoreRdExcitationIcon = "key_more_rd_excitation_icon";
    private static final String keyMoreRdExcitationText = "key_more_rd_excitation_text";
    private static final String keyNotificationCleanWhitelist = "key_notification_clean_whitelist";
    private static final String keyNotificationCleanBlacklist = "key_notification_clean_blacklist";
    private static final String keyInterceptNotification = "key_intercept_notification";
    private static final String keyFirstLaunchJumpDeeplink = "key_first_launch_jump_deeplink";
    private static final String keyCanShowCleanGuide = "key_can_show_clean_guide";
    private static final String keyCommonFunctionsLimitNum = "key_common_functions_limit_num";
    private static final String appLastVersionNewKey = "appLastVersion_new";
    private static final String keyCleanNotifyMinSize = "key_clean_notify_min_size";
    private static final String keyFirstNonOpTime = "key_first_non_op_time";
    // endregion

    public static int dpToPx(Context context, float dp) {
        // A null context falls back to the application context from AppContext, as in spToPx and
        // getAppPrefs.
        if(context==null) context=AppContext.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative results: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. For negative input the cast truncates
        // toward zero, so -10 dp at density 1 gives -9.5 and then -9.
        float dpAsPixels = (dp * density) + 0.5f;
        return (int) dpAsPixels;
    }

    public static int spToPx(Context context, float sp) {
        if (context == null) context = AppContext.getContext();
        // scaledDensity includes the user's font-size setting, so the same value can give more
        // pixels than dpToPx. For example, 14 sp at 3.0 gives 42.5, which is cast to 42.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }
    public static int getProcessStatistic(Context context) {
        // Reads 1000 until setProcessStatistic has stored a value.
        return getAppPrefs(context).getInt(flagProcessStatistic, 1000);
    }

    public static void setProcessStatistic(Context context, int flag) {
        getAppPrefs(context).edit().putInt(flagProcessStatistic, flag).apply();
    }

    public static boolean setCleanResultClicked(Context context, boolean clicked) {
        // Uses commit() so the caller learns whether the write reached storage, unlike the apply()
        // in setProcessStatistic.
        return getAppPrefs(context).edit().putBoolean(flagCleanResultClicked, clicked).commit();
    }

    public static boolean isCleanResultClicked(Context context) {
        return getAppPrefs(context).getBoolean(flagCleanResultClicked, false);
    }
    public static boolean isJfRemenChannel() {
        // Exact match only; any channel equal to this literal also passes the prefix test in
        // isJfChannel.
        return "jf_remen".equals(IdGenerator.getChannel());
    }
    /**
     * Read-then-clear: while the entry is absent the default true is returned and false is stored,
     * so each later call returns false.
     */
    public static boolean consumeFirstLaunchJumpDeeplink() {
        boolean reLaunchJumpDeeplink = SpStore.get(keyFirstLaunchJumpDeeplink, true);
        SpStore.put(keyFirstLaunchJumpDeeplink, false);
        return reLaunchJumpDeeplink;
    }

    public static boolean consumeCanShowCleanGuide() {
        // State 0, which is also the default, means the guide has not been offered. Storing 1
        // makes every later call return false, so only the first caller sees true.
        int guideState = SpStore.get(keyCanShowCleanGuide, 0);
        SpStore.put(keyCanShowCleanGuide, 1);
        return guideState == 0;
    }

    public static void recordCleanFinishTime() {
        // Wall-clock millis of the latest finished clean; getCleanFinishTime reads 0 until the
        // first record.
        SpStore.put(keyCleanFinishTime, System.currentTimeMillis());
    }

    public static long getCleanFinishTime() {
        return SpStore.get(keyCleanFinishTime, 0L);
    }
    public static void setAppFirstStartTime(Context context, long appFirstStartTime) {
        getAppPrefs(context).edit().putLong(appFirstStartTimeKey, appFirstStartTime).commit();
    }

    public static long getAppFirstStartTime(Context context) {
        // Reads 0 when no first start time has been stored.
        return getAppPrefs(context).getLong(appFirstStartTimeKey, 0L);
    }

    public static boolean isAdUrlEnabled(Context context) {
        return getAppPrefs(context).getBoolean(CleanPrefs.flagAdUrl, true);
    }

    public static boolean isNewGameShowHotRedPoint(Context context) {
        return getAppPrefs(context).getBoolean(flagNewGameShowHotRedPoint, true);
    }

    public static void setNewGameShowHotRedPoint(Context context, boolean show) {
        getAppPrefs(context).edit().putBoolean(flagNewGameShowHotRedPoint, show).commit();
    }

    public static void setAppFirstStartTimeVersion(Context context, int version) {
        // Skips the write when the stored version already matches.
        if (getAppFirstStartTimeVersion(context) != version) {
            getAppPrefs(context).edit().putInt(appFirstStartTimeVersionKey, version).apply();
        }
    }

    public static int getAppFirstStartTimeVersion(Context context) {
        return getAppPrefs(context).getInt(appFirstStartTimeVersionKey, 0);
    }

    public static void setAppLastVersion(Context context, int appLastVersion) {
        // The stored value defaults to -1, so passing -1 while nothing is stored writes nothing.
        if (appLastVersion != getAppLastVersion(context)) {
            getAppPrefs(context).edit().putInt(appLastVersionKey, appLastVersion).commit();
        }
    }

    public static int getAppLastVersion(Context context) {
        return getAppPrefs(context).getInt(appLastVersionKey, -1);
    }

    public static void setAppLastVersionNew(int appLastVersion) {
        SpStore.put(appLastVersionNewKey, appLastVersion);
    }

    public static int getAppLastVersionNew() {
        // Kept in SpStore with default 0, separate from the int that getAppLastVersion reads from
        // the package file with default -1.
        return SpStore.get(appLastVersionNewKey, 0);
    }

    public static boolean isCleanNotificationEnabled() {
        // Clean notifications count as enabled until false is stored.
        return SpStore.get(keyEnableCleanNotification, true);
    }

    public static void setCleanNotificationEnabled(boolean enable) {
        SpStore.put(keyEnableCleanNotification, enable);
    }
    public static boolean hasReportEvent() {
        // Any positive stored flag counts as reported; 0, which is the default, and negative
        // values do not.
        return getAppPrefs(AppContext.getContext()).getInt(flagReportEvent, 0) > 0;
    }

    public static void setReportEventFlag(int flag) {
        getAppPrefs(AppContext.getContext()).edit().putInt(flagReportEvent, flag).commit();
    }

    public static boolean isDaemonLocalSwitchOn() {
        // Both daemon switches read from the separately named store and are off when absent.
        return SpStore.getFrom(keyDaemonSwitchPreferencesName, keyDaemonLocalSwitch, false);
    }

    public static boolean isDaemonRemoteSwitchOn() {
        return SpStore.getFrom(keyDaemonSwitchPreferencesName, keyDaemonRemoteSwitch, false);
    }

    /**
     * 记录第一次启动app的时间
     */
    public static void recordFirstLaunchTime() {
        // Writes only while no positive time is stored, so the first launch's time is kept and
        // later calls do nothing.
        if (SpStore.get(keyFirstLaunchTime, 0L) <= 0) {
            SpStore.put(keyFirstLaunchTime, System.currentTimeMillis());
        }
    }

    /**
     * Returns the 1-based day count since the first launch. The stored time is cut to its UTC day
     * start and moved back 8 hours, then whole elapsed days are counted. For a first launch at
     * 03:00 UTC on day 10, the start becomes 16:00 UTC on day 9. At 12:00 UTC on day 10 the gap is
     * 20 h, giving 0 + 1 = 1; at 17:00 UTC on day 11 it is 25 h, giving 2.
     */
    public static int getDaysSinceFirstLaunch() {
        long firstTime = SpStore.get(keyFirstLaunchTime, 0L);
        if (firstTime > 0) {
            try {
                firstTime -= (firstTime % (24 * 60 * 60 * 1000L));
                firstTime -= (8 * 60 * 60 * 1000L);

                int diff = (int) ((System.currentTimeMillis() - firstTime) / (24 * 60 * 60 * 1000L));
                // A clock set before the adjusted start would give a negative count, so it is
                // clamped and the result is never below 1.
                if (diff < 0) {
                    diff = 0;
                }

                return diff + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no recorded first launch, the caller is told it is day 1.
        return 1;
    }

    public static void setCleanInBgIntervalHours(int cleanIntervalHours) {
        SpStore.put(keyCleanInBgIntervalHours, cleanIntervalHours);
    }

    public static int getCleanInBgIntervalHours() {
        // Reads 24 until a value is stored.
        return SpStore.get(keyCleanInBgIntervalHours, 24);
    }

    public static boolean isIgnoreBatteryOptimizations() {
        return SpStore.get(keyIgnoreBatteryOptimizations, false);
    }

    public static void setIgnoreBatteryOptimizations(boolean ignore) {
        SpStore.put(keyIgnoreBatteryOptimizations, ignore);
    }

    public static void recordCleanNotifyTime() {
        // Wall-clock millis of the latest clean notification; getCleanNotifyTime reads 0 until the
        // first record.
        SpStore.put(keyCleanNotifyTime, System.currentTimeMillis());
    }

    public static long getCleanNotifyTime() {
        return SpStore.get(keyCleanNotifyTime, 0L);
    }

    public static void setFirstArriveHomeTime(long time) {
        SpStore.put(keyFirstArriveHomeTime, time);
    }
    public static long getFirstArriveHomeTime() {
        // -1 marks that no first-arrival time is stored, unlike the 0 default of the other time
        // getters.
        return SpStore.get(keyFirstArriveHomeTime, -1L);
    }

    public static void setLastHotAdTime(long time) {
        SpStore.put(keyLastHotAdTime, time);
    }

    public static long getLastHotAdTime() {
        return SpStore.get(keyLastHotAdTime, 0L);
    }

    public static void setLastScreenAdTime(long time) {
        SpStore.put(keyLastScreenAdTime, time);
    }

    public static long getLastScreenAdTime() {
        return SpStore.get(keyLastScreenAdTime, 0L);
    }

    public static void recordWechatCleanTime() {
        SpStore.put(keyWechatCleanTime, System.currentTimeMillis());
    }

    public static long getWechatCleanTime() {
        return SpStore.get(keyWechatCleanTime, 0L);
    }

    public static void updateAllCleanLastUsedDay() {
        long lastUsedDay = SpStore.get(keyAllCleanLastUsedDay, 0L);
        long todayTimeStamp = getTodayStartMillis();
        // Stores today's local midnight only when the recorded day is earlier, so repeated calls
        // on one day write once.
        if (lastUsedDay < todayTimeStamp) {
            SpStore.save(keyAllCleanLastUsedDay, todayTimeStamp);
        }
    }
    public static void updateNewCleanLastUsedDay() {
        long lastUsedDay = SpStore.get(keyNewCleanLastUsedDay, 0L);
        long todayTimeStamp = getTodayStartMillis();
        if (lastUsedDay < todayTimeStamp) {
            SpStore.save(keyNewCleanLastUsedDay, todayTimeStamp);
        }
    }
    public static void updateVideoCleanLastUsedDay() {
        long lastUsedDay = SpStore.get(keyVideoCleanLastUsedDay, 0L);
        long todayTimeStamp = getTodayStartMillis();
        if (lastUsedDay < todayTimeStamp) {
            // Only the first video clean of a day also advances the all-clean and new-clean days.
            // Each of those checks its own stored day, so one already updated today is not
            // rewritten.
            SpStore.save(keyVideoCleanLastUsedDay, todayTimeStamp);
            updateAllCleanLastUsedDay();
            updateNewCleanLastUsedDay();
        }
    }
    /**
     * Builds local midnight of the current day in the device's default time zone through
     * Calendar.getInstance(), and returns 0 if that throws. Unlike the fixed offset in
     * getDaysSinceFirstLaunch, it follows the device zone.
     */
    public static long getTodayStartMillis() {
        long todayStartMillis = 0;
        try {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            todayStartMillis = c.getTimeInMillis();
        } catch (Exception e) {
        }
        return todayStartMillis;
    }

    public static void markAppNotFirstRun() {
        SpStore.put(keyAppFirstRun, false);
    }

    public static boolean isAppFirstRun() {
        // True until markAppNotFirstRun stores false.
        return SpStore.get(keyAppFirstRun, true);
    }

    public static boolean isLoadManagementDateToday(Context context, long timeMillis) {
        // Uses the same yyyyMMdd pattern as updateLatestLoadManagementDate. The two eight-digit
        // strings are equal exactly when both times fall on the same date in the default time
        // zone.
        String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(timeMillis));
        String latestDateStr = getAppPrefs(context).getString(latestLoadManagementDate, "");
        return dateStr.equals(latestDateStr);
    }

    public static void setOpenScreenAdCloseBtnPos(int openScreenAdCloseBtnPos) {
        SpStore.put(keyOpenScreenAdCloseBtnPos, openScreenAdCloseBtnPos);
    }

    public static void updateLatestLoadManagementDate(Context context, long timeMillis) {
        String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(timeMillis));
        // Stores the date string rather than the millis, so any later time on that date matches in
        // isLoadManagementDateToday.
        getAppPrefs(context).edit().putString(latestLoadManagementDate, dateStr).commit();
    }

    public static String getLatestLoadManagementDate() {
        return getAppPrefs(AppContext.getContext()).getString(latestLoadManagementDate, "");
    }

    public static void clearLatestLoadManagementDate() {
        // After removal, isLoadManagementDateToday returns false for every time until the next
        // update.
        getAppPrefs(AppContext.getContext()).edit().remove(latestLoadManagementDate).apply();
    }

    public static void setCleanNotifyFinishGap(int gap) {
        // -1 means no value and leaves the stored gap unchanged; getCleanNotifyFinishGap then
        // keeps its default of 45.
        if (gap != -1) {
            SpStore.put(keyCleanNotifyFinishGap, gap);
        }
    }

    public static int getCleanNotifyFinishGap() {
        return SpStore.get(keyCleanNotifyFinishGap, 45);
    }

    public static void setCleanNotifyShowGap(int gap) {
        // The same -1 filter as the finish gap; getCleanNotifyShowGap also defaults to 45.
        if (gap != -1) {
            SpStore.put(keyCleanNotifyShowGap, gap);
        }
    }

    public static void setCleanNotifyMinSize(int minSize) {
        // -1 is ignored, so the stored size, in megabytes, keeps its default of 300.
        if (minSize != -1) {
            SpStore.put(keyCleanNotifyMinSize, minSize);
        }
    }

    /**
     * @return 以字节计的最小清理大小（存储值以MB计）
     */
    public static long getCleanNotifyMinSize() {
        // The default is 300 MB, which gives 300 × 1024 × 1024 = 314,572,800 bytes. The first
        // product is computed in int; only the multiply by 1024L is done in long.
        return SpStore.get(keyCleanNotifyMinSize, 300) * 1024 * 1024L;
    }

    public static long getNotifyCleanCount() {
        return SpStore.get(keyNotifyCleanCount, 0L);
    }

    public static void addNotifyCleanCount(long bytes) {
        // Non-positive amounts are ignored, so the running byte total only grows. The update is a
        // separate read, add and write.
        if (bytes > 0) {
            SpStore.put(keyNotifyCleanCount, getNotifyCleanCount() + bytes);
        }
    }

    public static void setNeverShowNotifyDialog() {
        SpStore.put(neverShowNotifyDialog, true);
    }

    public static boolean isNeverShowNotifyDialog() {
        // False until setNeverShowNotifyDialog stores true; there is no method here that turns it
        // back off.
        return SpStore.get(neverShowNotifyDialog, false);
    }

    public static Set<String> getDisabledCleanPackages(final Set<String> defaultSet) {
        // The set returned by SharedPreferences must not be modified, so the add and remove
        // helpers copy it before changing it.
        return getAppPrefs(AppContext.getContext()).getStringSet(keyDisableCleanPackage, defaultSet);
    }

    /**
     * @param pkg 禁止清理的包名
     */
    public static void addDisabledCleanPackages(String... pkg) {
        if (null == pkg) {
            return;
        }
        // An empty argument list first writes an empty set, clearing the list. The loop below then
        // adds nothing, so no second write happens. A null array returns above without any change.
        if (pkg.length == 0) {
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyDisableCleanPackage, new HashSet<>()).commit();
        }
        Set<String> disabledPackageSet = getDisabledCleanPackages(new HashSet<>());
        Set<String> newSet = new HashSet<>(disabledPackageSet);

        boolean bModified = false;
        for (String s : pkg) {
            if (!TextUtils.isEmpty(s)) {
                // Empty names are skipped and add() returns false for duplicates, so the set is
                // rewritten only when a new package was added.
                if (newSet.add(s)) {
                    bModified = true;
                }
            }
        }

        if (bModified) {
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyDisableCleanPackage, newSet).commit();
        }
    }

    /**
     * @param pkg 取消禁止清理的包名
     */
    public static void removeDisabledCleanPackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Set<String> disabledPackageSet = getDisabledCleanPackages(new HashSet<>());
        // Writes only when the package is present, so removing an absent name costs no write.
        if (disabledPackageSet.contains(pkg)) {
            Set<String> newSet = new HashSet<>(disabledPackageSet);
            newSet.remove(pkg);
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyDisableCleanPackage, newSet).commit();
        }
    }

    public static void markNotifyDialogShown(String pkg) {
        if (!TextUtils.isEmpty(pkg)) {
            // One boolean per package, keyed by the prefix joined directly to the package name,
            // e.g. notify_dialog_show followed by com.example.app.
            SpStore.put(notifyDialogShow + pkg, true);
        }
    }

    /**
     * @param pkg 包名
     */
    public static boolean isNotifyDialogShown(String pkg) {
        // An empty package name reads as already shown.
        if (TextUtils.isEmpty(pkg)) {
            return true;
        }
        return SpStore.get(notifyDialogShow + pkg, false);
    }

    public static void setCleanDoneH5Url(String url) {
        // null is ignored, but an empty string is stored.
        if (url != null) {
            SpStore.put(keyCleanDoneH5Url, url);
        }
    }

    public static String getCleanDoneH5Url() {
        return SpStore.get(keyCleanDoneH5Url, "");
    }
    public static void setWakeControlInfo(Context context, String wakeControlInfo) {
        getAppPrefs(context).edit().putString(flagWakeControlInfo, wakeControlInfo).commit();
    }

    public static String getWakeControlInfo(Context context) {
        // Reads null, not a default string, when nothing is stored.
        return getAppPrefs(context).getString(flagWakeControlInfo, null);
    }
    public static int getQuitAppDetainSize() {
        // Reads 300 until setQuitAppDetainSize stores a non-negative value.
        return SpStore.get(keyQuitAppDetainSize, 300);
    }

    /**
     * 是否是JF渠道
     *
     */
    public static boolean isJfChannel() {
        String channel = IdGenerator.getChannel();
        // True for any channel starting with jf, including jf_remen; a null or empty channel gives
        // false.
        return !TextUtils.isEmpty(channel) && channel.startsWith("jf");
    }
    public static SharedPreferences getAppPrefs(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }
        // Opens a private-mode file named after the package; every getAppPrefs-based setting in
        // this class shares this one file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
    public static long getNotifyCleanRetentionTime() {
        return SpStore.get(keyNotifyCleanRetentionTime, 0L);
    }

    public static void setNotifyCleanRetentionTime(long latestNotifyCleanRetentionTime) {
        SpStore.put(keyNotifyCleanRetentionTime, latestNotifyCleanRetentionTime);
    }
    public static void setCleanApkTipSize(int cleanApkTipSize) {
        // Negative sizes are ignored and the previous value stays; getCleanApkTipSize defaults to
        // 300.
        if (cleanApkTipSize >= 0) {
            SpStore.put(keyCleanApkTipSize, cleanApkTipSize);
        }
    }

    public static int getCleanApkTipSize() {
        return SpStore.get(keyCleanApkTipSize, 300);
    }

    public static void setCleanWechatTipSize(int cleanWechatTipSize) {
        // Negative sizes are ignored; getCleanWechatTipSize defaults to 300.
        if (cleanWechatTipSize >= 0) {
            SpStore.put(keyCleanWechatTipSize, cleanWechatTipSize);
        }
    }

    public static int getCleanWechatTipSize() {
        return SpStore.get(keyCleanWechatTipSize, 300);
    }
    public static int getCleanNotifyShowGap() {
        // Same default of 45 as getCleanNotifyFinishGap.
        return SpStore.get(keyCleanNotifyShowGap, 45);
    }
    public static void setQuitAppDetainSize(int quitAppDetainSize) {
        // Negative sizes are ignored, keeping the prior value or the default of 300.
        if (quitAppDetainSize >= 0) {
            SpStore.put(keyQuitAppDetainSize, quitAppDetainSize);
        }
    }

    public static void setCleanResultDetainSize(int cleanResultDetainSize) {
        // Negative sizes are ignored; getCleanResultDetainSize defaults to 300.
        if (cleanResultDetainSize >= 0) {
            SpStore.put(keyCleanResultDetainSize, cleanResultDetainSize);
        }
    }

    public static void setCommonFunctionsLimitNum(int limitNum) {
        // Unlike the size setters, any value is stored, including negative ones; the getter
        // defaults to 4.
        SpStore.put(keyCommonFunctionsLimitNum, limitNum);
    }

    public static int getCommonFunctionsLimitNum() {
        return SpStore.get(keyCommonFunctionsLimitNum, 4);
    }

    public static int getLatestVersion(Context context, int currentVer) {
        // The caller's current version is the default, so with nothing stored the latest version
        // equals the current one.
        return getAppPrefs(context).getInt(latestVersion, currentVer);
    }

    public static void setLatestVersion(Context context, int version) {
        getAppPrefs(context).edit().putInt(latestVersion, version).commit();
    }

    public static void clearLatestVersion(Context context) {
        // After removal, getLatestVersion returns whatever current version the caller passes.
        getAppPrefs(context).edit().remove(latestVersion).commit();
    }

    public static int getSelfupgradeMaxShowTimes() {
        // Reads 1 when nothing is stored; there is no setter for it in this class.
        return SpStore.get(keySelfupgradeMaxShowTimes, 1);
    }

    public static int getCleanResultDetainSize() {
        return SpStore.get(keyCleanResultDetainSize, 300);
    }

    public static String getMoreRdExcitationIcon() {
        return SpStore.get(keyMoreRdExcitationIcon, "");
    }

    public static void setMoreRdExcitationIcon(String icon) {
        // Null or empty icons are ignored, keeping the last non-empty one.
        if (!TextUtils.isEmpty(icon)) {
            SpStore.put(keyMoreRdExcitationIcon, icon);
        }
    }

    public static String getMoreRdExcitationText() {
        return SpStore.get(keyMoreRdExcitationText, "");
    }

    public static void setMoreRdExcitationText(String text) {
        // Null or empty text is ignored, keeping the last non-empty text.
        if (!TextUtils.isEmpty(text)) {
            SpStore.put(keyMoreRdExcitationText, text);
        }
    }

    public static String getPrefString(final String key, final String defaultValue) {
        // A null default is replaced by an empty string, and an empty key returns that replacement
        // without reading the store.
        final String ret = defaultValue != null ? defaultValue : "";
        return TextUtils.isEmpty(key) ? ret : SpStore.get(key, ret);
    }

    public static int getPrefIntSafe(final String key, final int defaultValue) {
        // An empty key returns the default without reading the store.
        return TextUtils.isEmpty(key) ? defaultValue : SpStore.get(key, defaultValue);
    }

    public static int getPrefInt(final String key, final int defaultValue) {
        // Behaves the same as getPrefIntSafe: an empty key returns the default unread.
        return TextUtils.isEmpty(key) ? defaultValue : SpStore.get(key, defaultValue);
    }

    public static int getPrefIntNonNegative(final String key, int defaultValue) {
        // A negative default is raised to 0, so -5 reads as 0 when the key is absent. An empty key
        // returns 0 rather than the default.
        if (defaultValue < 0) {
            defaultValue = 0;
        }
        if (!TextUtils.isEmpty(key)) {
            return SpStore.get(key, defaultValue);
        }
        return 0;
    }

    public static void setPrefIntNonNegative(final String key, int value) {
        // Negative values are stored as 0, so values written here read back as at least 0.
        if (value < 0) {
            value = 0;
        }
        if (!TextUtils.isEmpty(key)) {
            SpStore.put(key, value);
        }
    }

    public static void setPrefStringIfValued(final String key, final String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Null or empty values leave the existing entry unchanged; setPrefString below writes them
        // as given.
        if (!TextUtils.isEmpty(value)) {
            SpStore.put(key, value);
        }
    }

    public static void setPrefString(final String key, final String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpStore.put(key, value);
    }

    public static boolean isInterceptNotification() {
        // Interception is on until false is stored.
        return SpStore.get(keyInterceptNotification, true);
    }

    public static void setInterceptNotification(boolean isInterceptNotification) {
        SpStore.put(keyInterceptNotification, isInterceptNotification);
    }

    public static Set<String> getNotificationWhitelist(Set<String> set) {
        return getAppPrefs(AppContext.getContext()).getStringSet(keyNotificationCleanWhitelist, set);
    }

    public static void addToNotificationWhitelist(List<String> whitelist) {
        // Unlike the varargs helpers, an empty list returns without clearing anything.
        if (whitelist == null || whitelist.isEmpty()) {
            return;
        }
        Set<String> notificationWhitelist = getNotificationWhitelist(new HashSet<>());
        Set<String> newSet = new HashSet<>(notificationWhitelist);

        boolean bModified = false;

        for (String name : whitelist) {
            if (name == null) {
                continue;
            }

            // Names are trimmed before adding, so " a " and "a" are one entry; null and blank
            // names are skipped.
            name = name.trim();
            if (!TextUtils.isEmpty(name)) {
                if (newSet.add(name)) {
                    bModified = true;
                }
            }
        }

        if (bModified) {
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyNotificationCleanWhitelist, newSet).commit();
        }
    }

    public static Set<String> getNotificationBlacklist(Set<String> set) {
        return getAppPrefs(AppContext.getContext()).getStringSet(keyNotificationCleanBlacklist, set);
    }

    public static void addToCleanBlacklist(String... packageNames) {
        if (packageNames == null) {
            return;
        }
        // As in addDisabledCleanPackages, an empty argument list clears the blacklist and nothing
        // more is written.
        if (packageNames.length == 0) {
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyNotificationCleanBlacklist,
                    new HashSet<>())
                    .commit();
        }
        Set<String> notificationBlacklist = getNotificationBlacklist(new HashSet<>());
        Set<String> newSet = new HashSet<>(notificationBlacklist);
        boolean bModified = false;

        for (String name : packageNames) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (newSet.add(name)) {
                bModified = true;
            }
        }

        if (bModified) {
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyNotificationCleanBlacklist, newSet).commit();
        }
    }

    public static void removeFromCleanBlacklist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Set<String> notificationBlacklist = getNotificationBlacklist(new HashSet<>());
        // Copies, removes and writes only when the name is present.
        if (notificationBlacklist.contains(packageName)) {
            Set<String> newSet = new HashSet<>(notificationBlacklist);
            newSet.remove(packageName);
            getAppPrefs(AppContext.getContext()).edit().putStringSet(keyNotificationCleanBlacklist, newSet).commit();
        }
    }

    public static long getSdkHotIntervalTime() {
        // The four ad timing values come from the separate sp_ad store and read 0 when absent.
        return SpStore.getFrom("sp_ad", "key_sdk_hot_interval_time", 0L);
    }

    public static long getSdkHotWaitTime() {
        return SpStore.getFrom("sp_ad", "key_sdk_hot_wait_time", 0L);
    }

    public static long getSdkScreenIntervalTime() {
        return SpStore.getFrom("sp_ad", "key_sdk_screen_interval_time", 0L);
    }

    public static long getSdkScreenWaitTime() {
        return SpStore.getFrom("sp_ad", "key_sdk_screen_wait_time", 0L);
    }

    public static String getPairConfig(final String key) {
        // Returns the pair "0,0" for an empty key or an absent entry.
        final String ret = "0,0";
        return TextUtils.isEmpty(key) ? ret : SpStore.get(key, ret);
    }
}

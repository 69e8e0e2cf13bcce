/*
 * Groups string constants into nested interfaces by role: page names, tab names, feature names, a
 * business key, action names and two boolean spellings. Every field is implicitly public, static
 * and final, so each is a compile-time constant read as AppStrings.PageNames.MAIN and similar.
 * Several values repeat across groups, such as "startPage" in both PageNames and TabNames, so a
 * bare string cannot tell which group it came from.
 */
package com.ads;

/**
 * String constants for page, tab, feature and action names.
 */
public interface AppStrings {
    /**
     * Page identifiers; values are camelCase, and case matters when they are compared with
     * String.equals.
     */
    public interface PageNames {
        String MAIN = "main";
        String START_PAGE = "startPage";
        String CLEANING = "cleaning";
        String SCAN_FINISH = "scanFinish";
        String CLEAN_FINISH = "cleanFinish";
        String NOTI_LISTENER_GUIDE = "notiListenerGuide";
        String NOTI_QUICK_CLEAN = "notiQuickClean";
    }

    /**
     * Tab identifiers; many values here, such as "clean", "appClean" and "topRightAD", are
     * identical to entries in FeatureNames, so code that needs the distinction must keep the group
     * alongside the string.
     */
    public interface TabNames {
        String CLEAN_TAB = "cleanTab";
        String SPACE_TAB = "spaceTab";
        String MORE_TAB = "moreTab";
        String CLEAN = "clean";
        String POWER_CLEAN = "powerClean";
        String COOL_CLEAN = "coolClean";
        String DETAIN_DIALOG = "detainDialog";
        String APP_CLEAN = "appClean";
        String VIDEO_CLEAN = "videoClean";
        String PIC_CLEAN = "picClean";
        String WECHAT_CLEAN = "wechatClean";
        String QQ_CLEAN = "qqClean";
        String SPEED_UP = "speedUp";
        String RESIDUAL_DIALOG = "residualDialog";
        String REALTIME_PROTECT = "realtimeProtect";
        String NOTIFICATION_CLEAN = "notificationClean";
        String RESIDENT_NOTIFICATION = "residentNotification";
        String TOP_RIGHT_AD = "topRightAD";
        String START_PAGE = "startPage";
        String CLEAN_NOTIFICATION = "cleanNotification";
    }

    /**
     * Feature identifiers, the largest group; values are mostly camelCase, with a few exceptions
     * that must be matched exactly as written.
     */
    public interface FeatureNames {
        String DELETE = "delete";
        String BACK = "back";
        String CLEANING_AD = "cleaningAD";
        String UNION_AD = "unionAD";
        String BOTTOM_AD = "bottomAD";
        String CLEANING_FULL_AD = "cleaningFullAD";
        String MID_AD = "midAD";
        String MID_AD_1 = "midAD1";
        String MID_AD_2 = "midAD2";
        String MID_AD_3 = "midAD3";
        String BACK_FULL_AD = "backFullAD";
        String START_PAGE_AD = "startPageAD";
        String BACK_AD = "backAD";
        String CACHE_PIC = "cachePic";
        String CLEAN = "clean";
        String REALTIME_PROTECT = "realtimeProtect";
        String PHOTO = "photo";
        String GPS = "gps";
        String CLEAN_BUTTON = "cleanButton";
        String APP_CLEAN = "appClean";
        String VOICE = "voice";
        String BLUETOOTH = "bluetooth";
        String RECEIVED = "received";
        String RUBBISH_PIC = "rubbishPic";
        String VIDEO = "video";
        String QQ_CLEAN = "qqClean";
        String WECHAT_CLEAN = "wechatClean";
        String SPEED_UP = "speedUp";
        String PERMISSION_DETAIN_DIALOG = "permissionDetainDialog";
        String PIC_CLEAN = "picClean";
        String VIDEO_CLEAN = "videoClean";
        String MUSIC = "music";
        String PERMISSION = "permission";
        String PUSH_PERMISSION = "pushPermission";
        String CHECK_VERSION = "checkVersion";
        String ABOUT = "about";
        String QUICK_FIX = "quickFix";
        String PIC = "pic";
        String DOCUMENT = "document";
        String COMPRESSED = "compressed";
        String NEXT = "next";
        String QUICK_CLEAN = "quickClean";
        String COOL_CLEAN = "coolClean";
        String EXPORT = "export";
        String AUTO_SCAN = "autoScan";
        /**
         * The value is all lowercase, so a string such as "mountSdcard" would not equal it.
         */
        String MOUNT_SDCARD = "mountsdcard";
        String UNINSTALL = "uninstall";
        String MESSAGE_BOARD = "messageBoard";
        /**
         * The constant name keeps the same mixed case as its value rather than the upper-case
         * style of its neighbours.
         */
        String ScreenAds = "ScreenAds";
        String NETWORK_DIAGNOSE = "networkDiagnose";
        String RENDERING_AD = "renderingAD";
        String CLEAN_GUIDE = "cleanGuide";
        String NOTIFICATION_CLEAN = "notificationClean";
        String POWER_CLEAN = "powerClean";
        String TOP_RIGHT_AD = "topRightAD";
        String CLEAN_BALL = "cleanBall";
        String SET = "set";
        String BATTERY_OPTIMIZATION = "batteryOptimization";
        String SAVED_PHOTO = "savedPhoto";
        /**
         * The value starts with a capital letter, unlike most values in this group.
         */
        String NOTIFICATION_LISTENER_SERVICE = "NotificationListenerService";
    }

    /**
     * Holds a single key, kept in its own group apart from the feature and action names.
     */
    public interface BusinessStrings {
        String BUSINESS = "business";
    }

    /**
     * Action verbs, each a single lowercase word.
     */
    public interface ActionNames {
        String SHOW = "show";
        String FAIL = "fail";
        String CLICK = "click";
        String SKIP = "skip";
        String REQUEST = "request";
        String CLOSE = "close";
        String CANCEL = "cancel";
        String OPEN = "open";
    }

    /**
     * Upper-case spellings of the booleans; Boolean.toString produces "true" and "false", so
     * comparing its output with these needs equalsIgnoreCase rather than equals.
     */
    public interface BoolStrings{
        String TRUE_VALUE = "TRUE";
        String FALSE_VALUE = "FALSE";
    }
}

/*
 * Holds statistics event keys as String constants, plus one int constant, defaultLimit; there are
 * no methods, no mutable state and no call order. Interface fields are implicitly public, static
 * and final, so the written modifiers add nothing, and a class that implements the interface can
 * use the names without qualification. Each String is a compile-time constant that javac copies
 * into every class reading it, so editing a value means recompiling those classes. Many values are
 * complete keys, many end in an underscore and read as prefixes for a tail, some begin with one
 * and read as suffixes, and some are String.format patterns.
 */
package com.ads;

/** Keys of the statistics events. */
public interface StatEventKeys {
	/**
	 * The value ends in an underscore, so on its own it is only a prefix: concatenating "7" gives
	 * "game_jingxuan_topic_7". The bare key pid_game_jingxuan holds "game_jingxuan", which is
	 * itself a prefix of this value. A startsWith("game_jingxuan") test therefore matches keys
	 * built from this constant as well as the bare key, and telling them apart needs equals or the
	 * longer prefix.
	 */
	public static final String pid_game_jingxuan_topic_ = "game_jingxuan_topic_";
	public static final String pid_cleanwechat_rubbish = "cleanwechat_rubbish";
	/**
	 * The zjbb_ group ends in nowifi_install, wifi_install, nowifi_wifi_install, close and show.
	 * "zjbb_nowifi_install" is not a prefix of "zjbb_nowifi_wifi_install", because "wifi_" sits
	 * between, so startsWith on this value matches neither of the other install keys.
	 * contains("wifi_install") matches all three install keys, since "nowifi_install" ends in it,
	 * so separating them needs equals.
	 */
	public static final String pid_zjbb_nowifi_install = "zjbb_nowifi_install";
	public static final String pid_contactsbackup_empty = "contactsbackup_empty";
	/**
	 * One of three startpage_ groups that differ only in their middle segment and share the same
	 * five endings: show, click, failure, timeout and tiaoguo. A key in one group maps to its
	 * counterpart in another by swapping just that middle segment. The group that uses
	 * startpage_business_ follows the same layout.
	 */
	public static final String pid_startpage_guangdiantong_click = "startpage_guangdiantong_click";
	/**
	 * Like several load_patch_ keys, the value ends in an underscore and needs a tail, so
	 * appending "3" yields "load_patch_missing_3". Others in the group, such as load_patch_success
	 * and load_patch_pre_verify_crash, end without one and are complete. The download_patch_
	 * values contain "load_patch_" after their first four letters, so contains("load_patch_")
	 * matches more keys than startsWith("load_patch_") does.
	 */
	public static final String pid_load_patch_missing_ = "load_patch_missing_";
	public static final String pid_main_usercenter = "main_usercenter";
	/**
	 * The value starts with "cleanapp_finish_adsoft_click_", which is the whole value of
	 * pid_cleanapp_finish_adsoft_click_. A startsWith test on that shorter prefix therefore also
	 * matches keys made from this constant. With tails, "cleanapp_finish_adsoft_click_" +
	 * "download_5" and this value + "5" give the same string,
	 * "cleanapp_finish_adsoft_click_download_5".
	 */
	public static final String pid_cleanapp_finish_adsoft_click_download_ = "cleanapp_finish_adsoft_click_download_";
	/**
	 * Four hotspot_hot_ad_ keys exist, ending in show_, click_, click_download_ and download_. In
	 * this value click_ sits before download_, so "hotspot_hot_ad_download_" is not its prefix. A
	 * startsWith test on the download_ key therefore counts only plain download_ keys, not
	 * click_download_ ones.
	 */
	public static final String pid_hotspot_hot_ad_click_download_ = "hotspot_hot_ad_click_download_";
	public static final String pid_appdetail_recommend_click_download = "appdetail_recommend_click_download";
	/**
	 * Seven xq_usagepermission_ keys exist, ending in start, show, true, false, finish, abnormal
	 * and reopen. The permissionsettings_usage_click and permissionsettings_usage_true keys use
	 * another prefix, so startsWith("xq_usagepermission_") leaves them out.
	 */
	public static final String pid_xq_usagepermission_finish = "xq_usagepermission_finish";
	public static final String pid_xq_llq_unfinished_click = "xq_llq_unfinished_click";
	public static final String pid_xq_invite_show = "xq_invite_show";
	/**
	 * Part of a triplet that recurs for many entry points: X_xq_loginsuccess_, X_xq_unlogin_ and
	 * X_xq_unlogin_loginsuccess_, here with zhuanti_h5 as X. The unlogin_ value is a prefix of
	 * this one. startsWith("zhuanti_h5_xq_unlogin_") therefore also matches keys built from this
	 * constant, so unlogin counts taken that way include the later successes.
	 */
	public static final String pid_zhuanti_h5_xq_unlogin_loginsuccess_ = "zhuanti_h5_xq_unlogin_loginsuccess_";
	/**
	 * notification_update_single_ ends here in update, remove, click and show, mirroring the
	 * notification_update_all_ keys. The notifcation_updatesoft_ keys begin with a different
	 * spelling and share neither prefix, so the two groups do not overlap in a startsWith test.
	 */
	public static final String pid_notification_update_single_update = "notification_update_single_update";
	public static final String pid_videoclean_finish_empty = "videoclean_finish_empty";
	/**
	 * The chain of endings show_, click_, click_download_, download_ and download_open_ recurs
	 * under notificationclean_finish_ad_, videoclean_finish_ad_, update_finish_ad_,
	 * clean_finish_ad_ and cleanapp_finish_ad_. In the videoclean and cleanapp groups the constant
	 * names differ from the values they hold, so a search for a recorded key must use the value
	 * text, not the constant name.
	 */
	public static final String pid_notificationclean_finish_ad_click_download_ = "notificationclean_finish_ad_click_download_";
	/**
	 * The xq_signin_double_ keys end in show, close, finish, bannerad_click and textad_click. The
	 * xq_signin_dialog_ keys have the same endings except finish. Both groups sit under
	 * xq_signin_, so startsWith("xq_signin_") also gathers the video_, finish and other signin
	 * keys.
	 */
	public static final String pid_xq_signin_double_finish = "xq_signin_double_finish";
	public static final String pid_set_supermode_dialog_cancel = "set_supermode_dialog_cancel";
	/**
	 * manage_cleanmemory_ heads several sub-groups with their own segments, among them clean_,
	 * pushpermissions_, shortcut_, business_unionad_ and business_nativead_. The bare
	 * manage_cleanmemory key has no trailing underscore, so startsWith("manage_cleanmemory_")
	 * excludes it while startsWith("manage_cleanmemory") includes it.
	 */
	public static final String pid_manage_cleanmemory_clean_click = "manage_cleanmemory_clean_click";
	/**
	 * This value is a prefix of soft_jingxuan_appdetail_download_, so a tail can make the two
	 * collide: this key plus "download_9" and the longer key plus "9" both give
	 * "soft_jingxuan_appdetail_download_9". The game_jingxuan_appdetail_ pair has the same layout.
	 */
	public static final String pid_soft_jingxuan_appdetail_ = "soft_jingxuan_appdetail_";
	/**
	 * The value begins with "notifcation_", as do its notifcation_ siblings.
	 * startsWith("notification_") matches none of them, and startsWith("notifcation_") matches
	 * none of the notification_ keys. Both spellings coexist, and each must be written exactly as
	 * held here.
	 */
	public static final String pid_notifcation_install_click = "notifcation_install_click";
	/**
	 * syzjbb_first_ and syzjbb_notfirst_ each end in close, show, wifi_install, nowifi_install and
	 * nowifi_wifi_install, and "syzjbb_first_" is not a prefix of the notfirst keys. The
	 * syzjbbnoticebanner_ keys start with "syzjbb" but not "syzjbb_". startsWith("syzjbb_")
	 * therefore covers both first groups and leaves out the banner keys.
	 */
	public static final String pid_syzjbb_first_close = "syzjbb_first_close";
	/**
	 * "contactsbackup_fail" is a prefix of "contactsbackup_fail_yes", so startsWith on this value
	 * counts both keys, and equals separates them. The group's other endings are empty, backup,
	 * restore, and the backupcover_ and restorecover_ pairs that end in cancel and ok.
	 */
	public static final String pid_contactsbackup_fail = "contactsbackup_fail";
	public static final String pid_startpage_guangdiantong_failure = "startpage_guangdiantong_failure";
	public static final String pid_load_patch_err_when_load_ = "load_patch_err_when_load_";
	/**
	 * Here the page segment comes first and usercenter last, the reverse of the usercenter_ keys;
	 * game_, main_, soft_, ranking_ and manage_ each have one such key. startsWith("usercenter_")
	 * never matches these five, while endsWith("_usercenter") matches all five and no usercenter_
	 * key.
	 */
	public static final String pid_game_usercenter = "game_usercenter";
	public static final String pid_cleanapp_finish_adsoft_download_ = "cleanapp_finish_adsoft_download_";
	public static final String pid_hotspot_hot_ad_download_ = "hotspot_hot_ad_download_";
	/**
	 * This value and that of pid_usercenter_mobilelogin differ only by the trailing underscore.
	 * Appending a tail here gives keys such as "usercenter_mobilelogin_1".
	 * startsWith("usercenter_mobilelogin") matches those, the bare key and
	 * usercenter_mobilelogin_success alike.
	 */
	public static final String pid_usercenter_mobilelogin_ = "usercenter_mobilelogin_";
	public static final String pid_xq_usagepermission_abnormal = "xq_usagepermission_abnormal";
	/**
	 * The xq_llq_, xq_tq_, xq_wnl_ and xq_gsq_ groups each have show, finished_click and
	 * unfinished_click. Because "unfinished_click" ends in "finished_click",
	 * endsWith("finished_click") matches both, so counting finished entries alone needs the full
	 * key or an equals test.
	 */
	public static final String pid_xq_llq_finished_click = "xq_llq_finished_click";
	public static final String pid_xq_llq_show = "xq_llq_show";
	public static final String pid_netstatus_changed_not_monitored = "netstatus_changed_not_monitored";
	public static final String pid_notification_update_single_remove = "notification_update_single_remove";
	public static final String pid_videoclean_finish_cleanqq = "videoclean_finish_cleanqq";
	/**
	 * "notificationclean_finish_ad_download_" is a prefix of this value. The download_ key with
	 * tail "open_1" and this key with tail "1" therefore produce the same string,
	 * "notificationclean_finish_ad_download_open_1". A startsWith test on the download_ key also
	 * counts keys built from this one.
	 */
	public static final String pid_notificationclean_finish_ad_download_open_ = "notificationclean_finish_ad_download_open_";
	public static final String pid_main_cptc_show = "main_cptc_show";
	public static final String pid_set_adblock = "set_adblock";
	public static final String pid_manage_cleanmemory_clean_finish = "manage_cleanmemory_clean_finish";
	public static final String pid_soft_jingxuan_click = "soft_jingxuan_click";
	/**
	 * notifcation_install_ has click, open and show. The notifcation_downloading_,
	 * notifcation_downloadpause0_, notifcation_downloadpause1_ and notifcation_downloadfinish_
	 * groups use the same spelling, so a single startsWith("notifcation_") gathers them all
	 * together with the updatesoft keys.
	 */
	public static final String pid_notifcation_install_open = "notifcation_install_open";
	public static final String pid_syzjbb_first_nowifi_install = "syzjbb_first_nowifi_install";
	public static final String pid_contactsbackup_fail_yes = "contactsbackup_fail_yes";
	public static final String pid_startpage_guangdiantong_timeout = "startpage_guangdiantong_timeout";
	public static final String pid_load_patch_may_be_tampered_ = "load_patch_may_be_tampered_";
	public static final String pid_soft_usercenter = "soft_usercenter";
	/**
	 * Holds the same string as pid_cleanapp_finish_news_click_alias, so keys made from either
	 * constant are identical, and using both as case labels in one switch fails to compile as
	 * duplicate labels. The value is also a prefix of "cleanapp_finish_news_click_anyone", so
	 * appending "anyone" here produces exactly that separate key.
	 */
	public static final String pid_cleanapp_finish_news_click_ = "cleanapp_finish_news_click_";
	public static final String pid_hotspot_local_othercity_click = "hotspot_local_othercity_click";
	public static final String pid_yybpush_directdownload_ = "yybpush_directdownload_";
	public static final String pid_xq_usagepermission_reopen = "xq_usagepermission_reopen";
	public static final String pid_xq_tq_unfinished_click = "xq_tq_unfinished_click";
	public static final String pid_xq_tq_show = "xq_tq_show";
	/**
	 * Many constants named xq_timelimitactivity_ hold values that start with xq_usezs_ instead.
	 * This one, its _show sibling and pid_xq_timelimitactivity_reportsuccess keep
	 * xq_timelimitactivity_ in the value. A search by name prefix and a search by value prefix
	 * therefore return different sets.
	 */
	public static final String pid_xq_timelimitactivity_click = "xq_timelimitactivity_click";
	/**
	 * The value spells reqeust, as the name does, and its two siblings spell it the same way.
	 * startsWith("request") does not find this group, so matching must use the exact letters held
	 * here. The three keys differ only in their url ending.
	 */
	public static final String pid_reqeust_yybfail_useadurl = "reqeust_yybfail_useadurl";
	/**
	 * The name leaves out the finish_ segment that the value carries, as several videoclean
	 * constants do. A key found in recorded data maps back to this constant only by its value.
	 * With no underscore at the end, the value is complete as written.
	 */
	public static final String pid_videoclean_cleanwechat = "videoclean_finish_cleanwechat";
	/**
	 * Not a prefix of "notificationclean_close_processwakeup_1000" or of its open_ counterpart,
	 * because close_ or open_ sits between notificationclean_ and processwakeup_. startsWith on
	 * this value matches only keys built from it, while contains("processwakeup_") matches all
	 * three.
	 */
	public static final String pid_notificationclean_processwakeup_ = "notificationclean_processwakeup_";
	public static final String pid_main_cptc_click = "main_cptc_click";
	public static final String pid_set_install_complete_recommend_on = "set_install_complete_recommend_on";
	public static final String pid_manage_cleanmemory_cleanwechat_show = "manage_cleanmemory_cleanwechat_show";
	/**
	 * The bare value "soft_jingxuan" is a prefix of every soft_jingxuan_ key, so
	 * startsWith("soft_jingxuan") cannot single it out; only equals can. The same holds for
	 * game_jingxuan and its game_jingxuan_ siblings.
	 */
	public static final String pid_soft_jingxuan = "soft_jingxuan";
	public static final String pid_main_search = "main_search";
	public static final String pid_syzjbb_first_nowifi_wifi_install = "syzjbb_first_nowifi_wifi_install";
	public static final String pid_qqclean_scanning_back = "qqclean_scanning_back";
	public static final String pid_startpage_guangdiantong_tiaoguo = "startpage_guangdiantong_tiaoguo";
	public static final String pid_load_patch_dex_opt_err_ = "load_patch_dex_opt_err_";
	public static final String pid_ranking_usercenter = "ranking_usercenter";
	/**
	 * "clean_finish_" and "cleanapp_finish_" share only the letters "clean". A
	 * startsWith("clean_") test does not touch the cleanapp_ keys, while startsWith("clean")
	 * matches both groups and any other value that begins with those five letters.
	 */
	public static final String pid_clean_finish_adsoft_download_ = "clean_finish_adsoft_download_";
	/**
	 * hotspot_float_ has show and click, while hotspot_news_float_ has show, click and close.
	 * startsWith("hotspot_news_float") does not match the hotspot_float_ keys, but
	 * contains("float_show") matches both show keys.
	 */
	public static final String pid_hotspot_float_show = "hotspot_float_show";
	public static final String pid_yybpush_download_ = "yybpush_download_";
	public static final String pid_xq_usagepermission_true = "xq_usagepermission_true";
	public static final String pid_xq_tq_finished_click = "xq_tq_finished_click";
	public static final String pid_xq_wnl_show = "xq_wnl_show";
	public static final String pid_xq_timelimitactivity_show = "xq_timelimitactivity_show";
	public static final String pid_reqeust_yybfail_useurl = "reqeust_yybfail_useurl";
	/**
	 * The name drops finish_ from the middle of the value, as in the other renamed videoclean
	 * keys. The trailing underscore means appending "12" gives "videoclean_finish_news_click_12".
	 */
	public static final String pid_videoclean_news_click_ = "videoclean_finish_news_click_";
	public static final String pid_notificationclean_finish_clear = "notificationclean_finish_clear";
	public static final String pid_manage_business_plaquead_show = "manage_business_plaquead_show";
	public static final String pid_set_install_complete_recommend_off = "set_install_complete_recommend_off";
	public static final String pid_manage_cleanmemory_cleanwechat_click = "manage_cleanmemory_cleanwechat_click";
	public static final String pid_soft_fenlei = "soft_fenlei";
	public static final String pid_search_button = "search_button";
	public static final String pid_syzjbb_first_show = "syzjbb_first_show";
	public static final String pid_qqclean_rubbish = "qqclean_rubbish";
	public static final String pid_startpage_push_failure_ = "startpage_push_failure_";
	public static final String pid_load_patch_xposed_crash = "load_patch_xposed_crash";
	public static final String pid_manage_usercenter = "manage_usercenter";
	/**
	 * The update_finish_ group shares several endings with clean_finish_, cleanapp_finish_ and
	 * notificationclean_finish_, such as clear, back and the five-step ad chain.
	 * update_finish_news_click_ is also held by a second constant with the identical value.
	 */
	public static final String pid_update_finish_show = "update_finish_show";
	public static final String pid_hotspot_float_click = "hotspot_float_click";
	public static final String pid_yybpush_delete_ = "yybpush_delete_";
	public static final String pid_xq_usagepermission_false = "xq_usagepermission_false";
	public static final String pid_xq_wnl_finished_click = "xq_wnl_finished_click";
	public static final String pid_xq_gsq_show = "xq_gsq_show";
	public static final String pid_xq_redpackage_show = "xq_redpackage_show";
	public static final String pid_reqeust_yybfail_usezhushouurl = "reqeust_yybfail_usezhushouurl";
	/**
	 * The name omits finish_ although the value contains it, so a tail of "4" gives
	 * "videoclean_finish_ad_show_4". Code that builds keys from the constant uses the value and is
	 * unaffected, but text searches must use the value form.
	 */
	public static final String pid_videoclean_ad_show_ = "videoclean_finish_ad_show_";
	public static final String pid_notificationclean_finish_cleanapp = "notificationclean_finish_cleanapp";
	public static final String pid_manage_business_plaquead_click = "manage_business_plaquead_click";
	/**
	 * The value is spelled installsucess_, as are the installsucess_page_ keys, so startsWith with
	 * the spelling "installsuccess" matches none of them. The related_click_, related_download_
	 * and related_detail_download_ keys all extend "installsucess_related_", while related_show is
	 * complete.
	 */
	public static final String pid_installsucess_related_click_ = "installsucess_related_click_";
	public static final String pid_manage_cleanmemory_cleanwechat_finish = "manage_cleanmemory_cleanwechat_finish";
	public static final String pid_soft_paihang = "soft_paihang";
	/**
	 * "search_history" is a prefix of "search_history_clear", so startsWith on this value also
	 * counts the clear key; only equals selects this one.
	 */
	public static final String pid_search_history = "search_history";
	public static final String pid_syzjbb_first_wifi_install = "syzjbb_first_wifi_install";
	public static final String pid_qqclean_voice = "qqclean_voice";
	/**
	 * Like the other antihijacking constants, the name starts with xq_ but the value does not, so
	 * startsWith("xq_") misses this key. The antihijacking1_ values begin with "antihijacking1",
	 * which does not begin with "antihijacking_", so the two groups stay apart under startsWith.
	 */
	public static final String pid_xq_antihijacking_show = "antihijacking_show";
	public static final String pid_load_patch_pre_verify_crash = "load_patch_pre_verify_crash";
	/**
	 * The value mixes cases. Java String comparison is case-sensitive, so an all-lowercase
	 * "zhuanti_yuyue_verificationcode_" would not equal it; matching needs this exact text or
	 * equalsIgnoreCase.
	 */
	public static final String pid_zhuanti_yuyue_VerificationCode_ = "zhuanti_yuyue_VerificationCode_";
	public static final String pid_update_finish_cleanqq = "update_finish_cleanqq";
	public static final String pid_hotspot_news_float_show = "hotspot_news_float_show";
	public static final String pid_yybpush_show_ = "yybpush_show_";
	public static final String pid_xq_otherapp_start = "xq_otherapp_start";
	public static final String pid_xq_wnl_unfinished_click = "xq_wnl_unfinished_click";
	public static final String pid_xq_luckymoney_congratulations_show = "xq_luckymoney_congratulations_show";
	public static final String pid_xq_redpackage_click = "xq_redpackage_click";
	public static final String pid_usercenter_information_more = "usercenter_information_more";
	public static final String pid_videoclean_ad_click_ = "videoclean_finish_ad_click_";
	public static final String pid_main_permissionsettings = "main_permissionsettings";
	/**
	 * clean_business_ has plaquead_, unionad_ and nativead_ sub-keys, each with show and click. In
	 * this interface manage_business_ has only plaquead_, and manage_cleanmemory_business_ has
	 * unionad_ and nativead_.
	 */
	public static final String pid_clean_business_plaquead_show = "clean_business_plaquead_show";
	public static final String pid_installsucess_related_download_ = "installsucess_related_download_";
	public static final String pid_manage_cleanmemory_pushpermissions_show = "manage_cleanmemory_pushpermissions_show";
	/**
	 * The soft_topic_ keys are fixed at 1, 2 and 3, whereas game_topic_ ends in an underscore and
	 * takes its tail when used. Concatenating "soft_topic_" + 1 produces this same text, so a
	 * computed key and this constant agree as long as the number is written in plain decimal.
	 */
	public static final String pid_soft_topic_1 = "soft_topic_1";
	public static final String pid_search_history_clear = "search_history_clear";
	public static final String pid_syzjbb_notfirst_close = "syzjbb_notfirst_close";
	public static final String pid_qqclean_photo = "qqclean_photo";
	public static final String pid_xq_antihijacking_cancel = "antihijacking_cancel";
	/**
	 * pre_unzip sits at the end here but before md5_mismatch in
	 * pid_load_patch_pre_unzip_md5_mismatch, so endsWith("pre_unzip") finds this key and not that
	 * one. download_patch_memory_insufficient is a separate key that also contains
	 * "memory_insufficient".
	 */
	public static final String pid_load_patch_memory_insufficient_pre_unzip = "load_patch_memory_insufficient_pre_unzip";
	public static final String pid_zhuanti_yuyue_success_ = "zhuanti_yuyue_success_";
	public static final String pid_update_finish_cleanwechat = "update_finish_cleanwechat";
	public static final String pid_hotspot_news_float_click = "hotspot_news_float_click";
	public static final String pid_yybpush_click_ = "yybpush_click_";
	/**
	 * xq_h5luckymoney_, xq_h5cash_ and xq_h5banner_ each have startdl, finishdl, startins and
	 * finishins. endsWith("finishdl") gathers one key from each group, and startsWith("xq_h5")
	 * matches all twelve.
	 */
	public static final String pid_xq_h5luckymoney_startdl = "xq_h5luckymoney_startdl";
	public static final String pid_xq_gsq_finished_click = "xq_gsq_finished_click";
	public static final String pid_xq_luckymoney_received_show = "xq_luckymoney_received_show";
	public static final String pid_xq_usezs_click = "xq_usezs_click";
	/**
	 * "usercenter_information_more" is a prefix of this value, so startsWith on the shorter key
	 * also matches this one, and equals keeps them apart. Other usercenter_information_ endings
	 * include avatar, avatar_failure, avatar_success, bindphone, changephone, exit and back.
	 */
	public static final String pid_usercenter_information_more_zhuxiao = "usercenter_information_more_zhuxiao";
	public static final String pid_videoclean_ad_download_ = "videoclean_finish_ad_download_";
	/**
	 * In this interface permissionsettings_usage_ and permissionsettings_notification_ each have
	 * only click and true endings, unlike xq_usagepermission_, which also has false.
	 */
	public static final String pid_permissionsettings_usage_click = "permissionsettings_usage_click";
	public static final String pid_clean_business_plaquead_click = "clean_business_plaquead_click";
	public static final String pid_installsucess_related_detail_download_ = "installsucess_related_detail_download_";
	public static final String pid_manage_cleanmemory_pushpermissions_click = "manage_cleanmemory_pushpermissions_click";
	public static final String pid_soft_topic_2 = "soft_topic_2";
	/**
	 * search_association_ has show, click, download, detail and detail_download, plus the
	 * recommend_ and picapp_ sub-groups. "search_association_detail" is a prefix of
	 * "search_association_detail_download", so startsWith on the former counts both.
	 */
	public static final String pid_search_association_show = "search_association_show";
	public static final String pid_syzjbb_notfirst_nowifi_install = "syzjbb_notfirst_nowifi_install";
	public static final String pid_qqclean_video = "qqclean_video";
	public static final String pid_xq_antihijacking_redownload = "antihijacking_redownload";
	/**
	 * contains("md5_mismatch") matches this key, load_patch_md5_mismatch_ and
	 * download_patch_md5_mismatch. Of these only the load_patch_md5_mismatch_ key ends in an
	 * underscore and takes a tail; the other two are complete.
	 */
	public static final String pid_load_patch_pre_unzip_md5_mismatch = "load_patch_pre_unzip_md5_mismatch";
	public static final String pid_zhuanti_yuyue_cancel_ = "zhuanti_yuyue_cancel_";
	/**
	 * In the update_finish_, clean_finish_ and cleanapp_finish_ groups, recommend_detail_download
	 * is complete while recommend_list_download_ ends in an underscore and needs a tail, as in
	 * "update_finish_recommend_list_download_" + "2". Neither value is a prefix of the other.
	 */
	public static final String pid_update_finish_recommend_detail_download = "update_finish_recommend_detail_download";
	public static final String pid_hotspot_news_float_close = "hotspot_news_float_close";
	public static final String pid_yybpush_pagetop_directdownload_ = "yybpush_pagetop_directdownload_";
	public static final String pid_xq_h5luckymoney_finishdl = "xq_h5luckymoney_finishdl";
	public static final String pid_xq_gsq_unfinished_click = "xq_gsq_unfinished_click";
	public static final String pid_xq_luckymoney_moretask_click = "xq_luckymoney_moretask_click";
	/**
	 * The name speaks of recommendapp_detailshow under xq_timelimitactivity_, but the value is
	 * "xq_usezs_detailshow", with no recommendapp segment. Looking the key up in recorded data
	 * requires this value text.
	 */
	public static final String pid_xq_timelimitactivity_recommendapp_detailshow = "xq_usezs_detailshow";
	public static final String pid_xq_specialgame_show = "xq_specialgame_show";
	public static final String pid_videoclean_finish_ad_click_download_ = "videoclean_finish_ad_click_download_";
	public static final String pid_permissionsettings_usage_true = "permissionsettings_usage_true";
	public static final String pid_clean_business_unionad_show = "clean_business_unionad_show";
	/**
	 * installsucess_page_ ends in show, trytoshow, click_finish, click_open and press_back.
	 * endsWith("show") matches both show and trytoshow, so telling them apart needs equals on the
	 * full value.
	 */
	public static final String pid_installsucess_page_show = "installsucess_page_show";
	public static final String pid_manage_cleanmemory_pushpermissions_finish = "manage_cleanmemory_pushpermissions_finish";
	public static final String pid_soft_topic_3 = "soft_topic_3";
	public static final String pid_search_association_click = "search_association_click";
	public static final String pid_syzjbb_notfirst_nowifi_wifi_install = "syzjbb_notfirst_nowifi_wifi_install";
	public static final String pid_qqclean_receivedfile = "qqclean_receivedfile";
	public static final String pid_xq_antihijacking1_show = "antihijacking1_show";
	public static final String pid_load_patch_error_db_downgrade_ = "load_patch_error_db_downgrade_";
	public static final String pid_zhuanti_waixian_detail_ = "zhuanti_waixian_detail_";
	public static final String pid_update_finish_recommend_list_download_ = "update_finish_recommend_list_download_";
	public static final String pid_hotspot_news_show = "hotspot_news_show";
	public static final String pid_yybpush_pagetop_download_ = "yybpush_pagetop_download_";
	public static final String pid_xq_h5luckymoney_startins = "xq_h5luckymoney_startins";
	/**
	 * xq_mobilegames_ and xq_smallgames_ each have show, click and page_show. endsWith("_show")
	 * matches show and page_show alike, while startsWith("xq_mobilegames_") holds all three
	 * mobilegames keys.
	 */
	public static final String pid_xq_mobilegames_click = "xq_mobilegames_click";
	public static final String pid_push_xq_loginsuccess_ = "push_xq_loginsuccess_";
	public static final String pid_xq_usezs_guide_click = "xq_usezs_guide_click";
	public static final String pid_xq_specialgame_click = "xq_specialgame_click";
	public static final String pid_videoclean_ad_download_open_ = "videoclean_finish_ad_download_open_";
	public static final String pid_permissionsettings_notification_click = "permissionsettings_notification_click";
	public static final String pid_clean_business_unionad_click = "clean_business_unionad_click";
	public static final String pid_installsucess_related_show = "installsucess_related_show";
	public static final String pid_manage_cleanmemory_shortcut_show = "manage_cleanmemory_shortcut_show";
	/**
	 * soft_list_mid_1 to soft_list_mid_5 are separate fixed keys, and soft_list_mid has no number;
	 * game_list_mid follows the same layout. startsWith("soft_list_mid") matches all six soft
	 * keys, while startsWith("soft_list_mid_") matches only the numbered five.
	 */
	public static final String pid_soft_list_mid_1 = "soft_list_mid_1";
	public static final String pid_search_association_download = "search_association_download";
	public static final String pid_syzjbb_notfirst_show = "syzjbb_notfirst_show";
	public static final String pid_qqclean_savephoto = "qqclean_savephoto";
	public static final String pid_xq_antihijacking1_cancel = "antihijacking1_cancel";
	/**
	 * These patch_ values begin with patch_, unlike the load_patch_ and download_patch_ groups.
	 * startsWith("patch_") gathers them without the other two groups, while contains("patch_")
	 * matches all three groups.
	 */
	public static final String pid_patch_file_success = "patch_file_success";
	public static final String pid_zhuanti_waixian_download_ = "zhuanti_waixian_download_";
	public static final String pid_update_finish_adfunction_click_noinstall_ = "update_finish_adfunction_click_noinstall_";
	public static final String pid_main_hotspot = "main_hotspot";
	public static final String pid_yybpush_pagetop_remove_ = "yybpush_pagetop_remove_";
	public static final String pid_xq_h5luckymoney_finishins = "xq_h5luckymoney_finishins";
	public static final String pid_xq_smallgames_click = "xq_smallgames_click";
	public static final String pid_push_xq_unlogin_ = "push_xq_unlogin_";
	/**
	 * The value is "xq_usezs_recommendapp_download_", ending in an underscore, whereas
	 * pid_xq_usezs_recommendapp_download holds the same text without it. The shorter value is a
	 * prefix of this one, so startsWith on it matches keys built from this constant as well as
	 * itself.
	 */
	public static final String pid_xq_timelimitactivity_recommendapp_click = "xq_usezs_recommendapp_download_";
	public static final String pid_xq_specialgame_detailshow = "xq_specialgame_detailshow";
	public static final String pid_videoclean_guangdiantong_request = "videoclean_finish_guangdiantong_request";
	public static final String pid_permissionsettings_notification_true = "permissionsettings_notification_true";
	public static final String pid_manage_cleanmemory_business_unionad_show = "manage_cleanmemory_business_unionad_show";
	public static final String pid_installsucess_page_trytoshow = "installsucess_page_trytoshow";
	public static final String pid_manage_cleanmemory_shortcut_add = "manage_cleanmemory_shortcut_add";
	public static final String pid_soft_list_mid_2 = "soft_list_mid_2";
	public static final String pid_search_association_detail = "search_association_detail";
	public static final String pid_syzjbb_notfirst_wifi_install = "syzjbb_notfirst_wifi_install";
	public static final String pid_qqclean_afterscan_back = "qqclean_afterscan_back";
	public static final String pid_xq_antihijacking1_redownload = "antihijacking1_redownload";
	public static final String pid_patch_dex_opt_failed_in_ = "patch_dex_opt_failed_in_";
	public static final String pid_zhuanti_waixian_content_ = "zhuanti_waixian_content_";
	public static final String pid_update_finish_adfunction_click_install_ = "update_finish_adfunction_click_install_";
	/**
	 * hotspot_fullscreenad_ and the main_, game_, manage_ and soft_fullscreenad_ groups each end
	 * in show_, click_ and close_, all with trailing underscores. contains("fullscreenad_click_")
	 * gathers the click keys from all five groups.
	 */
	public static final String pid_hotspot_fullscreenad_show_ = "hotspot_fullscreenad_show_";
	public static final String pid_yybpush_pagetop_click_ = "yybpush_pagetop_click_";
	public static final String pid_xq_h5cash_startdl = "xq_h5cash_startdl";
	/**
	 * "xq_game_minigame" is a prefix of "xq_game_minigame_download", so startsWith on this value
	 * counts both keys, and equals separates them.
	 */
	public static final String pid_xq_game_minigame = "xq_game_minigame";
	public static final String pid_push_xq_unlogin_loginsuccess_ = "push_xq_unlogin_loginsuccess_";
	public static final String pid_xq_timelimitactivity_recommendapp_detailclick = "xq_usezs_recommendapp_detaildownload";
	public static final String pid_xq_specialgame_detailclick = "xq_specialgame_detailclick";
	public static final String pid_videoclean_guangdiantong_success = "videoclean_finish_guangdiantong_success";
	/**
	 * The _retention keys for videoclean, notificationclean, allclean and newclean share only that
	 * ending. endsWith("_retention") gathers all four, while each prefix selects just one.
	 */
	public static final String pid_videoclean_retention = "videoclean_retention";
	public static final String pid_manage_cleanmemory_business_unionad_click = "manage_cleanmemory_business_unionad_click";
	public static final String pid_appdetail_permissions = "appdetail_permissions";
	public static final String pid_manage_cleanmemory_shortcut_update = "manage_cleanmemory_shortcut_update";
	public static final String pid_soft_list_mid_3 = "soft_list_mid_3";
	public static final String pid_search_association_detail_download = "search_association_detail_download";
	public static final String pid_downloadnoticebubble_show = "downloadnoticebubble_show";
	public static final String pid_qqclean_export_finish = "qqclean_export_finish";
	public static final String pid_xq_antihijacking1_reason = "antihijacking1_reason";
	public static final String pid_patch_file_illegal = "patch_file_illegal";
	public static final String pid_usercenter_information_avatar = "usercenter_information_avatar";
	public static final String pid_update_finish_adsoft_click_download_ = "update_finish_adsoft_click_download_";
	public static final String pid_hotspot_fullscreenad_click_ = "hotspot_fullscreenad_click_";
	public static final String pid_yybpush_pagetop_showover_ = "yybpush_pagetop_showover_";
	public static final String pid_xq_h5cash_finishdl = "xq_h5cash_finishdl";
	/**
	 * "xq_game_onlinegame" is a prefix of every other xq_game_onlinegame key, including
	 * pid_xq_game_onlinegame_click_, whose value is just this one plus an underscore. This value
	 * plus "_3" therefore equals that constant plus "3".
	 */
	public static final String pid_xq_game_onlinegame = "xq_game_onlinegame";
	public static final String pid_main_fullscreenad_xq_loginsuccess_ = "main_fullscreenad_xq_loginsuccess_";
	public static final String pid_xq_usezs_open = "xq_usezs_open";
	public static final String pid_xq_specialgame_download = "xq_specialgame_download";
	public static final String pid_videoclean_guangdiantong_failure = "videoclean_finish_guangdiantong_failure";
	public static final String pid_notificationclean_retention = "notificationclean_retention";
	public static final String pid_xq_urltask_click = "xq_urltask_click";
	public static final String pid_installsucess_page_click_finish = "installsucess_page_click_finish";
	public static final String pid_manage_cleanmemory_shortcut_finish = "manage_cleanmemory_shortcut_finish";
	public static final String pid_soft_list_mid_4 = "soft_list_mid_4";
	public static final String pid_search_result_show = "search_result_show";
	public static final String pid_downloadnoticebubble_click = "downloadnoticebubble_click";
	public static final String pid_manage_qqclean = "manage_qqclean";
	/**
	 * The name carries xq_ but the value is "forceupdate_show". The forceupdate_ keys end in show,
	 * next and ok, and none of them begins with xq_.
	 */
	public static final String pid_xq_forceupdate_show = "forceupdate_show";
	public static final String pid_patch_info_file_read_failed = "patch_info_file_read_failed";
	public static final String pid_usercenter_information_avatar_failure = "usercenter_information_avatar_failure";
	public static final String pid_update_finish_adsoft_download_ = "update_finish_adsoft_download_";
	public static final String pid_hotspot_fullscreenad_close_ = "hotspot_fullscreenad_close_";
	/**
	 * push_pagetop_ ends in click_, remove_ and showover_. Another pagetop group has an extra
	 * segment before push_, so contains("push_pagetop_click_") matches keys from both groups,
	 * while startsWith matches only this one.
	 */
	public static final String pid_push_pagetop_click_ = "push_pagetop_click_";
	public static final String pid_xq_h5cash_startins = "xq_h5cash_startins";
	public static final String pid_xq_smallgames_page_show = "xq_smallgames_page_show";
	public static final String pid_main_fullscreenad_xq_unlogin_ = "main_fullscreenad_xq_unlogin_";
	public static final String pid_xq_timelimitactivity_recommendapp_todownload = "xq_usezs_todownload";
	public static final String pid_xq_specialgame_appdetaildownload = "xq_specialgame_appdetaildownload";
	/**
	 * The name shortens the value's middle: it reads video_ where the value has
	 * "videoclean_finish_". Keys made from this constant therefore begin with videoclean_finish_
	 * and fall under that prefix, not under one formed from the name.
	 */
	public static final String pid_video_kuyu_request = "videoclean_finish_kuyu_request";
	public static final String pid_allclean_retention = "allclean_retention";
	public static final String pid_xq_urltask_show = "xq_urltask_show";
	public static final String pid_installsucess_page_click_open = "installsucess_page_click_open";
	public static final String pid_onekeyaccelerator_clean = "onekeyaccelerator_clean";
	public static final String pid_soft_list_mid_5 = "soft_list_mid_5";
	public static final String pid_search_result_download_ = "search_result_download_";
	/**
	 * syzjbbnoticebanner_ ends in show, click, button_click and close. endsWith("_click") matches
	 * both click and button_click.
	 */
	public static final String pid_syzjbbnoticebanner_show = "syzjbbnoticebanner_show";
	public static final String pid_appdetail_related = "appdetail_related";
	public static final String pid_xq_forceupdate_next = "forceupdate_next";
	public static final String pid_patch_info_file_write_failed = "patch_info_file_write_failed";
	public static final String pid_usercenter_information_avatar_success = "usercenter_information_avatar_success";
	public static final String pid_update_finish_news_click_ = "update_finish_news_click_";
	public static final String pid_desktop_iconnumber_show = "desktop_iconnumber_show";
	public static final String pid_push_pagetop_remove_ = "push_pagetop_remove_";
	public static final String pid_xq_h5cash_finishins = "xq_h5cash_finishins";
	public static final String pid_xq_mobilegames_page_show = "xq_mobilegames_page_show";
	public static final String pid_main_fullscreenad_xq_unlogin_loginsuccess_ = "main_fullscreenad_xq_unlogin_loginsuccess_";
	public static final String pid_xq_timelimitactivity_detail_show = "xq_usezs_incomedetail_show";
	public static final String pid_xq_usezs_pictureclick = "xq_usezs_pictureclick";
	public static final String pid_video_kuyu_success = "videoclean_finish_kuyu_success";
	public static final String pid_newclean_retention = "newclean_retention";
	public static final String pid_zhuanti_download_button_out_ = "zhuanti_download_button_out_";
	public static final String pid_installsucess_page_press_back = "installsucess_page_press_back";
	/**
	 * "lahuo_" is a prefix of this value, so "lahuo_" + "deeplink_x" and this value + "x" give the
	 * same key, "lahuo_deeplink_x", and the two cannot be separated afterwards.
	 */
	public static final String pid_lahuo_deeplink_ = "lahuo_deeplink_";
	public static final String pid_soft_ranking_biaosheng_click_ = "soft_ranking_biaosheng_click_";
	public static final String pid_search_result_click_ = "search_result_click_";
	public static final String pid_syzjbbnoticebanner_click = "syzjbbnoticebanner_click";
	public static final String pid_appdetail_related_guess_download = "appdetail_related_guess_download";
	public static final String pid_xq_forceupdate_ok = "forceupdate_ok";
	public static final String pid_patch_version_info_file_read_failed = "patch_version_info_file_read_failed";
	public static final String pid_usercenter_information_bindphone = "usercenter_information_bindphone";
	public static final String pid_cleanapp_scan_number = "cleanapp_scan_number";
	public static final String pid_desktop_iconnumber_click = "desktop_iconnumber_click";
	public static final String pid_push_pagetop_showover_ = "push_pagetop_showover_";
	public static final String pid_xq_h5banner_startdl = "xq_h5banner_startdl";
	/**
	 * The name ends in click_, but the value is "xq_game_onlinegame_", with no click segment,
	 * while pid_xq_game_onlinegame_click holds "xq_game_onlinegame_click". Appending "click" to
	 * this value therefore reproduces that other constant exactly.
	 */
	public static final String pid_xq_game_onlinegame_click_ = "xq_game_onlinegame_";
	public static final String pid_game_fullscreenad_xq_loginsuccess_ = "game_fullscreenad_xq_loginsuccess_";
	public static final String pid_xq_timelimitactivity_guide_click = "xq_usezs_incomedetail_guide_click";
	public static final String pid_xq_usezs_window1_show = "xq_usezs_window1_show";
	public static final String pid_video_kuyu_failure = "videoclean_finish_kuyu_failure";
	public static final String pid_xq_notificationclean_show = "xq_notificationclean_show";
	public static final String pid_xq_signin_video_load_success = "xq_signin_video_load_success";
	public static final String pid_main_jxh_show = "main_jxh_show";
	public static final String pid_zhushouupdate_nochannel = "zhushouupdate_nochannel";
	public static final String pid_soft_ranking_biaosheng_download_ = "soft_ranking_biaosheng_download_";
	public static final String pid_search_result_click_download_ = "search_result_click_download_";
	public static final String pid_syzjbbnoticebanner_button_click = "syzjbbnoticebanner_button_click";
	public static final String pid_appdetail_related_guess_click = "appdetail_related_guess_click";
	public static final String pid_process_statistic_unknown_name = "process_statistic_unknown_name";
	public static final String pid_patch_version_info_file_write_failed = "patch_version_info_file_write_failed";
	public static final String pid_usercenter_information_changephone = "usercenter_information_changephone";
	public static final String pid_update_finish_back = "update_finish_back";
	public static final String pid_clean_finish_guangdiantong_request = "clean_finish_guangdiantong_request";
	public static final String pid_supermode_install_total = "supermode_install_total";
	public static final String pid_xq_h5banner_finishdl = "xq_h5banner_finishdl";
	public static final String pid_xq_game_onlinegame_click = "xq_game_onlinegame_click";
	public static final String pid_game_fullscreenad_xq_unlogin_ = "game_fullscreenad_xq_unlogin_";
	public static final String pid_xq_timelimitactivity_detail_todownload = "xq_usezs_incomedetail_todownload";
	public static final String pid_xq_usezs_window1_download = "xq_usezs_window1_download";
	public static final String pid_videoclean_notificationclean = "videoclean_finish_notificationclean";
	public static final String pid_xq_notificationclean_click = "xq_notificationclean_click";
	public static final String pid_xq_signin_video_load_fail = "xq_signin_video_load_fail";
	/**
	 * endsWith("jxh_show") matches main_jxh_show, appdetail_jxh_show and jxh_show, so that test
	 * cannot isolate the bare key. dcenter_jxh_detail_show ends in detail_show and is not matched.
	 */
	public static final String pid_appdetail_jxh_show = "appdetail_jxh_show";
	public static final String pid_manage_checkforupdate = "manage_checkforupdate";
	public static final String pid_soft_ranking_xiazai_click_ = "soft_ranking_xiazai_click_";
	public static final String pid_search_hotwords = "search_hotwords";
	public static final String pid_syzjbbnoticebanner_close = "syzjbbnoticebanner_close";
	public static final String pid_appdetail_related_2_download = "appdetail_related_2_download";
	public static final String pid_clean_finish_cleanqq = "clean_finish_cleanqq";
	public static final String pid_patch_file_extract_failed = "patch_file_extract_failed";
	public static final String pid_usercenter_information_exit = "usercenter_information_exit";
	public static final String pid_cleanapp_finish_news_click_anyone = "cleanapp_finish_news_click_anyone";
	public static final String pid_clean_finish_guangdiantong_success = "clean_finish_guangdiantong_success";
	public static final String pid_supermode_install_result_ = "supermode_install_result_";
	public static final String pid_xq_h5banner_startins = "xq_h5banner_startins";
	public static final String pid_xq_game_onlinegame_download_ = "xq_game_onlinegame_download_";
	public static final String pid_game_fullscreenad_xq_unlogin_loginsuccess_ = "game_fullscreenad_xq_unlogin_loginsuccess_";
	public static final String pid_xq_timelimitactivity_recommendlist_show = "xq_usezs_recommendlist_show";
	public static final String pid_xq_usezs_window1_openclick = "xq_usezs_window1_openclick";
	public static final String pid_videoclean_finish_clear = "videoclean_finish_clear";
	public static final String pid_xq_notificationclean_finish = "xq_notificationclean_finish";
	public static final String pid_xq_signin_video_play_start = "xq_signin_video_play_start";
	/**
	 * The other appdetail_userlike_ keys end in download, click and change. This value is also
	 * held by pid_appdetail_userlike_show_alias, so both constants yield one key.
	 */
	public static final String pid_appdetail_userlike_show = "appdetail_userlike_show";
	public static final String pid_main_hotcard_show_ = "main_hotcard_show_";
	public static final String pid_soft_ranking_xiazai_download_ = "soft_ranking_xiazai_download_";
	public static final String pid_search_recommend = "search_recommend";
	/**
	 * The value starts with a capital L and also capitalizes G and C, while libao_get_allpage_ is
	 * lowercase. Java string comparison is case-sensitive, so startsWith("libao_") misses this
	 * key, and covering both needs regionMatches with ignoreCase or an explicit lowercase step.
	 */
	public static final String pid_Libao_Game_Click_ = "Libao_Game_Click_";
	public static final String pid_appdetail_related_2_click = "appdetail_related_2_click";
	public static final String pid_main_jxh_download_ = "main_jxh_download_";
	public static final String pid_patch_failed_unknown = "patch_failed_unknown";
	public static final String pid_usercenter_information_back = "usercenter_information_back";
	/**
	 * update_finish_news_click_ is a prefix of this value, so a tail of "anyone" on that key
	 * produces the same string as this constant. The clean_finish_, cleanapp_finish_ and
	 * update_finish_ groups each have this pairing.
	 */
	public static final String pid_update_finish_news_click_anyone = "update_finish_news_click_anyone";
	public static final String pid_clean_finish_guangdiantong_failure = "clean_finish_guangdiantong_failure";
	public static final String pid_zhuanti_yybh5_share = "zhuanti_yybh5_share";
	public static final String pid_xq_h5banner_finishins = "xq_h5banner_finishins";
	/**
	 * The value joins appdetail and download as appdetaildownload_, while the name separates them,
	 * so contains("appdetail_download") misses this key even though many other keys match it.
	 */
	public static final String pid_xq_game_onlinegame_appdetail_download_ = "xq_game_onlinegame_appdetaildownload_";
	public static final String pid_desktop_xq_loginsuccess_ = "desktop_xq_loginsuccess_";
	public static final String pid_xq_timelimitactivity_recommendlist_click = "xq_usezs_recommendlist_download_";
	public static final String pid_xq_usezs_window1_receive = "xq_usezs_window1_receive";
	public static final String pid_videoclean_cleanapp = "videoclean_finish_cleanapp";
	public static final String pid_startpage_business_show = "startpage_business_show";
	public static final String pid_xq_signin_video_play_end = "xq_signin_video_play_end";
	public static final String pid_appdetail_related_guess_show = "appdetail_related_guess_show";
	public static final String pid_main_hotcard_click_ = "main_hotcard_click_";
	public static final String pid_soft_ranking_haoping_click_ = "soft_ranking_haoping_click_";
	/**
	 * search_recommend is a prefix of search_recommend_game_, search_recommend_soft_ and the
	 * search_recommend_out_ and search_recommend_word_ keys, so startsWith("search_recommend")
	 * matches all of them.
	 */
	public static final String pid_search_recommend_game_ = "search_recommend_game_";
	public static final String pid_game_topic_ = "game_topic_";
	public static final String pid_appdetail_related_2_all = "appdetail_related_2_all";
	public static final String pid_main_jxh_detail_ = "main_jxh_detail_";
	public static final String pid_hot_update_upgrade_success = "hot_update_upgrade_success";
	/**
	 * usercenter_zhuanjifen is a prefix of every usercenter_zhuanjifen_ key, and
	 * usercenter_zhuanjifen_jifenqiang is in turn a prefix of
	 * usercenter_zhuanjifen_jifenqiang_task. startsWith on this value therefore also counts the
	 * task key.
	 */
	public static final String pid_usercenter_zhuanjifen_jifenqiang = "usercenter_zhuanjifen_jifenqiang";
	public static final String pid_clean_finish_adsoft_click_ = "clean_finish_adsoft_click_";
	public static final String pid_clean_finish_kuyu_request = "clean_finish_kuyu_request";
	public static final String pid_zhuanti_yybh5_sharesuccess = "zhuanti_yybh5_sharesuccess";
	public static final String pid_xq_luckymoney_login_close = "xq_luckymoney_login_close";
	public static final String pid_xq_game_minigame_download = "xq_game_minigame_download";
	public static final String pid_desktop_xq_unlogin_ = "desktop_xq_unlogin_";
	public static final String pid_xq_usezs_recommendlist_detaildownload = "xq_usezs_recommendlist_detaildownload";
	public static final String pid_xq_usezs_window1_close = "xq_usezs_window1_close";
	public static final String pid_cleanapp_finish_videoclean = "cleanapp_finish_videoclean";
	public static final String pid_startpage_business_click = "startpage_business_click";
	public static final String pid_xq_signin_video_play_close = "xq_signin_video_play_close";
	public static final String pid_appdetail_related_2_show = "appdetail_related_2_show";
	public static final String pid_main_hotcard_download_ = "main_hotcard_download_";
	public static final String pid_soft_ranking_haoping_download_ = "soft_ranking_haoping_download_";
	public static final String pid_search_recommend_soft_ = "search_recommend_soft_";
	/**
	 * "push_all_" is a prefix of "push_all_zhuanti_" and "push_all_soft_", so "push_all_" +
	 * "soft_5" equals "push_all_soft_" + "5". desktop_push_all_ contains this text but does not
	 * start with it.
	 */
	public static final String pid_push_all_ = "push_all_";
	public static final String pid_appdetail_related_1_all = "appdetail_related_1_all";
	public static final String pid_main_jxh_more = "main_jxh_more";
	public static final String pid_installtip_show = "installtip_show";
	public static final String pid_usercenter_zhuanjifen_jifenduihuan = "usercenter_zhuanjifen_jifenduihuan";
	public static final String pid_update_finish_adsoft_click_ = "update_finish_adsoft_click_";
	public static final String pid_clean_finish_kuyu_success = "clean_finish_kuyu_success";
	public static final String pid_ch_ = "ch_";
	public static final String pid_xq_deeplink_success = "xq_deeplink_success";
	public static final String pid_xq_game_nopermission = "xq_game_nopermission";
	public static final String pid_desktop_xq_unlogin_loginsuccess_ = "desktop_xq_unlogin_loginsuccess_";
	public static final String pid_zhuanti_residencetime_ = "zhuanti_residencetime_";
	public static final String pid_xq_usezs_window2_show = "xq_usezs_window2_show";
	public static final String pid_update_finish_videoclean = "update_finish_videoclean";
	public static final String pid_startpage_business_failure = "startpage_business_failure";
	public static final String pid_xq_signin_video_download_click = "xq_signin_video_download_click";
	public static final String pid_appdetail_related_1_show = "appdetail_related_1_show";
	public static final String pid_main_hotcard_all_ = "main_hotcard_all_";
	public static final String pid_soft_nvsheng_list_click_ = "soft_nvsheng_list_click_";
	public static final String pid_search_activities = "search_activities";
	public static final String pid_push_show_ = "push_show_";
	/**
	 * appdetail_related_1_ and appdetail_related_2_ each have show, click, download and all, and
	 * appdetail_related_guess_ has show, click and download. The bare appdetail_related key is a
	 * prefix of all of them.
	 */
	public static final String pid_appdetail_related_1_download = "appdetail_related_1_download";
	public static final String pid_jxh_close = "jxh_close";
	public static final String pid_installtip_close = "installtip_close";
	public static final String pid_appdetail_back_slide = "appdetail_back_slide";
	public static final String pid_update_finish_clear = "update_finish_clear";
	public static final String pid_clean_finish_kuyu_failure = "clean_finish_kuyu_failure";
	/**
	 * search_dabao_ ends in show, download, selectall and deselectall. endsWith("selectall")
	 * matches both selectall and deselectall, since the latter ends in the former.
	 */
	public static final String pid_search_dabao_show = "search_dabao_show";
	public static final String pid_xq_clean_start = "xq_clean_start";
	public static final String pid_xq_taskpage_slidingguide_show = "xq_taskpage_slidingguide_show";
	public static final String pid_startpage_xq_loginsuccess_ = "startpage_xq_loginsuccess_";
	public static final String pid_zhuanti_startrequest_ = "zhuanti_startrequest_";
	public static final String pid_xq_usezs_window2_openclick = "xq_usezs_window2_openclick";
	public static final String pid_clean_finish_shortcut_show = "clean_finish_shortcut_show";
	public static final String pid_startpage_business_timeout = "startpage_business_timeout";
	public static final String pid_search_recommend_out_click_ = "search_recommend_out_click_";
	/**
	 * dcenter_fresh_ has show, all, click and download_; only the last ends in an underscore and
	 * takes a tail.
	 */
	public static final String pid_dcenter_fresh_show = "dcenter_fresh_show";
	public static final String pid_manage_cleanmemory_business_nativead_show = "manage_cleanmemory_business_nativead_show";
	public static final String pid_soft_nvsheng_list_download_ = "soft_nvsheng_list_download_";
	public static final String pid_search_result_userlike_show = "search_result_userlike_show";
	public static final String pid_push_delete_ = "push_delete_";
	public static final String pid_appdetail_related_1_click = "appdetail_related_1_click";
	public static final String pid_jxytc_nowifi_install = "jxytc_nowifi_install";
	public static final String pid_installtip_install = "installtip_install";
	public static final String pid_manage_fullscreenad_show_ = "manage_fullscreenad_show_";
	public static final String pid_update_finish_notificationclean = "update_finish_notificationclean";
	public static final String pid_cleanapp_finish_guangdiantong_request = "cleanapp_finish_guangdiantong_request";
	public static final String pid_search_dabao_download = "search_dabao_download";
	public static final String pid_xq_usagepermission_start = "xq_usagepermission_start";
	public static final String pid_xq_taskpage_slidingguide_click = "xq_taskpage_slidingguide_click";
	public static final String pid_startpage_xq_unlogin_ = "startpage_xq_unlogin_";
	public static final String pid_zhuanti_requestsucess_ = "zhuanti_requestsucess_";
	public static final String pid_xq_usezs_deeplink_ = "xq_usezs_deeplink_";
	public static final String pid_clean_finish_shortcut_add = "clean_finish_shortcut_add";
	public static final String pid_startpage_business_tiaoguo = "startpage_business_tiaoguo";
	public static final String pid_search_hotwords_all_click = "search_hotwords_all_click";
	public static final String pid_dcenter_jxh_detail_show = "dcenter_jxh_detail_show";
	public static final String pid_manage_cleanmemory_business_nativead_click = "manage_cleanmemory_business_nativead_click";
	public static final String pid_soft_jingxuan_appdetail_download_ = "soft_jingxuan_appdetail_download_";
	public static final String pid_search_result_userlike_download = "search_result_userlike_download";
	/**
	 * "push_click_" is a prefix of push_click_open_deeplink_ and push_click_detail_deeplink_, so a
	 * tail added here can reproduce keys of either of those. startsWith("push_click_") counts all
	 * three groups together.
	 */
	public static final String pid_push_click_ = "push_click_";
	public static final String pid_ranking_list_float = "ranking_list_float";
	public static final String pid_jxytc_nowifi_wifi_install = "jxytc_nowifi_wifi_install";
	public static final String pid_usbdebug_ = "usbdebug_";
	public static final String pid_manage_fullscreenad_click_ = "manage_fullscreenad_click_";
	public static final String pid_update_finish_cleanapp = "update_finish_cleanapp";
	public static final String pid_cleanapp_finish_guangdiantong_success = "cleanapp_finish_guangdiantong_success";
	public static final String pid_search_dabao_deselectall = "search_dabao_deselectall";
	public static final String pid_xq_getgoldcoins_show = "xq_getgoldcoins_show";
	public static final String pid_xq_taskpage_hightask_click = "xq_taskpage_hightask_click";
	public static final String pid_startpage_xq_unlogin_loginsuccess_ = "startpage_xq_unlogin_loginsuccess_";
	public static final String pid_zhuanti_requestfail_ = "zhuanti_requestfail_";
	public static final String pid_xq_usezs_window2_close = "xq_usezs_window2_close";
	public static final String pid_clean_finish_shortcut_update = "clean_finish_shortcut_update";
	public static final String pid_startpage_show_warmstart = "startpage_show_warmstart";
	public static final String pid_search_recommend_out_download_click = "search_recommend_out_download_click";
	/**
	 * push_soft_click_directdownload_ and push_soft_click_download_ both extend
	 * "push_soft_click_". Neither is a prefix of the other, because direct sits before download in
	 * the first.
	 */
	public static final String pid_push_soft_click_directdownload_ = "push_soft_click_directdownload_";
	public static final String pid_clean_business_nativead_show = "clean_business_nativead_show";
	public static final String pid_soft_jingxuan_download_ = "soft_jingxuan_download_";
	public static final String pid_search_result_userlike_click = "search_result_userlike_click";
	/**
	 * desktop_push_ ends in all_, zhanshi_, close_, click_ and click_download_.
	 * "desktop_push_click_" is a prefix of "desktop_push_click_download_", so click counts taken
	 * with startsWith include the download keys.
	 */
	public static final String pid_desktop_push_all_ = "desktop_push_all_";
	public static final String pid_game_list_float = "game_list_float";
	public static final String pid_jxytc_wifi_install = "jxytc_wifi_install";
	public static final String pid_virtual_ = "virtual_";
	public static final String pid_manage_fullscreenad_close_ = "manage_fullscreenad_close_";
	public static final String pid_cleanapp_finish_adsoft_click_ = "cleanapp_finish_adsoft_click_";
	public static final String pid_cleanapp_finish_guangdiantong_failure = "cleanapp_finish_guangdiantong_failure";
	public static final String pid_search_dabao_selectall = "search_dabao_selectall";
	public static final String pid_xq_getgoldcoins_close = "xq_getgoldcoins_close";
	public static final String pid_xq_taskpage_incomedetail_show = "xq_taskpage_incomedetail_show";
	public static final String pid_main_list_float_xq_loginsuccess_ = "main_list_float_xq_loginsuccess_";
	public static final String pid_zhuanti_web_requestload_ = "zhuanti_web_requestload_";
	/**
	 * A java.util.Formatter pattern with one %d followed by two %s, so String.format needs three
	 * arguments in that order: with 3, "ab" and "cd" it gives
	 * "xq_usezs_report_3_passid_ab_date_cd". A String where %d stands throws
	 * IllegalFormatConversionException, and too few arguments throw
	 * MissingFormatArgumentException.
	 */
	public static final String pid_xq_timelimitactivity_report = "xq_usezs_report_%d_passid_%s_date_%s";
	public static final String pid_clean_finish_shortcut_finish = "clean_finish_shortcut_finish";
	public static final String pid_startpage_show_unlockscreen = "startpage_show_unlockscreen";
	public static final String pid_search_recommend_out_click_detail_download = "search_recommend_out_click_detail_download";
	public static final String pid_manage_clicklogin = "manage_clicklogin";
	public static final String pid_clean_business_nativead_click = "clean_business_nativead_click";
	public static final String pid_soft_jingxuan_topic_ = "soft_jingxuan_topic_";
	public static final String pid_search_result_userlike_error = "search_result_userlike_error";
	public static final String pid_desktop_push_zhanshi_ = "desktop_push_zhanshi_";
	public static final String pid_soft_list_float = "soft_list_float";
	public static final String pid_jxh_show = "jxh_show";
	public static final String pid_emulator_ = "emulator_";
	public static final String pid_soft_fullscreenad_show_ = "soft_fullscreenad_show_";
	public static final String pid_signature_true = "signature_true";
	public static final String pid_cleanapp_finish_kuyu_request = "cleanapp_finish_kuyu_request";
	public static final String pid_search_hotwords_click = "search_hotwords_click";
	public static final String pid_xq_getgoldcoins_click = "xq_getgoldcoins_click";
	public static final String pid_xq_taskpage_incomedetail_back = "xq_taskpage_incomedetail_back";
	public static final String pid_main_list_float_xq_unlogin_ = "main_list_float_xq_unlogin_";
	public static final String pid_zhuanti_web_startload_ = "zhuanti_web_startload_";
	/**
	 * Takes two integers for the two %d specifiers, then two strings: with 1, 20, "ab" and "cd",
	 * String.format yields "xq_usezs_reporttrue_1_coin_20_passid_ab_date_cd". String.format
	 * ignores arguments past the fourth.
	 */
	public static final String pid_xq_timelimitactivity_reporttrue = "xq_usezs_reporttrue_%d_coin_%d_passid_%s_date_%s";
	public static final String pid_clean_finish_pushpermissions_show = "clean_finish_pushpermissions_show";
	public static final String pid_notificationclean_service_start_check_ = "notificationclean_service_start_check_";
	public static final String pid_main_list_float_business_show = "main_list_float_business_show";
	public static final String pid_manage_xq_entrance_unlogin = "manage_xq_entrance_unlogin";
	public static final String pid_appdetail_recommend_show = "appdetail_recommend_show";
	public static final String pid_push_tiaoguo_ = "push_tiaoguo_";
	public static final String pid_search_result_wordrecommend = "search_result_wordrecommend";
	public static final String pid_desktop_push_close_ = "desktop_push_close_";
	public static final String pid_manage_list_float = "manage_list_float";
	public static final String pid_dcenter_jxh_download_ = "dcenter_jxh_download_";
	public static final String pid_xposedframwork_ = "xposedframwork_";
	public static final String pid_soft_fullscreenad_click_ = "soft_fullscreenad_click_";
	public static final String pid_signature_false = "signature_false";
	public static final String pid_cleanapp_finish_kuyu_success = "cleanapp_finish_kuyu_success";
	public static final String pid_main_xq_show = "main_xq_show";
	public static final String pid_xq_clean_guide_start = "xq_clean_guide_start";
	public static final String pid_xq_taskpage_incomedetail_todownload = "xq_taskpage_incomedetail_todownload";
	public static final String pid_main_list_float_xq_unlogin_loginsuccess_ = "main_list_float_xq_unlogin_loginsuccess_";
	public static final String pid_zhuanti_web_completeload_ = "zhuanti_web_completeload_";
	/**
	 * All three specifiers are %s, which accepts any object through its toString and prints null
	 * as "null", so a numeric argument does not fail here. "n", "ab" and "cd" give
	 * "xq_usezs_reportname_n_passid_ab_date_cd".
	 */
	public static final String pid_xq_timelimitactivity_reportname = "xq_usezs_reportname_%s_passid_%s_date_%s";
	public static final String pid_clean_finish_pushpermissions_click = "clean_finish_pushpermissions_click";
	public static final String pid_notificationclean_service_start_success_ = "notificationclean_service_start_success_";
	public static final String pid_main_list_float_business_click = "main_list_float_business_click";
	public static final String pid_manage_xq_entrance_login = "manage_xq_entrance_login";
	public static final String pid_appdetail_recommend_click = "appdetail_recommend_click";
	public static final String pid_zhuanti_singleapp_download_ = "zhuanti_singleapp_download_";
	public static final String pid_clean_clear = "clean_clear";
	public static final String pid_cleanwechat_snscache = "cleanwechat_snscache";
	public static final String pid_desktop_push_click_ = "desktop_push_click_";
	public static final String pid_manage_list_float_close = "manage_list_float_close";
	public static final String pid_dcenter_jxh_detail_ = "dcenter_jxh_detail_";
	public static final String pid_root_ = "root_";
	public static final String pid_soft_fullscreenad_close_ = "soft_fullscreenad_close_";
	public static final String pid_anti_debug_true = "anti_debug_true";
	public static final String pid_cleanapp_finish_kuyu_failure = "cleanapp_finish_kuyu_failure";
	public static final String pid_main_xq_click = "main_xq_click";
	public static final String pid_xq_clean_guide_finish = "xq_clean_guide_finish";
	public static final String pid_xq_taskpage_incomedetail_guide = "xq_taskpage_incomedetail_guide";
	public static final String pid_manage_list_float_xq_loginsuccess_ = "manage_list_float_xq_loginsuccess_";
	/**
	 * The value keeps xq_timelimitactivity_ and ends in an underscore, so it is a plain prefix
	 * rather than a format pattern; appending "1" gives "xq_timelimitactivity_reportsuccess_1".
	 */
	public static final String pid_xq_timelimitactivity_reportsuccess = "xq_timelimitactivity_reportsuccess_";
	public static final String pid_main_Adbar_xq_loginsuccess_ = "main_Adbar_xq_loginsuccess_";
	public static final String pid_clean_finish_pushpermissions_finish = "clean_finish_pushpermissions_finish";
	public static final String pid_notificationclean_service_rebind_request_ = "notificationclean_service_rebind_request_";
	public static final String pid_main_list_float_business_close = "main_list_float_business_close";
	/**
	 * downloadbytraffic_notification_ ends in show, traffic, wifi, remenber_traffic and
	 * remenber_wifi. endsWith("traffic") matches both traffic and remenber_traffic. The remenber
	 * spelling must be copied exactly, since "remember" would not match.
	 */
	public static final String pid_downloadbytraffic_notification_show = "downloadbytraffic_notification_show";
	public static final String pid_appdetail_recommend_download = "appdetail_recommend_download";
	public static final String pid_zhuanti_singleapp_click_ = "zhuanti_singleapp_click_";
	public static final String pid_clean_finish_back = "clean_finish_back";
	public static final String pid_cleanwechat_voice = "cleanwechat_voice";
	public static final String pid_desktop_push_click_download_ = "desktop_push_click_download_";
	public static final String pid_main_list_float_show = "main_list_float_show";
	public static final String pid_dcenter_jxh_more = "dcenter_jxh_more";
	public static final String pid_appdetail_back = "appdetail_back";
	public static final String pid_main_fullscreenad_show_ = "main_fullscreenad_show_";
	public static final String pid_application_abnormal_ = "application_abnormal_";
	public static final String pid_update_finish_guangdiantong_request = "update_finish_guangdiantong_request";
	/**
	 * xq_jointlogin_ ends in show, change_show, silent_start, silent_success and three auth_ keys.
	 * endsWith("show") matches both show and change_show, and endsWith("success") matches the
	 * silent and all three auth keys.
	 */
	public static final String pid_xq_jointlogin_show = "xq_jointlogin_show";
	public static final String pid_xq_search_start = "xq_search_start";
	public static final String pid_xq_signin_click = "xq_signin_click";
	public static final String pid_manage_list_float_xq_unlogin_ = "manage_list_float_xq_unlogin_";
	public static final String pid_xq_usezs_recommendapp_download = "xq_usezs_recommendapp_download";
	public static final String pid_main_Adbar_xq_unlogin_ = "main_Adbar_xq_unlogin_";
	public static final String pid_clean_finish_cleanwechat_show = "clean_finish_cleanwechat_show";
	public static final String pid_notificationclean_service_rebind_success_ = "notificationclean_service_rebind_success_";
	public static final String pid_manage_list_float_business_show = "manage_list_float_business_show";
	public static final String pid_downloadbytraffic_notification_traffic = "downloadbytraffic_notification_traffic";
	public static final String pid_appdetail_recommend_all = "appdetail_recommend_all";
	public static final String pid_zhuanti_singleapp_click_detaildownload_ = "zhuanti_singleapp_click_detaildownload_";
	public static final String pid_clean_finish_cleanwechat = "clean_finish_cleanwechat";
	public static final String pid_cleanwechat_photo = "cleanwechat_photo";
	public static final String pid_autoinstall_finish = "autoinstall_finish";
	public static final String pid_soft_list_float_show = "soft_list_float_show";
	public static final String pid_update_jxh_download_ = "update_jxh_download_";
	public static final String pid_usercenter_login_register = "usercenter_login_register";
	public static final String pid_main_fullscreenad_click_ = "main_fullscreenad_click_";
	public static final String pid_crashhandler_abnormal_ = "crashhandler_abnormal_";
	public static final String pid_update_finish_guangdiantong_success = "update_finish_guangdiantong_success";
	public static final String pid_xq_jointlogin_change_show = "xq_jointlogin_change_show";
	public static final String pid_xq_search_finish = "xq_search_finish";
	public static final String pid_xq_signin_finish = "xq_signin_finish";
	public static final String pid_manage_list_float_xq_unlogin_loginsuccess_ = "manage_list_float_xq_unlogin_loginsuccess_";
	/**
	 * pid_xq_timelimitactivity_recommendlist_click holds this text plus an underscore, so
	 * startsWith on this value also matches keys built from that constant.
	 */
	public static final String pid_xq_usezs_recommendlist_download = "xq_usezs_recommendlist_download";
	public static final String pid_main_Adbar_xq_unlogin_loginsuccess_ = "main_Adbar_xq_unlogin_loginsuccess_";
	public static final String pid_clean_finish_cleanwechat_click = "clean_finish_cleanwechat_click";
	/**
	 * The trailing number is part of the fixed text, not a format specifier, so the value is used
	 * as it stands. Its open_ counterpart differs only in the open or close word.
	 */
	public static final String pid_notificationclean_close_processwakeup_1000 = "notificationclean_close_processwakeup_1000";
	public static final String pid_manage_list_float_business_click = "manage_list_float_business_click";
	public static final String pid_downloadbytraffic_notification_wifi = "downloadbytraffic_notification_wifi";
	public static final String pid_search_recommend_out_download_ = "search_recommend_out_download_";
	public static final String pid_zhuanti_modular_click_ = "zhuanti_modular_click_";
	/**
	 * clean_finish is a prefix of every clean_finish_ key, so startsWith on this value counts the
	 * whole clean_finish_ group. It is not a prefix of cleanapp_finish, whose fifth letter onward
	 * differs.
	 */
	public static final String pid_clean_finish = "clean_finish";
	public static final String pid_cleanwechat_video = "cleanwechat_video";
	public static final String pid_push_all_zhuanti_ = "push_all_zhuanti_";
	public static final String pid_game_list_float_show = "game_list_float_show";
	public static final String pid_update_jxh_detail_ = "update_jxh_detail_";
	public static final String pid_usercenter_login_success = "usercenter_login_success";
	public static final String pid_main_fullscreenad_close_ = "main_fullscreenad_close_";
	public static final String pid_signature_dialog_show = "signature_dialog_show";
	public static final String pid_update_finish_guangdiantong_failure = "update_finish_guangdiantong_failure";
	public static final String pid_xq_jointlogin_auth_change_success = "xq_jointlogin_auth_change_success";
	public static final String pid_xq_search_guide_start = "xq_search_guide_start";
	/**
	 * The %d makes this a format pattern: String.format with 5 gives "xq_signin_finish_5day", and
	 * with 7 it gives "xq_signin_finish_7day", which differs from the fixed key
	 * "xq_signin_finish_7moreday", so the two never collide. Passing a String instead of an
	 * integer type throws IllegalFormatConversionException.
	 */
	public static final String pid_xq_signin_finish_day = "xq_signin_finish_%dday";
	public static final String pid_game_list_float_xq_loginsuccess_ = "game_list_float_xq_loginsuccess_";
	public static final String pid_magician_start_request_hotpatch = "magician_start_request_hotpatch";
	public static final String pid_datareporting_data_abnormal = "datareporting_data_abnormal";
	public static final String pid_clean_finish_cleanapp_show = "clean_finish_cleanapp_show";
	public static final String pid_notificationclean_open_processwakeup_1000 = "notificationclean_open_processwakeup_1000";
	public static final String pid_manage_list_float_business_close = "manage_list_float_business_close";
	public static final String pid_downloadbytraffic_notification_remenber_traffic = "downloadbytraffic_notification_remenber_traffic";
	public static final String pid_search_recommend_word_click_ = "search_recommend_word_click_";
	public static final String pid_zhuanti_modular_download_ = "zhuanti_modular_download_";
	public static final String pid_clean_scan_back = "clean_scan_back";
	public static final String pid_wechatclean_receivedfile = "wechatclean_receivedfile";
	public static final String pid_push_all_soft_ = "push_all_soft_";
	public static final String pid_ranking_list_float_show = "ranking_list_float_show";
	public static final String pid_update_jxh_more = "update_jxh_more";
	public static final String pid_usercenter_login_failure = "usercenter_login_failure";
	public static final String pid_game_fullscreenad_show_ = "game_fullscreenad_show_";
	public static final String pid_signature_dialog_ok = "signature_dialog_ok";
	public static final String pid_update_finish_kuyu_request = "update_finish_kuyu_request";
	public static final String pid_xq_jointlogin_auth_different_success = "xq_jointlogin_auth_different_success";
	public static final String pid_xq_search_guide_finish = "xq_search_guide_finish";
	/**
	 * Fixed text with no specifier; the 7 is part of the literal. xq_signin_finish is a prefix of
	 * this value, of every result formatted from the %dday pattern and of the finish_show and
	 * finish_click keys, so startsWith("xq_signin_finish") gathers them all.
	 */
	public static final String pid_xq_signin_finish_7moreday = "xq_signin_finish_7moreday";
	public static final String pid_game_list_float_xq_unlogin_ = "game_list_float_xq_unlogin_";
	public static final String pid_magician_request_hotpatch_success = "magician_request_hotpatch_success";
	public static final String pid_datareporting_fail = "datareporting_fail";
	public static final String pid_clean_finish_cleanapp_click = "clean_finish_cleanapp_click";
	public static final String pid_deeplink_open_navigation_ = "deeplink_open_navigation_";
	public static final String pid_xq_dzp_show = "xq_dzp_show";
	public static final String pid_downloadbytraffic_notification_remenber_wifi = "downloadbytraffic_notification_remenber_wifi";
	/**
	 * The value contains "third-tab" with a hyphen where the name has an underscore, so a key
	 * derived from the name's shape would be a different string. main_third-tab_zhuanti_click_ has
	 * the same hyphen.
	 */
	public static final String pid_main_third_tab_zhuanti_show_ = "main_third-tab_zhuanti_show_";
	public static final String pid_zhuanti_modular_more_ = "zhuanti_modular_more_";
	/**
	 * clean_scanstop joins scan and stop, while cleanapp_scan_stop separates them, so
	 * endsWith("scan_stop") finds only the cleanapp key. clean_scan_back and cleanapp_scan_back
	 * follow one layout.
	 */
	public static final String pid_clean_scanstop = "clean_scanstop";
	public static final String pid_wechatclean_savephoto = "wechatclean_savephoto";
	public static final String pid_notification_onekeyaccelerator = "notification_onekeyaccelerator";
	public static final String pid_manage_list_float_show = "manage_list_float_show";
	public static final String pid_appdetail_summary_classify = "appdetail_summary_classify";
	public static final String pid_usercenter_mobilelogin = "usercenter_mobilelogin";
	public static final String pid_game_fullscreenad_click_ = "game_fullscreenad_click_";
	public static final String pid_set_about = "set_about";
	public static final String pid_update_finish_kuyu_success = "update_finish_kuyu_success";
	public static final String pid_xq_jointlogin_auth_success = "xq_jointlogin_auth_success";
	public static final String pid_xq_guidefinish_show = "xq_guidefinish_show";
	public static final String pid_xq_signin_dialog_show = "xq_signin_dialog_show";
	public static final String pid_game_list_float_xq_unlogin_loginsuccess_ = "game_list_float_xq_unlogin_loginsuccess_";
	public static final String pid_desktop_notification_clean_show = "desktop_notification_clean_show";
	public static final String pid_installbroadcast_abnormal = "installbroadcast_abnormal";
	public static final String pid_clean_finish_uninstall_show = "clean_finish_uninstall_show";
	public static final String pid_deeplink_open_task_ = "deeplink_open_task_";
	public static final String pid_xq_dzp_click = "xq_dzp_click";
	public static final String pid_set_downloadbytraffic_close = "set_downloadbytraffic_close";
	public static final String pid_main_third_tab_zhuanti_click_ = "main_third-tab_zhuanti_click_";
	/**
	 * Written with capital A and D, while the main_Adbar_ login keys have a capital A and a
	 * lowercase d. Since comparison is case-sensitive, startsWith("main_ADbar") matches none of
	 * those keys, and startsWith("main_Adbar") does not match this one.
	 */
	public static final String pid_main_ADbar = "main_ADbar";
	public static final String pid_clean_setting = "clean_setting";
	public static final String pid_cleanwechat_afterscan_back = "cleanwechat_afterscan_back";
	public static final String pid_notification_search = "notification_search";
	public static final String pid_startpage_all_ = "startpage_all_";
	/**
	 * "game_classify_" + "click" gives exactly this value, and pid_game_classify_click_ holds
	 * "game_classify_", so that constant with the tail "click" cannot be told apart from this key.
	 * The bare game_classify key has no underscore and is a prefix of both.
	 */
	public static final String pid_game_classify_click = "game_classify_click";
	public static final String pid_usercenter_mobilelogin_success = "usercenter_mobilelogin_success";
	public static final String pid_game_fullscreenad_close_ = "game_fullscreenad_close_";
	public static final String pid_desktop_hotspot = "desktop_hotspot";
	public static final String pid_update_finish_kuyu_failure = "update_finish_kuyu_failure";
	public static final String pid_xq_jointlogin_silent_start = "xq_jointlogin_silent_start";
	public static final String pid_xq_guidefinish_close = "xq_guidefinish_close";
	public static final String pid_xq_signin_dialog_close = "xq_signin_dialog_close";
	public static final String pid_xq_manage_loginsuccess_ = "xq_manage_loginsuccess_";
	public static final String pid_desktop_notification_clean_click = "desktop_notification_clean_click";
	public static final String pid_datareporting_together = "datareporting_together";
	public static final String pid_clean_finish_uninstall_click = "clean_finish_uninstall_click";
	public static final String pid_search_result_app_discount_show = "search_result_app_discount_show";
	public static final String pid_xq_news_show = "xq_news_show";
	public static final String pid_set_downloadbytraffic_open = "set_downloadbytraffic_open";
	public static final String pid_game_xinyou_hotcard_show = "game_xinyou_hotcard_show";
	public static final String pid_game_ranking_biaosheng_click_ = "game_ranking_biaosheng_click_";
	public static final String pid_clean_setting_notice_close = "clean_setting_notice_close";
	public static final String pid_cleanwechat_export_finish = "cleanwechat_export_finish";
	public static final String pid_notification_updatesoft = "notification_updatesoft";
	public static final String pid_soft_list_mid = "soft_list_mid";
	public static final String pid_game_paihang_click = "game_paihang_click";
	public static final String pid_usercenter_wechatlogin = "usercenter_wechatlogin";
	/**
	 * Begins with an underscore, so it reads as a suffix: "appdetail_recommend" + "_open" gives
	 * "appdetail_recommend_open". Appended to a value that already ends in an underscore, such as
	 * "push_all_", it gives a doubled underscore, "push_all__open".
	 */
	public static final String pid_suffix_open = "_open";
	/**
	 * Holds the same text as pid_update_finish_news_click_, so either constant yields one key. The
	 * two cannot both be case labels in a single switch, because equal String labels do not
	 * compile.
	 */
	public static final String pid_update_finish_news_click_alias = "update_finish_news_click_";
	public static final String pid_clean_finish_ad_download_open_ = "clean_finish_ad_download_open_";
	public static final String pid_xq_jointlogin_silent_success = "xq_jointlogin_silent_success";
	public static final String pid_xq_guidefinish_more = "xq_guidefinish_more";
	public static final String pid_xq_signin_dialog_bannerad_click = "xq_signin_dialog_bannerad_click";
	public static final String pid_xq_manage_unlogin_ = "xq_manage_unlogin_";
	public static final String pid_desktop_notification_clean_close = "desktop_notification_clean_close";
	/**
	 * Two %s specifiers: with "a" and "b" String.format gives "xq_usezs_a_b". The pattern fixes
	 * nothing after xq_usezs_, so a result can equal other keys: the arguments "window1" and
	 * "show" reproduce "xq_usezs_window1_show".
	 */
	public static final String pid_xq_timelimitactivity_redpackage_click = "xq_usezs_%s_%s";
	public static final String pid_clean_finish_filemanage_show = "clean_finish_filemanage_show";
	public static final String pid_search_result_app_discount_click = "search_result_app_discount_click";
	public static final String pid_xq_news_click = "xq_news_click";
	public static final String pid_xq_setting = "xq_setting";
	public static final String pid_game_xinyou_hotcard_click_ = "game_xinyou_hotcard_click_";
	public static final String pid_game_ranking_biaosheng_download_ = "game_ranking_biaosheng_download_";
	public static final String pid_notifcation_updatesoft_interval = "notifcation_updatesoft_interval";
	public static final String pid_game_jingxuan_appdetail_download_ = "game_jingxuan_appdetail_download_";
	public static final String pid_notification_manage = "notification_manage";
	public static final String pid_game_list_mid = "game_list_mid";
	public static final String pid_clean_finish_adfunction_click_noinstall_ = "clean_finish_adfunction_click_noinstall_";
	public static final String pid_usercenter_wechatlogin_success = "usercenter_wechatlogin_success";
	/**
	 * A suffix like pid_suffix_open: "search_association" + "_detail" gives
	 * "search_association_detail", which is also the value of pid_search_association_detail, so a
	 * built key can coincide with a fixed one.
	 */
	public static final String pid_suffix_detail = "_detail";
	public static final String pid_update_finish_ad_show_ = "update_finish_ad_show_";
	public static final String pid_update_finish_ad_download_open_ = "update_finish_ad_download_open_";
	/**
	 * xq_luckymoney_ ends in show, toshow, click, close, h5, moretask_click and several login_,
	 * congratulations_ and received_ keys. endsWith("show") matches show, toshow and all the _show
	 * keys, so a single ending cannot isolate one of them.
	 */
	public static final String pid_xq_luckymoney_show = "xq_luckymoney_show";
	public static final String pid_xq_getgoldcash_show = "xq_getgoldcash_show";
	public static final String pid_xq_signin_dialog_textad_click = "xq_signin_dialog_textad_click";
	public static final String pid_xq_manage_unlogin_loginsuccess_ = "xq_manage_unlogin_loginsuccess_";
	public static final String pid_desktop_notification_update_show = "desktop_notification_update_show";
	/**
	 * Three %s specifiers after the fixed 200: with "a", "b" and "c" String.format gives
	 * "xq_usezs_200_a_b_c". Since %s accepts any object, numbers passed here format without error.
	 */
	public static final String pid_xq_timelimitactivity_report200 = "xq_usezs_200_%s_%s_%s";
	public static final String pid_clean_finish_filemanage_click = "clean_finish_filemanage_click";
	public static final String pid_search_result_app_discount_click_download = "search_result_app_discount_click_download";
	/**
	 * The name says fenceremind, but the value uses xq_jdjw_. The three xq_jdjw_ keys end in
	 * click_, show and more_click, and endsWith("click_") does not match more_click, which has no
	 * trailing underscore.
	 */
	public static final String pid_xq_fenceremind_click_ = "xq_jdjw_click_";
	public static final String pid_xq_setting_on = "xq_setting_on";
	public static final String pid_game_xinyou_hotcard_download_ = "game_xinyou_hotcard_download_";
	public static final String pid_game_ranking_xiazai_click_ = "game_ranking_xiazai_click_";
	public static final String pid_notifcation_updatesoft_all_click = "notifcation_updatesoft_all_click";
	public static final String pid_clean_finish_recommend_list_download_ = "clean_finish_recommend_list_download_";
	public static final String pid_notification_set = "notification_set";
	/**
	 * Holds only "game_classify_", without the click the name suggests: with the tail "click" it
	 * equals the fixed game_classify_click key, and with "1" it gives "game_classify_1".
	 */
	public static final String pid_game_classify_click_ = "game_classify_";
	public static final String pid_clean_finish_adfunction_click_install_ = "clean_finish_adfunction_click_install_";
	public static final String pid_usercenter_login = "usercenter_login";
	/**
	 * Applied to "appdetail_history", the suffix gives "appdetail_history_detail_download".
	 * Applied to "search_association", it gives "search_association_detail_download", which is
	 * also the value of a fixed constant here.
	 */
	public static final String pid_suffix_detail_download = "_detail_download";
	public static final String pid_update_finish_ad_click_ = "update_finish_ad_click_";
	public static final String pid_cleanapp_finish_ad_download_open_ = "cleanapp_finish_ad_download_open_";
	public static final String pid_xq_luckymoney_click = "xq_luckymoney_click";
	public static final String pid_xq_getgoldcash_close = "xq_getgoldcash_close";
	public static final String pid_search_association_recommend_show = "search_association_recommend_show";
	public static final String pid_xq_taskpage_banner_click_ = "xq_taskpage_banner_click_";
	public static final String pid_desktop_notification_update_click = "desktop_notification_update_click";
	public static final String pid_downloadactivity_login = "downloadactivity_login";
	public static final String pid_notificationclean_guide_show = "notificationclean_guide_show";
	public static final String pid_search_result_app_discount_get = "search_result_app_discount_get";
	public static final String pid_xq_fenceremind_show = "xq_jdjw_show";
	public static final String pid_xq_setting_off = "xq_setting_off";
	public static final String pid_game_xinyou_ordercard_show = "game_xinyou_ordercard_show";
	public static final String pid_game_ranking_xiazai_download_ = "game_ranking_xiazai_download_";
	public static final String pid_notifcation_updatesoft_all_update = "notifcation_updatesoft_all_update";
	public static final String pid_clean_finish_recommend_detail_download = "clean_finish_recommend_detail_download";
	public static final String pid_appdetail_show = "appdetail_show";
	public static final String pid_soft_classify_ = "soft_classify_";
	public static final String pid_clean_finish_adsoft_click_download_ = "clean_finish_adsoft_click_download_";
	public static final String pid_usercenter_qiandao = "usercenter_qiandao";
	/**
	 * push_click_open_deeplink_ and push_click_detail_deeplink_ share "push_click_" and
	 * "_deeplink_". contains("_deeplink_") matches both, and also lahuo_deeplink_ and other keys
	 * with that inner segment.
	 */
	public static final String pid_push_click_open_deeplink_ = "push_click_open_deeplink_";
	public static final String pid_update_finish_ad_click_download_ = "update_finish_ad_click_download_";
	public static final String pid_hotspot_hot_refresh = "hotspot_hot_refresh";
	public static final String pid_xq_luckymoney_close = "xq_luckymoney_close";
	public static final String pid_xq_getgoldcash_click = "xq_getgoldcash_click";
	public static final String pid_search_association_recommend_click = "search_association_recommend_click";
	public static final String pid_xq_taskpage_banner_loginsuccess_ = "xq_taskpage_banner_loginsuccess_";
	public static final String pid_desktop_notification_update_close = "desktop_notification_update_close";
	public static final String pid_downloadactivity_other_login_success = "downloadactivity_other_login_success";
	public static final String pid_notificationclean_guide_click = "notificationclean_guide_click";
	public static final String pid_search_result_app_discount_download = "search_result_app_discount_download";
	public static final String pid_xq_fenceremind_more_click = "xq_jdjw_more_click";
	public static final String pid_alipay_deeplink_success_ = "alipay_deeplink_success_";
	public static final String pid_game_xinyou_ordercard_click_ = "game_xinyou_ordercard_click_";
	public static final String pid_game_ranking_haoping_click_ = "game_ranking_haoping_click_";
	public static final String pid_notifcation_updatesoft_single_click = "notifcation_updatesoft_single_click";
	public static final String pid_notification_click = "notification_click";
	/**
	 * appbackup_ ends in backup, restore, download, 1keyrestore and the phone_ and cover_
	 * sub-keys. endsWith("restore") matches both restore and 1keyrestore.
	 */
	public static final String pid_appbackup_backup = "appbackup_backup";
	public static final String pid_main_classify_game_ = "main_classify_game_";
	public static final String pid_cleanapp_finish_notificationclean = "cleanapp_finish_notificationclean";
	public static final String pid_usercenter_information = "usercenter_information";
	public static final String pid_push_click_detail_deeplink_ = "push_click_detail_deeplink_";
	public static final String pid_update_finish_ad_download_ = "update_finish_ad_download_";
	public static final String pid_allchannel_news_click = "allchannel_news_click";
	public static final String pid_xq_luckymoney_login_show = "xq_luckymoney_login_show";
	public static final String pid_xq_luckymoney_h5 = "xq_luckymoney_h5";
	public static final String pid_search_association_picapp_show = "search_association_picapp_show";
	public static final String pid_xq_taskpage_banner_unlogin_ = "xq_taskpage_banner_unlogin_";
	public static final String pid_desktop_notification_xq_show = "desktop_notification_xq_show";
	public static final String pid_downloadactivity_wechat_login_success = "downloadactivity_wechat_login_success";
	public static final String pid_notificationclean_cleanall = "notificationclean_cleanall";
	/**
	 * The name places redpackage under timelimitactivity, but the value starts with
	 * xq_usezs_redpackage_ and ends in an underscore. The xq_redpackage_ keys start differently,
	 * so startsWith("xq_redpackage") does not match this value.
	 */
	public static final String pid_xq_timelimitactivity_redpackage_deeplink = "xq_usezs_redpackage_deeplink_";
	public static final String pid_download_start = "download_start";
	public static final String pid_wxpay_deeplink_success_ = "wxpay_deeplink_success_";
	public static final String pid_game_xinyou_ordercard_order_ = "game_xinyou_ordercard_order_";
	public static final String pid_game_ranking_haoping_download_ = "game_ranking_haoping_download_";
	public static final String pid_notifcation_updatesoft_single_update = "notifcation_updatesoft_single_update";
	public static final String pid_zhushouupdate_remind_dialogbox = "zhushouupdate_remind_dialogbox";
	public static final String pid_appbackup_restore = "appbackup_restore";
	public static final String pid_main_classify_soft_ = "main_classify_soft_";
	public static final String pid_cleanapp_finish_clear = "cleanapp_finish_clear";
	public static final String pid_usercenter_sclean = "usercenter_sclean";
	public static final String pid_lahuo_ = "lahuo_";
	/**
	 * Same text as pid_cleanapp_finish_news_click_, so both constants yield a single key, and they
	 * cannot appear together as case labels in one switch.
	 */
	public static final String pid_cleanapp_finish_news_click_alias = "cleanapp_finish_news_click_";
	public static final String pid_xibao_success = "xibao_success";
	public static final String pid_xq_luckymoney_login_success = "xq_luckymoney_login_success";
	public static final String pid_xq_luckymoney_toshow = "xq_luckymoney_toshow";
	public static final String pid_search_association_picapp_click = "search_association_picapp_click";
	public static final String pid_xq_taskpage_banner_unlogin_loginsuccess_ = "xq_taskpage_banner_unlogin_loginsuccess_";
	public static final String pid_desktop_notification_xq_click = "desktop_notification_xq_click";
	public static final String pid_manage_notificationclean = "manage_notificationclean";
	public static final String pid_notificationclean_fast_click = "notificationclean_fast_click";
	public static final String pid_xq_redpackage_finish_ = "xq_redpackage_finish_";
	public static final String pid_download_error = "download_error";
	public static final String pid_xq_adbar_show = "xq_adbar_show";
	public static final String pid_zhuanti_yuyue_order_ = "zhuanti_yuyue_order_";
	public static final String pid_game_list_mid_1 = "game_list_mid_1";
	public static final String pid_notifcation_downloading_click = "notifcation_downloading_click";
	public static final String pid_soft_list_refresh = "soft_list_refresh";
	public static final String pid_appbackup_phone_cancel = "appbackup_phone_cancel";
	public static final String pid_startpage_show_main = "startpage_show_main";
	/**
	 * Holds the same value as pid_clean_finish_click_, whose name lacks the news segment, so the
	 * two constants produce the same keys at run time.
	 */
	public static final String pid_clean_finish_news_click_ = "clean_finish_news_click_";
	public static final String pid_usercenter_clean = "usercenter_clean";
	public static final String pid_hotupdate_notification_click = "hotupdate_notification_click";
	/**
	 * The name says recommend, but the value is cleanapp_finish_ad_show_; the click_ and download_
	 * partners are named the same way, while the click_download_ and download_open_ constants
	 * carry ad in their names.
	 */
	public static final String pid_cleanapp_recommend_show_ = "cleanapp_finish_ad_show_";
	public static final String pid_xibao_failure = "xibao_failure";
	public static final String pid_xq_float_show = "xq_float_show";
	public static final String pid_xq_recommend_danmu_click = "xq_recommend_danmu_click";
	public static final String pid_search_association_picapp_download = "search_association_picapp_download";
	public static final String pid_main_list_float_xq_show_ = "main_list_float_xq_show_";
	public static final String pid_desktop_notification_xq_close = "desktop_notification_xq_close";
	public static final String pid_notificationclean_finish_guangdiantong_request = "notificationclean_finish_guangdiantong_request";
	public static final String pid_notificationclean_fast_cleanall = "notificationclean_fast_cleanall";
	public static final String pid_startpage_first = "startpage_first";
	/**
	 * Differs from pid_tj_classify_game_click_ only by that constant's trailing underscore, so
	 * startsWith("tj_classify_game_click") counts keys built from both.
	 * tj_classify_game_more_click_ does not start with this value.
	 */
	public static final String pid_tj_classify_game_click = "tj_classify_game_click";
	public static final String pid_xq_adbar_click = "xq_adbar_click";
	public static final String pid_game_xinyou_hotcard_all = "game_xinyou_hotcard_all";
	public static final String pid_game_list_mid_2 = "game_list_mid_2";
	public static final String pid_notifcation_downloading_show = "notifcation_downloading_show";
	public static final String pid_game_list_refresh = "game_list_refresh";
	public static final String pid_appbackup_phone_ok = "appbackup_phone_ok";
	/**
	 * "startpage_show_notification" is a prefix of "startpage_show_notification_interval_clean",
	 * so startsWith on this value also counts the interval key. The other startpage_show_ endings
	 * are warmstart, unlockscreen, main, ball, push and update.
	 */
	public static final String pid_startpage_show_notification = "startpage_show_notification";
	/**
	 * The name drops news, but the value is clean_finish_news_click_anyone. It pairs with
	 * clean_finish_news_click_ just as the cleanapp_ and update_ anyone keys pair with theirs.
	 */
	public static final String pid_clean_finish_click_anyone = "clean_finish_news_click_anyone";
	public static final String pid_usercenter_libaocenter = "usercenter_libaocenter";
	public static final String pid_hotupdate_notification_show = "hotupdate_notification_show";
	public static final String pid_cleanapp_recommend_click_ = "cleanapp_finish_ad_click_";
	/**
	 * zhuanti_pullapp_forbidden_ and hotspot_pullapp_forbidden_ agree after their first segment,
	 * so contains("pullapp_forbidden_") gathers keys built from both.
	 */
	public static final String pid_zhuanti_pullapp_forbidden_ = "zhuanti_pullapp_forbidden_";
	public static final String pid_xq_float_click = "xq_float_click";
	public static final String pid_xq_appdetail_danmu_click = "xq_appdetail_danmu_click";
	public static final String pid_search_association_picapp_detail_download = "search_association_picapp_detail_download";
	public static final String pid_main_list_float_xq_click_ = "main_list_float_xq_click_";
	public static final String pid_notification_clean_show = "notification_clean_show";
	public static final String pid_notificationclean_finish_guangdiantong_success = "notificationclean_finish_guangdiantong_success";
	public static final String pid_notificationclean_finish_show = "notificationclean_finish_show";
	public static final String pid_startpage_first_request = "startpage_first_request";
	public static final String pid_tj_classify_soft_click = "tj_classify_soft_click";
	public static final String pid_main_selfupdate_show = "main_selfupdate_show";
	public static final String pid_game_xinyou_ordercard_all = "game_xinyou_ordercard_all";
	public static final String pid_game_list_mid_3 = "game_list_mid_3";
	public static final String pid_notifcation_downloadpause0_show = "notifcation_downloadpause0_show";
	public static final String pid_push_soft_click_download_ = "push_soft_click_download_";
	public static final String pid_appbackup_phone_send = "appbackup_phone_send";
	public static final String pid_startpage_show_ball = "startpage_show_ball";
	/**
	 * download_patch_ ends in start, success, memory_insufficient, data_illegal, md5_mismatch and
	 * error_caused_by_; only the last takes a tail.
	 */
	public static final String pid_download_patch_start = "download_patch_start";
	public static final String pid_usercenter_zhuanjifen = "usercenter_zhuanjifen";
	public static final String pid_manage_cleanapp = "manage_cleanapp";
	public static final String pid_cleanapp_finish_ad_click_download_ = "cleanapp_finish_ad_click_download_";
	public static final String pid_hotspot_pullapp_forbidden_ = "hotspot_pullapp_forbidden_";
	public static final String pid_xq_manage_show = "xq_manage_show";
	public static final String pid_xq_antihijacking_vpn_connect = "antihijacking_vpn_connect";
	public static final String pid_xq_clean_show = "xq_clean_show";
	public static final String pid_game_list_float_xq_show_ = "game_list_float_xq_show_";
	public static final String pid_notification_clean_click = "notification_clean_click";
	public static final String pid_notificationclean_finish_guangdiantong_failure = "notificationclean_finish_guangdiantong_failure";
	public static final String pid_notificationclean_settings = "notificationclean_settings";
	public static final String pid_startpage_nextday_request = "startpage_nextday_request";
	public static final String pid_tj_classify_game_click_ = "tj_classify_game_click_";
	public static final String pid_main_selfupdate_click = "main_selfupdate_click";
	public static final String pid_game_xinyou_ordercard_all_click_ = "game_xinyou_ordercard_all_click_";
	public static final String pid_game_list_mid_4 = "game_list_mid_4";
	public static final String pid_notifcation_downloadpause1_show = "notifcation_downloadpause1_show";
	public static final String pid_push_zhuanti_alldownload_ = "push_zhuanti_alldownload_";
	public static final String pid_appbackup_cover_cancel = "appbackup_cover_cancel";
	public static final String pid_startpage_show_push = "startpage_show_push";
	public static final String pid_download_patch_success = "download_patch_success";
	public static final String pid_usercenter_update = "usercenter_update";
	public static final String pid_cleanapp_scan_back = "cleanapp_scan_back";
	public static final String pid_cleanapp_recommend_download_ = "cleanapp_finish_ad_download_";
	public static final String pid_mac_address_ = "mac_address_";
	public static final String pid_xq_manage_click = "xq_manage_click";
	public static final String pid_xq_antihijacking_vpn_timeout = "antihijacking_vpn_timeout";
	public static final String pid_xq_search_show = "xq_search_show";
	public static final String pid_game_list_float_xq_click_ = "game_list_float_xq_click_";
	public static final String pid_notification_clean_remove = "notification_clean_remove";
	public static final String pid_notificationclean_finish_kuyu_request = "notificationclean_finish_kuyu_request";
	public static final String pid_notificationclean_settings_closeall = "notificationclean_settings_closeall";
	public static final String pid_xq_trialtaskpage_permission_popup_show = "xq_trialtaskpage_permission_popup_show";
	public static final String pid_tj_classify_soft_click_ = "tj_classify_soft_click_";
	public static final String pid_main_selfupdate_close = "main_selfupdate_close";
	public static final String pid_game_xinyou_ordercard_all_order_ = "game_xinyou_ordercard_all_order_";
	public static final String pid_game_list_mid_5 = "game_list_mid_5";
	public static final String pid_notifcation_downloadpause0_click = "notifcation_downloadpause0_click";
	public static final String pid_push_zhuanti_appdetail_alldownload_ = "push_zhuanti_appdetail_alldownload_";
	public static final String pid_appbackup_cover_ok = "appbackup_cover_ok";
	public static final String pid_startpage_show_notification_interval_clean = "startpage_show_notification_interval_clean";
	public static final String pid_download_patch_memory_insufficient = "download_patch_memory_insufficient";
	public static final String pid_usercenter_ad = "usercenter_ad";
	public static final String pid_cleanapp_scan_stop = "cleanapp_scan_stop";
	/**
	 * The name says clean_finish_click_, but the value is clean_finish_news_click_. Appending "3"
	 * gives "clean_finish_news_click_3", the same result as pid_clean_finish_news_click_ with that
	 * tail.
	 */
	public static final String pid_clean_finish_click_ = "clean_finish_news_click_";
	public static final String pid_uniqueid_ = "uniqueid_";
	/**
	 * xq_taskpage_ has show, login, back, changelogin and the banner_, cash_ and incomedetail_
	 * sub-keys. "xq_taskpage_login" is a prefix of the login_popupl_ key, and contains("login")
	 * also matches changelogin and the banner login keys.
	 */
	public static final String pid_xq_taskpage_show = "xq_taskpage_show";
	public static final String pid_xq_antihijacking_vpn_permission_sucess = "antihijacking_vpn_permission_sucess";
	public static final String pid_xq_usagepermission_show = "xq_usagepermission_show";
	public static final String pid_manage_list_float_xq_click_ = "manage_list_float_xq_click_";
	public static final String pid_notification_xq_show = "notification_xq_show";
	public static final String pid_notificationclean_finish_kuyu_success = "notificationclean_finish_kuyu_success";
	public static final String pid_notificationclean_settings_close_ = "notificationclean_settings_close_";
	public static final String pid_xq_trialtaskpage_permission_popup_button_click = "xq_trialtaskpage_permission_popup_button_click";
	public static final String pid_tj_classify_game_more_click_ = "tj_classify_game_more_click_";
	public static final String pid_notification_clean_rubbishshow = "notification_clean_rubbishshow";
	public static final String pid_manage_qrcode = "manage_qrcode";
	public static final String pid_game_xinyou_list_click_ = "game_xinyou_list_click_";
	public static final String pid_notifcation_downloadpause1_click = "notifcation_downloadpause1_click";
	public static final String pid_soft_ranking_xiazaibang = "soft_ranking_xiazaibang";
	public static final String pid_appbackup_1keyrestore = "appbackup_1keyrestore";
	public static final String pid_startpage_show_update = "startpage_show_update";
	public static final String pid_download_patch_data_illegal = "download_patch_data_illegal";
	public static final String pid_usercenter_zjbb = "usercenter_zjbb";
	public static final String pid_cleanapp_cleanall = "cleanapp_cleanall";
	public static final String pid_clean_finish_ad_show_ = "clean_finish_ad_show_";
	/**
	 * "supermode_install" is a prefix of "supermode_install_total" and
	 * "supermode_install_result_", so startsWith on this value counts all three, and equals picks
	 * out this key.
	 */
	public static final String pid_supermode_install = "supermode_install";
	public static final String pid_xq_taskpage_login = "xq_taskpage_login";
	public static final String pid_xq_antihijacking_vpn_establish_sucess = "antihijacking_vpn_establish_sucess";
	public static final String pid_xq_answer_show = "xq_answer_show";
	public static final String pid_manage_list_float_xq_show_ = "manage_list_float_xq_show_";
	public static final String pid_notification_xq_click = "notification_xq_click";
	public static final String pid_notificationclean_finish_kuyu_failure = "notificationclean_finish_kuyu_failure";
	public static final String pid_notificationclean_finish_empty = "notificationclean_finish_empty";
	public static final String pid_xq_taskpage_login_popupl_show_origin_automatic = "xq_taskpage_login_popupl_show_origin_automatic";
	public static final String pid_tj_classify_soft_more_click_ = "tj_classify_soft_more_click_";
	public static final String pid_manage_clean_rubbishshow = "manage_clean_rubbishshow";
	public static final String pid_keeplive_ = "keeplive_";
	public static final String pid_game_xinyou_list_download_ = "game_xinyou_list_download_";
	public static final String pid_notifcation_downloadfinish_show = "notifcation_downloadfinish_show";
	public static final String pid_soft_ranking_haopingbang = "soft_ranking_haopingbang";
	public static final String pid_appbackup_download = "appbackup_download";
	public static final String pid_startpage_timeout = "startpage_timeout";
	public static final String pid_download_patch_md5_mismatch = "download_patch_md5_mismatch";
	public static final String pid_usercenter_cleanwechat = "usercenter_cleanwechat";
	public static final String pid_cleanapp_finish_show = "cleanapp_finish_show";
	public static final String pid_clean_finish_ad_click_ = "clean_finish_ad_click_";
	public static final String pid_search_result_recommend_show = "search_result_recommend_show";
	public static final String pid_xq_taskpage_cash_h5 = "xq_taskpage_cash_h5";
	public static final String pid_xq_antihijacking_vpn_md5_ = "antihijacking_vpn_md5_";
	public static final String pid_xq_mobilegames_show = "xq_mobilegames_show";
	public static final String pid_manage_list_float_xq_close_ = "manage_list_float_xq_close_";
	public static final String pid_notification_xq_remove = "notification_xq_remove";
	public static final String pid_manage_videoclean = "manage_videoclean";
	public static final String pid_notificationclean_finish_cleanqq = "notificationclean_finish_cleanqq";
	public static final String pid_xq_signin_video_show = "xq_signin_video_show";
	public static final String pid_rj_classify_click_ = "rj_classify_click_";
	/**
	 * disk_error_clean is a prefix of disk_error_clean_close and disk_error_clean_click, and
	 * disk_error_uninstall likewise of its _close and _click keys. startsWith on either bare key
	 * also counts its follow-ups.
	 */
	public static final String pid_disk_error_clean = "disk_error_clean";
	public static final String pid_game_xinyou_appdetail_download_ = "game_xinyou_appdetail_download_";
	public static final String pid_notifcation_downloadfinish_click = "notifcation_downloadfinish_click";
	public static final String pid_game_ranking_xiazaibang = "game_ranking_xiazaibang";
	public static final String pid_contactsbackup_backup = "contactsbackup_backup";
	public static final String pid_startpage_baidu_show = "startpage_baidu_show";
	public static final String pid_download_patch_error_caused_by_ = "download_patch_error_caused_by_";
	public static final String pid_usercenter_cleanqq = "usercenter_cleanqq";
	public static final String pid_cleanapp_finish_cleanqq = "cleanapp_finish_cleanqq";
	public static final String pid_clean_finish_ad_click_download_ = "clean_finish_ad_click_download_";
	public static final String pid_search_result_recommend_download = "search_result_recommend_download";
	public static final String pid_xq_taskpage_banner_h5 = "xq_taskpage_banner_h5";
	public static final String pid_xq_antihijacking_vpn_unusual = "antihijacking_vpn_unusual";
	public static final String pid_xq_smallgames_show = "xq_smallgames_show";
	public static final String pid_zhuanti_h5_taskpage_click_ = "zhuanti_h5_taskpage_click_";
	public static final String pid_notification_update_all_click = "notification_update_all_click";
	public static final String pid_videoclean_cleanall = "videoclean_cleanall";
	public static final String pid_notificationclean_finish_cleanwechat = "notificationclean_finish_cleanwechat";
	public static final String pid_xq_signin_video_double_click = "xq_signin_video_double_click";
	public static final String pid_rj_classify_more_click_ = "rj_classify_more_click_";
	public static final String pid_disk_error_clean_close = "disk_error_clean_close";
	public static final String pid_game_biwan_list_click_ = "game_biwan_list_click_";
	public static final String pid_notifcation_install_show = "notifcation_install_show";
	public static final String pid_game_ranking_haopingbang = "game_ranking_haopingbang";
	public static final String pid_contactsbackup_restore = "contactsbackup_restore";
	public static final String pid_startpage_baidu_click = "startpage_baidu_click";
	public static final String pid_load_patch_success = "load_patch_success";
	public static final String pid_usercenter_filemanage = "usercenter_filemanage";
	public static final String pid_cleanapp_finish_cleanwechat = "cleanapp_finish_cleanwechat";
	public static final String pid_clean_finish_ad_download_ = "clean_finish_ad_download_";
	public static final String pid_search_result_recommend_click = "search_result_recommend_click";
	public static final String pid_xq_taskpage_cash_deeplink = "xq_taskpage_cash_deeplink";
	public static final String pid_xq_antihijacking_vpn_trigger = "antihijacking_vpn_trigger";
	public static final String pid_xq_signin_show = "xq_signin_show";
	public static final String pid_zhuanti_h5_hightask_click_ = "zhuanti_h5_hightask_click_";
	public static final String pid_notification_update_all_show = "notification_update_all_show";
	/**
	 * videoclean_clean_, cancel_, allcancel_ and click_ all end in an underscore.
	 * endsWith("cancel_") matches both cancel_ and allcancel_, while
	 * startsWith("videoclean_cancel_") matches only keys built from the former.
	 */
	public static final String pid_videoclean_clean_ = "videoclean_clean_";
	public static final String pid_notificationclean_finish_videoclean = "notificationclean_finish_videoclean";
	public static final String pid_xq_signin_video_close_click = "xq_signin_video_close_click";
	public static final String pid_yx_classify_click_ = "yx_classify_click_";
	public static final String pid_disk_error_clean_click = "disk_error_clean_click";
	public static final String pid_game_biwan_list_download_ = "game_biwan_list_download_";
	public static final String pid_notifcation_updatesoft_all_show = "notifcation_updatesoft_all_show";
	public static final String pid_zjbb_close = "zjbb_close";
	public static final String pid_contactsbackup_backupcover_cancel = "contactsbackup_backupcover_cancel";
	public static final String pid_startpage_baidu_failure = "startpage_baidu_failure";
	public static final String pid_load_patch_update_success_ = "load_patch_update_success_";
	public static final String pid_usercenter_setting = "usercenter_setting";
	public static final String pid_cleanapp_finish_recommend_detail_download = "cleanapp_finish_recommend_detail_download";
	public static final String pid_hotspot_hot_show = "hotspot_hot_show";
	public static final String pid_search_result_recommend_click_download = "search_result_recommend_click_download";
	public static final String pid_xq_taskpage_banner_deeplink = "xq_taskpage_banner_deeplink";
	public static final String pid_xq_answer_click = "xq_answer_click";
	public static final String pid_xq_signin_finish_show = "xq_signin_finish_show";
	public static final String pid_zhuanti_h5_invite_click_ = "zhuanti_h5_invite_click_";
	public static final String pid_notification_update_all_update = "notification_update_all_update";
	public static final String pid_videoclean_cancel_ = "videoclean_cancel_";
	public static final String pid_notificationclean_finish_news_click_ = "notificationclean_finish_news_click_";
	public static final String pid_xq_signin_double_show = "xq_signin_double_show";
	public static final String pid_yx_classify_more_click_ = "yx_classify_more_click_";
	public static final String pid_disk_error_uninstall = "disk_error_uninstall";
	public static final String pid_game_tuiyou_list_click_ = "game_tuiyou_list_click_";
	public static final String pid_notifcation_updatesoft_single_show = "notifcation_updatesoft_single_show";
	public static final String pid_zjbb_show = "zjbb_show";
	public static final String pid_contactsbackup_backupcover_ok = "contactsbackup_backupcover_ok";
	public static final String pid_startpage_baidu_timeout = "startpage_baidu_timeout";
	public static final String pid_load_patch_info_file_rewrite_failed = "load_patch_info_file_rewrite_failed";
	public static final String pid_usercenter_message = "usercenter_message";
	public static final String pid_cleanapp_finish_recommend_list_download_ = "cleanapp_finish_recommend_list_download_";
	public static final String pid_hotspot_hot_news_click_ = "hotspot_hot_news_click_";
	/**
	 * Holds the same text as pid_appdetail_recommend_show, as the _download_alias and _click_alias
	 * constants do for their partners, so either name yields the same key.
	 */
	public static final String pid_appdetail_recommend_show_alias = "appdetail_recommend_show";
	public static final String pid_xq_taskpage_changelogin = "xq_taskpage_changelogin";
	public static final String pid_xq_answer_finished = "xq_answer_finished";
	public static final String pid_xq_signin_finish_click = "xq_signin_finish_click";
	public static final String pid_zhuanti_h5_game_click_ = "zhuanti_h5_game_click_";
	public static final String pid_notification_update_all_remove = "notification_update_all_remove";
	public static final String pid_videoclean_allcancel_ = "videoclean_allcancel_";
	public static final String pid_notificationclean_finish_ad_show_ = "notificationclean_finish_ad_show_";
	public static final String pid_xq_signin_double_bannerad_click = "xq_signin_double_bannerad_click";
	public static final String pid_search_softoff_show = "search_softoff_show";
	public static final String pid_disk_error_uninstall_close = "disk_error_uninstall_close";
	public static final String pid_game_jingxuan_appdetail_ = "game_jingxuan_appdetail_";
	public static final String pid_clean_setting_update_close = "clean_setting_update_close";
	public static final String pid_zjbb_wifi_install = "zjbb_wifi_install";
	public static final String pid_contactsbackup_restorecover_cancel = "contactsbackup_restorecover_cancel";
	public static final String pid_startpage_baidu_tiaoguo = "startpage_baidu_tiaoguo";
	public static final String pid_load_patch_info_file_read_failed = "load_patch_info_file_read_failed";
	public static final String pid_usercenter_about = "usercenter_about";
	public static final String pid_cleanapp_finish_adfunction_click_noinstall_ = "cleanapp_finish_adfunction_click_noinstall_";
	public static final String pid_hotspot_hot_ad_show_ = "hotspot_hot_ad_show_";
	public static final String pid_appdetail_recommend_download_alias = "appdetail_recommend_download";
	public static final String pid_xq_taskpage_back = "xq_taskpage_back";
	public static final String pid_xq_search_association_finish = "xq_search_association_finish";
	/**
	 * Uses an explicit index, %1$s, inside square brackets, so String.format with "3" gives
	 * "xq_signin_finish_click_[3]". Because the specifier is %s, the number 3 formats the same
	 * way, and the brackets stay in the key.
	 */
	public static final String pid_xq_signin_finish_click_day = "xq_signin_finish_click_[%1$s]";
	public static final String pid_zhuanti_h5_xq_loginsuccess_ = "zhuanti_h5_xq_loginsuccess_";
	public static final String pid_notification_update_single_click = "notification_update_single_click";
	public static final String pid_videoclean_click_ = "videoclean_click_";
	public static final String pid_notificationclean_finish_ad_click_ = "notificationclean_finish_ad_click_";
	public static final String pid_xq_signin_double_textad_click = "xq_signin_double_textad_click";
	public static final String pid_directional_app_download = "directional_app_download";
	public static final String pid_disk_error_uninstall_click = "disk_error_uninstall_click";
	public static final String pid_game_jingxuan_download_ = "game_jingxuan_download_";
	public static final String pid_cleanwechat_scanning_back = "cleanwechat_scanning_back";
	public static final String pid_zjbb_nowifi_wifi_install = "zjbb_nowifi_wifi_install";
	public static final String pid_contactsbackup_restorecover_ok = "contactsbackup_restorecover_ok";
	public static final String pid_startpage_guangdiantong_show = "startpage_guangdiantong_show";
	public static final String pid_load_patch_md5_mismatch_ = "load_patch_md5_mismatch_";
	public static final String pid_main_list_tab_ = "main_list_tab_";
	public static final String pid_cleanapp_finish_adfunction_click_install_ = "cleanapp_finish_adfunction_click_install_";
	public static final String pid_hotspot_hot_ad_click_ = "hotspot_hot_ad_click_";
	public static final String pid_appdetail_recommend_click_alias = "appdetail_recommend_click";
	public static final String pid_xq_clean_finish = "xq_clean_finish";
	public static final String pid_xq_invite_click = "xq_invite_click";
	/**
	 * The name says redpackage_show, but the value is "xq_usezs_show". The two-%s redpackage_click
	 * pattern cannot produce it, because that pattern always puts an underscore between its two
	 * arguments and "show" contains none.
	 */
	public static final String pid_xq_timelimitactivity_redpackage_show = "xq_usezs_show";
	public static final String pid_zhuanti_h5_xq_unlogin_ = "zhuanti_h5_xq_unlogin_";
	public static final String pid_notification_update_single_show = "notification_update_single_show";
	public static final String pid_videoclean_finish_show = "videoclean_finish_show";
	public static final String pid_notificationclean_finish_ad_download_ = "notificationclean_finish_ad_download_";
	public static final String pid_xq_signin_double_close = "xq_signin_double_close";
	/**
	 * set_supermode_dialog_ has cancel and authorize, and set_supermode_ also has open and close,
	 * so startsWith("set_supermode_") gathers all four.
	 */
	public static final String pid_set_supermode_dialog_authorize = "set_supermode_dialog_authorize";
	public static final String pid_manage_cleanmemory_clean_show = "manage_cleanmemory_clean_show";
	public static final String pid_zhuanti_applist_detail_ = "zhuanti_applist_detail_";
	public static final String pid_usercenter_zhuanjifen_bangding = "usercenter_zhuanjifen_bangding";
	public static final String pid_usercenter_zhuanjifen_qingli = "usercenter_zhuanjifen_qingli";
	public static final String pid_update_autoinstall_open = "update_autoinstall_open";
	public static final String pid_main_list_download_ = "main_list_download_";
	public static final String pid_main_banner_ = "main_banner_";
	/**
	 * The set_ toggles come in _0 and _1 pairs: delete, installremind, update, updatefree and
	 * float each have both. startsWith("set_update") also matches the updatefree pair, while
	 * startsWith("set_update_") does not.
	 */
	public static final String pid_set_delete_1 = "set_delete_1";
	public static final String pid_set_ball = "set_ball";
	public static final String pid_zhuanti_applist_download_ = "zhuanti_applist_download_";
	public static final String pid_desktop_mygame_hot_download = "desktop_mygame_hot_download";
	/**
	 * desktop_mygame is a prefix of every desktop_mygame_ key. desktop_mygame_hot is in turn a
	 * prefix of its _download and _change keys, and desktop_mygame_localgame of its _add, _hot and
	 * _local keys, so each bare key also matches its follow-ups under startsWith.
	 */
	public static final String pid_desktop_mygame = "desktop_mygame";
	public static final String pid_appdetail_share = "appdetail_share";
	public static final String pid_main_classify_2 = "main_classify_2";
	public static final String pid_ranking_biaosheng = "ranking_biaosheng";
	public static final String pid_main_list_related_download = "main_list_related_download";
	public static final String pid_main_ranking = "main_ranking";
	public static final String pid_main_list_topic_ = "main_list_topic_";
	public static final String pid_uninstall_button = "uninstall_button";
	public static final String pid_set_autoinstall_close = "set_autoinstall_close";
	public static final String pid_ranking_biaosheng_click_ = "ranking_biaosheng_click_";
	public static final String pid_main_list_related_error = "main_list_related_error";
	/**
	 * Unlike ranking_biaosheng_click_, this value ends without an underscore and is complete.
	 * ranking_liuxing is a prefix of it, so startsWith("ranking_liuxing") also counts the
	 * download_ and appdetail_download_ keys.
	 */
	public static final String pid_ranking_liuxing_click = "ranking_liuxing_click";
	public static final String pid_update_ignore = "update_ignore";
	public static final String pid_uninstall_dialogue_clean = "uninstall_dialogue_clean";
	/**
	 * mainservice and pushservice are single words with no underscore, so a prefix test on any
	 * underscore-terminated segment misses them.
	 */
	public static final String pid_mainservice = "mainservice";
	public static final String pid_usercenter_zhuanjifen_jifenqiang_task = "usercenter_zhuanjifen_jifenqiang_task";
	public static final String pid_manage_message = "manage_message";
	public static final String pid_manage_setting = "manage_setting";
	public static final String pid_usercenter_zhuanjifen_tixing = "usercenter_zhuanjifen_tixing";
	public static final String pid_set_mygame = "set_mygame";
	public static final String pid_danji_list_click_ = "danji_list_click_";
	public static final String pid_danji_list_download_ = "danji_list_download_";
	/**
	 * "ranking_danji", with no underscore, is a prefix of ranking_danji_download_,
	 * ranking_danji_appdetail_download_ and ranking_danji_click_, so only equals separates this
	 * key from keys built from those.
	 */
	public static final String pid_ranking_danji = "ranking_danji";
	public static final String pid_ranking_gameweek = "ranking_gameweek";
	public static final String pid_ranking_liuxing = "ranking_liuxing";
	public static final String pid_appdetail_comment_more = "appdetail_comment_more";
	/**
	 * "appdetail_comment" is a prefix of appdetail_comment_more, appdetail_comment_submit and
	 * appdetail_comment_submit_ok, and appdetail_comment_submit is in turn a prefix of the _ok
	 * key.
	 */
	public static final String pid_appdetail_comment = "appdetail_comment";
	public static final String pid_appdetail_comment_submit_ok = "appdetail_comment_submit_ok";
	/**
	 * "appdetail_gift" is a prefix of appdetail_gift_button and appdetail_gift_click, and also of
	 * the appdetail_gift1_ keys, since the digit follows it directly;
	 * startsWith("appdetail_gift_") excludes those gift1 keys.
	 */
	public static final String pid_appdetail_gift = "appdetail_gift";
	public static final String pid_appdetail_gift_button = "appdetail_gift_button";
	public static final String pid_set_autoinstall_open = "set_autoinstall_open";
	public static final String pid_zhuanti_applist_more_ = "zhuanti_applist_more_";
	public static final String pid_set_delete_0 = "set_delete_0";
	public static final String pid_set_installremind_0 = "set_installremind_0";
	public static final String pid_set_update_0 = "set_update_0";
	public static final String pid_set_updatefree_1 = "set_updatefree_1";
	public static final String pid_set_float_0 = "set_float_0";
	public static final String pid_zhuanti_download_ = "zhuanti_download_";
	public static final String pid_zhuanti_appdetail_ = "zhuanti_appdetail_";
	public static final String pid_main_list_refresh = "main_list_refresh";
	public static final String pid_manage_about = "manage_about";
	public static final String pid_dcenter_fresh_all = "dcenter_fresh_all";
	public static final String pid_main_manage = "main_manage";
	public static final String pid_main_classify_1 = "main_classify_1";
	public static final String pid_usercenter_libao_all = "usercenter_libao_all";
	public static final String pid_pushservice = "pushservice";
	public static final String pid_manage_uninstall = "manage_uninstall";
	public static final String pid_set_update_1 = "set_update_1";
	/**
	 * "zhuanti_" is a prefix of every other zhuanti_ value, so "zhuanti_" + "yuyue_order_1" equals
	 * pid_zhuanti_yuyue_order_ with the tail "1". startsWith("zhuanti_") also gathers all of those
	 * keys.
	 */
	public static final String pid_zhuanti_ = "zhuanti_";
	/**
	 * Unlike the other members, an int rather than a String; its value is 50 and it is not a key.
	 */
	public static final int defaultLimit = 50;
	public static final String pid_ranking_softweek_click_ = "ranking_softweek_click_";
	public static final String pid_dcenter_downloadall_autoinstall_cancel = "dcenter_downloadall_autoinstall_cancel";
	public static final String pid_desktop_mygame_localgame_add = "desktop_mygame_localgame_add";
	public static final String pid_dcenter_autoinstall_open = "dcenter_autoinstall_open";
	public static final String pid_manage_connect = "manage_connect";
	public static final String pid_dcenter_fresh_click = "dcenter_fresh_click";
	public static final String pid_notification_clean_interval_click = "notification_clean_interval_click";
	public static final String pid_appdetail_search = "appdetail_search";
	public static final String pid_appdetail_describe_click = "appdetail_describe_click";
	public static final String pid_appdetail_history = "appdetail_history";
	/**
	 * "dcenter_downloadall" is a prefix of the two dcenter_downloadall_autoinstall_ keys.
	 * dcenter_autoinstall_open and dcenter_autoinstall_close do not start with it, so
	 * contains("autoinstall") is needed to take in all four.
	 */
	public static final String pid_dcenter_downloadall = "dcenter_downloadall";
	public static final String pid_dcenter_autoinstall_close = "dcenter_autoinstall_close";
	public static final String pid_libao_get_allpage_ = "libao_get_allpage_";
	public static final String pid_desktop_mygame_speed = "desktop_mygame_speed";
	public static final String pid_desktop_ball_update = "desktop_ball_update";
	public static final String pid_usercenter_qiandao_gonggao = "usercenter_qiandao_gonggao";
	public static final String pid_notification_clean = "notification_clean";
	/**
	 * ranking_biaosheng_default sits beside ranking_biaosheng_click_, _download_ and
	 * _appdetail_download_, and the bare ranking_biaosheng key is a prefix of all of them.
	 */
	public static final String pid_ranking_biaosheng_default = "ranking_biaosheng_default";
	public static final String pid_main_list_float = "main_list_float";
	public static final String pid_danji_appdetail_download_ = "danji_appdetail_download_";
	public static final String pid_main_mid3_list_click_ = "main_mid3_list_click_";
	public static final String pid_uninstall_system = "uninstall_system";
	public static final String pid_main_list_appdetail_download_ = "main_list_appdetail_download_";
	public static final String pid_ranking_gameweek_download_ = "ranking_gameweek_download_";
	public static final String pid_main_list_appdetail_ = "main_list_appdetail_";
	public static final String pid_usercenter_zhuanjifen_readnews = "usercenter_zhuanjifen_readnews";
	public static final String pid_usercenter_zhuanjifen_qiandao_ = "usercenter_zhuanjifen_qiandao_";
	public static final String pid_ranking_danji_download_ = "ranking_danji_download_";
	public static final String pid_game_jingxuan = "game_jingxuan";
	public static final String pid_manage_filemanage = "manage_filemanage";
	public static final String pid_game_classify = "game_classify";
	public static final String pid_appdetail_gift1_click = "appdetail_gift1_click";
	public static final String pid_appdetail_userlike_show_alias = "appdetail_userlike_show";
	public static final String pid_update_userlike_click = "update_userlike_click";
	/**
	 * The value spells ainstall where update_autoinstall_open and update_autoinstall_close use
	 * autoinstall, so contains("autoinstall") finds those keys and not this one or its _open
	 * partner. update_allupdate is a prefix of both ainstall keys.
	 */
	public static final String pid_update_allupdate_ainstall_cancel = "update_allupdate_ainstall_cancel";
	public static final String pid_update_allupdate_ainstall_open = "update_allupdate_ainstall_open";
	/**
	 * "uninstall_dialogue" is a prefix of uninstall_dialogue_clean and uninstall_dialogue_cancel,
	 * so startsWith on it counts all three; uninstall_button and uninstall_system share only
	 * "uninstall_".
	 */
	public static final String pid_uninstall_dialogue = "uninstall_dialogue";
	public static final String pid_usercenter_libao_hot = "usercenter_libao_hot";
	public static final String pid_desktop_mygame_hot_change = "desktop_mygame_hot_change";
	public static final String pid_main_recommend_show = "main_recommend_show";
	public static final String pid_main_downloadcenter = "main_downloadcenter";
	public static final String pid_set_supermode_open = "set_supermode_open";
	public static final String pid_set_permanentnotification_close = "set_permanentnotification_close";
	public static final String pid_appdetail_act_download = "appdetail_act_download";
	public static final String pid_ranking_liuxing_download_ = "ranking_liuxing_download_";
	public static final String pid_ranking_biaosheng_appdetail_download_ = "ranking_biaosheng_appdetail_download_";
	public static final String pid_desktop_mygame_hot = "desktop_mygame_hot";
	public static final String pid_ranking_liuxing_appdetail_download_ = "ranking_liuxing_appdetail_download_";
	public static final String pid_manage_wechatclean = "manage_wechatclean";
	public static final String pid_main_soft = "main_soft";
	public static final String pid_main_recommend_click = "main_recommend_click";
	public static final String pid_desktop_ball_manage = "desktop_ball_manage";
	public static final String pid_set_installremind_1 = "set_installremind_1";
	public static final String pid_set_float_1 = "set_float_1";
	public static final String pid_usercenter_zhuanjifen_xiazai = "usercenter_zhuanjifen_xiazai";
	public static final String pid_uninstall_dialogue_cancel = "uninstall_dialogue_cancel";
	public static final String pid_update_allupdate = "update_allupdate";
	public static final String pid_appdetail_comment_submit = "appdetail_comment_submit";
	public static final String pid_appdetail_history_download = "appdetail_history_download";
	public static final String pid_appdetail_act = "appdetail_act";
	public static final String pid_appdetail_dcenter = "appdetail_dcenter";
	public static final String pid_appdetail_report = "appdetail_report";
	public static final String pid_notification_clean_interval = "notification_clean_interval";
	public static final String pid_appdetail_gift_click = "appdetail_gift_click";
	public static final String pid_update_userlike_download = "update_userlike_download";
	public static final String pid_set_supermode_close = "set_supermode_close";
	public static final String pid_desktop_mygame_localgame_hot = "desktop_mygame_localgame_hot";
	public static final String pid_main_game = "main_game";
	public static final String pid_appdetail_userlike_download = "appdetail_userlike_download";
	public static final String pid_appdetail_userlike_click = "appdetail_userlike_click";
	public static final String pid_game_paihang = "game_paihang";
	public static final String pid_dcenter_history_clear = "dcenter_history_clear";
	public static final String pid_dcenter_history_open = "dcenter_history_open";
	/**
	 * "manage_clean" is a prefix of manage_cleanmemory, manage_cleanapp and
	 * manage_clean_rubbishshow as well, so startsWith on this value reaches far beyond this key;
	 * only equals isolates it.
	 */
	public static final String pid_manage_clean = "manage_clean";
	public static final String pid_ranking_resou = "ranking_resou";
	public static final String pid_appdetail_download = "appdetail_download";
	public static final String pid_update_fresh_download_ = "update_fresh_download_";
	public static final String pid_update_fresh_all = "update_fresh_all";
	public static final String pid_update_singleupdate = "update_singleupdate";
	public static final String pid_dcenter_fresh_download_ = "dcenter_fresh_download_";
	public static final String pid_appdetail_userlike_change = "appdetail_userlike_change";
	public static final String pid_game_jingxuan_click = "game_jingxuan_click";
	public static final String pid_usercenter_libao_my = "usercenter_libao_my";
	public static final String pid_main_list_related_click = "main_list_related_click";
	/**
	 * Capital Q, R and C, while manage_qrcode is lowercase, so a case-sensitive search for
	 * "qrcode" finds only the latter.
	 */
	public static final String pid_main_QRCode = "main_QRCode";
	public static final String pid_ranking_resou_appdetail_download_ = "ranking_resou_appdetail_download_";
	public static final String pid_ranking_biaosheng_download_ = "ranking_biaosheng_download_";
	public static final String pid_desktop_mygame_localgame = "desktop_mygame_localgame";
	public static final String pid_update_fresh_click = "update_fresh_click";
	public static final String pid_desktop_mygame_recgift = "desktop_mygame_recgift";
	/**
	 * desktop_ball is a prefix of desktop_ball_update, desktop_ball_manage and desktop_ball_clean,
	 * so startsWith on it counts all four keys.
	 */
	public static final String pid_desktop_ball = "desktop_ball";
	public static final String pid_desktop_mygame_mygift = "desktop_mygame_mygift";
	public static final String pid_update_autoinstall_close = "update_autoinstall_close";
	public static final String pid_appdetail_gift1_more = "appdetail_gift1_more";
	public static final String pid_ranking_resou_download_ = "ranking_resou_download_";
	public static final String pid_notification_clean_interval_cancel = "notification_clean_interval_cancel";
	public static final String pid_zhuanti_detail_share_ = "zhuanti_detail_share_";
	public static final String pid_usercenter_zhuanjifen_baoxiang_ = "usercenter_zhuanjifen_baoxiang_";
	public static final String pid_set_network = "set_network";
	public static final String pid_appdetail_tag = "appdetail_tag";
	public static final String pid_manage_cleanmemory = "manage_cleanmemory";
	public static final String pid_ranking_resou_click_ = "ranking_resou_click_";
	public static final String pid_set_updatefree_0 = "set_updatefree_0";
	public static final String pid_main_list_related_show = "main_list_related_show";
	public static final String pid_ranking_danji_appdetail_download_ = "ranking_danji_appdetail_download_";
	/**
	 * ranking_softweek is a prefix of its _click_ and _download_ keys, as ranking_gameweek is of
	 * its own, so each bare key also matches under startsWith.
	 */
	public static final String pid_ranking_softweek = "ranking_softweek";
	public static final String pid_manage_boot = "manage_boot";
	public static final String pid_manage_downloadlist = "manage_downloadlist";
	/**
	 * bibei_list_, danji_list_, game_xinyou_list_ and game_biwan_list_ each have click_ and
	 * download_, while game_tuiyou_list_ has only click_. contains("_list_click_") matches all
	 * their click keys and also soft_nvsheng_list_click_ and main_mid3_list_click_.
	 */
	public static final String pid_bibei_list_click_ = "bibei_list_click_";
	public static final String pid_main_classify_3 = "main_classify_3";
	public static final String pid_usercenter_zhuanjifen_sousuo = "usercenter_zhuanjifen_sousuo";
	public static final String pid_ranking_gameweek_click_ = "ranking_gameweek_click_";
	public static final String pid_main_classify_4 = "main_classify_4";
	public static final String pid_manage_update = "manage_update";
	public static final String pid_desktop_mygame_hotgift = "desktop_mygame_hotgift";
	public static final String pid_dcenter_downloadall_autoinstall_open = "dcenter_downloadall_autoinstall_open";
	public static final String pid_bibei_list_download_ = "bibei_list_download_";
	public static final String pid_ranking_softweek_download_ = "ranking_softweek_download_";
	public static final String pid_desktop_mygame_gift = "desktop_mygame_gift";
	public static final String pid_desktop_ball_clean = "desktop_ball_clean";
	public static final String pid_desktop_mygame_localgame_local = "desktop_mygame_localgame_local";
	public static final String pid_appdetail_gift1_button = "appdetail_gift1_button";
	public static final String pid_update_allpage = "update_allpage";
	/**
	 * Starts with ranking_, so it falls under startsWith("ranking_danji") with its siblings.
	 * danji_list_click_ and danji_appdetail_download_ start with danji_ and are missed by that
	 * test, while contains("danji_") takes in both groups.
	 */
	public static final String pid_ranking_danji_click_ = "ranking_danji_click_";
}

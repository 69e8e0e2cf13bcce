/*
 * Holds the fixed string keys of tracked events as public static constants, with no methods or
 * other state. Each field is a compile-time constant, so code that reads one gets the string
 * inlined when it is compiled. Most values start with a placement prefix such as ad_wifi_,
 * ad_appiu_, ad_clean_, ad_outpower_, ad_unlock_, cpad_feed_, cpad_other_ or cpad_full_other_.
 * They then name a stage: request, request success or error, render or show success or error, ad
 * click, close click or dislike click.
 */
package com.ads;

/**
 * 埋点集合
 */

public class AdEventNames {
    /**
     * Fields are in no sorted order and members of one prefix group are scattered through the
     * class, so find a constant by its name rather than by its position.
     */
    public static final String adWifiCloseClick = "ad_wifi_close_click";
    public static final String adWifiDislikeClick = "ad_wifi_dislike_click";
    public static final String cpadFeedRequestSuccess = "cpad_feed_request_success";
    public static final String cpadOtherTimes = "cpad_other_times";
    public static final String cpadFullOtherRenderSuccess = "cpad_full_other_render_success";
    /**
     * The ad_appiu_ group follows the same underscore-separated stage spelling as ad_wifi_,
     * ad_unlock_ and cpad_feed_, for example ad_appiu_request_success.
     */
    public static final String adAppiuRequestError = "ad_appiu_request_error";
    public static final String cpadOtherRenderError = "cpad_other_render_error";
    /**
     * This value and usage_no_permission_user_dau differ only by the inserted "no_", so the pair
     * splits one measure into two keys.
     */
    public static final String usagePermissionUserDau = "usage_permission_user_dau";
    public static final String cpadOtherRequestError = "cpad_other_request_error";
    /**
     * The ad_outpower_ and ad_clean_ values join their stage words without underscores
     * ("showsuccess", "requesterror", "addislikeclick"), so a new constant in these groups has to
     * copy its neighbours' spelling, not the camel-case field name.
     */
    public static final String adOutpowerShowSuccess = "ad_outpower_showsuccess";
    public static final String cpadOtherShowSuccess = "cpad_other_show_success";
    public static final String appiuUserDau = "appiu_user_dau";
    public static final String adCleanAdClick = "ad_clean_adclick";
    public static final String adCleanAddislikeClick = "ad_clean_addislikeclick";
    public static final String adCleanRequestError = "ad_clean_requesterror";
    public static final String adWifiRequest = "ad_wifi_request";
    /**
     * The _times suffix appears both alone here and in unlock_times and appiu_times, and also
     * after placement prefixes as in cpad_feed_times and cpad_full_other_times.
     */
    public static final String wifiTimes = "wifi_times";
    public static final String adCleanStart = "ad_clean_start";
    public static final String cpadOtherAdClick = "cpad_other_ad_click";
    public static final String cpadFullFullOtherUserDau = "cpad_full_full_other_user_dau";
    public static final String adAppiuRequest = "ad_appiu_request";
    public static final String adAppiuRenderError = "ad_appiu_render_error";
    public static final String cpadFeedCloseClick = "cpad_feed_close_click";
    public static final String cpadOtherUserDau = "cpad_other_user_dau";
    public static final String adWifiRequestError = "ad_wifi_request_error";
    public static final String usageNoPermissionUserDau = "usage_no_permission_user_dau";
    public static final String cpadFullOtherRequestError = "cpad_full_other_request_error";
    /**
     * The ad_clean_ and ad_outpower_ rendering values keep an upper-case R in both the success and
     * the error key, while other groups write "Render" in lower case.
     */
    public static final String adCleanRenderingSuccess = "ad_clean_Renderingsuccess";
    public static final String adUnlockRenderSuccess = "ad_unlock_Render_success";
    public static final String activateByUser = "activate_by_user";
    public static final String adAppiuDislikeClick = "ad_appiu_dislike_click";
    public static final String wifiUserDau = "wifi_user_dau";
    public static final String adWifiRenderError = "ad_wifi_render_error";
    public static final String adWifiRequestSuccess = "ad_wifi_request_success";
    public static final String cpadFeedAdClick = "cpad_feed_ad_click";
    public static final String cpadFeedDislikeClick = "cpad_feed_dislike_click";
    public static final String cpadFullOtherTimes = "cpad_full_other_times";
    public static final String cpadFeedRequest = "cpad_feed_request";
    /**
     * The success key capitalises "Render" but cpad_feed_render_error does not, and ad_wifi_,
     * ad_appiu_ and ad_unlock_ share this split. The strings are compared case by case, so
     * changing either case yields a different key.
     */
    public static final String cpadFeedRenderSuccess = "cpad_feed_Render_success";
    public static final String adAppiuRenderSuccess = "ad_appiu_Render_success";
    public static final String cpadFeedShowSuccess = "cpad_feed_show_success";
    public static final String adCleanRequest = "ad_clean_request";
    public static final String adWifiRenderSuccess = "ad_wifi_Render_success";
    public static final String adOutpowerRenderingSuccess = "ad_outpower_Renderingsuccess";
    public static final String adOutpowerAddislikeClick = "ad_outpower_addislikeclick";
    public static final String adUnlockDislikeClick = "ad_unlock_dislike_click";
    public static final String unlockTimes = "unlock_times";
    public static final String adCleanShowSuccess = "ad_clean_showsuccess";
    public static final String adCleanRequestSuccess = "ad_clean_requestsuccess";
    /**
     * new_user_dau, old_user_dau, ad_user_dau and high_cpm carry no placement prefix, unlike the
     * per-placement _user_dau keys such as wifi_user_dau.
     */
    public static final String newUserDau = "new_user_dau";
    public static final String highCpm = "high_cpm";
    public static final String adAppiuCloseClick = "ad_appiu_close_click";
    public static final String adOutpowerAdClick = "ad_outpower_adclick";
    public static final String adOutpowerStart = "ad_outpower_start";
    public static final String adUnlockCloseClick = "ad_unlock_close_click";
    public static final String adUserDau = "ad_user_dau";
    public static final String oldUserDau = "old_user_dau";
    public static final String adWifiAdClick = "ad_wifi_ad_click";
    public static final String adCleanShowError = "ad_clean_showerror";
    public static final String translateNewUser = "translate_new_user";
    public static final String adUnlockRequest = "ad_unlock_request";
    public static final String adUnlockShowSuccess = "ad_unlock_show_success";
    public static final String appiuTimes = "appiu_times";
    public static final String unlockUserDau = "unlock_user_dau";
    public static final String adCleanRenderingError = "ad_clean_Renderingerror";
    public static final String cpadOtherRenderSuccess = "cpad_other_render_success";
    public static final String adTimes = "ad_times";
    public static final String adOutpowerRequestError = "ad_outpower_requesterror";
    public static final String adOutpowerShowError = "ad_outpower_showerror";
    public static final String adOutpowerRequest = "ad_outpower_request";
    public static final String adCleanAction = "ad_clean_action";
    public static final String adUnlockRequestError = "ad_unlock_request_error";
    public static final String adOutpowerAction = "ad_outpower_action";
    public static final String cpadOtherRequestSuccess = "cpad_other_request_success";
    public static final String adOutpowerRenderingError = "ad_outpower_Renderingerror";
    public static final String adAppiuShowSuccess = "ad_appiu_show_success";
    public static final String adUnlockAdClick = "ad_unlock_ad_click";
    public static final String adUnlockRequestSuccess = "ad_unlock_request_success";
    public static final String cpadFeedRequestError = "cpad_feed_request_error";
    public static final String cpadFeedUserDau = "cpad_feed_user_dau";
    public static final String adWifiShowSuccess = "ad_wifi_show_success";
    public static final String adAppiuRequestSuccess = "ad_appiu_request_success";
    public static final String cpadFeedTimes = "cpad_feed_times";
    public static final String adUnlockRenderError = "ad_unlock_render_error";
    public static final String cpadFeedRenderError = "cpad_feed_render_error";
    public static final String adAppiuAdClick = "ad_appiu_ad_click";
    public static final String adOutpowerRequestSuccess = "ad_outpower_requestsuccess";
}

/*
 * Paths and file extensions used to find QQ files on storage. Implementors inherit these together
 * with BaseConstants. Directory strings begin with a slash and extensions begin with a dot, so
 * extensions can be compared against the end of a file name. The arrays group these values into
 * documents, images, audio, video, archives, caches, photos, short videos and received files.
 */
package com.ads;

public interface QqFileConstants extends BaseConstants {
    // QQ文件导出目录
    String QQ_EXPORT_DIR = "/QQfile_export";
    // QQ接收文件目录
    String QQ_RECV_DIR = "/tencent/QQfile_recv";
    // 移动QQ目录
    String MOBILE_QQ_DIR = "/tencent/MobileQQ/";
    // 安卓QQ目录
    String ANDROID_QQ_DIR = "/Android/data/com.tencent.mobileqq/";
    // QQ图片目录
    String QQ_IMAGES_DIR = "/tencent/qq_images";

    // 文件扩展名常量
    String DOC_EXT = ".doc";
    String DOCX_EXT = ".docx";
    String XLS_EXT = ".xls";
    String XLSX_EXT = ".xlsx";
    String PPT_EXT = ".ppt";
    String PPTX_EXT = ".pptx";
    String PDF_EXT = ".pdf";
    String TXT_EXT = ".txt";
    /**
     * Each array holds both the old and the new Office extension, so a check over it matches
     * either form.
     */
    String DOC_EXTS[] = new String[] { DOC_EXT, DOCX_EXT };
    String XLS_EXTS[] = new String[] { XLS_EXT, XLSX_EXT };
    String PPT_EXTS[] = new String[] { PPT_EXT, PPTX_EXT };

    /**
     * IMAGE_EXTS includes .gif but PIC_EXTS below does not, and the two list their entries in
     * different orders; pick the set that fits the check.
     */
    String IMAGE_EXTS[] = new String[] { ".gif", ".jpg", ".jpeg", ".bmp", ".png" };
    String[] PIC_EXTS = { ".bmp", ".jpeg", ".jpg", ".png" };

    String MP3_EXT = ".mp3";
    String MUSIC_EXTS[] = new String[] { MP3_EXT };
    /**
     * .slk is also defined on its own as SLK_EXT below.
     */
    String AUDIO_EXTS[] = new String[] { ".amr", ".slk" };

    String AVI_EXT = ".avi";
    String MOV_EXT = ".mov";
    String BMP_EXT = ".bmp";
    String PNG_EXT = ".png";
    /**
     * .mp4 appears only inline and has no named constant.
     */
    String VIDEO_EXTS[] = new String[] { AVI_EXT, MOV_EXT, ".mp4" };

    /**
     * Overlaps IMAGE_EXTS by .jpg and VIDEO_EXTS by .mp4.
     */
    String MEDIA_EXTS[] = new String[] { ".jpg", ".mp4" };

    String WPS_EXT = ".wps";
    String EBK3_EXT = ".ebk3";
    String HTML_EXT = ".html";
    String GIF_EXT = ".gif";
    String SLK_EXT = ".slk";
    String APK_EXT = ".apk";
    String EXE_EXT = ".exe";
    String RAR_EXT = ".rar";
    String ZIP_EXT = ".zip";
    /**
     * The string is .7zip rather than .7z, so a name ending in .7z does not match it.
     */
    String ZIP7_EXT = ".7zip";
    String ISO_EXT = ".iso";
    String CSV_EXT = ".csv";
    String ARCHIVE_EXTS[] = new String[] { RAR_EXT, ZIP_EXT, ZIP7_EXT, ISO_EXT };

    /**
     * MOBILE_QQ_DIR and ANDROID_QQ_DIR end in a slash, so bare names are appended to them;
     * QQ_RECV_DIR does not, so its entries add their own slash. MOBILE_QQ_DIR + "diskcache"
     * appears twice, so a walk over this array meets that directory twice.
     */
    String CACHE_DIRS[] = new String[] {
            MOBILE_QQ_DIR + "data",
            MOBILE_QQ_DIR + "diskcache",
            MOBILE_QQ_DIR + "qbiz/html5",
            QQ_RECV_DIR + "/.tbsReaderTemp",
            QQ_RECV_DIR + "/.thumbnails",
            QQ_RECV_DIR + "/.tmp",
            QQ_RECV_DIR + "/.trooptmp",
            "/.qmt",
            "/tencent/blob/mqq",
            "/Tencent/Midas/log",
            "/Qmap/RasterMap/Grid",
            MOBILE_QQ_DIR + "iar",
            MOBILE_QQ_DIR + "kata",
            MOBILE_QQ_DIR + "card",
            MOBILE_QQ_DIR + "emoji",
            MOBILE_QQ_DIR + "thumb",
            MOBILE_QQ_DIR + "early",
            "/.AppCenterWebBuffer_QQ",
            MOBILE_QQ_DIR + ".gift",
            "/Tencent/tassistant/pic",
            "/Tencent/tassistant/log",
            "/Tencent/tassistant/cache",
            MOBILE_QQ_DIR + ".apollo",
            MOBILE_QQ_DIR + "appicon",
            MOBILE_QQ_DIR + "ar_model",
            MOBILE_QQ_DIR + "portrait",
            MOBILE_QQ_DIR + ".pendant",
            MOBILE_QQ_DIR + "DoutuRes",
            MOBILE_QQ_DIR + "photoplus",
            MOBILE_QQ_DIR + "status_ic",
            MOBILE_QQ_DIR + "RedPacket",
            MOBILE_QQ_DIR + "qqconnect",
            MOBILE_QQ_DIR + "voicechange",
            MOBILE_QQ_DIR + "profilecard",

            MOBILE_QQ_DIR + "WebViewCheck",
            MOBILE_QQ_DIR + "babyQIconRes",
            MOBILE_QQ_DIR + "msgpushnotify",
            "/QQSecureDownload/.CacheADImage",
            "/Tencent/qzone/.AppCenterImgCache",
            "/Tencent/tbs/com.tencent.mobileqq",
            MOBILE_QQ_DIR + "signaturetemplate",

            "/Tencent/wtlogin/com.tencent.mobileqq",

            ANDROID_QQ_DIR + "cache/file",
            ANDROID_QQ_DIR + "files/.info",
            ANDROID_QQ_DIR + "files/tbslog",
            ANDROID_QQ_DIR + "qzone/video_cache",
            "/Tencent/TMAssistantSDK/Download/com.tencent.mobileqq",
            ANDROID_QQ_DIR + "cache/tencent_sdk_download",
            MOBILE_QQ_DIR + "head",
            ANDROID_QQ_DIR + "Tencent/MobileQQ/head",
            "/Android/data/com.qzone",
            MOBILE_QQ_DIR + "diskcache",
            ANDROID_QQ_DIR + "Tencent/MobileQQ/diskcache",
            ANDROID_QQ_DIR + "qzone/zip_cache",
            ANDROID_QQ_DIR + "qzone/rapid_comment",
            ANDROID_QQ_DIR + "qzone/qzone_live_video_like_em_res",
    };

    /**
     * The ANDROID_QQ_DIR entries write tencent and Tencent with different capitals. On
     * case-sensitive storage these are different directories.
     */
    String PHOTO_DIRS[] = new String[] {
            MOBILE_QQ_DIR + "photo",
            MOBILE_QQ_DIR + "chatpic",
            MOBILE_QQ_DIR + "shortvideo/thumbs",
            ANDROID_QQ_DIR + "tencent/MobileQQ/shortvideo/thumbs",
            ANDROID_QQ_DIR + "Tencent/MobileQQ/chatpic"
    };
    /**
     * The player cache under the app data directory is grouped with short videos.
     */
    String SHORT_VIDEO_DIRS[] = new String[] {
            MOBILE_QQ_DIR + "shortvideo",
            ANDROID_QQ_DIR + "tencent/MobileQQ/shortvideo",
            ANDROID_QQ_DIR + "cache/superplayer",
    };
    /**
     * Covers received files in the shared tencent folder and in the app's own data directory.
     */
    String QQ_RECV_DIRS[] = new String[] {
            QQ_RECV_DIR,
            ANDROID_QQ_DIR + "Tencent/QQfile_recv"
    };

    /**
     * Written QQ_Images, unlike qq_images in QQ_IMAGES_DIR; on case-sensitive storage these are
     * two separate paths.
     */
    String QQ_IMAGES_DIRS[] = new String[] {
            "/tencent/QQ_Images"
    };
}

package com.ads;

/**
 * Integer codes for file types in three ranges: 1 to 7, 1001 to 1006, and 2001. No two codes share
 * a value.
 */
public interface FileTypeCodes {
    int TYPE_WPS = 1;
    int TYPE_HTML = 2;
    int TYPE_EBK3 = 3;
    int TYPE_CSV = 4;
    int TYPE_TXT = 5;
    int TYPE_PPT = 6;
    int TYPE_PPTX = 7;

    int TYPE_DOC = 1001;
    int TYPE_DOCX = 1002;
    int TYPE_XLS = 1003;
    int TYPE_XLSX = 1004;

    int TYPE_RAR = 1005;
    int TYPE_ZIP = 1006;

    int TYPE_ZIP7 = 2001;
}

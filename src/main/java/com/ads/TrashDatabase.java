/*
 * Writes rows into the ignore_list table through DbHelper's database; insert reports true unless
 * the database's insert returns -1, its failure value.
 */
package com.ads;

import android.content.ContentValues;
import android.content.Context;

/** The ignore list: junk the user keeps, which later scans skip (file_path, file_type). */
public class TrashDatabase {
    public static final String TABLE = "ignore_list";
    private final DbHelper helper;

    public TrashDatabase(Context context) {
        helper = new DbHelper(context);
    }

    public boolean insert(ContentValues values) {
        return helper.getDatabase().insert(TABLE, null, values) != -1;
    }
}

/*
 * Opens junk.db at version 1. On first creation it makes both tables and fills the rules table
 * from the bundled CSV. The helper keeps the application context rather than the one passed in.
 */
package com.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The junk scanner's database: the rules table (which folders, relative to external storage,
 * belong to which app; loaded from assets/junk_rules.csv when the database is made) and the
 * ignore list (TrashDatabase).
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String TABLE_RULES = "junk_rules";
    private final Context context;

    public DbHelper() {
        this(AppContext.getContext());
    }

    public DbHelper(Context context) {
        super(context, "junk.db", null, 1);
        this.context = context.getApplicationContext();
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_RULES + " (package_name TEXT, app_name TEXT, path TEXT, name TEXT)");
        db.execSQL("CREATE TABLE " + TrashDatabase.TABLE
                + " (file_name TEXT, file_path TEXT, file_size INTEGER, file_type INTEGER)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("junk_rules.csv"), StandardCharsets.UTF_8))) {
            // The first line names the columns. Each later line is split on commas with no
            // quoting, so a field cannot hold a comma. Fields past the header's count are dropped,
            // and a line with fewer fields than the header throws.
            String[] columns = reader.readLine().split(",");
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(",");
                ContentValues values = new ContentValues();
                for (int i = 0; i < columns.length; i++) values.put(columns[i], fields[i]);
                db.insert(TABLE_RULES, null, values);
            }
        } catch (IOException e) {
            // Failing here fails the first open; because SQLiteOpenHelper runs onCreate in a
            // transaction, nothing is kept and the next open tries again.
            throw new IllegalStateException("junk_rules.csv", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

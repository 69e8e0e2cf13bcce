/*
 * Builds an app's cache group from the rules table: every row for the config's package becomes a
 * child under root. Children come in rowid order, which is the order of the CSV.
 */
package com.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvitec.lib.appclean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An app's clean from the junk rules: the folders the rules table names for the app, one group, selected. */
public class DefaultCleanProcessor extends CleanProcessor {

    public DefaultCleanProcessor(CleanConfig config) {
        super(config);
    }

    @Override
    protected List<JunkGroup> findFolders(File root) {
        JunkGroup group = new JunkGroup(AppContext.getContext().getString(R.string.header_cache), JunkGroup.TYPE_CACHE);
        // Both the database and the cursor are closed when the loop ends or throws, and a new
        // DbHelper is made on every call.
        try (SQLiteDatabase database = new DbHelper().getDatabase();
             Cursor cursor = database.query(DbHelper.TABLE_RULES, new String[] {"path", "name"},
                "package_name = ?", new String[] {config == null ? "" : config.getPackageName()}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                group.getChildren().add(row(new File(root, cursor.getString(0)), cursor.getString(1), true));
            }
        }
        // Always returns one group, even when no row matches and the group has no children.
        List<JunkGroup> groups = new ArrayList<>();
        groups.add(group);
        return groups;
    }
}

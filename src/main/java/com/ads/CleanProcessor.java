/*
 * The shared engine for per-app cleaners: a subclass supplies findFolders, and this class sizes,
 * filters, selects and deletes the rows it returns. scan fills the claimed set with every row's
 * folder, and walk then skips claimed folders other than the row's own, both while sizing and
 * later while deleting. clean therefore relies on the claimed set left by the last scan on the
 * same processor, so scan must run first. takeSelected runs between the two, moving the chosen
 * rows out of the groups.
 */
package com.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Finds an app's junk in external storage and deletes what the user selects. A processor names the
 * folders, by group, as rows (CacheJunkItem, its folder in paths); scan sizes them and keeps those
 * that hold something and are not on the ignore list. A folder that lies inside another row's
 * folder belongs to its own row only: the outer row neither counts nor deletes it.
 */
public abstract class CleanProcessor {
    protected final CleanConfig config;
    /**
     * Holds every row folder from the last scan, including rows later dropped as empty or ignored,
     * so an outer row still skips them.
     */
    private final Set<File> claimed = new HashSet<>();

    protected CleanProcessor(CleanConfig config) {
        this.config = config;
    }

    /** The groups of folders to look at under root, their rows not yet sized. */
    protected abstract List<JunkGroup> findFolders(File root);

    /** A row for folder, named name, selected or not. */
    protected static CacheJunkItem row(File folder, String name, boolean selected) {
        CacheJunkItem item = new CacheJunkItem();
        item.name = name;
        item.paths.add(folder.getPath());
        item.setCheckState(selected ? 1 : 0);
        return item;
    }

    /** What lies under root (external storage), by group; empty groups are left out. Runs off the main thread. */
    public List<JunkGroup> scan(File root) {
        Set<String> ignored = new HashSet<>();
        // Both the database and the cursor are closed once the ignore list has been read.
        try (SQLiteDatabase database = new DbHelper().getDatabase();
             Cursor cursor = database.query(TrashDatabase.TABLE, new String[] {"file_path"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) ignored.add(cursor.getString(0));
        }
        List<JunkGroup> groups = findFolders(root);
        // Cleared first, so folders from an earlier scan no longer count as claimed.
        claimed.clear();
        // This also works across groups: the first group to name a folder keeps it, and later rows
        // for that folder are dropped.
        for (JunkGroup group : groups) {
            // A folder named twice is one row.
            group.getChildren().removeIf(node -> !claimed.add(folderOf(node)));
        }
        for (Iterator<JunkGroup> it = groups.iterator(); it.hasNext(); ) {
            JunkGroup group = it.next();
            long total = 0;
            for (Iterator<CleanNode> rows = group.getChildren().iterator(); rows.hasNext(); ) {
                CleanNode node = rows.next();
                File folder = folderOf(node);
                // own is the row's folder, so it is counted even though it is claimed, while a
                // nested folder of another row adds 0. A 10 MB folder /x that holds row /x/y of 4
                // MB gives 6 MB and 4 MB.
                node.size = walk(folder, folder, false);
                // Only the folder's exact path is matched against the ignore list.
                if (node.size == 0 || ignored.contains(folder.getPath())) {
                    rows.remove();
                } else {
                    total += node.size;
                }
            }
            group.setTotalSize(total);
            // Empty groups are removed through the iterator, so the loop goes on.
            if (group.getChildren().isEmpty()) it.remove();
        }
        return groups;
    }

    /** The size of the selected rows. */
    public static long getSelectedSize(List<JunkGroup> groups) {
        long total = 0;
        for (JunkGroup group : groups) {
            for (CleanNode node : group.getChildren()) {
                // Partly selected rows (state 2) count nothing.
                if (node.getCheckState() == 1) total += node.size;
            }
        }
        return total;
    }

    /** Takes the selected rows out of groups (and the groups left empty), for clean. */
    public static List<CleanNode> takeSelected(List<JunkGroup> groups) {
        List<CleanNode> selected = new ArrayList<>();
        for (Iterator<JunkGroup> it = groups.iterator(); it.hasNext(); ) {
            JunkGroup group = it.next();
            for (Iterator<CleanNode> rows = group.getChildren().iterator(); rows.hasNext(); ) {
                CleanNode node = rows.next();
                if (node.getCheckState() != 1) continue;
                selected.add(node);
                // The group's total drops by each taken row: 9 MB less a 5 MB row leaves 4 MB.
                group.setTotalSize(group.getTotalSize() - node.size);
                rows.remove();
            }
            if (group.getChildren().isEmpty()) it.remove();
        }
        return selected;
    }

    /** Deletes the rows' folders; returns the bytes freed. Runs off the main thread. */
    public long clean(List<CleanNode> rows) {
        long freed = 0;
        for (CleanNode node : rows) {
            File folder = folderOf(node);
            // The bytes are summed from lengths read before each delete; folders that belong to
            // other rows are left in place.
            freed += walk(folder, folder, true);
        }
        return freed;
    }

    private static File folderOf(CleanNode node) {
        // Every row must be a CacheJunkItem with at least one path, and only the first path is
        // used.
        return new File(((CacheJunkItem) node).paths.get(0));
    }

    /** The bytes under file, less the folders other rows claim; deletes them too when delete is set. */
    private long walk(File file, File own, boolean delete) {
        // The row's own folder passes even though it is claimed; any other claimed folder is
        // skipped whole, with nothing counted or deleted.
        if (!file.equals(own) && claimed.contains(file)) return 0;
        File[] children = file.listFiles();
        // Only files add their length; a folder adds just what lies under it.
        long size = children == null ? file.length() : 0;
        if (children != null) {
            for (File child : children) size += walk(child, own, delete);
        }
        // Children are handled first, so a folder is emptied before its own delete. A folder that
        // still holds another row's folder is not empty and stays.
        if (delete) file.delete();
        return size;
    }
}

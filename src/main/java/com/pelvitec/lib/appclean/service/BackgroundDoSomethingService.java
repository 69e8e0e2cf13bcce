/*
 * Deletes the junk items the user picked earlier, running on the IntentService worker thread.
 * onCreate loads the groups and total size once from the payload held by CleanSettings, so that
 * payload must be in place before the service starts. start() sends an ACTION_CLEAN intent, and
 * onHandleIntent passes it to performCleanup. performCleanup walks each group's nodes and hands
 * each node type to a matching delete helper. onDestroy empties the group list and clears the
 * stored payload.
 */
package com.pelvitec.lib.appclean.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ads.AppCacheFile;
import com.ads.AppCacheItem;
import com.ads.AppContext;
import com.ads.AppJunkItem;
import com.ads.CacheJunkItem;
import com.ads.CleanAppItem;
import com.ads.CleanNode;
import com.ads.CleanRecord;
import com.ads.CleanSettings;
import com.ads.FileDeleter;
import com.ads.FileInfo;
import com.ads.FileJunkItem;
import com.ads.FileUtils;
import com.ads.JunkGroup;
import com.ads.ResidualJunkItem;
import com.ads.StorageCleaner;
import com.ads.VideoJunkItem;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BackgroundDoSomethingService extends IntentService {

    private static final String ACTION_CLEAN = "com.market2345.ui.dumpclean.action.FOO";
    private static final String EXTRA_PARAM1 = "com.market2345.ui.dumpclean.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.market2345.ui.dumpclean.extra.PARAM2";

    /**
     * Groups to clean, taken from the payload in onCreate. It stays null when no payload was
     * stored, and then performCleanup does nothing.
     */
    private List<JunkGroup> cleanItems;
    /**
     * Copied from the payload's totalSize in onCreate.
     */
    public long totalSize;

    public BackgroundDoSomethingService() {
        super("DackgroundDoSomethingService");
    }

    /**
     * Saves the clean-result cache string and prepares FileDeleter before any node is visited, so
     * both happen before the first deletion. It then handles each non-null group in turn.
     */
    private void performCleanup() {
        if (cleanItems != null) {
            CleanRecord.saveString(
                    this, "clean_result_cache",
                    CleanSettings.getInstance(AppContext.getContext()).getCleanResultCache()
            );
            FileDeleter.prepare(this);
            // Loops over a copy, so a change to cleanItems during the loop cannot throw
            // ConcurrentModificationException in this outer loop.
            for (JunkGroup junkGroup : new ArrayList<>(cleanItems)) {
                if (junkGroup == null) {
                    continue;
                }
                // A group counts as the RAM group only if both its title matches the header_ram
                // string and its type is TYPE_RAM. Only then is lastRamCleanTime stamped, before
                // that group's nodes are cleaned.
                if (getString(R.string.header_ram).equals(junkGroup.getTitle())
                        && junkGroup.getType() == JunkGroup.TYPE_RAM) {
                    AppJunkItem.lastRamCleanTime = System.currentTimeMillis();
                }
                List<CleanNode> nodes = junkGroup.getNodes();
                // CleanAppItem and VideoJunkItem nodes go to helpers that check status themselves.
                // Residual and file items are checked here and go on only when their status is 1.
                for (CleanNode node : nodes) {
                    if (node instanceof CleanAppItem) {
                        cleanGroup((CleanAppItem) node);
                    } else if (node instanceof ResidualJunkItem && node.getStatus() == 1) {
                        deleteFileList((ResidualJunkItem) node);
                    } else if (node instanceof FileJunkItem && node.getStatus() == 1) {
                        deleteSingleFile((FileJunkItem) node);
                    } else if (node instanceof AppJunkItem) {
                        // cleanAppJunk gets the whole node list, not this one node. The break then
                        // ends this group's loop, so nodes after the first AppJunkItem are not
                        // visited here.
                        StorageCleaner.cleanAppJunk(this, nodes);
                        break;
                    } else if (node instanceof VideoJunkItem) {
                        cleanPathList((VideoJunkItem) node);
                    }
                }
            }
        }
    }

    /**
     * A null context returns without starting anything. Exceptions from startService are caught
     * and printed, such as the IllegalStateException Android throws when a background app starts a
     * service.
     */
    public static void start(Context context, String param1, String param2) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BackgroundDoSomethingService.class);
        intent.setAction(ACTION_CLEAN);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测data分区
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void checkDataPartition() {
        getPackageManager();
        File pathFile = Environment.getDataDirectory();
        if (pathFile != null && pathFile.exists()) {
            StatFs statfs = new StatFs(pathFile.getAbsolutePath());
            statfs.getBlockCountLong();
            statfs.getBlockSizeLong();
        }
    }

    /**
     * Returns early for a null item or for null or empty children. The system-cache pseudo-package
     * gets its own branch. Any other item has its selected AppCacheItem and CacheJunkItem children
     * deleted.
     */
    private void cleanGroup(CleanAppItem item) {
        if (item == null) {
            return;
        }

        List<CleanNode> list = item.children;
        if (list == null) {
            return;
        }

        if (list.size() == 0) {
            return;
        }

        if ("com.android.system.cache".equals(item.packageName)) {
            if (item.getStatus() == 0) {
                return;
            }
            // The long StatFs getters used by checkDataPartition need API 18, which matches its
            // RequiresApi annotation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                checkDataPartition();
            }
            return;
        }

        Iterator<CleanNode> iterator = item.children.iterator();

        while (iterator.hasNext()) {
            CleanNode node = iterator.next();
            if (node instanceof AppCacheItem) {
                List<AppCacheFile> files = ((AppCacheItem) node).cacheFiles;
                if (files != null) {
                    // A status of 0 means not selected. This check only runs once cacheFiles is
                    // known to be non-null.
                    if (node.getStatus() == 0) {
                        continue;
                    }
                    Iterator<AppCacheFile> iterator1 = files.iterator();
                    AppCacheFile tmp = null;
                    while (iterator1.hasNext()) {
                        tmp = iterator1.next();
                        try {
                            FileUtils.deletePath(tmp.path);
                        } catch (Exception ex) {
                        }
                        // The entry is removed even when deletePath threw, because that exception
                        // is swallowed. A selected item therefore always ends with an empty
                        // cacheFiles list.
                        iterator1.remove();
                    }
                }
            } else if (node instanceof CacheJunkItem) {
                ArrayList<String> paths = ((CacheJunkItem) node).paths;
                if (node.getStatus() == 0) {
                    continue;
                }
                if (paths == null) continue;
                Iterator<String> it = paths.iterator();
                while (it.hasNext()) {
                    String path = it.next();
                    // TextUtils.isEmpty covers both null and "", so such entries are skipped. The
                    // paths list itself is left unchanged.
                    if (!TextUtils.isEmpty(path)) {
                        FileUtils.deleteCacheFile(new File(path));
                    }
                }
            }
        }
    }

    /**
     * Skips a null item, null or empty paths, or status 0. Otherwise it hands the whole path list
     * to FileDeleter in one call.
     */
    private void cleanPathList(VideoJunkItem item) {
        if (item == null) {
            return;
        }

        List<String> paths = item.paths;
        if (paths == null) {
            return;
        }

        if (paths.size() == 0) {
            return;
        }

        if (item.getStatus() == 0) {
            return;
        }

        FileDeleter.deleteFiles(item.paths);
    }

    /**
     * Each guard returns without deleting, covering a null item, a null fileInfo, a null path and
     * status 0. A path passes all of them only when set and selected.
     */
    private void deleteSingleFile(FileJunkItem item) {
        if (item == null) {
            return;
        }

        FileInfo fileInfo = item.fileInfo;
        if (fileInfo == null) {
            return;
        }
        String path = fileInfo.path;
        if (path == null) {
            return;
        }

        if (item.getStatus() == 0) {
            return;
        }
        // Reads the same fileInfo.path that was null-checked above.
        File file = new File(item.fileInfo.path);
        FileDeleter.delete(file);
    }

    /**
     * After the same null, empty and status guards, this deletes the paths one at a time through
     * deleteResidualFile. This differs from cleanPathList, which passes the whole list at once.
     */
    private void deleteFileList(ResidualJunkItem item) {
        if (item == null) {
            return;
        }

        List<String> paths = item.paths;
        if (paths == null) {
            return;
        }

        if (paths.size() == 0) {
            return;
        }

        if (item.getStatus() == 0) {
            return;
        }
        Iterator<String> iterator = item.paths.iterator();
        while (iterator.hasNext()) {
            String ele = iterator.next();
            File file = new File(ele);
            FileUtils.deleteResidualFile(file);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SilverActivity.CleanPayload payload = CleanSettings.getInstance(this).getCleanPayload();
        if (payload != null) {
            // This assigns the payload's own list, not a copy. Clearing cleanItems in onDestroy
            // therefore also empties payload.groups.
            cleanItems = payload.groups;
            totalSize = payload.totalSize;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cleanItems != null) {
            // Empties the list shared with the payload before the reference is dropped.
            cleanItems.clear();
            cleanItems = null;
        }

        // Clears the stored payload, so a later start of this service does not reload groups that
        // were already cleaned.
        CleanSettings.getInstance(this).setPayload(null);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only ACTION_CLEAN starts cleanup; other actions are ignored.
            if (ACTION_CLEAN.equals(action)) {
                performCleanup();
            }
        }
    }
}

/*
 * Builds QQ's cleaning groups from fixed folder lists: one JunkGroup per list, each with a preset
 * selection state.
 */
package com.ads;

import android.content.Context;

import com.pelvitec.lib.appclean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * QQ's clean: its folders from QqFileConstants, by group. The caches come selected; chat pictures,
 * short videos, received files and saved pictures are the user's, offered unselected.
 */
public class QqCleanProcessor extends CleanProcessor implements QqFileConstants {

    public QqCleanProcessor(CleanConfig config) {
        super(config);
    }

    @Override
    protected List<JunkGroup> findFolders(File root) {
        Context context = AppContext.getContext();
        List<JunkGroup> groups = new ArrayList<>();
        // Only this first group starts selected.
        groups.add(group(root, context.getString(R.string.header_cache), true, CACHE_DIRS));
        groups.add(group(root, context.getString(R.string.tencent_photos), false, PHOTO_DIRS));
        groups.add(group(root, context.getString(R.string.tencent_videos), false, SHORT_VIDEO_DIRS));
        groups.add(group(root, context.getString(R.string.tencent_files), false, QQ_RECV_DIRS));
        groups.add(group(root, context.getString(R.string.tencent_images), false, QQ_IMAGES_DIRS));
        return groups;
    }

    /** A group of the folders dirs (each relative to root, named by that path). */
    private static JunkGroup group(File root, String name, boolean selected, String[] dirs) {
        // Every group uses TYPE_CACHE, the user-content ones included.
        JunkGroup group = new JunkGroup(name, JunkGroup.TYPE_CACHE);
        for (String dir : dirs) {
            File folder = new File(root, dir);
            // The row label is the folder path with root's path and the following separator cut
            // off. For example, root /storage/x and dir a/b give /storage/x/a/b, and the label is
            // a/b.
            group.getChildren().add(row(folder, folder.getPath().substring(root.getPath().length() + 1), selected));
        }
        return group;
    }
}

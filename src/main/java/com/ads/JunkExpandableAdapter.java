/*
 * Feeds an ExpandableListView with scan results: each JunkGroup becomes a group row, and its
 * CleanNode children become child rows drawn in one of two layouts, chosen by node class. The
 * group list passed to the constructor is shared with the caller and changed in place by the click
 * and long-click listeners built here. Those listeners remove entries, lower JunkGroup and folder
 * totals, write rows to TrashDatabase, hand paths to FileDeleter or StorageCleaner, or flip check
 * states (0 unselected, 1 selected, 2 partial). Each such change ends in refreshList, which can
 * prune empty groups, calls notifyDataSetChanged and posts a selection-changed message to the
 * handler. Folder rows (CleanAppItem) expand by splicing their own child lists into the group's
 * flat child list, so the same node objects appear in both lists.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.FileDetailsActivityPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Positions passed in by the list index straight into groups and into each group's current child
 * list. Any change to those lists has to be followed by notifyDataSetChanged, which refreshList
 * does, or the list keeps asking for positions that no longer exist.
 */
public class JunkExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Built from the application context in the constructor and used for group rows and normal
     * child rows; special child rows get a fresh LayoutInflater from the same context.
     */
    private LayoutInflater inflater;
    /**
     * The caller's list object itself, not a copy: groups and children removed here disappear from
     * the caller's view of the data too.
     */
    private List<JunkGroup> groups;
    /**
     * Used as the context for every DialogBuilder and for starting the settings and file-detail
     * screens; its isFinishing state decides whether most dialogs are shown.
     */
    private Activity activity;
    /**
     * Target of the MSG_SELECTION_CHANGED messages sent by postRefresh after each selection or
     * list change.
     */
    private Handler handler;
    /**
     * Receives the rows written by the join_ignore_list buttons and the apk details action;
     * several of those handlers only drop the entry from the list when insert returns true.
     */
    private TrashDatabase database;

    private static final String PACKAGE_SCHEME = "package";
    /**
     * The list recycles convertViews by view type, so getChildType must only return values from 0
     * to typeCount - 1; that is why there are exactly two types and two holder layouts.
     */
    private final int typeCount = 2;
    private final int normalType = 0;
    private final int specialType = 1;

    /**
     * Keeps references to the activity, the list and the handler without copying, and opens the
     * database once for the adapter's lifetime.
     */
    public JunkExpandableAdapter(Activity acitivity, List<JunkGroup> children, Handler handler) {
        this.activity = acitivity;
        this.groups = children;
        this.inflater = LayoutInflater.from(acitivity.getApplicationContext());
        this.handler = handler;
        this.database = new TrashDatabase(acitivity.getApplicationContext());
    }

    /**
     * Static forwarder used by the listener classes below to reach the activity.
     */
    public static Activity getActivity(JunkExpandableAdapter junkExpandableAdapter) {
        return junkExpandableAdapter.activity;
    }

    /**
     * Returns null instead of throwing when the group is missing or childPosition is past the end.
     * Only the upper bounds are tested, so callers pass non-negative positions.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition < groups.size()) {
            JunkGroup group = groups.get(groupPosition);
            if (group != null) {
                List<CleanNode> children = group.getChildren();
                if (children != null && childPosition < children.size()) {
                    return children.get(childPosition);
                }
            }
        }
        return null;
    }

    /**
     * The id is just the position; since hasStableIds returns false the list does not rely on ids
     * surviving changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        List<CleanNode> children = null;
        if (groups != null && groupPosition < groups.size() && groupPosition > -1) {
            children = groups.get(groupPosition).getChildren();
        }
        // The group must have at least one child before childPosition is used; childPosition
        // itself is not range-checked here, so it must come from a valid child count.
        if (children != null && children.size() > 0) {
            if (children.get(childPosition) instanceof AppCacheItem
                    || children.get(childPosition) instanceof CacheJunkItem) {
                return specialType;
            }
        }
        return normalType;
    }

    @Override
    public int getChildTypeCount() {
        return typeCount;
    }

    /**
     * Inflates or reuses a row for the child's view type, then binds it by node class. Each bind
     * replaces the listeners on the row, so a recycled row never keeps handlers that captured a
     * different node or group position.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {

        CleanNode child = (CleanNode) getChild(groupPosition, childPosition);
        // A position that no longer has a node yields a null view rather than an exception.
        if (child == null) {
            return null;
        }
        int type = getChildType(groupPosition, childPosition);
        ChildViewHolder viewHolder = null;
        if (null == convertView) {
            // A new holder is created only with a newly inflated view and stored as its tag, so a
            // recycled view always carries the holder filled for its own layout.
            viewHolder = new ChildViewHolder();
            switch (type) {
                case specialType:
                    // Only the five three-level fields are filled here; the normal-row fields stay
                    // null in this holder and must not be touched for special rows.
                    convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                            R.layout.junk_item_three_level, parent, false);
                    viewHolder.threeLevelLayout = convertView
                            .findViewById(R.id.ll_three);
                    viewHolder.typeName = convertView
                            .findViewById(R.id.cache_type_name);
                    viewHolder.cacheSize = convertView
                            .findViewById(R.id.cache_type_size);
                    viewHolder.icon = convertView.findViewById(R.id.cache_type_icon);
                    viewHolder.checkIcon = convertView
                            .findViewById(R.id.cache_type_check);
                    break;
                default:
                    // Only the six normal-row fields are filled here; typeName, cacheSize, icon,
                    // checkIcon and threeLevelLayout stay null for these rows.
                    convertView = inflater.inflate(R.layout.junk_item_child, parent, false);
                    viewHolder.name = convertView.findViewById(R.id.junk_name);
                    viewHolder.label = convertView.findViewById(R.id.junk_label);
                    viewHolder.fileSize = convertView.findViewById(R.id.file_size);
                    viewHolder.checkBox = convertView
                            .findViewById(R.id.junk_child_check);
                    viewHolder.iconView = convertView.findViewById(R.id.junk_icon);
                    viewHolder.layout = convertView.findViewById(R.id.junk_layout);
                    break;

            }
            if (convertView != null) {
                convertView.setTag(viewHolder);
            }
        } else {
            // Safe to cast because the list hands back a convertView of the same view type, and
            // each type sets a holder for its own layout.
            viewHolder = (ChildViewHolder)convertView.getTag();
        }

        // These five node classes share the normal layout: name, formatted size and a tri-state
        // check box whose click toggles the node (and a folder's entries) through
        // createCheckClick.
        if (child instanceof CleanAppItem || child instanceof ResidualJunkItem
                || child instanceof FileJunkItem || child instanceof AppJunkItem
                || child instanceof VideoJunkItem) {
            viewHolder.name.setText(child.name);
            viewHolder.fileSize.setText(SizeFormatter.format(child.size));
            int checkState = child.getCheckState();
            viewHolder.setCheckState(checkState);
            viewHolder.checkBox.setOnClickListener(createCheckClick(child, groupPosition));

            if (child instanceof CleanAppItem) {
                CleanAppItem folder = (CleanAppItem)child;
                // The entry whose package name is com.android.system.cache gets the suggestion
                // label and no long-press dialog; any other folder shows its own label and can be
                // added to the ignore list by long press.
                if ("com.android.system.cache".equals(folder.packageName)) {
                    viewHolder.label.setText(R.string.junk_suggest_title);
                    viewHolder.layout.setOnLongClickListener(null);
                } else {
                    viewHolder.fileSize.setText(SizeFormatter.format(child.size));
                    viewHolder.label.setText(folder.label);
                    viewHolder.layout.setOnLongClickListener(createFolderLongClick(folder,
                            groupPosition));
                }
                // Icon choice: a bundled system-cache icon, a folder icon for package adsdk,
                // otherwise the icon file that PathUtils maps from the package name.
                if ("com.android.system.cache".equals(folder.packageName)) {
                    viewHolder.iconView.setImageResource(R.drawable.system_cache_icon);
                } else if ("adsdk".equals(folder.packageName)) {
                    viewHolder.iconView.setImageResource(R.drawable.big_file_folder);
                } else {
                    viewHolder.iconView.setImageURI(UriUtils.getUri(PathUtils
                            .getIconPath(folder.packageName)));
                }
                // Tapping a folder row expands or collapses its entries inside this group; the
                // captured childPosition is where they are inserted.
                viewHolder.layout.setOnClickListener(createFolderClick(folder, groupPosition,
                        childPosition));
            } else if (child instanceof ResidualJunkItem) {
                // Residual entries get a folder icon; tap opens the residual details dialog and
                // long press offers the ignore list.
                ResidualJunkItem residual = (ResidualJunkItem)child;
                viewHolder.iconView.setImageResource(R.drawable.big_file_folder);
                viewHolder.label.setText(R.string.junk_suggest_title);
                viewHolder.layout.setOnClickListener(createResidualClick(residual,
                        groupPosition));
                viewHolder.layout.setOnLongClickListener(createResidualLongClick(residual,
                        groupPosition));
            } else if (child instanceof FileJunkItem) {
                FileJunkItem fileJunkItem = (FileJunkItem)child;
                // The label is built as "[" + label + "]" + version, for example label Foo and
                // version 1.2 give [Foo]1.2. Without fileInfo the row keeps only name, size and
                // check box.
                if (fileJunkItem.fileInfo != null) {
                    viewHolder.iconView.setImageURI(fileJunkItem.fileInfo.icon);
                    StringBuilder b = new StringBuilder();
                    String version = fileJunkItem.fileInfo.version;
                    b.append("[");
                    b.append(fileJunkItem.fileInfo.label);
                    b.append("]");
                    b.append(version);
                    String label = b.toString();
                    viewHolder.label.setText(label);
                    viewHolder.layout.setOnClickListener(createApkClick(fileJunkItem,
                            groupPosition));
                    viewHolder.layout.setOnLongClickListener(createApkLongClick(fileJunkItem,groupPosition));
                    // Returning here gives the same result as falling through to the end, since
                    // nothing after the if chain applies to this node.
                    return convertView;
                }
            } else if (child instanceof AppJunkItem) {
                AppJunkItem appJunkItem = (AppJunkItem)child;
                // Type 0 and type 1 set different labels; any other type leaves the label text the
                // row already had.
                if (appJunkItem.getAppInfo().type == 0) {
                    viewHolder.label.setText(R.string.system_app_enable_clean);
                } else if (appJunkItem.getAppInfo().type == 1) {
                    viewHolder.label.setText(R.string.use_app_suggest_clean);
                }
                viewHolder.layout.setOnClickListener(createAppClick(appJunkItem, groupPosition));
                // The icon path is derived from appInfo.iconPath through PathUtils and UriUtils.
                viewHolder.iconView.setImageURI(UriUtils.getUri(PathUtils
                        .getIconPath(appJunkItem.getAppInfo().iconPath)));
                viewHolder.layout.setOnLongClickListener(createAppLongClick(appJunkItem));
            } else if (child instanceof VideoJunkItem) {
                VideoJunkItem videoJunkItem = (VideoJunkItem)child;
                // Videos with a uri show that image; without one a bundled short-video icon is
                // used. Long press is cleared because videos have no ignore dialog.
                Uri iconUri = videoJunkItem.uri;
                if (iconUri != null) {
                    viewHolder.iconView.setImageURI(iconUri);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.clear_ic_shortvideo_file);
                }
                viewHolder.label.setText(R.string.junk_suggest_title);
                viewHolder.layout.setOnLongClickListener(null);
                viewHolder.layout.setOnClickListener(createVideoClick(videoJunkItem));
            }
        } else if (child instanceof AppCacheItem) {
            AppCacheItem appcacheitem = (AppCacheItem)child;
            viewHolder.typeName.setText(appcacheitem.name);
            viewHolder.cacheSize.setText(SizeFormatter.format(appcacheitem.size));
            viewHolder.icon.setImageResource(R.drawable.junk_app_logo_cache);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            // The check icon is selected only for state 1; a partial state 2 draws as unselected
            // in this layout.
            viewHolder.checkIcon.setSelected(appcacheitem.getCheckState() == 1);
            viewHolder.threeLevelLayout.setOnClickListener(createAppCacheClick(appcacheitem));
            viewHolder.threeLevelLayout.setOnLongClickListener(null);
            viewHolder.checkIcon.setOnClickListener(createCacheCheckClick(appcacheitem,
                    groupPosition, childPosition));
        } else if (child instanceof CacheJunkItem) {
            CacheJunkItem cacheitem = (CacheJunkItem)child;
            viewHolder.typeName.setText(cacheitem.name);
            viewHolder.cacheSize.setText(SizeFormatter.format(cacheitem.size));
            // cacheState 0 makes a read-only row: no check icon, no tap or long-press handling,
            // and the app's icon instead of the cache logo. Any other value makes the row
            // selectable and cleanable.
            if (cacheitem.cacheState == 0) {
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
                viewHolder.threeLevelLayout.setOnClickListener(null);
                viewHolder.threeLevelLayout.setOnLongClickListener(null);
                viewHolder.icon.setImageURI(UriUtils.getUri(PathUtils
                        .getIconPath(cacheitem.packageName)));
            } else {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(R.drawable.junk_app_logo_cache);
                viewHolder.checkIcon.setSelected(cacheitem.getCheckState() == 1);
                viewHolder.threeLevelLayout.setOnClickListener(createCacheClick(
                        cacheitem, groupPosition));
                viewHolder.threeLevelLayout.setOnLongClickListener(createCacheLongClick(
                        cacheitem, groupPosition));
                viewHolder.checkIcon.setOnClickListener(createCacheCheckClick(cacheitem,
                        groupPosition, childPosition));
            }

        }

        return convertView;
    }

    /**
     * Holds the views of one child row. Normal rows use name, checkBox, label, fileSize, iconView
     * and layout; special rows use typeName, cacheSize, threeLevelLayout, icon and checkIcon.
     */
    @SuppressLint("NewApi")
    public static final class ChildViewHolder {
        public TextView name;
        public ImageView checkBox;
        public TextView label;
        public TextView fileSize;
        public ImageView iconView;
        public TextView typeName;
        public TextView cacheSize;
        public LinearLayout threeLevelLayout;
        public ImageView icon;
        public ImageView checkIcon;
        public LinearLayout layout;

        // 1 = selected, 0 = unselected, 2 = partially selected
        public void setCheckState(int state) {
            // From Honeycomb on, selected marks full selection and activated marks the partial
            // state; state 2 only sets activated and leaves selected as it was. Older versions
            // swap images instead, showing the normal image for both 0 and 2. Any other value
            // leaves the box unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (state == 1) {
                    checkBox.setActivated(false);
                    checkBox.setSelected(true);
                } else if (state == 0) {
                    checkBox.setActivated(false);
                    checkBox.setSelected(false);
                } else if (state == 2) {
                    checkBox.setActivated(true);
                }
            } else {
                if (state == 1) {
                    checkBox.setImageResource(R.drawable.clean_checkbox_select);
                } else if (state == 0) {
                    checkBox.setImageResource(R.drawable.clean_checkbox_normal);
                } else if (state == 2) {
                    checkBox.setImageResource(R.drawable.clean_checkbox_normal);
                }
            }
        }

    }

    /**
     * Returns the size of the group's child list. Position -1, a missing or empty list and any
     * exception (for example an index past the end) all give 0.
     */
    public int getChildrenCount(int groupPosition) {
        int resultSize = 0;
        if (groupPosition == -1) {
            return resultSize;
        }

        try {
            if (groups != null && groups.size() != 0) {
                if (groups.get(groupPosition).getChildren() != null
                        && groups.get(groupPosition).getChildren().size() != 0) {
                    return groups.get(groupPosition).getChildren().size();
                }
            }
        } catch (Exception e) {
            Log.i("wdh", e.toString());
        }
        return resultSize;
    }

    /**
     * Only a null list is guarded; a position out of range throws from List.get.
     */
    public Object getGroup(int groupPosition) {
        if (groups == null) {
            return null;
        }
        return groups.get(groupPosition);
    }

    /**
     * A null list counts as no groups, so the list shows nothing instead of failing.
     */
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds the header row: name, total size, expand arrow and a tri-state check box. Any
     * exception is printed and whatever view exists at that point is returned.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        try {
            GroupViewHolder viewHolder;
            JunkGroup group = groups.get(groupPosition);
            if (convertView == null) {
                viewHolder = new GroupViewHolder();
                // Inflated with a null parent, so the layout root's own layout parameters are not
                // applied; the list view supplies its own.
                convertView = inflater.inflate(R.layout.junk_item_group, null);
                viewHolder.name = convertView.findViewById(R.id.header_name);
                viewHolder.count = convertView.findViewById(R.id.header_count);
                viewHolder.icon = convertView.findViewById(R.id.header_icon);
                viewHolder.checkBox = convertView.findViewById(R.id.header_check);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder)convertView.getTag();
            }
            // Rebound on every draw so the listener always acts on the group now shown in this
            // row.
            viewHolder.checkBox.setOnClickListener(createGroupClick(group));

            viewHolder.name.setText(group.getName());
            // The count field shows the group's total size formatted by SizeFormatter, not a
            // number of children.
            viewHolder.count.setText(SizeFormatter.format(group.getTotalSize()));
            if (isExpanded) {
                viewHolder.icon.setImageResource(R.drawable.junk_group_arrow_up);
            } else {
                viewHolder.icon.setImageResource(R.drawable.junk_group_arrow_down);
            }
            // The group's state is recomputed from its children on each draw and written back, so
            // createGroupClick later reads the state that was last displayed.
            int state = computeGroupState(group);
            group.setState(state);
            viewHolder.setCheckState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @SuppressLint("NewApi")
    public static final class GroupViewHolder {
        public TextView name;
        public TextView count;
        public ImageView icon;
        public ImageView checkBox;

        // 1 = selected, 0 = unselected, 2 = partially selected
        public void setCheckState(int state) {
            // Uses the same state mapping as ChildViewHolder.setCheckState: 1 selected, 0 cleared,
            // 2 activated only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (state == 1) {
                    checkBox.setActivated(false);
                    checkBox.setSelected(true);
                } else if (state == 0) {
                    checkBox.setActivated(false);
                    checkBox.setSelected(false);
                } else if (state == 2) {
                    checkBox.setActivated(true);
                }
            } else {
                if (state == 1) {
                    checkBox.setImageResource(R.drawable.clean_checkbox_select);
                } else if (state == 0) {
                    checkBox.setImageResource(R.drawable.clean_checkbox_normal);
                } else if (state == 2) {
                    checkBox.setImageResource(R.drawable.clean_checkbox_normal);
                }
            }
        }
    }

    /**
     * Ids are positions and the lists change on every clean or expand, so ids cannot be stable.
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows are reported as not selectable, so the list treats them as disabled; taps reach
     * the listeners bound in getChildView instead.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Passing true prunes groups that have no children and folders whose own entry lists are
     * empty. Either way the adapter is notified and the screen told (message 257), so every
     * mutation path ends here to redraw.
     */
    public void refreshList(boolean needClearEmptyGroup) {
        // Pruning walks each group once: a group with a null or empty child list is removed
        // through the iterator, which keeps the outer walk valid while the list shrinks.
        if (needClearEmptyGroup) {
            Iterator<JunkGroup> it = groups.iterator();
            while (it.hasNext()) {

                JunkGroup group = it.next();
                if (group.getChildren() == null || group.getChildren().size() == 0) {
                    it.remove();
                    continue;
                }
                List<CleanNode> children = group.getChildren();

                // At most one empty folder is removed per group per call; the break right after
                // the remove stops the for-each before its iterator sees the changed list. Folders
                // with entries are left alone.
                for (CleanNode child : children) {
                    if (child instanceof CleanAppItem) {
                        List<CleanNode> junks = ((CleanAppItem)child).children;
                        if (junks == null || junks.size() == 0) {
                            children.remove(child);
                            break;
                        }
                    }
                }
            }
        }
        // Notifying first makes the list re-read positions before the handler is told the
        // selection may have changed.
        notifyDataSetChanged();
        postRefresh();
    }

    /**
     * Tapping an app entry opens a dialog with the name and size. Type 0 apps get a check/uncheck
     * button and no stop link; other types get a clear button that removes the entry and hands it
     * to StorageCleaner.
     */
    private View.OnClickListener createAppClick(final AppJunkItem appJunkItem,
            final int groupPosition) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appJunkItem == null) {
                    return;
                }

                // The positive label defaults to clear; for type 0 it reads not_checked when the
                // entry is selected (state 1) and check otherwise.
                int positiveTxtId = R.string.clear;

                if (appJunkItem.getAppInfo().type == 0) {
                    positiveTxtId = (1 == appJunkItem.getCheckState()) ? R.string.not_checked
                            : R.string.check;
                }
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dialog_clean_ram2).setMessage(appJunkItem.name)
                        .bindView(new DialogBuilder.DialogViewBinder() {

                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }
                                TextView sizeTv = layout
                                        .findViewById(R.id.tv_ram_size);
                                TextView stopTv = layout
                                        .findViewById(R.id.tv_forced_stop);

                                // The stop link is hidden for type 0 apps, which can only be
                                // checked or unchecked here.
                                if (appJunkItem.getAppInfo().type == 0) {
                                    stopTv.setVisibility(View.GONE);
                                }
                                sizeTv.setText(SizeFormatter.format(appJunkItem.size));

                                stopTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        try {
                                            // Opens the system app details screen with a package
                                            // URI built from appInfo.iconPath; if starting it
                                            // throws, the general settings screen is tried, and a
                                            // second failure is swallowed.
                                            Intent intent = new Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri
                                                    .fromParts(
                                                            PACKAGE_SCHEME,
                                                            appJunkItem.appInfo.iconPath,
                                                            null));

                                            getActivity(JunkExpandableAdapter.this).startActivityForResult(
                                                    intent, 17);
                                        } catch (Exception e) {
                                            Intent intent = new Intent(
                                                    Settings.ACTION_SETTINGS);
                                            try {
                                                getActivity(JunkExpandableAdapter.this).startActivity(intent);
                                            } catch (Exception e2) {
                                                // ignore it
                                            }
                                        }
                                    }
                                });
                            }
                        }).setButtons(R.string.no_zh, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        }, positiveTxtId, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                // Type 0: XOR with 1 flips 0 to 1 and 1 to 0. Other types: the
                                // entry leaves the group, the group total drops by its size, then
                                // StorageCleaner.clean gets the entry.
                                if (appJunkItem.getAppInfo().type == 0) {
                                    appJunkItem.setCheckState(appJunkItem.getCheckState() ^ 1);
                                } else {
                                    groups.get(groupPosition).getChildren().remove(appJunkItem);
                                    JunkGroup group = groups.get(groupPosition);
                                    group.setTotalSize(group.getTotalSize() - appJunkItem.size);
                                    StorageCleaner.clean(getActivity(JunkExpandableAdapter.this).getApplicationContext(),
                                            appJunkItem);
                                }

                                // Passing true lets the group disappear when this was its last
                                // entry.
                                refreshList(true);
                            }
                        });
                // The dialog is only shown while the activity is not finishing.
                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
            }
        };
    }

    /**
     * Long-pressing an app entry shows its icon and name with one button that toggles its check
     * state; the list is not pruned afterwards.
     */
    private View.OnLongClickListener createAppLongClick(final AppJunkItem appJunkItem) {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (appJunkItem == null) {
                    return true;
                }
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dia_add_trust2).bindView(
                        new DialogBuilder.DialogViewBinder() {

                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }
                                ImageView iconview = layout.findViewById(R.id.iv_icon);
                                TextView nameTv = layout.findViewById(R.id.tv_name);

                                iconview.setImageURI(UriUtils.getUri(PathUtils
                                        .getIconPath(appJunkItem.getAppInfo().iconPath)));
                                nameTv.setText(appJunkItem.name);
                            }
                        });

                // The button label is chosen when the dialog opens: not_checked for a selected
                // entry, check otherwise.
                dialog.setPositiveButton(
                        getActivity(JunkExpandableAdapter.this)
                                .getString(
                                (1 == appJunkItem.getCheckState()) ? R.string.not_checked
                                        : R.string.check),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                // XOR with 1 turns 1 into 0 and 0 into 1, matching the label
                                // shown.
                                appJunkItem
                                        .setCheckState(appJunkItem.getCheckState() ^ 1);
                                refreshList(false);
                            }
                        });
                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
                return true;
            }
        };
    }

    /**
     * Toggles a normal row's check box. A selected node becomes 0 and any other state becomes 1;
     * for a folder the same value is written to every one of its entries.
     */
    private View.OnClickListener createCheckClick(final CleanNode child, final int groupPosition) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child == null) {
                    return;
                }
                if (child.getCheckState() == 1) {

                    // Clearing any child also sets the group state to 0; getGroupView recomputes
                    // the real state from the children when it next draws the header.
                    groups.get(groupPosition).setState(0);

                    if (child instanceof CleanAppItem) {
                        child.setCheckState(0);
                        CleanAppItem cleanAppItem = (CleanAppItem)child;

                        // Entries are updated through the folder's own list, so expanded entries
                        // shown in the group list change too, being the same objects.
                        for (CleanNode cleanNode : cleanAppItem.children) {
                            cleanNode.setCheckState(0);
                        }
                    } else {
                        child.setCheckState(0);
                    }
                } else {
                    if (child instanceof CleanAppItem) {
                        child.setCheckState(1);
                        CleanAppItem cleanAppItem = (CleanAppItem)child;

                        for (CleanNode cleanNode : cleanAppItem.children) {
                            cleanNode.setCheckState(1);
                        }
                    } else {
                        child.setCheckState(1);
                    }
                }
                // refreshList posts a selection message and triggerRefresh posts another, so the
                // handler receives two for one tap.
                refreshList(false);
                triggerRefresh(JunkExpandableAdapter.this);
            }
        };
    }

    /**
     * Toggles a cache row's check icon, then recomputes the state of the folder with the same
     * package so the folder box shows full, none or partial.
     */
    private View.OnClickListener createCacheCheckClick(final CacheJunkItem cacheitem,
            final int groupPosition, final int childPosition) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cacheitem == null) {
                    return;
                }
                // Read before the toggle: the folder is looked up among the nodes of the group the
                // row belongs to.
                List<CleanNode> mychildren = groups.get(groupPosition).getChildren();

                // Unchecking scans for the first folder with a matching package; checking uses
                // findFolder, which finds the same folder. Either way the folder state comes from
                // computeFolderState over all its entries.
                if (cacheitem.getCheckState() == 1) {
                    cacheitem.setCheckState(0);
                    for (CleanNode cleanNode : mychildren) {
                        if (cleanNode instanceof CleanAppItem) {

                            CleanAppItem cleanAppItem = (CleanAppItem)cleanNode;
                            if (cleanAppItem.packageName.equals(cacheitem.packageName)) {
                                cleanNode.setCheckState(getFolderState(JunkExpandableAdapter.this,
                                        cleanAppItem));
                                break;
                            }
                        }
                    }
                } else {
                    cacheitem.setCheckState(1);

                    CleanAppItem cleanAppItem = findFolder(JunkExpandableAdapter.this, groupPosition,
                            cacheitem.packageName);
                    if (cleanAppItem != null) cleanAppItem.setCheckState(getFolderState(JunkExpandableAdapter.this,
                            cleanAppItem));
                }
                // The selection message goes out before refreshList redraws; refreshList then
                // sends one more.
                triggerRefresh(JunkExpandableAdapter.this);

                refreshList(false);
            }
        };
    }

    /**
     * Tapping a residual row opens the residual dialog through the static forwarder.
     */
    private View.OnClickListener createResidualClick(final ResidualJunkItem residual,
            final int groupPosition) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showResidualDialogFor(JunkExpandableAdapter.this, residual,
                        groupPosition);
            }
        };
    }

    /**
     * Long press offers to add the residual entry to the ignore list. A null entry returns false,
     * leaving the long press unconsumed.
     */
    private View.OnLongClickListener createResidualLongClick(
            final ResidualJunkItem residualJunkItem, final int groupPosition) {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (residualJunkItem == null) {
                    return false;
                }

                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dia_add_trust2).bindView(
                        new DialogBuilder.DialogViewBinder() {

                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }
                                ImageView iconview = layout.findViewById(R.id.iv_icon);
                                TextView nameTv = layout.findViewById(R.id.tv_name);

                                iconview.setImageResource(R.drawable.big_file_folder);
                                nameTv.setText(residualJunkItem.name);
                            }
                        });
                dialog.setPositiveButton(R.string.join_ignore_list, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // Stores name, path, size and the ordinal of JunkFileType.REMAIN as the
                        // entry type.
                        ContentValues values = new ContentValues();
                        values.put("file_name", residualJunkItem.name);
                        values.put("file_path", residualJunkItem.path);
                        values.put("file_size", residualJunkItem.size);
                        values.put("file_type", JunkFileType.REMAIN.ordinal());

                        // The entry is removed from the group and its size subtracted only when
                        // the insert succeeds; on failure the list stays as it was.
                        if (database.insert(values)) {
                            groups.get(groupPosition).getChildren().remove(residualJunkItem);
                            groups.get(groupPosition).setTotalSize(groups.get(groupPosition).getTotalSize() - residualJunkItem.size);
                            refreshList(true);
                        }
                    }
                });

                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
                return true;
            }
        };
    }

    /**
     * Expands or collapses a folder by inserting its entries right after the folder row or
     * removing them from the group list.
     */
    private View.OnClickListener createFolderClick(final CleanAppItem folder,
            final int groupPosition, final int childPosition) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folder == null) {
                    return;
                }

                // The group may have been pruned since the row was drawn, so a stale position is
                // ignored.
                if (groupPosition >= groups.size()) {
                    return;
                }

                List<CleanNode> mychildren = groups.get(groupPosition).getChildren();
                CleanNode child = null;
                // The node at the captured position is read again; nothing happens unless it is
                // still a CleanAppItem.
                if (childPosition < mychildren.size()) {
                    child = mychildren.get(childPosition);
                }

                if (child != null && child instanceof CleanAppItem) {
                    List<CleanNode> children = ((CleanAppItem)child).children;

                    // Example: children [F, B] with folder F at 0 holding c1 and c2; expanding
                    // gives [F, c1, c2, B], and collapsing removes c1 and c2 by equality, giving
                    // [F, B] again.
                    if (folder.expanded) {
                        folder.expanded = false;
                        mychildren.removeAll(children);
                    } else {
                        folder.expanded = true;
                        mychildren.addAll(childPosition + 1, children);
                    }
                    refreshList(false);
                }
            }
        };
    }

    /**
     * Long-pressing a folder offers to add it to the ignore list, keyed by package name, and on
     * success removes it from the group.
     */
    private View.OnLongClickListener createFolderLongClick(final CleanAppItem folder,
            final int groupPosition) {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                if (folder == null) {
                    return true;
                }
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dia_add_trust2).bindView(
                        new DialogBuilder.DialogViewBinder() {

                            @Override
                            public void bind(View layout) {

                                if (layout == null) {
                                    return;
                                }
                                ImageView iconview = layout.findViewById(R.id.iv_icon);
                                TextView nameTv = layout.findViewById(R.id.tv_name);
                                nameTv.setText(folder.name);
                                iconview.setImageURI(UriUtils.getUri(PathUtils
                                        .getIconPath(folder.packageName)));
                            }
                        });

                dialog.setPositiveButton(
                        R.string.join_ignore_list,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                ContentValues values = new ContentValues();
                                values.put("file_name", folder.name);
                                // The folder's package name is stored as the path and
                                // JunkFileType.CACHE as the type.
                                values.put("file_path", folder.packageName);
                                values.put("file_size", folder.size);
                                values.put("file_type", JunkFileType.CACHE.ordinal());
                                if (database.insert(values)) {
                                    // Expanded entries are removed from the group list first so
                                    // they do not stay behind as loose rows once the folder is
                                    // gone.
                                    if (folder.expanded)
                                        groups.get(groupPosition).getChildren()
                                                .removeAll(folder.children);
                                    groups.get(groupPosition).getChildren().remove(folder);
                                    // The group total drops by the folder's whole size before
                                    // pruning.
                                    groups.get(groupPosition).setTotalSize(groups.get(groupPosition).getTotalSize() - folder.size);
                                    refreshList(true);
                                }
                            }
                        });
                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
                return true;
            }
        };
    }

    /**
     * Static forwarder to computeFolderState for the listener classes.
     */
    public static int getFolderState(JunkExpandableAdapter junkExpandableAdapter,
            CleanAppItem folder) {
        return junkExpandableAdapter.computeFolderState(folder);
    }

    /**
     * Derives a folder state from its entries: the first entry's state sets the expectation and
     * any entry that differs makes it 2. Examples: [1, 1] gives 1, [0, 0] gives 0, [1, 1, 0] gives
     * 2, and a first entry of 2 gives 2 at once.
     */
    private int computeFolderState(CleanAppItem folder) {
        int state = 0;
        if (folder == null) {
            return state;
        }

        List<CleanNode> children = folder.children;
        // A null folder, or one with no entries, counts as unselected.
        if (children == null || children.size() == 0) {
            return state;
        }

        CleanNode child = children.get(0);
        int subState = child.getCheckState();

        if (1 == subState) {
            for (CleanNode cleanNode : children) {
                if (1 != cleanNode.getCheckState()) {
                    return 2;
                }
            }
            return 1;
        } else if (0 == subState) {
            for (CleanNode cleanNode : children) {
                if (0 != cleanNode.getCheckState()) {
                    return 2;
                }
            }
            return 0;
        } else if (2 == subState) {
            return 2;
        }
        // Reached only when the first entry holds a value other than 0, 1 or 2, which is treated
        // as unselected.
        return state;
    }

    /**
     * Tapping a selectable cache row shows its description or a default suggestion and its size.
     * Clear removes it from the group and from its folder, lowers both totals and hands its paths
     * to FileDeleter.
     */
    private View.OnClickListener createCacheClick(final CacheJunkItem cacheitem,
            final int groupPosition) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cacheitem == null) {
                    return;
                }
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dialog_clean2).setMessage(cacheitem.name)
                        .bindView(new DialogBuilder.DialogViewBinder() {
                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }
                                View ll = layout.findViewById(R.id.rl);
                                View apk_ll = layout.findViewById(R.id.ll);
                                // The dialog_clean2 layout holds two panels; this shows the
                                // message panel (rl) and hides the apk panel (ll).
                                ll.setVisibility(View.VISIBLE);
                                apk_ll.setVisibility(View.GONE);
                                TextView cacheMsg = layout
                                        .findViewById(R.id.dialog_message);
                                TextView cacheSize = layout
                                        .findViewById(R.id.dialog_size);
                                TextView nameTxt = layout
                                        .findViewById(R.id.dialogcheckbox);

                                // An empty or null description falls back to the
                                // clean_suggest_default text.
                                String description = cacheitem.description;
                                if (!TextUtils.isEmpty(description)) {
                                    cacheMsg.setText(description);
                                } else {
                                    cacheMsg.setText(getActivity(JunkExpandableAdapter.this).getString(
                                            R.string.clean_suggest_default));
                                }
                                cacheSize.setText(getActivity(JunkExpandableAdapter.this).getString(
                                        R.string.size_format, SizeFormatter.format(cacheitem.size)));
                                nameTxt.setVisibility(View.GONE);
                            }
                        }).setButtons(R.string.no_zh, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                }, R.string.clear, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // Removal is by equality, so the entry goes from the flat group list
                        // whether or not its folder is expanded.
                        groups.get(groupPosition).getChildren().remove(cacheitem);
                        CleanAppItem cleanAppItem = findFolder(JunkExpandableAdapter.this,
                                groupPosition, cacheitem.packageName);
                        // If no folder with this package is found, the exception from the null
                        // folder is caught and printed, and the group is still updated below.
                        try {
                            cleanAppItem.children.remove(cacheitem);
                            cleanAppItem.size = cleanAppItem.size - cacheitem.size;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JunkGroup group = groups.get(groupPosition);
                        group.setTotalSize(group.getTotalSize() - cacheitem.size);
                        // The list is refreshed before the files are deleted, so the row is
                        // already gone while deletion runs.
                        refreshList(true);
                        ArrayList<String> paths = cacheitem.paths;
                        if (paths != null) {
                            FileDeleter.deleteFiles(paths);
                        }
                    }
                });
                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
            }
        };
    }

    /**
     * Long press offers to add every path of a cache entry to the ignore list, then drops the
     * entry from the group and its folder.
     */
    private View.OnLongClickListener createCacheLongClick(final CacheJunkItem cacheitem,
            final int groupPosition) {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (cacheitem == null) {
                    return false;
                }
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dia_add_trust2).bindView(
                        new DialogBuilder.DialogViewBinder() {

                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }
                                ImageView iconview = layout.findViewById(R.id.iv_icon);
                                TextView nameTv = layout.findViewById(R.id.tv_name);

                                iconview.setImageURI(UriUtils.getUri(PathUtils
                                        .getIconPath(cacheitem.packageName)));
                                nameTv.setText(cacheitem.name);
                            }
                        });
                dialog.setPositiveButton(R.string.join_ignore_list, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // With no paths nothing is written or removed; the dialog just closes.
                        if (cacheitem.paths == null) {
                            return;
                        }
                        // Each row's name joins dirName and name with no separator, for example
                        // dirName a/ and name b give a/b.
                        String name = cacheitem.dirName + cacheitem.name;
                        // One row per path, each carrying the entry's full size; insert results
                        // are not checked, and the entry is removed afterwards whatever they
                        // return.
                        for (String path : cacheitem.paths) {
                            ContentValues values = new ContentValues();
                            values.put("file_name", name);
                            values.put("file_path", path);
                            values.put("file_size", cacheitem.size);
                            values.put("file_type", JunkFileType.CACHE.ordinal());
                            database.insert(values);
                        }
                        groups.get(groupPosition).getChildren().remove(cacheitem);
                        CleanAppItem cleanAppItem = findFolder(JunkExpandableAdapter.this,
                                groupPosition, cacheitem.packageName);
                        if (cleanAppItem != null) {
                            // The folder's entry list and size are updated only when the folder is
                            // found.
                            cleanAppItem.children.remove(cacheitem);
                            cleanAppItem.size = cleanAppItem.size - cacheitem.size;
                        }
                        JunkGroup group = groups.get(groupPosition);
                        group.setTotalSize(group.getTotalSize() - cacheitem.size);
                        refreshList(true);
                    }
                });

                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
                return true;
            }
        };
    }

    /**
     * A null item returns a null listener, which clears any listener the recycled row had.
     */
    private View.OnClickListener createVideoClick(final VideoJunkItem videoItem) {
        if (videoItem == null) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                // Information only: the message is the video name plus a fixed suffix, the body
                // text and size come from string resources, and the single button just closes the
                // dialog.
                dialog.setLayout(R.layout.dialog_clean_tip)
                        .setMessage(videoItem.name + "缓存")
                        .bindView(new DialogBuilder.DialogViewBinder() {
                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }

                                TextView cacheMsg = layout
                                        .findViewById(R.id.tv_clean_dialog_tip_des);
                                TextView cacheSize = layout
                                        .findViewById(R.id.tv_clean_dialog_tip_size);

                                // Text is filled only when both views exist in the inflated
                                // layout.
                                if (cacheMsg != null && cacheSize != null) {
                                    String desc = AppContext.getContext().getString(
                                            R.string.clean_dialog_video_tip, videoItem.name);
                                    cacheMsg.setText(desc);
                                    String size = AppContext.getContext()
                                            .getString(R.string.clean_dialog_tip_size)
                                            + SizeFormatter.format(videoItem.size);

                                    cacheSize.setText(size);
                                }
                            }
                        })
                        .setPositiveButton(R.string.clean_dialog_tip_txt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                // Showing is gated by ContextUtils.isActivityInvalid rather than isFinishing.
                if (!ContextUtils.isActivityInvalid(getActivity(JunkExpandableAdapter.this))) {
                    dialog.show();
                }
            }
        };
    }

    /**
     * Same pattern as createVideoClick: a null item gives a null listener, and the dialog only
     * describes the entry with one closing button.
     */
    private View.OnClickListener createAppCacheClick(final AppCacheItem appCacheItem) {
        if (appCacheItem == null) {
            return null;
        }
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dialog_clean_tip)
                        .setMessage(appCacheItem.name)
                        .bindView(new DialogBuilder.DialogViewBinder() {
                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }

                                TextView cacheMsg = layout
                                        .findViewById(R.id.tv_clean_dialog_tip_des);
                                TextView cacheSize = layout
                                        .findViewById(R.id.tv_clean_dialog_tip_size);

                                if (cacheMsg != null && cacheSize != null) {
                                    // The body text is formatted with two arguments: the entry's
                                    // label and its name.
                                    String desc = AppContext.getContext().getString(
                                            R.string.clean_dialog_tencent_tip, appCacheItem.label,
                                            appCacheItem.name);
                                    cacheMsg.setText(desc);
                                    String size = AppContext.getContext()
                                            .getString(R.string.clean_dialog_tip_size)
                                            + SizeFormatter.format(appCacheItem.size);

                                    cacheSize.setText(size);
                                }
                            }
                        }).setPositiveButton(R.string.clean_dialog_tip_txt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                if (!ContextUtils.isActivityInvalid(getActivity(JunkExpandableAdapter.this))) {
                    dialog.show();
                }
            }
        };
    }

    /**
     * Static forwarder to showResidualDialog.
     */
    public static void showResidualDialogFor(JunkExpandableAdapter junkExpandableAdapter,
            ResidualJunkItem residual, int groupPosition) {
        junkExpandableAdapter.showResidualDialog(residual, groupPosition);
    }

    /**
     * Tapping an apk row opens the apk dialog through the static forwarder.
     */
    private View.OnClickListener createApkClick(final FileJunkItem fileJunkItem,
            final int groupPosition) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApkDialogFor(JunkExpandableAdapter.this, fileJunkItem, groupPosition);
            }
        };
    }

    /**
     * Long press offers to add the apk file to the ignore list and, on success, removes it from
     * the group.
     */
    private View.OnLongClickListener createApkLongClick(final FileJunkItem fileJunkItem,
            final int groupPosition) {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A null fileJunkItem or file info returns early without showing the dialog.
                if (fileJunkItem == null || fileJunkItem.fileInfo == null) {
                    return true;
                }
                final DialogBuilder dialog = new DialogBuilder(getActivity(JunkExpandableAdapter.this));
                dialog.setLayout(R.layout.dia_add_trust2).bindView(
                        new DialogBuilder.DialogViewBinder() {

                            @Override
                            public void bind(View layout) {
                                if (layout == null) {
                                    return;
                                }
                                ImageView iconview = layout.findViewById(R.id.iv_icon);
                                TextView nameTv = layout.findViewById(R.id.tv_name);

                                iconview.setImageURI(fileJunkItem.fileInfo.icon);
                                nameTv.setText(fileJunkItem.name);
                            }
                        }).setPositiveButton(R.string.join_ignore_list, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        ContentValues values = new ContentValues();
                        // The full file path is stored as both name and path, with the ordinal of
                        // JunkFileType.APKFILE as type.
                        values.put("file_name", fileJunkItem.fileInfo.path);
                        values.put("file_path", fileJunkItem.fileInfo.path);
                        values.put("file_size", fileJunkItem.size);
                        values.put("file_type", JunkFileType.APKFILE.ordinal());
                        if (database.insert(values)) {
                            groups.get(groupPosition).getChildren().remove(fileJunkItem);
                            groups.get(groupPosition).setTotalSize(groups.get(groupPosition).getTotalSize() - fileJunkItem.size);
                            refreshList(true);
                        }
                    }
                });
                if (!getActivity(JunkExpandableAdapter.this).isFinishing()) {
                    dialog.show();
                }
                return true;
            }
        };
    }

    /**
     * Static forwarder to postRefresh.
     */
    public static void triggerRefresh(JunkExpandableAdapter junkExpandableAdapter) {
        junkExpandableAdapter.postRefresh();
    }

    /**
     * Takes a pooled Message, tags it MSG_SELECTION_CHANGED and sends it to the handler; the
     * handler then runs it on its own thread.
     */
    private void postRefresh() {
        Message message = Message.obtain();
        message.what = ScanResultFragment.MSG_SELECTION_CHANGED;
        handler.sendMessage(message);
    }

    /**
     * Static forwarder to findFolderByPackage.
     */
    public static CleanAppItem findFolder(JunkExpandableAdapter junkExpandableAdapter,
            int groupPosition, String packageName) {
        return junkExpandableAdapter.findFolderByPackage(groupPosition, packageName);
    }

    /**
     * Returns the first folder in the group whose package name equals the argument, or null when
     * none does. Non-folder nodes are skipped.
     */
    private CleanAppItem findFolderByPackage(int groupPosition, String packageName) {
        List<CleanNode> children = groups.get(groupPosition).getChildren();
        CleanAppItem cleanAppItem = null;
        for (CleanNode cleanNode : children) {
            if (cleanNode instanceof CleanAppItem) {
                cleanAppItem = (CleanAppItem)cleanNode;
                if (cleanAppItem.packageName.equals(packageName)) {
                    break;
                }

                // Reset after each mismatch so a folder that did not match is never returned.
                cleanAppItem = null;
            }
        }
        return cleanAppItem;
    }

    /**
     * Shows a residual entry's name, size and directory count. Clear removes it from the group,
     * lowers the total and hands its directories to FileDeleter.
     */
    private void showResidualDialog(final ResidualJunkItem residual, final int groupPosition) {
        if (residual == null) {
            return;
        }
        final DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setLayout(R.layout.dialog_clean2).setTitle(R.string.header_residual)
                .bindView(new DialogBuilder.DialogViewBinder() {
                    @Override
                    public void bind(View layout) {
                        if (layout == null) {
                            return;
                        }
                        layout.findViewById(R.id.rl).setVisibility(View.VISIBLE);
                        layout.findViewById(R.id.ll).setVisibility(View.GONE);
                        TextView residualMsg = layout.findViewById(R.id.dialog_message);
                        TextView residualSize = layout.findViewById(R.id.dialog_size);
                        TextView filesTxt = layout.findViewById(R.id.dialogcheckbox);

                        // The file-count text opens FileDetailsActivityPaths with the entry name
                        // as title and its directory list under the key dirs.
                        filesTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(JunkExpandableAdapter.this),
                                        FileDetailsActivityPaths.class);
                                intent.putExtra("title_name", residual.name);
                                intent.putStringArrayListExtra("dirs",
                                        residual.dirs);
                                getActivity(JunkExpandableAdapter.this).startActivity(intent);
                            }
                        });

                        String name = residual.name;
                        if (!TextUtils.isEmpty(name)) {
                            residualMsg.setText(name);
                        } else {
                            residualMsg.setText(getActivity(JunkExpandableAdapter.this).getString(
                                    R.string.clean_suggest_default));
                        }
                        residualSize.setText(getActivity(JunkExpandableAdapter.this).getString(
                                R.string.size_format, SizeFormatter.format(residual.size)));
                        // The count is the number of directories, inserted into an HTML string
                        // resource and rendered with Html.fromHtml.
                        filesTxt.setText(Html.fromHtml(getActivity(JunkExpandableAdapter.this)
                                .getString(R.string.contain_number_file, residual.dirs.size())));
                    }
                })
                .setButtons(R.string.no_zh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                }, R.string.clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is refreshed with pruning before deletion starts.
                        dialog.cancel();
                        groups.get(groupPosition).getChildren().remove(residual);
                        groups.get(groupPosition).setTotalSize(groups.get(groupPosition).getTotalSize() - residual.size);
                        refreshList(true);
                        FileDeleter.deleteFiles(residual.dirs);
                    }
                });

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows an apk's size, version, date and path. Clear deletes that file; the details link adds
     * the file's parent directory to the ignore list and drops every apk row under it.
     */
    private void showApkDialog(final FileJunkItem apk, final int groupPosition) {
        if (apk == null) {
            return;
        }
        FileInfo fileInfo = apk.fileInfo;
        if (fileInfo == null) {
            return;
        }
        // Captured once so both buttons act on the path that was shown.
        final String path = fileInfo.path;
        final DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setLayout(R.layout.dialog_clean2).setTitle(R.string.apk_file)
                .bindView(new DialogBuilder.DialogViewBinder() {
                    @Override
                    public void bind(View layout) {
                        if (layout == null) {
                            return;
                        }
                        View ll = layout.findViewById(R.id.rl);
                        View apk_ll = layout.findViewById(R.id.ll);
                        // Here the apk panel (ll) is shown and the message panel (rl) hidden.
                        ll.setVisibility(View.GONE);
                        apk_ll.setVisibility(View.VISIBLE);
                        TextView sizeV = layout.findViewById(R.id.tv_file_size);
                        TextView versionV = layout.findViewById(R.id.tv_version);
                        TextView dateV = layout.findViewById(R.id.tv_date);
                        TextView pathV = layout.findViewById(R.id.tv_path);
                        TextView details = layout.findViewById(R.id.tv_go_details);

                        details.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                File f = new File(path);
                                // The parent directory is written only when the file still exists,
                                // with no size value; the removal below repeats the existence
                                // check and also does nothing for a missing file.
                                if (f.exists()) {
                                    String parentP = f.getParent();

                                    ContentValues value = new ContentValues();
                                    value.put("file_name", parentP);
                                    value.put("file_path", parentP);
                                    value.put("file_type", JunkFileType.APKFILE.ordinal());
                                    database.insert(value);
                                }
                                removeFilesInGroup(JunkExpandableAdapter.this, path,
                                        groupPosition);
                                refreshList(true);
                            }
                        });

                        sizeV.setText(SizeFormatter.format(apk.size));
                        versionV.setText(apk.fileInfo.version);
                        dateV.setText(DateFormatter.format(apk.fileInfo.date));
                        pathV.setText(path);
                    }
                })
                .setButtons(R.string.no_zh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                }, R.string.clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this one entry is removed; other apks in the same directory stay
                        // listed.
                        dialog.cancel();
                        groups.get(groupPosition).getChildren().remove(apk);
                        JunkGroup group = groups.get(groupPosition);
                        group.setTotalSize(group.getTotalSize() - apk.size);
                        refreshList(true);
                        FileDeleter.deleteFile(new File(path));
                    }
                });

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Static forwarder to setGroupStatus.
     */
    public static void updateGroup(JunkExpandableAdapter junkExpandableAdapter, int state,
            JunkGroup junkGroup) {
        junkExpandableAdapter.setGroupStatus(state, junkGroup);
    }

    /**
     * Returns the shared list itself, so callers see and can change the adapter's data.
     */
    public static List getGroups(JunkExpandableAdapter junkExpandableAdapter) {
        return junkExpandableAdapter.groups;
    }

    /**
     * Static forwarder to removeFilesUnderPath.
     */
    public static void removeFilesInGroup(JunkExpandableAdapter junkExpandableAdapter, String path,
            int groupPosition) {
        junkExpandableAdapter.removeFilesUnderPath(path, groupPosition);
    }

    /**
     * Removes every apk row whose path starts with the given file's parent directory and lowers
     * the group total by each removed size. An empty path or a missing file does nothing.
     */
    private void removeFilesUnderPath(String path, int groupPosition) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        if (!f.exists()) {
            return;
        }
        String filePath = f.getParent();

        List<CleanNode> children = groups.get(groupPosition).getChildren();
        List<CleanNode> removes = new ArrayList<CleanNode>();

        // Matches are collected first and removed after the loop, because removing inside the
        // for-each would break its iterator.
        for (CleanNode cleanNode : children) {
            if (cleanNode instanceof FileJunkItem) {
                FileJunkItem fileJunkItem = (FileJunkItem)cleanNode;
                if (fileJunkItem.fileInfo != null) {
                    // A plain string prefix test: with parent /a/b, both /a/b/c.apk and
                    // /a/bc/d.apk match.
                    if (fileJunkItem.fileInfo.path.startsWith(filePath)) {
                        removes.add(fileJunkItem);
                        groups.get(groupPosition).setTotalSize(groups.get(groupPosition).getTotalSize() - fileJunkItem.size);
                    }
                }
            }
        }
        children.removeAll(removes);
    }

    /**
     * Writes one state to every node in the group. A folder and its entries all get the state, but
     * a folder with no entries keeps its own state.
     */
    private void setGroupStatus(int state, final JunkGroup junkGroup) {
        if (junkGroup == null) {
            return;
        }
        List<CleanNode> children = junkGroup.getChildren();
        if (children != null && children.size() > 0) {
            for (CleanNode child : children) {
                if (child instanceof CleanAppItem) {
                    CleanAppItem appItem = (CleanAppItem)child;
                    List<CleanNode> cleanNodes = appItem.children;
                    if (cleanNodes != null && cleanNodes.size() > 0) {
                        for (CleanNode cleanNode : cleanNodes) {
                            cleanNode.setCheckState(state);
                        }

                        appItem.setCheckState(state);
                    }

                } else {
                    child.setCheckState(state);
                }
            }
        }
    }

    public static void showApkDialogFor(JunkExpandableAdapter junkExpandableAdapter,
            FileJunkItem fileJunkItem, int groupPosition) {
        junkExpandableAdapter.showApkDialog(fileJunkItem, groupPosition);
    }

    /**
     * The header check box moves a group from 0 or 2 to 1, and from 1 (or any other value) to 0,
     * then pushes that state down to all children.
     */
    private View.OnClickListener createGroupClick(final JunkGroup group) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group == null) {
                    return;
                }
                try {
                    int state = group.getState();
                    int resultstate = 0;
                    if (state == 2 || state == 0) {
                        resultstate = 1;
                    } else {
                        resultstate = 0;
                    }
                    group.setState(resultstate);
                    // The children are updated before the refresh, so the redraw's
                    // computeGroupState agrees with the new state.
                    updateGroup(JunkExpandableAdapter.this, resultstate, group);
                    triggerRefresh(JunkExpandableAdapter.this);
                    refreshList(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Same rule as computeFolderState, applied to the group's direct children, which include
     * entries of expanded folders. Example: [1, 0] gives 2, [0, 0] gives 0, an empty group gives
     * 0.
     */
    private int computeGroupState(JunkGroup group) {

        int state = 0/* UNSELECTED */;
        if (group == null) {
            return state;
        }

        List<CleanNode> children = group.getChildren();
        if (children == null || children.size() == 0) {
            return state;
        }

        CleanNode child = children.get(0);
        int subState = child.getCheckState();

        if (1 == subState) {
            for (CleanNode cleanNode : children) {
                if (1 != cleanNode.getCheckState()) {
                    return 2;
                }
            }
            return 1;
        } else if (0 == subState) {
            for (CleanNode cleanNode : children) {
                if (0 != cleanNode.getCheckState()) {
                    return 2;
                }
            }
            return 0;
        } else if (2 == subState) {
            return 2;
        }
        return state;
    }

}

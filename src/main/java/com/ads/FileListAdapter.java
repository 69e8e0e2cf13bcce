/*
 * Binds each file to a file_list_item row, reusing recycled rows. The shared selection map is
 * keyed by list position. A tap on a row's check box toggles that position, redraws the list and
 * then tells the one listener. Switching edit mode also redraws every row, showing or hiding the
 * boxes.
 */
package com.ads;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvitec.lib.appclean.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * A file list's rows: icon, name, size and date. In edit (delete) mode each row has a check box that
 * selects it in the screen's map of position to file, then tells the listener. The list and the map
 * are the screen's own, shared.
 */
public class FileListAdapter extends BaseAdapter {
    protected final Context context;
    protected ArrayList<FileItem> files;
    protected Map<Integer, FileItem> selected;
    private boolean editMode;
    /**
     * Holds one listener at a time: setting another replaces it, and null stops the calls.
     */
    private OnSelectionChangeListener listener;

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

    public FileListAdapter(Context context, ArrayList<FileItem> files, Map<Integer, FileItem> selected) {
        this.context = context;
        this.files = files;
        this.selected = selected;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return isEditMode();
    }

    public void setDeleteMode(boolean deleteMode) {
        setEditMode(deleteMode);
    }

    /** The screen is gone: its list and selection are no longer read. */
    public void release() {
        files = null;
        selected = null;
    }

    @Override
    public int getCount() {
        // After release the adapter reports no rows, so the list stops asking for views that would
        // read the dropped map.
        return files == null ? 0 : files.size();
    }

    @Override
    public FileItem getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.file_list_item, parent, false);
        // The name must carry an extension that FileCategory knows, as every file the storage walk
        // adds does, because the icon lookup depends on it.
        FileItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.iv_file_icon)).setImageResource(FileCategory.getType(item.name).icon);
        ((TextView) row.findViewById(R.id.tv_file_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.tv_file_info)).setText(SizeFormatter.formatSize(item.size) + "  "
                + DateFormat.format("yyyy-MM-dd HH:mm", item.date));
        CheckBox box = row.findViewById(R.id.cb_checked);
        box.setVisibility(editMode ? View.VISIBLE : View.GONE);
        box.setChecked(selected.containsKey(position));
        // A new listener is set on every bind, capturing this position and item, so a recycled box
        // always acts for the row it now shows.
        box.setOnClickListener(v -> {
            // remove returns null when the position was not selected, and only then is the item
            // put, so one tap both selects and deselects.
            if (selected.remove(position) == null) selected.put(position, item);
            notifyDataSetChanged();
            if (listener != null) listener.onSelectionChanged();
        });
        return row;
    }
}

/*
 * Reuses the parent's list, selection map and edit flag, drawing each cell from file_image_item
 * with the picture loaded from its path. Unlike the list rows, the check box here has no listener,
 * so its tick follows the shared map only when cells are bound again.
 */
package com.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pelvitec.lib.appclean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * A folder's pictures as a grid of thumbnails. In edit mode each cell shows its check box, ticked
 * when selected; the screen selects a cell on a tap.
 */
public class FileImageAdapter extends FileListAdapter {
    public FileImageAdapter(Context context, ArrayList<FileItem> files, Map<Integer, FileItem> selected) {
        super(context, files, selected);
    }

    /** The grid's last visible position and count are the screen's; every cell is bound again. */
    public void setEditMode(boolean editMode, int lastVisiblePosition, int count) {
        // The position and count are ignored; the parent's setEditMode calls notifyDataSetChanged,
        // which rebinds every visible cell.
        setEditMode(editMode);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.file_image_item, parent, false);
        ImageLoader.with(context).load(new File(getItem(position).path)).into((ImageView) cell.findViewById(R.id.iv_image));
        CheckBox box = cell.findViewById(R.id.cb_checked);
        box.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        // The map is keyed by position, so a recycled cell takes the state of the position it now
        // shows.
        box.setChecked(selected.containsKey(position));
        return cell;
    }
}

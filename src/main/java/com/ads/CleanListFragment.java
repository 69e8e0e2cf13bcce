/*
 * Lists the junk rows and total size it is given, then removes one row every ROW_DELAY_MS through
 * posts on the main thread. When no row is left, it calls the host activity's onCleanStarted, if
 * the activity implements CleanListListener.
 */
package com.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitec.lib.appclean.R;

import java.util.ArrayList;

/**
 * What is about to be cleaned: the rows leave the list one by one, then the screen is told to
 * start the clean.
 */
public class CleanListFragment extends Fragment {
    /**
     * With n rows, the last row leaves at n×150 ms and the listener runs one delay later; for 4
     * rows, that is at 750 ms.
     */
    public static final long ROW_DELAY_MS = 150;
    private ArrayList<CleanNode> items = new ArrayList<>();
    private long size;
    private LinearLayout rows;

    /** Told when the rows are gone: the clean starts. */
    public interface CleanListListener {
        void onCleanStarted();
    }

    public static CleanListFragment newInstance() {
        return new CleanListFragment();
    }

    /**
     * Must be called before the view is made, because onCreateView reads items and size only once.
     */
    public void setItems(ArrayList<CleanNode> items, long size) {
        this.items = items;
        this.size = size;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_clean_list, container, false);
        ((TextView) root.findViewById(R.id.tv_clean_list_title)).setText(
                getString(R.string.clean_list_title, SizeFormatter.format(size)));
        rows = root.findViewById(R.id.ll_clean_items);
        Context context = inflater.getContext();
        for (CleanNode item : items) {
            TextView row = new TextView(context);
            row.setText(item.name + "  " + SizeFormatter.format(item.size));
            rows.addView(row);
        }
        // Posting on the root starts the chain after the first delay; removeRow then posts on the
        // row container.
        root.postDelayed(this::removeRow, ROW_DELAY_MS);
        return root;
    }

    private void removeRow() {
        // Ends the chain once the fragment is no longer added, so a removed fragment never signals
        // a start.
        if (!isAdded()) return;
        if (rows.getChildCount() > 0) {
            rows.removeViewAt(0);
            rows.postDelayed(this::removeRow, ROW_DELAY_MS);
        } else if (getActivity() instanceof CleanListListener) {
            ((CleanListListener) getActivity()).onCleanStarted();
        }
    }
}

/*
 * Shows a finished scan. The caller sets the groups and total size, then onCreateView renders the
 * total and hands the groups to a JunkExpandableAdapter together with a main-thread Handler. The
 * adapter reports selection changes through that Handler, which forwards them to the host activity
 * if it implements ScanResultCallback.
 */
package com.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitec.lib.appclean.R;

import java.util.List;

/**
 * The scan result: the total found and the groups in a JunkExpandableAdapter list. A change of
 * the selection (the adapter's message 257) is passed on to the screen as onSelectionChanged().
 */
public class ScanResultFragment extends Fragment {
    public static final int MSG_SELECTION_CHANGED = 257;
    private List<JunkGroup> groups;
    private long totalSize;

    /** Told that the selection changed. */
    public interface ScanResultCallback {
        void onSelectionChanged();
    }

    public static ScanResultFragment newInstance() {
        return new ScanResultFragment();
    }

    /**
     * Must be called before the view is created, because onCreateView reads the field then;
     * setTotalSize has the same rule.
     */
    public void setGroups(List<JunkGroup> groups) {
        this.groups = groups;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scan_result, container, false);
        ((TextView) root.findViewById(R.id.tv_result_total)).setText(
                getString(R.string.scan_result_total, SizeFormatter.format(totalSize)));
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            // If the activity does not implement the callback, the message is dropped. The
            // callback returns true, so every message counts as handled.
            if (msg.what == MSG_SELECTION_CHANGED && getActivity() instanceof ScanResultCallback) {
                ((ScanResultCallback) getActivity()).onSelectionChanged();
            }
            return true;
        });
        ExpandableListView list = root.findViewById(R.id.elv_junk);
        list.setAdapter(new JunkExpandableAdapter(requireActivity(), groups, handler));
        return root;
    }
}

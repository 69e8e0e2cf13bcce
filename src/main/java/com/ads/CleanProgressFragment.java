/*
 * Shows the result once a clean ends: newInstance stores the size in the arguments, and
 * onCreateView reads it back and picks the result text. When the host activity implements
 * CleanProgressListener, it also resets the host's title and passes it the main_blue colour. A
 * negative size stands for nothing left to clean.
 */
package com.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvitec.lib.appclean.R;

/** The clean's result: the size cleaned, or (size -1, a clean was just made) that all is clean. */
public class CleanProgressFragment extends Fragment {
    private static final String KEY_SIZE = "size";

    /** Colours the screen and sets its title for the result. */
    public interface CleanProgressListener {
        void setCleanBgColor(int color);

        void setBackgroundBySize(long size);

        void resetJunkTitle();
    }

    /**
     * This is the only way the size reaches the fragment; a fragment made without it has no
     * arguments and fails in requireArguments.
     */
    public static CleanProgressFragment newInstance(long selectedSize) {
        CleanProgressFragment fragment = new CleanProgressFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_SIZE, selectedSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_clean_progress, container, false);
        long size = requireArguments().getLong(KEY_SIZE);
        ((TextView) root.findViewById(R.id.tv_clean_result)).setText(size < 0 ? getString(R.string.clean_result_clean)
                : getString(R.string.clean_result_size, SizeFormatter.format(size)));
        // A host that is not a listener is left as it is, and only the title reset and the colour
        // are called here.
        if (getActivity() instanceof CleanProgressListener) {
            CleanProgressListener listener = (CleanProgressListener) getActivity();
            listener.resetJunkTitle();
            listener.setCleanBgColor(ContextCompat.getColor(inflater.getContext(), R.color.main_blue));
        }
        return root;
    }
}

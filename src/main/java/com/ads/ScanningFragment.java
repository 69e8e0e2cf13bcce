/*
 * Holds the views of the scanning screen, which the host updates as a scan reports its size, stage
 * and path. setSizeParts, updateProgress and setTint change nothing until onCreateView has set
 * their views, so early calls are simply lost. The size and path texts keep whatever they were
 * last given.
 */
package com.ads;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvitec.lib.appclean.R;

/** The scan screen while it scans: the size found so far, the stage, the path being read. */
public class ScanningFragment extends Fragment {
    private View root;
    private TextView sizeText;
    private TextView unitText;
    private TextView stageText;
    private TextView pathText;

    public static ScanningFragment newInstance() {
        return new ScanningFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_scanning, container, false);
        sizeText = root.findViewById(R.id.tv_scan_size);
        unitText = root.findViewById(R.id.tv_scan_unit);
        stageText = root.findViewById(R.id.tv_scan_stage);
        pathText = root.findViewById(R.id.tv_scan_path);
        return root;
    }

    /** Shows the stage the scan reached (CleanManager.STAGE_*). */
    public void onStateChanged(int state) {
        String[] stages = getResources().getStringArray(R.array.scan_stages);
        // Stages are numbered from 1: state 1 shows the first array entry. A state of 0, or one
        // beyond the array, leaves the text as it is.
        if (stageText != null && state > 0 && state <= stages.length) stageText.setText(stages[state - 1]);
    }

    public void setSizeParts(String[] parts) {
        // Expects a number and unit pair shaped like SizeFormatter.split's output, such as {"1.5",
        // "MB"}; anything else is ignored.
        if (sizeText == null || parts == null || parts.length != 2) return;
        sizeText.setText(parts[0]);
        unitText.setText(parts[1]);
    }

    public void updateProgress(String path) {
        if (pathText != null) pathText.setText(path);
    }

    /** Fades the background to tint in ms milliseconds. */
    public void setTint(int tint, int ms) {
        if (root == null) return;
        // Without a ColorDrawable background the fade starts at tint itself, so the color is set
        // with no visible transition.
        int from = root.getBackground() instanceof ColorDrawable ? ((ColorDrawable) root.getBackground()).getColor() : tint;
        // ofArgb interpolates the values as colors and applies each frame through
        // setBackgroundColor.
        ObjectAnimator.ofArgb(root, "backgroundColor", from, tint).setDuration(ms).start();
    }
}

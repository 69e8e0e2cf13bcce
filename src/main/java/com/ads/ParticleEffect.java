/*
 * Spawns small white dots into a RelativeLayout, each animated outward and faded to invisible.
 * Live dots are kept in particles so stop can cancel and remove them. emit does nothing until a
 * caller sets started to true, and stop sets it back to false.
 */
package com.ads;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Dots that fly out from the scan icon's centre and fade, while started. */
public class ParticleEffect {
    public boolean started;
    private final List<View> particles = new ArrayList<>();
    private final Random random = new Random();

    public ParticleEffect(FragmentActivity activity) {
    }

    public void reset() {
        stop();
    }

    /** Adds one dot at the anchor's centre in container and sends it off in a random direction. */
    public void emit(RelativeLayout container, FragmentActivity activity, ImageView anchor) {
        // Nothing is added once stop has cleared started, or when the container or anchor is
        // missing.
        if (!started || container == null || anchor == null) return;
        int size = DensityUtils.dp2px(activity, 6);
        View dot = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.WHITE);
        dot.setBackground(shape);
        container.addView(dot, new RelativeLayout.LayoutParams(size, size));
        // setX and setY place the dot's top-left corner, not its centre, at the anchor's centre.
        dot.setX(anchor.getX() + anchor.getWidth() / 2f);
        dot.setY(anchor.getY() + anchor.getHeight() / 2f);
        double angle = random.nextDouble() * 2 * Math.PI;
        // Distance runs from 0.6 to 1.6 anchor widths, so a 100 px anchor sends dots 60 to 160 px.
        float distance = anchor.getWidth() * (0.6f + random.nextFloat());
        particles.add(dot);
        // Duration is 800 to 1499 ms. The end action removes the finished dot from both the layout
        // and the list.
        dot.animate().translationXBy((float) (Math.cos(angle) * distance))
                .translationYBy((float) (Math.sin(angle) * distance)).alpha(0f)
                .setDuration(800 + random.nextInt(700))
                .withEndAction(() -> {
                    container.removeView(dot);
                    particles.remove(dot);
                });
    }

    public void stop() {
        started = false;
        // Iterates a copy because end actions also remove from particles. A cancelled animation
        // does not run its end action, so each dot is removed here instead.
        for (View dot : new ArrayList<>(particles)) {
            dot.animate().cancel();
            if (dot.getParent() instanceof RelativeLayout) ((RelativeLayout) dot.getParent()).removeView(dot);
        }
        particles.clear();
    }
}

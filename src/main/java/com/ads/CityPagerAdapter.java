/*
 * Feeds the weather tab's ViewPager from a list of PageItem fragments, which setPages swaps as a
 * whole.
 */
package com.ads;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** The weather tab's pages, one per city. Only the page shown is resumed. */
public class CityPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<PageItem> pages;

    public CityPagerAdapter(FragmentManager manager, ArrayList<PageItem> pages) {
        // Pages off screen are started but never resumed, so only the visible city's page is in
        // the resumed state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    /** Replaces every page. */
    public void setPages(ArrayList<PageItem> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop every page on each notifyDataSetChanged, so a
        // reordered or shortened list shows at once.
        return POSITION_NONE;
    }
}

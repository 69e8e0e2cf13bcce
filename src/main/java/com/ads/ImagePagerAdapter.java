/*
 * Makes one ImageView per page, has Glide load it from the picture's file path, and lets the pager
 * key each page by the view itself. A tap on any page reaches whatever listener is set at the
 * moment of the tap.
 */
package com.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * A folder's pictures full size, one a page, each fitted to the pager (which the window's visible
 * frame bounds); a tap on a page tells the listener. A change of the list rebuilds every page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<FileItem> images;
    private PageTapListener listener;

    public interface PageTapListener {
        void onTap();
    }

    public ImagePagerAdapter(Context context, ArrayList<FileItem> images, Rect visibleFrame, String dirPath) {
        this.context = context;
        this.images = images;
    }

    public void setPageTapListener(PageTapListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object, so the two are compared
        // by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // The ImageView's default scale type fits the whole picture inside the page.
        ImageLoader.with(context).load(new File(images.get(position).path)).into(page);
        page.setOnClickListener(v -> {
            if (listener != null) listener.onTap();
        });
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so no page
        // keeps showing a picture that was removed or moved.
        return POSITION_NONE;
    }
}

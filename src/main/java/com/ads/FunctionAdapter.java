/*
 * Binds the clean tab's shortcut cells and caches one badge text per cell, rebuilding the cache at
 * the next bind whenever a static flag asks for it. The flags are static, so whichever adapter
 * binds first clears them. Setting scanning hides every badge without touching the cache, and a
 * tap on a cell starts the cell's activity.
 */
package com.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.lib.appclean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The clean tab's shortcut grid: each cell starts its screen, its extra key set to true. A cell
 * with a badge shows what ScanManager's result holds for it, except while scanning is set.
 * forceRefresh drops the badges shown (a scan starts), forceRebind reads them again (it is over).
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.Holder> {
    /**
     * Both flags are read and cleared in onBindViewHolder. If both are set, forceRefresh wins and
     * every cached badge becomes null.
     */
    public static boolean forceRefresh;
    public static boolean forceRebind;
    private final FragmentActivity activity;
    private final List<FunctionItem> items = new ArrayList<>();
    private final List<String> badges = new ArrayList<>();
    private boolean scanning;

    public FunctionAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<FunctionItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // The cached badges are rebuilt from ScanManager at the next bind; this method does not
        // notify the adapter itself.
        forceRebind = true;
    }

    public void setScanning(boolean scanning) {
        // Redraws only on a real change, so repeated calls during a scan cause no rebinds.
        if (this.scanning == scanning) return;
        this.scanning = scanning;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_function_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Example with four cells: forceRebind alone fills badges with the four texts ScanManager
        // gives for each cell's badge kind; forceRefresh fills it with four nulls, so every badge
        // stays hidden until the next rebuild.
        if (forceRefresh || forceRebind) {
            badges.clear();
            for (FunctionItem item : items) {
                badges.add(forceRefresh ? null : ScanManager.getInstance().getBadge(item.badge));
            }
            forceRefresh = false;
            forceRebind = false;
        }
        FunctionItem item = items.get(position);
        holder.icon.setImageResource(item.drawableRes);
        holder.title.setText(item.title);
        // A cell past the end of the cached list shows no badge rather than throwing.
        String badge = scanning || position >= badges.size() ? null : badges.get(position);
        holder.badge.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        holder.badge.setText(badge);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, item.target);
            // A cell with no extra key starts its screen without an extra.
            if (item.extraKey != null) intent.putExtra(item.extraKey, true);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_function_icon);
            title = view.findViewById(R.id.tv_function_title);
            badge = view.findViewById(R.id.tv_function_badge);
        }
    }

    /** A cell: icon, title, the screen it starts and the boolean extra it sets, a badge kind
     * (statTag names it for statistics). */
    public static class FunctionItem {
        final int drawableRes;
        final String title;
        final Class<? extends Activity> target;
        final String extraKey;
        /**
         * The badge kind handed to ScanManager.getBadge; it is 0 unless setBadge is called.
         */
        int badge;

        public FunctionItem(int drawableRes, String title, Class<? extends Activity> target, String extraKey, String statTag) {
            this.drawableRes = drawableRes;
            this.title = title;
            this.target = target;
            this.extraKey = extraKey;
        }

        /**
         * Returns this, so the call chains onto the constructor.
         */
        public FunctionItem setBadge(int badge) {
            this.badge = badge;
            return this;
        }
    }
}

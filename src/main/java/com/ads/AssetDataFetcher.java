/*
 * Subclasses choose how to open and close the asset. loadData opens it synchronously and reports
 * either the data or the IOException, and cleanup closes whatever was opened. data is the state
 * shared between the two, so cleanup after a failed open finds null and does nothing.
 */
package com.ads;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Glide's fetcher of one asset: a load opens it for the callback, and cleanup closes it.
 */
public abstract class AssetDataFetcher<T> implements DataFetcher<T> {

    private final AssetManager assetManager;
    private final String assetPath;
    private T data;

    public AssetDataFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract T openData(AssetManager assetManager, String path) throws IOException;

    public abstract void closeData(T data) throws IOException;

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = openData(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            closeData(data);
        } catch (IOException ignored) {
            // nothing more can be released
        }
    }

    /**
     * loadData completes within its own call, so no pending work is left to cancel.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}

/*
 * Generic over the state type, so each callback gets the fetch's own FetchState subclass;
 * getExtraData may return null when there is nothing to add.
 */
package com.ads;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Told about the progress of a fetch.
 */
public interface FetchListener<FETCH_STATE extends FetchState> {
    void onBytesReceived(FETCH_STATE fetchState, int byteSize);

    /**
     * Extra data to report for the fetch once {@code byteSize} bytes are in.
     */
    @Nullable
    Map<String, String> getExtraData(FETCH_STATE fetchState, int byteSize);

    boolean requiresExtraMap(FETCH_STATE fetchState);
}

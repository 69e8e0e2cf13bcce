/*
 * Gives FetchListener implementations no-op defaults to extend: received byte counts are ignored,
 * getExtraData returns null, and requiresExtraMap reports true.
 */
package com.ads;

import com.facebook.infer.annotation.Nullsafe;

import java.util.Map;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class BaseFetchListener<FETCH_STATE extends FetchState>
        implements FetchListener<FETCH_STATE> {
    @Override
    public void onBytesReceived(FETCH_STATE fetchState, int byteSize) {}

    @Override
    @Nullable
    public Map<String, String> getExtraData(FETCH_STATE fetchState, int byteSize) {
        return null;
    }

    @Override
    public boolean requiresExtraMap(FETCH_STATE fetchState) {
        return true;
    }
}

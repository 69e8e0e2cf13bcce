/*
 * Declares one callback that hands a ResultData value to its implementer.
 */
package com.ads;

public interface ResultListener {
    void onResult(ResultData result);
}

/*
 * Base tab fragment holding a public scroll listener that the host sets; it may be null.
 */
package com.ads;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

/** A tab fragment whose host may follow its scrolling through scrollListener. */
public class ScrollableTabFragment extends Fragment {
    public ScrollListener scrollListener;

    /** Told the tab's scroll view after it scrolled. */
    public interface ScrollListener {
        void onScrolled(NestedScrollView view);
    }
}

/*
 * Defers filling a pager page's view until the page both has a view and is visible to the user,
 * and passes visibility changes on to nested pages. onViewCreated stores the root view and saved
 * state. Then onActivityCreated, or a later setUserVisibleHint(true), calls inflateIfNeeded, which
 * runs the onInflateView hook once per view. onDestroyView resets the flag so a recreated view is
 * filled again. Subclasses override onInflateView and onLoadData; child InnerPagerFragments are
 * hidden and restored together with their parent.
 */
package com.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvitec.lib.appclean.R;

import java.util.List;

public class InnerPagerFragment extends Fragment {

    public static final String ARG_SOURCE_FROM = "sourceFrom";
    public static final String TYPE_RECOMMEND = "type_recommend";
    public static final String TYPE_SOFT = "type_soft";
    public static final String TYPE_GAME = "type_game";
    public static final String AZ_BSPH_KEY = "az_bsph";
    public static final String KEY_HIDDEN_TITLEBAR = "key_hidden_titlebar";

    private View rootView;
    private Bundle savedBundle;
    /**
     * Starts true, so a fragment that never receives a visibility hint is still filled in
     * onActivityCreated.
     */
    private boolean userVisible = true;
    /**
     * Marks a child that was hidden only because its parent was hidden, so only that child is
     * shown again when the parent returns.
     */
    private boolean pendingVisible;
    private int savedIndex = -1;

    /**
     * Stays true until onInflateView has run for the current view.
     */
    public boolean needsInflate = true;


    public boolean isHostActive() {
        return !ContextUtils.isFragmentActivityInvalid(getActivity());
    }

    private void clearViews(){
        needsInflate = true;
        this.rootView = null;
        this.savedBundle = null;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewCreated runs before this in the fragment lifecycle, so rootView is normally set; a
        // fragment hidden by its hint waits for setUserVisibleHint(true).
        if(userVisible && rootView != null) {
            inflateIfNeeded(LayoutInflater.from(getActivity()), rootView,  savedBundle, needsInflate);
        }

        // Runs on every activity creation, whether the page is visible or not.
        onLoadData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_viewpager_inner, container, false);
    }

    /**
     *   加载数据
     */
    public void onLoadData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.savedBundle = savedInstanceState;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // A hint can arrive before the view exists; rootView is then null and filling happens
        // later in onActivityCreated.
        if(isVisibleToUser && rootView != null && isAdded()) {
            inflateIfNeeded(LayoutInflater.from(getActivity()), rootView, savedBundle, needsInflate);
        }

        // 将可见状态传递给子 Fragment
        if (getActivity() == null) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (null == fragments || fragments.size() <= 0) {
            return;
        }
        // Example: parent hidden while child A is visible and child B already hidden, so only A
        // gets pending=true. When the parent is shown, only A is made visible again and B stays
        // hidden.
        if (isVisibleToUser) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof InnerPagerFragment) {
                    InnerPagerFragment tempFragment = (InnerPagerFragment) fragment;
                    if (tempFragment.isAdded() && tempFragment.isPendingVisible()) {
                        tempFragment.setPendingVisible(false);
                        // Recursive, so the change reaches grandchildren through each child's own
                        // setUserVisibleHint.
                        tempFragment.setUserVisibleHint(true);
                    }
                }
            }
        } else {
            for (Fragment fragment : fragments) {
                if (fragment instanceof InnerPagerFragment) {
                    InnerPagerFragment tempFragment = (InnerPagerFragment) fragment;
                    if (tempFragment.isAdded() && tempFragment.isUserVisible()) {
                        tempFragment.setPendingVisible(true);
                        tempFragment.setUserVisibleHint(false);
                    }
                }
            }
        }
    }

    public boolean isPendingVisible() {
        return pendingVisible;
    }

    public void setPendingVisible(boolean pendingVisible) {
        this.pendingVisible = pendingVisible;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     *  加载view
     */
    public void onInflateView(LayoutInflater inflater, View root, @Nullable  Bundle savedInstanceState) {
    }

    /**
     * Inflates without attaching, then adds the view to the container only when the ViewUtils
     * check passes; the view is returned either way.
     */
    public View inflateView(LayoutInflater inflater, int resId, ViewGroup container) {
        View itemViewParent = inflater.inflate(resId, container, false);
        if(ViewUtils.isContextValid(container)) {
            container.addView(itemViewParent);
        }
        return itemViewParent;
    }

    /**
     * The argument decides, but the field is what gets cleared; callers pass the field so that
     * each view is filled once.
     */
    public void inflateIfNeeded(LayoutInflater inflater, View root, Bundle savedIns, boolean needsInflate) {
        if(needsInflate) {
            this.onInflateView(inflater, root, savedIns);
            this.needsInflate = false;
        }
    }
}

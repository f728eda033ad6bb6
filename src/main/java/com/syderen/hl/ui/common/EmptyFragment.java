/*
 * A blank ViewPager page: each page is an empty View, so the pager only supplies swiping and a
 * page count while the content lives in the host's own views.
 */
package com.syderen.hl.ui.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 空白页：只让 ViewPager 有页可翻，带动指示器，内容在宿主自己的视图里
 */
public class EmptyFragment extends Fragment {

    /**
     * The position is kept only in the arguments bundle under "position"; every page gets the same
     * empty view.
     */
    public static EmptyFragment newInstance(int position) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No layout is inflated; each page is just a bare View.
        return new View(getContext());
    }
}

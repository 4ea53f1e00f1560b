package com.jaldevo.client.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager page that loads lazily: initViewsAndEvents() runs as soon as the view exists, and
 * initData() runs once per view, when the view exists and the page is shown.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean mViewCreated;
    private boolean mDataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view);
        mViewCreated = true;
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again later loads its data again.
        mViewCreated = false;
        mDataLoaded = false;
    }

    private void loadIfShown() {
        if (mViewCreated && !mDataLoaded && getUserVisibleHint()) {
            mDataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViewsAndEvents(View view);

    protected abstract void initData();
}

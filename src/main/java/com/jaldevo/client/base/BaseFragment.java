package com.jaldevo.client.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page of an {@link AppActivity}: inflates getLayoutId(), binds it and hands it to initView().
 * Moving to another page or back goes through the host activity.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A binding may only be cleared once, so it is dropped here with the view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Shows the given page on top of this one; coming back recreates this page's view.
     */
    protected void addFragment(BaseFragment fragment) {
        ((AppActivity) getActivity()).addFragment(fragment);
    }

    /**
     * Closes this page; closing the first page closes the activity.
     */
    protected void removeFragment() {
        ((AppActivity) getActivity()).removeFragment();
    }
}

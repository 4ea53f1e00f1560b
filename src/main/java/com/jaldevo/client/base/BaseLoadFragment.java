/*
 * Base of fragments that load as soon as their view is made. onCreateView inflates and binds with
 * ButterKnife, so bound fields exist when onViewCreated runs init and then getData. Each new view
 * of the same fragment runs both again.
 */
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
 * A fragment that loads as soon as its view is made: inflates getLayoutId(), binds it, then runs
 * init() and getData() in that order.
 */
public abstract class BaseLoadFragment extends Fragment {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released along with the view and the field is cleared, so a second
        // destroy does nothing and a recreated view is bound afresh.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void getData();
}

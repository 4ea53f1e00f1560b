package com.jaldevo.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The K-line list pages of ShoesLineActivity. A state adapter, because each refresh hands a new
 * adapter with new fragments, which must replace the old pages rather than reuse them.
 */
public class ShoesLineAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public ShoesLineAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

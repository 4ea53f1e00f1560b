/*
 * Pages a list of fragments in a tab pager and titles page i from the static
 * YaoHaoListActivity.titles array.
 */
package com.jaldevo.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaldevo.client.activity.YaoHaoListActivity;

import java.util.List;

/**
 * The raffle list tabs; page i is titled YaoHaoListActivity.titles[i].
 */
public class YHTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public YHTabAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments, or the title lookup for a
        // later page throws ArrayIndexOutOfBoundsException.
        return YaoHaoListActivity.titles[position];
    }
}

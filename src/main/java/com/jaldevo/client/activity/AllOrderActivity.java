package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.fragment.MoreFragment.AllOrderFragment;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: one AllOrderFragment tab per order state. The int extra "status" picks the tab shown
 * first (1 待支付, 2 待收货, 3 已完成, 4 退款/售后); without it the 全部 tab shows.
 */
public class AllOrderActivity extends BaseLoadActivity {

    @BindView(R.id.order_tab)
    TabLayout mOrderTab;
    @BindView(R.id.order_vpg)
    ViewPager mOrderVpg;
    @BindView(R.id.center_tv)
    TextView mCenterTv;

    /**
     * Tab titles; index i shows the fragment built with STATUS[i].
     */
    private static final String[] TITLES = {"全部", "待支付", "待收货", "已完成", "退款/售后"};
    private static final String[] STATUS = {"all", "pay", "accept", "finish", "service"};

    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mCenterTv.setText("我的订单");
        final List<Fragment> fragments = new ArrayList<>();
        for (String status : STATUS) {
            fragments.add(AllOrderFragment.newInstance(status));
        }
        mOrderVpg.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mOrderTab.setupWithViewPager(mOrderVpg);
        // Keeps every tab alive, so switching tabs does not reload them.
        mOrderVpg.setOffscreenPageLimit(STATUS.length);
        Bundle bundle = getIntent().getExtras();
        int status = bundle == null ? 0 : bundle.getInt("status", 0);
        if (status > 0 && status < STATUS.length) {
            mOrderVpg.setCurrentItem(status, false);
        }
    }

    /**
     * Each tab loads its own orders.
     */
    @Override
    protected void getData() {
    }
}

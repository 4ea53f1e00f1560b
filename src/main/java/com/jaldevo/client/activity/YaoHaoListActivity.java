/*
 * Shows three tabbed pages of YaoHaoListFragment, one per entry in titles, each created with the
 * status string "0", "1" or "2" matching its tab index. onCreate sets the layout, binds views with
 * ButterKnife, builds the pager, then registers with the default EventBus; onDestroy unbinds and
 * unregisters. A YaoHaoListFinishEvent posted to that bus closes the activity. The left button
 * finishes it and the right one opens YaoHaoAccountActivity.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.adapter.YHTabAdapter;
import com.jaldevo.client.event.YaoHaoListFinishEvent;
import com.jaldevo.client.fragment.MallFragment.YaoHaoListFragment;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YaoHaoListActivity extends AppCompatActivity {
    @BindView(R.id.order_tab)
    TabLayout mOrderTab;
    @BindView(R.id.order_vpg)
    ViewPager mOrderVpg;
    private YHTabAdapter mTabAdapter;
    private Unbinder mUnBinder;
    /**
     * init makes one page per entry, so the array length fixes the page count.
     */
    public static String[] titles = {"待摇号", "完成摇号", "摇号记录"};

    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.right_tv)
    void onRightClick() {
        startActivity(new Intent(this, YaoHaoAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaohao_list);
        // Binding has to happen before init, which uses mOrderVpg and mOrderTab.
        mUnBinder = ButterKnife.bind(this);
        init();
        // Each register needs the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
        List<Fragment> fragments = new ArrayList<>();

        for(int i = 0; i < titles.length; i++) {
            // The switch covers indices 0 to 2 only, so a fourth title would pass a null status to
            // newInstance; index 1, for example, yields "1".
            String status = null;
            switch (i) {
                case 0:
                    status = "0";
                    break;
                case 1:
                    status = "1";
                    break;
                case 2:
                    status = "2";
                    break;
            }
            fragments.add(YaoHaoListFragment.newInstance(status));
        }
        mTabAdapter = new YHTabAdapter(getSupportFragmentManager(), fragments);
        mOrderVpg.setAdapter(mTabAdapter);
        mOrderTab.setupWithViewPager(mOrderVpg);
        // With three pages no page is ever more than two positions from the current one, so a
        // limit of 3 keeps all of them alive across tab switches.
        mOrderVpg.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(YaoHaoListFinishEvent yaoHaoListFinishEvent) {
        finish();
    }
}

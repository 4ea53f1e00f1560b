package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.MoreFragment.OrderDetailFragment;

/**
 * Shows OrderDetailFragment for the order whose id the caller passes as the "id" extra.
 */
public class OrderDetailActivity extends AppActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return OrderDetailFragment.newInstance(getIntent().getExtras().getString("id"));
    }
}

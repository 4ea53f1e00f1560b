package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.MoreFragment.ShipFragment;

/**
 * Shows ShipFragment, the shipping log of the order whose id the caller passes as the "id" extra.
 */
public class ShipActivity extends AppActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return ShipFragment.newInstance(getIntent().getExtras().getString("id"));
    }
}

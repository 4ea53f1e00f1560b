package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.MoreFragment.ReturnDetailFragment;

/**
 * Shows ReturnDetailFragment for the refund record whose id the caller passes as the "id" extra.
 */
public class ReturnDetailActivity extends AppActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return ReturnDetailFragment.newInstance(getIntent().getExtras().getString("id"));
    }
}

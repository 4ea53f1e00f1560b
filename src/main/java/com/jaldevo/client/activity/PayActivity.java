/*
 * Activity that adds no behaviour of its own beyond supplying a PayFragment, through the
 * getFirstFragment override it inherits from AppActivity.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.CartFragment.PayFragment;

public class PayActivity extends AppActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return PayFragment.newInstance();
    }
}

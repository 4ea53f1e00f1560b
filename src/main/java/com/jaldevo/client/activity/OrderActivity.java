/*
 * Returns a new OrderFragment as the first fragment for the AppActivity base and adds no other
 * behaviour.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.CartFragment.OrderFragment;

public class OrderActivity extends AppActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return OrderFragment.newInstance();
    }
}

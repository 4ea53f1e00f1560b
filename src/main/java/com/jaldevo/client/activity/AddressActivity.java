/*
 * Hosts the address screen by giving the base activity an AddressFragment instance as its first
 * fragment.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.MoreFragment.AddressFragment;

public class AddressActivity extends AppActivity {


    @Override
    protected BaseFragment getFirstFragment() {
        return AddressFragment.newInstance();
    }
}

/*
 * Hosts a ProfileFragment, created through its newInstance factory, as the screen's first
 * fragment.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.MoreFragment.ProfileFragment;

public class ProfileActivity extends AppActivity {
    @Override
    protected BaseFragment getFirstFragment() {
        return ProfileFragment.newInstance();
    }
}

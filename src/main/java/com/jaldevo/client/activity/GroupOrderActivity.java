/*
 * Hosts the group order screen by supplying a new GroupOrderFragment as the first fragment.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.CartFragment.GroupOrderFragment;

public class GroupOrderActivity extends AppActivity {

  @Override protected BaseFragment getFirstFragment() {
    return GroupOrderFragment.newInstance();
  }
}

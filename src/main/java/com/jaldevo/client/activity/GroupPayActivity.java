/*
 * Hosts the group payment screen by supplying a new GroupPayFragment as the first fragment.
 */
package com.jaldevo.client.activity;

import com.jaldevo.client.base.AppActivity;
import com.jaldevo.client.base.BaseFragment;
import com.jaldevo.client.fragment.CartFragment.GroupPayFragment;

public class GroupPayActivity extends AppActivity {

  @Override protected BaseFragment getFirstFragment() {
    return GroupPayFragment.newInstance();
  }
}

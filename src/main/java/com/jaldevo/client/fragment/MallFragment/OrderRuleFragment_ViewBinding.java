/*
 * Adds the WebView binding for OrderRuleFragment on top of the base AppFragment binding. The super
 * constructor binds the base views first. unbind clears this class's guard and field, then hands
 * over to the base unbind.
 */
package com.jaldevo.client.fragment.MallFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class OrderRuleFragment_ViewBinding extends AppFragment_ViewBinding {
  private OrderRuleFragment target;

  @UiThread
  public OrderRuleFragment_ViewBinding(OrderRuleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRuleWeb = Utils.findRequiredViewAsType(source, R.id.rule_web, "field 'mRuleWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    OrderRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleWeb = null;

    super.unbind();
  }
}

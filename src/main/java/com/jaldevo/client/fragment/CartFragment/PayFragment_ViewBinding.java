/*
 * Binds PayFragment's price label and connects the three payment rows to onZfbClick, onWeiXinClick
 * and onJingDongClick through debounced click listeners. unbind clears the label field, detaches
 * the listeners, and throws if called a second time.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class PayFragment_ViewBinding extends AppFragment_ViewBinding {
  private PayFragment target;

  /**
   * Kept only so unbind can detach the listeners; the rows have no fields on the fragment.
   */
  private View zfbRlView;
  private View weixinRlView;
  private View jdRlView;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    // Throws if the layout lacks zfb_rl; the quoted text names the method in that error.
    View view = Utils.findRequiredView(source, R.id.zfb_rl, "method 'onZfbClick'");
    zfbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZfbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_rl, "method 'onWeiXinClick'");
    weixinRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiXinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jd_rl, "method 'onJingDongClick'");
    jdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJingDongClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    // A second unbind throws here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;

    zfbRlView.setOnClickListener(null);
    zfbRlView = null;
    weixinRlView.setOnClickListener(null);
    weixinRlView = null;
    jdRlView.setOnClickListener(null);
    jdRlView = null;

    // The base binding is released after this class's own views.
    super.unbind();
  }
}

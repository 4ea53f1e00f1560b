/*
 * Connects GroupPayFragment to its layout. The constructor fills mPriceTv and gives each of the
 * three payment rows a debounced click listener that calls the matching handler on the fragment.
 * It keeps each row view so unbind can later detach it. unbind may run only once: it clears the
 * fragment's field and the listeners, then lets AppFragment_ViewBinding release its own bindings.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class GroupPayFragment_ViewBinding extends AppFragment_ViewBinding {
  private GroupPayFragment target;

  private View zfbRlView;

  private View weixinRlView;

  private View jdRlView;

  @UiThread
  public GroupPayFragment_ViewBinding(final GroupPayFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted text names the field or method in the
    // error message.
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zfb_rl, "method 'onZfbClick'");
    zfbRlView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not send two payment requests.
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
    GroupPayFragment target = this.target;
    // A second call fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;

    // Removing the listeners stops the row views from holding the fragment through the anonymous
    // listener classes.
    zfbRlView.setOnClickListener(null);
    zfbRlView = null;
    weixinRlView.setOnClickListener(null);
    weixinRlView = null;
    jdRlView.setOnClickListener(null);
    jdRlView = null;

    super.unbind();
  }
}

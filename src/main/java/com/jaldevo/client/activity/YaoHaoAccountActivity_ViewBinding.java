/*
 * Connects YaoHaoAccountActivity to its layout using ButterKnife. The constructor looks up four
 * display views (a circular head image and three text views) and stores them in the activity's
 * fields. It then attaches click listeners to four more views, each forwarding to one handler on
 * the activity. unbind undoes all of this exactly once, clearing the activity's fields and each
 * stored view's listener, so the activity must not touch those fields afterwards.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YaoHaoAccountActivity_ViewBinding implements Unbinder {
  private YaoHaoAccountActivity target;

  /**
   * Each view field keeps a clicked view so that unbind can later remove its listener without
   * looking the view up again.
   */
  private View view2131755167;

  private View view2131755543;

  private View view2131755634;

  private View view2131755635;

  @UiThread
  public YaoHaoAccountActivity_ViewBinding(YaoHaoAccountActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoHaoAccountActivity_ViewBinding(final YaoHaoAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CircleImageView; the quoted text names the
    // field in that error.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mNameTv'", TextView.class);
    target.mIdnoTv = Utils.findRequiredViewAsType(source, R.id.idno_tv, "field 'mIdnoTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    view2131755167 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onBindClick'");
    view2131755543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_tv, "method 'onUpdateClick'");
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onPhoneClick'");
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoHaoAccountActivity target = this.target;
    // Clearing target first makes any second call fail here rather than dereference nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields stops the activity from holding views after unbinding.
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mIdnoTv = null;
    target.mCityTv = null;

    // Removing each listener drops the anonymous class's reference to target.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
  }
}

/*
 * Butter Knife binding for AboutFragment built on the AppFragment binding: it binds the version
 * text and sends clicks on left_img to onCancelClick, then undoes both in unbind before the base
 * class unbinds its own views.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class AboutFragment_ViewBinding extends AppFragment_ViewBinding {
  private AboutFragment target;

  private View leftImgView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onCancelClick'");
    leftImgView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap runs onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;

    // leftImgView is kept only so its listener can be removed here; otherwise the view would still
    // call into the fragment after unbind.
    leftImgView.setOnClickListener(null);
    leftImgView = null;

    super.unbind();
  }
}

/*
 * Connects WelcomeActivity's annotated view fields and click methods to the views under a root
 * view. The constructor looks up each id, which must exist and have the expected type, and
 * attaches debounced listeners that call onStartClick and onSkipClick. The two clickable views are
 * kept so unbind can detach their listeners. unbind clears every field and listener and works only
 * once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.FullVideoView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131755603;

  private View view2131755629;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before binding.
   */
  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mWelcomeVp = Utils.findRequiredViewAsType(source, R.id.welcome_vp, "field 'mWelcomeVp'", ViewPager.class);
    target.mWelcomeRl = Utils.findRequiredViewAsType(source, R.id.welcome_rl, "field 'mWelcomeRl'", RelativeLayout.class);
    target.mStartRl = Utils.findRequiredViewAsType(source, R.id.start_rl, "field 'mStartRl'", RelativeLayout.class);
    // The view is fetched once as a plain View so that the same instance is both cast into
    // mStartTv and given the click listener.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onStartClick'");
    target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.mStartImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'mStartImg'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", FullVideoView.class);
    target.mWifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'mWifiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'mSkipTv' and method 'onSkipClick'");
    target.mSkipTv = Utils.castView(view, R.id.skip_tv, "field 'mSkipTv'", TextView.class);
    view2131755629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // The first call sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeVp = null;
    target.mWelcomeRl = null;
    target.mStartRl = null;
    target.mStartTv = null;
    target.mStartImg = null;
    target.videoView = null;
    target.mWifiTv = null;
    target.mSkipTv = null;

    // Removing the listeners drops their references to the activity, whose fields were cleared
    // just above.
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755629.setOnClickListener(null);
    view2131755629 = null;
  }
}

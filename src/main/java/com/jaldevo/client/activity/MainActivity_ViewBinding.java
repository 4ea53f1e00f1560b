/*
 * Connects a MainActivity to its layout. The constructor looks up each required view under a root
 * view and stores twelve of them in the activity's fields. It also attaches debounced click
 * listeners to seven views, which forward to onRlClick or onCartClick. Each view with a listener
 * is kept in its own field so unbind can later detach that listener. unbind is meant to run once
 * after construction: it clears the activity's fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private MainActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove that listener again.
   */
  private View view2131755483;

  private View view2131755471;

  private View view2131755473;

  private View view2131755263;

  private View view2131755476;

  private View view2131755478;

  private View view2131755178;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.mCartImg = Utils.findRequiredViewAsType(source, R.id.cart_img, "field 'mCartImg'", ImageView.class);
    target.mContentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'mContentImg'", ImageView.class);
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mCircleImg'", ImageView.class);
    // seckill_img both fills a field and gets a listener, so it is found once untyped, then cast,
    // and the same instance is used for both; the message names both uses in case the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.seckill_img, "field 'mSecKillImg' and method 'onRlClick'");
    target.mSecKillImg = Utils.castView(view, R.id.seckill_img, "field 'mSecKillImg'", ImageView.class);
    view2131755483 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onRlClick can tell which of its five sources fired:
        // seckill_img, mall_rl, content_rl, circle_rl or more_rl.
        target.onRlClick(p0);
      }
    });
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'mMoreImg'", ImageView.class);
    target.mMallImg = Utils.findRequiredViewAsType(source, R.id.mall_img, "field 'mMallImg'", ImageView.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.main_vpg, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    target.mMallTv = Utils.findRequiredViewAsType(source, R.id.mall_tv, "field 'mMallTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mCircleTv = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'mCircleTv'", TextView.class);
    target.mCartTv = Utils.findRequiredViewAsType(source, R.id.cart_tv, "field 'mCartTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", TextView.class);
    // dragView and cart_rl both route to onCartClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.dragView, "method 'onCartClick'");
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_rl, "method 'onRlClick'");
    view2131755473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_rl, "method 'onCartClick'");
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_rl, "method 'onRlClick'");
    view2131755476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_rl, "method 'onRlClick'");
    view2131755478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_rl, "method 'onRlClick'");
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is nulled right after the check.
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to these views after unbind.
    target.mCartImg = null;
    target.mContentImg = null;
    target.mCircleImg = null;
    target.mSecKillImg = null;
    target.mMoreImg = null;
    target.mMallImg = null;
    target.mNoScrollViewPager = null;
    target.mMallTv = null;
    target.mContentTv = null;
    target.mCircleTv = null;
    target.mCartTv = null;
    target.mMoreTv = null;

    // The anonymous listeners capture the activity, so each one is removed before its view
    // reference is dropped; otherwise the views would keep the activity reachable.
    view2131755483.setOnClickListener(null);
    view2131755483 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;
    view2131755473.setOnClickListener(null);
    view2131755473 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755476.setOnClickListener(null);
    view2131755476 = null;
    view2131755478.setOnClickListener(null);
    view2131755478 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
  }
}

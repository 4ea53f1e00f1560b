/*
 * Wires the group-offer detail screen's views into GroupDetailActivity's fields and connects two
 * click handlers: the group button to onGroupClick and the back area to onBackClick, each through
 * a debouncing listener. Each lookup fails with an exception if its view is missing or of the
 * wrong type, so the activity's layout must contain every id used here. unbind clears all fields
 * and listeners and may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.FixImageView;
import com.weavey.loading.lib.LoadingLayout;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Held only so unbind can detach the group button's click listener.
   */
  private View view2131755413;

  /**
   * Held only so unbind can detach the back area's click listener.
   */
  private View view2131755167;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Roots every lookup at the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    target.mFeatureRl = Utils.findRequiredViewAsType(source, R.id.feature_rl, "field 'mFeatureRl'", RelativeLayout.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.groupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'groupCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.itemDay = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'itemDay'", TextView.class);
    target.itemHour = Utils.findRequiredViewAsType(source, R.id.item_hour, "field 'itemHour'", TextView.class);
    target.itemMinute = Utils.findRequiredViewAsType(source, R.id.item_minute, "field 'itemMinute'", TextView.class);
    target.itemSecond = Utils.findRequiredViewAsType(source, R.id.item_second, "field 'itemSecond'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // for the error message if the view is absent.
    view = Utils.findRequiredView(source, R.id.group_tv, "field 'groupBtnTv' and method 'onGroupClick'");
    // castView checks that the found view is a TextView before storing it.
    target.groupBtnTv = Utils.castView(view, R.id.group_tv, "field 'groupBtnTv'", TextView.class);
    view2131755413 = view;
    // After one click, the debouncing listener drops further clicks on any debounced view until
    // the main thread runs its next queued task. A quick double tap therefore runs onGroupClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick();
      }
    });
    target.sizePic = Utils.findRequiredViewAsType(source, R.id.size_img, "field 'sizePic'", FixImageView.class);
    target.mSizeLl = Utils.findRequiredViewAsType(source, R.id.size_ll, "field 'mSizeLl'", LinearLayout.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views after unbinding.
    target.loadingLayout = null;
    target.mPictureRel = null;
    target.mFeatureRl = null;
    target.picture = null;
    target.groupCount = null;
    target.title = null;
    target.description = null;
    target.groupPrice = null;
    target.originalPrice = null;
    target.itemDay = null;
    target.itemHour = null;
    target.itemMinute = null;
    target.itemSecond = null;
    target.totalPrice = null;
    target.groupBtnTv = null;
    target.sizePic = null;
    target.mSizeLl = null;
    target.mContentLl = null;

    // Removing the listeners cuts the link from each view back to the activity through the
    // anonymous listener.
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}

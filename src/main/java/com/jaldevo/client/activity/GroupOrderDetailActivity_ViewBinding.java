/*
 * Wires the group order detail screen's views into GroupOrderDetailActivity's fields and connects
 * three click handlers: the group image to onGroupImageClick, the invite button to onInviteClick
 * and the back area to onBackClick. Every lookup throws if the view is missing or has the wrong
 * type, so the layout must hold each id. unbind may run at most once, and it clears the fields and
 * then the listeners.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class GroupOrderDetailActivity_ViewBinding implements Unbinder {
  private GroupOrderDetailActivity target;

  /**
   * The three held views exist only so unbind can remove their click listeners.
   */
  private View view2131755444;

  private View view2131755452;

  private View view2131755167;

  @UiThread
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupOrderDetailActivity_ViewBinding(final GroupOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // A single lookup feeds both the groupImage field and its click handler, so the image itself
    // is the tap target.
    view = Utils.findRequiredView(source, R.id.group_image, "field 'groupImage' and method 'onGroupImageClick'");
    target.groupImage = Utils.castView(view, R.id.group_image, "field 'groupImage'", ImageView.class);
    view2131755444 = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until the main
    // thread runs its next queued task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupImageClick();
      }
    });
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", TextView.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.groupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'groupCount'", TextView.class);
    target.groupStatus = Utils.findRequiredViewAsType(source, R.id.group_status, "field 'groupStatus'", TextView.class);
    target.groupStatusHint = Utils.findRequiredViewAsType(source, R.id.group_status_hint, "field 'groupStatusHint'", TextView.class);
    target.groupCountStatus = Utils.findRequiredViewAsType(source, R.id.group_count_status, "field 'groupCountStatus'", TextView.class);
    target.groupCountHint = Utils.findRequiredViewAsType(source, R.id.group_count_hint, "field 'groupCountHint'", TextView.class);
    target.itemHour = Utils.findRequiredViewAsType(source, R.id.item_hour, "field 'itemHour'", TextView.class);
    target.itemMinute = Utils.findRequiredViewAsType(source, R.id.item_minute, "field 'itemMinute'", TextView.class);
    target.itemSecond = Utils.findRequiredViewAsType(source, R.id.item_second, "field 'itemSecond'", TextView.class);
    target.groupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'groupTime'", LinearLayout.class);
    // Same pattern as the image: the invite text view is stored as inviteBtnTv and also triggers
    // onInviteClick.
    view = Utils.findRequiredView(source, R.id.invite_tv, "field 'inviteBtnTv' and method 'onInviteClick'");
    target.inviteBtnTv = Utils.castView(view, R.id.invite_tv, "field 'inviteBtnTv'", TextView.class);
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    // The back area goes into no activity field; it is held here only for unbinding.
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
    GroupOrderDetailActivity target = this.target;
    // Because target is cleared on the next line, calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's hold on the bound views.
    target.loadingLayout = null;
    target.groupImage = null;
    target.groupTitle = null;
    target.groupPrice = null;
    target.originalPrice = null;
    target.groupCount = null;
    target.groupStatus = null;
    target.groupStatusHint = null;
    target.groupCountStatus = null;
    target.groupCountHint = null;
    target.itemHour = null;
    target.itemMinute = null;
    target.itemSecond = null;
    target.groupTime = null;
    target.inviteBtnTv = null;
    target.mPictureRel = null;

    // Each listener is detached before its holder field is nulled; swapping the two steps would
    // leave no view to detach from.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}

/*
 * Binds DrawLotsActivity's views and click handlers to its layout: each annotated field is filled
 * by an id lookup under the given root view, and four views get listeners that forward to
 * onDrawRegisterClick, onDrawRuleClick, onTicketNumberClick and onBackClick. Two of them,
 * draw_register and draw_rule_ll, are both a field and a click target, while the other two only
 * carry a listener. unbind reverses all of this and may be called only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class DrawLotsActivity_ViewBinding implements Unbinder {
  private DrawLotsActivity target;

  private View view2131755332;

  private View view2131755337;

  private View view2131755329;

  private View view2131755167;

  @UiThread
  public DrawLotsActivity_ViewBinding(DrawLotsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawLotsActivity_ViewBinding(final DrawLotsActivity target, View source) {
    // target is held until unbind, and its null check there is what rejects a second unbind.
    this.target = target;

    View view;
    // Some field names differ from their ids, e.g. mTitleTv binds center_tv. A rename on one side
    // needs the matching change here.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mTitleTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mDetailScl = Utils.findRequiredViewAsType(source, R.id.detail_scl, "field 'mDetailScl'", NestedScrollView.class);
    target.drawImage = Utils.findRequiredViewAsType(source, R.id.drawImage, "field 'drawImage'", ImageView.class);
    target.drawCost = Utils.findRequiredViewAsType(source, R.id.draw_cost, "field 'drawCost'", TextView.class);
    target.drawPrice = Utils.findRequiredViewAsType(source, R.id.draw_price, "field 'drawPrice'", TextView.class);
    target.itemHour = Utils.findRequiredViewAsType(source, R.id.item_hour, "field 'itemHour'", TextView.class);
    target.itemMinute = Utils.findRequiredViewAsType(source, R.id.item_minute, "field 'itemMinute'", TextView.class);
    target.itemSecond = Utils.findRequiredViewAsType(source, R.id.item_second, "field 'itemSecond'", TextView.class);
    target.drawDate = Utils.findRequiredViewAsType(source, R.id.draw_date, "field 'drawDate'", TextView.class);
    // For a view that is both a field and a click target, the untyped lookup is done once and
    // castView then checks that it is a TextView. The same view object receives the listener and
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.draw_register, "field 'drawRegister' and method 'onDrawRegisterClick'");
    target.drawRegister = Utils.castView(view, R.id.draw_register, "field 'drawRegister'", TextView.class);
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawRegisterClick();
      }
    });
    target.drawRel = Utils.findRequiredViewAsType(source, R.id.draw_rel, "field 'drawRel'", RecyclerView.class);
    target.contentRel = Utils.findRequiredViewAsType(source, R.id.content_rel, "field 'contentRel'", RecyclerView.class);
    target.drawPriceLl = Utils.findRequiredViewAsType(source, R.id.draw_price_ll, "field 'drawPriceLl'", LinearLayout.class);
    target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.ticket_number, "field 'ticketNumber'", TextView.class);
    target.ticketFirstNumber = Utils.findRequiredViewAsType(source, R.id.ticket_first_number, "field 'ticketFirstNumber'", TextView.class);
    target.drawTicketLl = Utils.findRequiredViewAsType(source, R.id.draw_ticket_ll, "field 'drawTicketLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.draw_rule_ll, "field 'drawRuleLl' and method 'onDrawRuleClick'");
    target.drawRuleLl = Utils.castView(view, R.id.draw_rule_ll, "field 'drawRuleLl'", LinearLayout.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawRuleClick();
      }
    });
    target.drawText = Utils.findRequiredViewAsType(source, R.id.draw_text, "field 'drawText'", TextView.class);
    // drawText_ll is bound as a FrameLayout, unlike the other *_ll containers here, which are
    // LinearLayouts; changing its type in the layout means changing it here and in the activity
    // field.
    target.drawTextLl = Utils.findRequiredViewAsType(source, R.id.drawText_ll, "field 'drawTextLl'", FrameLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    // ticket_number_ll is only a click target, so no activity field is set and the kept view is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.ticket_number_ll, "method 'onTicketNumberClick'");
    view2131755329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketNumberClick();
      }
    });
    // left_rl is the back button id that the other bindings here also use, each forwarding to its
    // own activity's onBackClick.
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
    DrawLotsActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops holding its views; activity code that runs
    // after unbind must expect these to be null.
    target.mContentTv = null;
    target.mTitleTv = null;
    target.loadingLayout = null;
    target.mDetailScl = null;
    target.drawImage = null;
    target.drawCost = null;
    target.drawPrice = null;
    target.itemHour = null;
    target.itemMinute = null;
    target.itemSecond = null;
    target.drawDate = null;
    target.drawRegister = null;
    target.drawRel = null;
    target.contentRel = null;
    target.drawPriceLl = null;
    target.ticketNumber = null;
    target.ticketFirstNumber = null;
    target.drawTicketLl = null;
    target.drawRuleLl = null;
    target.drawText = null;
    target.drawTextLl = null;
    target.contentLl = null;
    target.otherLl = null;

    // Each kept click view loses its listener and is released, which drops the listener's
    // reference to the activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755329.setOnClickListener(null);
    view2131755329 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}

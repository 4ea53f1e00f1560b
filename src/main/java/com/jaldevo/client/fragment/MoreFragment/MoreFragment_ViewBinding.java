/*
 * Binds MoreFragment's avatar, name, badge and count views, and attaches a click handler to each
 * menu row, icon and order-status tab. Every click goes through a DebouncingOnClickListener that
 * calls exactly one fragment method. Each clicked view is also kept in its own field, so unbind
 * can detach its listener. unbind first clears target and the fragment's view fields, then removes
 * every listener, and throws IllegalStateException if called again. The constructor needs a source
 * view containing every id, because each lookup is required and throws when an id is absent.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private MoreFragment target;

  /**
   * These View fields hold the views that received click listeners. They are set once in the
   * constructor and read only by unbind, to detach and drop them.
   */
  private View headImgView;

  private View groupRlView;

  private View myGroupRlView;

  private View drawRlView;

  private View footLlView;

  private View helpRlView;

  private View publishRlView;

  private View medalRlView;

  private View inviteRlView;

  private View couponRlView;

  private View moneyRlView;

  private View orderRlView;

  private View orderStatus1View;

  private View orderStatus2View;

  private View orderStatus3View;

  private View orderStatus4View;

  private View setImgView;

  private View msgImgView;

  private View collectRlView;

  private View signLlView;

  private View contactRlView;

  private View bargainRlView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view. Its value is copied into a dedicated field before the
    // next lookup overwrites it.
    View view;
    // head_img is both a field and a click target, so it is found once. castView then checks that
    // it is a CircleImageView before assigning it, and a type mismatch throws with the quoted
    // description in the message.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onHeadClick'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    headImgView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread. A fast double tap therefore reaches onHeadClick only once, and the same holds for
    // every handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    // These TextViews are plain fields with no listener. They need no view field here and are only
    // nulled in unbind.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // The ids badge1, badge2 and badge4 land in mPayNumber, mAcceptNumber and mServiceNumber
    // respectively.
    target.mPayNumber = Utils.findRequiredViewAsType(source, R.id.badge1, "field 'mPayNumber'", TextView.class);
    target.mAcceptNumber = Utils.findRequiredViewAsType(source, R.id.badge2, "field 'mAcceptNumber'", TextView.class);
    target.mServiceNumber = Utils.findRequiredViewAsType(source, R.id.badge4, "field 'mServiceNumber'", TextView.class);
    target.mMainNumber = Utils.findRequiredViewAsType(source, R.id.main_number, "field 'mMainNumber'", TextView.class);
    // From here on each view only has a click method, so findRequiredView is used without a cast
    // and the view is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.group_rl, "method 'onGroupClick'");
    groupRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_group_rl, "method 'onMyGroupClick'");
    myGroupRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_rl, "method 'onDrawClick'");
    drawRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ll, "method 'onFootClick'");
    footLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_rl, "method 'onHelpClick'");
    helpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_rl, "method 'onPublishClick'");
    publishRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.medal_rl, "method 'onMedalClick'");
    medalRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_rl, "method 'onInviteClick'");
    inviteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_rl, "method 'onCouponClick'");
    couponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_rl, "method 'onMoneyClick'");
    moneyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rl, "method 'onOrderClick'");
    orderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    // Each of the four status tabs, order_status1 to order_status4, calls its own method,
    // onStatus1Click to onStatus4Click, rather than one handler taking an index.
    view = Utils.findRequiredView(source, R.id.order_status1, "method 'onStatus1Click'");
    orderStatus1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatus1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_status2, "method 'onStatus2Click'");
    orderStatus2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatus2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_status3, "method 'onStatus3Click'");
    orderStatus3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatus3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_status4, "method 'onStatus4Click'");
    orderStatus4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatus4Click();
      }
    });
    // set_img and msg_img are icons rather than rows, but they are wired the same way.
    view = Utils.findRequiredView(source, R.id.set_img, "method 'onSetClick'");
    setImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_img, "method 'onMsgClick'");
    msgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_rl, "method 'onCollectClick'");
    collectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_ll, "method 'onSignClick'");
    signLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rl, "method 'onContactClick'");
    contactRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    // Last click binding. A new clickable view needs its own field, a block like this, and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.bargain_rl, "method 'onBargainClick'");
    bargainRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBargainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before any other work. After this point, another
    // call reports the bindings as already cleared.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's references to the views from this layout. The fragment stops pointing
    // at them, while the binding keeps only its own View fields until they are released below.
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mPayNumber = null;
    target.mAcceptNumber = null;
    target.mServiceNumber = null;
    target.mMainNumber = null;

    // Each listener is removed before its field is nulled. The listeners capture target, so
    // leaving them would keep the fragment reachable from the views.
    headImgView.setOnClickListener(null);
    headImgView = null;
    groupRlView.setOnClickListener(null);
    groupRlView = null;
    myGroupRlView.setOnClickListener(null);
    myGroupRlView = null;
    drawRlView.setOnClickListener(null);
    drawRlView = null;
    footLlView.setOnClickListener(null);
    footLlView = null;
    helpRlView.setOnClickListener(null);
    helpRlView = null;
    publishRlView.setOnClickListener(null);
    publishRlView = null;
    medalRlView.setOnClickListener(null);
    medalRlView = null;
    inviteRlView.setOnClickListener(null);
    inviteRlView = null;
    couponRlView.setOnClickListener(null);
    couponRlView = null;
    moneyRlView.setOnClickListener(null);
    moneyRlView = null;
    orderRlView.setOnClickListener(null);
    orderRlView = null;
    orderStatus1View.setOnClickListener(null);
    orderStatus1View = null;
    orderStatus2View.setOnClickListener(null);
    orderStatus2View = null;
    orderStatus3View.setOnClickListener(null);
    orderStatus3View = null;
    orderStatus4View.setOnClickListener(null);
    orderStatus4View = null;
    setImgView.setOnClickListener(null);
    setImgView = null;
    msgImgView.setOnClickListener(null);
    msgImgView = null;
    collectRlView.setOnClickListener(null);
    collectRlView = null;
    signLlView.setOnClickListener(null);
    signLlView = null;
    contactRlView.setOnClickListener(null);
    contactRlView = null;
    // Follows the same order as the constructor. Every view field assigned there must be handled
    // here, or its listener stays attached.
    bargainRlView.setOnClickListener(null);
    bargainRlView = null;
  }
}

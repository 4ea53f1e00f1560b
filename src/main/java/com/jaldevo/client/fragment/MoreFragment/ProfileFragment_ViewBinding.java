/*
 * Generated Butter Knife binding that connects ProfileFragment's three view fields and fourteen
 * click handlers to views in the inflated layout. The constructor looks up each id as a required
 * view, casts it where a typed field needs it, and attaches a debouncing listener that calls the
 * matching handler. Each clicked view is kept in its own field so that unbind can later detach the
 * listener. unbind undoes all of this and must run at most once per binding.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * Each of these fields holds one clicked view, kept only so that unbind can remove its listener.
   */
  private View view2131755182;

  private View view2131755523;

  private View view2131755538;

  private View view2131755415;

  private View view2131755532;

  private View view2131755525;

  private View view2131755529;

  private View view2131755527;

  private View view2131755519;

  private View view2131755542;

  private View view2131755486;

  private View view2131755534;

  private View view2131755540;

  private View view2131755453;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    // The base binding handles its own members first, before this class binds the profile views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'onHeadClick'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    view2131755182 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two dialogs
    // or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    // The name label is bound as a field only. It has no click listener, so no view field is kept
    // for it.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // The password field is both a bound field and a click target, so it gets a cast and a
    // listener.
    view = Utils.findRequiredView(source, R.id.password_edt, "field 'mPasswordEdt' and method 'onPasswordClick'");
    target.mPasswordEdt = Utils.castView(view, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view2131755523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rl, "method 'onAboutClick'");
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rl, "method 'onAddressRl'");
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressRl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_rl, "method 'onRuleClick'");
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_rl, "method 'onBindClick'");
    view2131755525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_rl, "method 'onDeleteClick'");
    view2131755529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The handler is called by its exact name, onYaoHaoClcik; renaming the method means changing
    // this call too.
    view = Utils.findRequiredView(source, R.id.yaohao_rl, "method 'onYaoHaoClcik'");
    view2131755527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYaoHaoClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'onNameClick'");
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_tv, "method 'onSetClick'");
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rl, "method 'onMessageClick'");
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_rl, "method 'onAdviceClick'");
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_rl, "method 'onWorkClick'");
    view2131755540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_rl, "method 'onInviteClick'");
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the detached views be garbage-collected.
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mPasswordEdt = null;

    // Removing each listener drops its anonymous class's hold on the target fragment.
    view2131755182.setOnClickListener(null);
    view2131755182 = null;
    view2131755523.setOnClickListener(null);
    view2131755523 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
    view2131755525.setOnClickListener(null);
    view2131755525 = null;
    view2131755529.setOnClickListener(null);
    view2131755529 = null;
    view2131755527.setOnClickListener(null);
    view2131755527 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755453.setOnClickListener(null);
    view2131755453 = null;

    // The base class unbinds last, after this class's own views are released.
    super.unbind();
  }
}

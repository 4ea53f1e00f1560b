/*
 * Binds a CartActivity to its layout. The constructor finds each required view, stores it in the
 * activity's fields, and routes clicks on four of them to the activity's handlers. Three of those
 * clickable views also fill activity fields, while the fourth is only a click target. unbind
 * reverses all of this, once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    /**
     * Views that were given a listener, held only so unbind can detach it.
     */
    private View view2131755214;
    private View view2131755261;
    private View view2131755167;
    private View view2131755266;

    /**
     * Binds against the window's decor view, so it must be called after the content view is set,
     * because every lookup here is required.
     */
    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartActivity_ViewBinding(final CartActivity target, View source) {
        this.target = target;

        View view;
        target.mCartRel = Utils.findRequiredViewAsType(source, R.id.cart_rel, "field 'mCartRel'", RecyclerView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.sum_price_tv, "field 'mPriceTv'", TextView.class);
        // A view that is both a field and a click target is found once and then cast with
        // castView, which throws if it is not a TextView; the error text names both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onSubmitClick'");
        target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
        view2131755214 = view;
        // The listener calls onSubmitClick with no argument and debounces repeated taps, so a
        // quick double tap does not run it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        target.mCheckImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImg'", ImageView.class);
        target.mSumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'mSumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nav_right_text_button, "field 'mRightTv' and method 'onBtnClick'");
        target.mRightTv = Utils.castView(view, R.id.nav_right_text_button, "field 'mRightTv'", TextView.class);
        view2131755261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick();
            }
        });
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
        target.mHotSaleRel = Utils.findRequiredViewAsType(source, R.id.hot_sale_rel, "field 'mHotSaleRel'", RecyclerView.class);
        target.mCartNsc = Utils.findRequiredViewAsType(source, R.id.cart_nsc, "field 'mCartNsc'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.left_rl, "field 'mLeftRl' and method 'onBackClick'");
        target.mLeftRl = Utils.castView(view, R.id.left_rl, "field 'mLeftRl'", RelativeLayout.class);
        view2131755167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The check row has no field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.check_rl, "method 'onCheckRlClick'");
        view2131755266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckRlClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Local copy so the activity's fields stay reachable after this.target is cleared; a
        // second unbind finds null and throws.
        CartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All ten view fields are nulled, including the three whose views also carry listeners.
        target.mCartRel = null;
        target.mPriceTv = null;
        target.mSubmitTv = null;
        target.mCheckImg = null;
        target.mSumTv = null;
        target.mRightTv = null;
        target.mEmptyImg = null;
        target.mHotSaleRel = null;
        target.mCartNsc = null;
        target.mLeftRl = null;

        // Detaching the listeners drops their captured reference to the activity; each view is
        // non-null because the constructor cannot finish with one missing.
        view2131755214.setOnClickListener(null);
        view2131755214 = null;
        view2131755261.setOnClickListener(null);
        view2131755261 = null;
        view2131755167.setOnClickListener(null);
        view2131755167 = null;
        view2131755266.setOnClickListener(null);
        view2131755266 = null;
    }
}

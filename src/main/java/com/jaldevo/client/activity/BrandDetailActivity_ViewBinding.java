/*
 * Wires a BrandDetailActivity to its layout. The constructor looks up each required view by id,
 * stores it in one of the activity's fields, and attaches click listeners that pass taps to the
 * activity's handler methods. The eight clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners later. Binding must happen after the activity's layout
 * is in place, and unbind may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implementing Unbinder lets the owner release every reference taken here with a single unbind
 * call.
 */
public class BrandDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and nulled by unbind, which uses the null to
     * detect a second call.
     */
    private BrandDetailActivity target;

    /**
     * Each of these holds a view that was given a click listener, kept only so unbind can remove
     * it; these fields match the listeners attached in the constructor one for one.
     */
    private View view2131755231;
    private View view2131755170;
    private View view2131755249;
    private View view2131755257;
    private View view2131755258;
    private View view2131755238;
    private View view2131755240;
    private View view2131755242;

    /**
     * Searches the whole window through the decor view, so the activity's content view must
     * already be set or the first required lookup fails.
     */
    @UiThread
    public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter lets a caller bind against any view tree that contains these ids
     * instead of the window.
     */
    @UiThread
    public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
        this.target = target;

        // Reused temporary for each clickable view, which is needed both for storing it and for
        // attaching its listener.
        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error. A mismatched layout therefore fails here
        // rather than later with a null value or a ClassCastException.
        target.mSmallImg = Utils.findRequiredViewAsType(source, R.id.small_img, "field 'mSmallImg'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mNewTv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'mNewTv'", TextView.class);
        target.mTopTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'mTopTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mPriceImg = Utils.findRequiredViewAsType(source, R.id.price_img, "field 'mPriceImg'", ImageView.class);
        target.mBrandRel = Utils.findRequiredViewAsType(source, R.id.brand_rel, "field 'mBrandRel'", RecyclerView.class);
        target.mBrandAl = Utils.findRequiredViewAsType(source, R.id.brand_al, "field 'mBrandAl'", AppBarLayout.class);
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
        // This field is the only one looked up without a type, so any view class with that id is
        // accepted.
        target.mCenterView = Utils.findRequiredView(source, R.id.center_view, "field 'mCenterView'");
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mSlidingMenu = Utils.findRequiredViewAsType(source, R.id.brand_sliding, "field 'mSlidingMenu'", SlidingMenu.class);
        target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.menu_ll, "field 'mMenuLl'", LinearLayout.class);
        target.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", LinearLayout.class);
        target.mSexFlow = Utils.findRequiredViewAsType(source, R.id.sex_flow, "field 'mSexFlow'", TagFlowLayout.class);
        target.mDiscountFlow = Utils.findRequiredViewAsType(source, R.id.discount_flow, "field 'mDiscountFlow'", TagFlowLayout.class);
        target.mSizeFlow = Utils.findRequiredViewAsType(source, R.id.size_flow, "field 'mSizeFlow'", TagFlowLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mMinTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'mMinTv'", TextView.class);
        target.mMaxTv = Utils.findRequiredViewAsType(source, R.id.max_tv, "field 'mMaxTv'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
        target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'mFilterTv'", TextView.class);
        // Clickable views that have no field are found with the handler's name in the error text;
        // target is final so these anonymous listeners can call it.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
        view2131755231 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap here runs
        // onBackClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The remaining listeners follow the same pattern: each calls one handler with no argument
        // and ignores the clicked view p0.
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onMenuClick'");
        view2131755170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onCancelClick'");
        view2131755249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onResetClick'");
        view2131755257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirmClick'");
        view2131755258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.new_rl, "method 'onNewClick'");
        view2131755238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_rl, "method 'onTopClick'");
        view2131755240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.price_rl, "method 'onPriceClick'");
        view2131755242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared so that the activity's fields can still
        // be reached below.
        BrandDetailActivity target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields means the activity no longer holds any view from this layout.
        target.mSmallImg = null;
        target.mNameTv = null;
        target.mContentTv = null;
        target.mNewTv = null;
        target.mTopTv = null;
        target.mPriceTv = null;
        target.mPriceImg = null;
        target.mBrandRel = null;
        target.mBrandAl = null;
        target.mCenterTv = null;
        target.mCenterView = null;
        target.mLoadingLayout = null;
        target.mSmartLayout = null;
        target.mSlidingMenu = null;
        target.mMenuLl = null;
        target.mMainLl = null;
        target.mSexFlow = null;
        target.mDiscountFlow = null;
        target.mSizeFlow = null;
        target.mSeekBar = null;
        target.mMinTv = null;
        target.mMaxTv = null;
        target.mNumberTv = null;
        target.mFilterTv = null;

        // The anonymous listeners capture target, so a view left with its listener would keep the
        // activity reachable. Each stored view is non-null here because the constructor throws
        // before finishing if any lookup fails.
        view2131755231.setOnClickListener(null);
        view2131755231 = null;
        view2131755170.setOnClickListener(null);
        view2131755170 = null;
        view2131755249.setOnClickListener(null);
        view2131755249 = null;
        view2131755257.setOnClickListener(null);
        view2131755257 = null;
        view2131755258.setOnClickListener(null);
        view2131755258 = null;
        view2131755238.setOnClickListener(null);
        view2131755238 = null;
        view2131755240.setOnClickListener(null);
        view2131755240 = null;
        view2131755242.setOnClickListener(null);
        view2131755242 = null;
    }
}

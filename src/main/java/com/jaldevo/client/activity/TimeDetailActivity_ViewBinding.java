/*
 * Finds twenty-four of TimeDetailActivity's views by id, stores them in its fields and wires the
 * back button to onBackClick. Lookups run under a root view supplied by the caller, or under the
 * activity's decor view by default. unbind reverses this: it clears the stored target first, then
 * nulls every field and removes the click listener. After that, the activity's code sees null in
 * each of those fields.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class TimeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which also marks the binding
     * as used up.
     */
    private TimeDetailActivity target;

    /**
     * Back-button view held so its listener can be cleared in unbind.
     */
    private View leftRlView;

    @UiThread
    public TimeDetailActivity_ViewBinding(TimeDetailActivity target) {
        // Delegates with the decor view, so every id is resolved against the whole window's view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeDetailActivity_ViewBinding(final TimeDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is absent or the view is not
        // of the given class, so the layout must contain all twenty-four ids.
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mFeatureImg = Utils.findRequiredViewAsType(source, R.id.feature_img, "field 'mFeatureImg'", ImageView.class);
        target.mFeatureTv = Utils.findRequiredViewAsType(source, R.id.feature_tv, "field 'mFeatureTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mStartTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'mStartTv'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
        target.mYhLl = Utils.findRequiredViewAsType(source, R.id.yh_ll, "field 'mYhLl'", LinearLayout.class);
        target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'mSummaryTv'", TextView.class);
        // picture_rel, subject_rel and comment_rel each bind a separate RecyclerView and differ
        // only by id.
        target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
        target.mLineLl = Utils.findRequiredViewAsType(source, R.id.line_ll, "field 'mLineLl'", LinearLayout.class);
        // The view at line_chart must be an MPAndroidChart LineChart to pass the type check.
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
        target.mSubjectRel = Utils.findRequiredViewAsType(source, R.id.subject_rel, "field 'mSubjectRel'", RecyclerView.class);
        target.mCommentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'mCommentRel'", RecyclerView.class);
        target.mCommentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'mCommentLl'", LinearLayout.class);
        target.mSubjectLl = Utils.findRequiredViewAsType(source, R.id.subject_ll, "field 'mSubjectLl'", LinearLayout.class);
        // Bound as EditText, so a plain TextView at search_edt would fail the type check.
        target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
        target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
        target.mCollectLl = Utils.findRequiredViewAsType(source, R.id.collect_ll, "field 'mCollectLl'", LinearLayout.class);
        target.mCollectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'mCollectImg'", ImageView.class);
        target.mShareRl = Utils.findRequiredViewAsType(source, R.id.share_rl, "field 'mShareRl'", RelativeLayout.class);
        target.mMoreComment = Utils.findRequiredViewAsType(source, R.id.more_comment, "field 'mMoreComment'", TextView.class);
        target.mPushLl = Utils.findRequiredViewAsType(source, R.id.push_ll, "field 'mPushLl'", LinearLayout.class);
        target.mSaleLl = Utils.findRequiredViewAsType(source, R.id.sale_ll, "field 'mSaleLl'", LinearLayout.class);
        View view;
        // Only left_rl gets a click handler; every other view is bound as a field only.
        view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
        leftRlView = view;
        // The debounced listener ignores a tap that follows another almost at once, so onBackClick
        // runs once per tap.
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
        TimeDetailActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above rejects any later call.
        this.target = null;

        // These lines match the lookups one to one; a field added to the constructor needs a
        // matching null here, or the activity keeps holding that view after unbind.
        target.mCenterTv = null;
        target.mLoadingLayout = null;
        target.mFeatureImg = null;
        target.mFeatureTv = null;
        target.mPriceTv = null;
        target.mStartTv = null;
        target.mNumberTv = null;
        target.mYhLl = null;
        target.mSummaryTv = null;
        target.mPictureRel = null;
        target.mLineLl = null;
        target.mLineChart = null;
        target.mSubjectRel = null;
        target.mCommentRel = null;
        target.mCommentLl = null;
        target.mSubjectLl = null;
        target.mSearchEdt = null;
        target.mCollectTv = null;
        target.mCollectLl = null;
        target.mCollectImg = null;
        target.mShareRl = null;
        target.mMoreComment = null;
        target.mPushLl = null;
        target.mSaleLl = null;

        // The listener is removed before the reference is dropped, because its anonymous class
        // holds the activity.
        leftRlView.setOnClickListener(null);
        leftRlView = null;
    }
}

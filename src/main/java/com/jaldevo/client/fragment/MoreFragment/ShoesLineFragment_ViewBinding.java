/*
 * Looks up ShoesLineFragment's four views and assigns them to its fields, and routes clicks on
 * detail_tv to onDetailClick. The class implements Unbinder itself and has no parent binding.
 * unbind clears the fields, removes the click listener and releases the stored view.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaldevo.client.R;

public class ShoesLineFragment_ViewBinding implements Unbinder {
  private ShoesLineFragment target;

  private View detailView;

  @UiThread
  public ShoesLineFragment_ViewBinding(final ShoesLineFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has the wrong type.
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mShoeLl = Utils.findRequiredViewAsType(source, R.id.fragment_shoes_line, "field 'mShoeLl'", LinearLayout.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
    View view;
    // The clickable view is kept in detailView so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onDetailClick'");
    detailView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been reset,
    // so a quick double tap opens only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoesLineFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureRel = null;
    target.mLineChart = null;
    target.mShoeLl = null;
    target.mEmptyLl = null;

    // Removing the listener stops the view from holding the fragment through the anonymous
    // listener, which keeps a reference to target.
    detailView.setOnClickListener(null);
    detailView = null;
  }
}

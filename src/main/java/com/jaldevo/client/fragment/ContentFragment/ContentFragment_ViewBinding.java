/*
 * Looks up the fragment's five views by id, stores them in its fields, and wires the timeline_rl
 * view to onTimeLineClick through a debouncing click listener. unbind clears those fields and the
 * listener and may be called only once.
 */
package com.jaldevo.client.fragment.ContentFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.OGContentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  private View timelineRlView;

  @UiThread
  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // the wrong type.
    target.mArticleRel = Utils.findRequiredViewAsType(source, R.id.article_rel, "field 'mArticleRel'", OGContentRecyclerView.class);
    target.mTimeLineRel = Utils.findRequiredViewAsType(source, R.id.timeline_rel, "field 'mTimeLineRel'", RecyclerView.class);
    target.mSubjectRel = Utils.findRequiredViewAsType(source, R.id.subject_rel, "field 'mSubjectRel'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.timeline_rl, "method 'onTimeLineClick'");
    timelineRlView = view;
    // The debouncing listener drops repeated clicks that follow each other too quickly, so a fast
    // double tap starts TimeLineActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeLineClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's network callbacks test refreshLayout for null after this point.
    target.mArticleRel = null;
    target.mTimeLineRel = null;
    target.mSubjectRel = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Removing the listener leaves the view holding no reference to the fragment.
    timelineRlView.setOnClickListener(null);
    timelineRlView = null;


  }
}

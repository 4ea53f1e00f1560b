/*
 * Butter Knife binding for EventActivity. The constructor finds the event list, the loading layout
 * and the refresh layout in the given view tree and stores them in the activity's fields, then
 * sends back-view clicks to onBackClick. unbind undoes all of this and may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  private View backView;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // Searching from the decor view covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.eventRel = Utils.findRequiredViewAsType(source, R.id.event_rel, "field 'eventRel'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // If the id is missing from the layout, the error names the member in the quoted text.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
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
    EventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventRel = null;
    target.loadingLayout = null;
    target.smartRefreshLayout = null;

    // Removing the listener frees the anonymous class that holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

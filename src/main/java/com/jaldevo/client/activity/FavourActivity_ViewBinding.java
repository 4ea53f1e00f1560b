/*
 * Butter Knife binding for FavourActivity. It finds the favourites list and the search field in
 * the given view tree, and sends clicks on the back and submit views to onBackClick and
 * onSubmitClick. unbind clears all of these and throws if it is called a second time.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class FavourActivity_ViewBinding implements Unbinder {
  private FavourActivity target;

  private View backView;
  private View submitView;

  @UiThread
  public FavourActivity_ViewBinding(FavourActivity target) {
    // Binding to the decor view searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourActivity_ViewBinding(final FavourActivity target, View source) {
    this.target = target;

    View view;
    target.mFavourRel = Utils.findRequiredViewAsType(source, R.id.favour_rel, "field 'mFavourRel'", RecyclerView.class);
    target.mFavourEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mFavourEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier click on any debounced
    // view is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavourRel = null;
    target.mFavourEdt = null;

    backView.setOnClickListener(null);
    backView = null;

    // Both listeners are cleared so that neither view keeps a reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

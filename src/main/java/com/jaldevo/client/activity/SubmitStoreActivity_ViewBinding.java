/*
 * Connects the four annotated view fields and the two click methods of SubmitStoreActivity to
 * views found under a root view. store_cancel and store_update get debouncing listeners that call
 * onCancelClick and onUpdateClick. Both views are kept so unbind can detach those listeners.
 * unbind clears every bound field and can be called only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubmitStoreActivity_ViewBinding implements Unbinder {
    private SubmitStoreActivity target;

    private View view2131755593;
    private View view2131755594;

    @UiThread
    public SubmitStoreActivity_ViewBinding(SubmitStoreActivity target) {
        // Searches the whole window decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitStoreActivity_ViewBinding(final SubmitStoreActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the lookup throw, and the message names the
        // field.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mIdnoTv = Utils.findRequiredViewAsType(source, R.id.idno_tv, "field 'mIdnoTv'", TextView.class);
        target.mStoreRel = Utils.findRequiredViewAsType(source, R.id.store_rel, "field 'mStoreRel'", RecyclerView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.store_cancel, "method 'onCancelClick'");
        view2131755593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.store_update, "method 'onUpdateClick'");
        view2131755594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUpdateClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitStoreActivity target = this.target;
        // target is nulled first, so a second call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.mIdnoTv = null;
        target.mStoreRel = null;
        target.mHeadImg = null;

        // Removing the listeners drops their references to the activity, so it is not held after
        // unbind.
        view2131755593.setOnClickListener(null);
        view2131755593 = null;
        view2131755594.setOnClickListener(null);
        view2131755594 = null;
    }
}

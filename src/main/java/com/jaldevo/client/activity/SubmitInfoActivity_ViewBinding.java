/*
 * Connects the annotated fields and click methods of SubmitInfoActivity to views in its layout.
 * Construction looks up each view by id, casts it to the field's type and assigns it. It also
 * attaches a debouncing click listener to each of the four clickable views; city_tv serves as both
 * a field and a click target. The views that carry listeners are kept in fields so unbind can
 * detach those listeners and clear every activity field, after which the binding cannot be used
 * again.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class SubmitInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private SubmitInfoActivity target;

    /**
     * The views that got click listeners, held only so unbind can remove those listeners.
     */
    private View view2131755592;
    private View view2131755167;
    private View view2131755170;
    private View view2131755532;

    @UiThread
    public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitInfoActivity_ViewBinding(final SubmitInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with a message naming the field if the id is missing or the view has
        // a different type, so the layout and the fields must stay in step.
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
        target.mNumberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'mNumberEdt'", EditText.class);
        target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.city_tv, "field 'mCityTv' and method 'onCityClick'");
        target.mCityTv = Utils.castView(view, R.id.city_tv, "field 'mCityTv'", TextView.class);
        view2131755592 = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap does not trigger onCityClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCityClick();
            }
        });
        target.mNumberImg = Utils.findRequiredViewAsType(source, R.id.number_img, "field 'mNumberImg'", ImageView.class);
        target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'mPhoneImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
        view2131755167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onRightClick'");
        view2131755170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRightClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rule_rl, "method 'onRuleClick'");
        view2131755532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRuleClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitInfoActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEdt = null;
        target.mNumberEdt = null;
        target.mPhoneEdt = null;
        target.mCityTv = null;
        target.mNumberImg = null;
        target.mPhoneImg = null;

        // Detaching each listener drops its reference to the activity.
        view2131755592.setOnClickListener(null);
        view2131755592 = null;
        view2131755167.setOnClickListener(null);
        view2131755167 = null;
        view2131755170.setOnClickListener(null);
        view2131755170 = null;
        view2131755532.setOnClickListener(null);
        view2131755532 = null;
    }
}

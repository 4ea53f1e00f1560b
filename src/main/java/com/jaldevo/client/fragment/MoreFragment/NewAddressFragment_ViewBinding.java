/*
 * Connects NewAddressFragment to its layout. The constructor looks up each required view, stores
 * it in the fragment's fields, and attaches debounced click listeners that call onAreaClick,
 * onRightClick and onSaveClick. unbind undoes this, clearing the fields and listeners, and can
 * succeed only once for each binding.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class NewAddressFragment_ViewBinding extends AppFragment_ViewBinding {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private NewAddressFragment target;

    /**
     * Views that were given click listeners, kept so unbind can remove those listeners again.
     */
    private View view2131756256;
    private View view2131755434;
    private View view2131756255;

    @UiThread
    public NewAddressFragment_ViewBinding(final NewAddressFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mNewAddressLl = Utils.findRequiredViewAsType(source, R.id.new_address_ll, "field 'mNewAddressLl'", LinearLayout.class);
        // area_tv is both a field and a click target. It is looked up once as a plain View, then
        // cast for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.area_tv, "field 'mAreaTv' and method 'onAreaClick'");
        target.mAreaTv = Utils.castView(view, R.id.area_tv, "field 'mAreaTv'", TextView.class);
        view2131756256 = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap cannot open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onRightClick'");
        target.mRightImg = Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
        view2131755434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
        target.mNumberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'mNumberEdt'", EditText.class);
        target.mAddressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'mAddressEdt'", EditText.class);
        // save_tv has no field in the fragment; it is found only to attach onSaveClick and is held
        // just in view2131756255.
        view = Utils.findRequiredView(source, R.id.save_tv, "method 'onSaveClick'");
        view2131756255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewAddressFragment target = this.target;
        // A second unbind throws, because target was already set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewAddressLl = null;
        target.mAreaTv = null;
        target.mRightImg = null;
        target.mCenterTv = null;
        target.mNameEdt = null;
        target.mNumberEdt = null;
        target.mAddressEdt = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // into the fragment after unbind.
        view2131756256.setOnClickListener(null);
        view2131756256 = null;
        view2131755434.setOnClickListener(null);
        view2131755434 = null;
        view2131756255.setOnClickListener(null);
        view2131756255 = null;

        // The parent's unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}

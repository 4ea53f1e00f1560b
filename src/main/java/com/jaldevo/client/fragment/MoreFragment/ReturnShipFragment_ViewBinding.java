/*
 * Binds ReturnShipFragment's five view fields to its layout and wires the courier row and the
 * submit button to onReturnClick and onSubmitClick, filtering out rapid repeated taps. unbind
 * clears those fields and listeners, then lets the AppFragment binding release its own. Calling
 * unbind twice throws.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class ReturnShipFragment_ViewBinding extends AppFragment_ViewBinding {
    private ReturnShipFragment target;

    /**
     * These are the views whose click listeners must be removed on unbind.
     */
    private View view2131756281;
    private View view2131756280;

    @UiThread
    public ReturnShipFragment_ViewBinding(final ReturnShipFragment target,
                                          View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type.
        target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.ship_info,
                "field 'mInfoTv'", TextView.class);
        target.mReturnNotice= Utils.findRequiredViewAsType(source, R.id.return_notice,
                "field 'mReturnNotice'", TextView.class);
        target.mNoticeEdt = Utils.findRequiredViewAsType(source, R.id.notice_edt,
                "field 'mNoticeEdt'", EditText.class);
        target.mReturnTv = Utils.findRequiredViewAsType(source, R.id.return_tv,
                "field 'mReturnTv'", TextView.class);
        target.mShipEdt= Utils.findRequiredViewAsType(source, R.id.ship_edt,
                "field 'mShipEdt'", EditText.class);
        view2131756281 = Utils.findRequiredView(source, R.id.return_rl,
                "method 'onReturnClick'");
        view2131756281.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnClick();
            }
        });
        view2131756280 = Utils.findRequiredView(source, R.id.return_submit,
                "method 'onSubmitClick'");
        // Debouncing keeps a quick double tap from sending the shipment request twice.
        view2131756280.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });

    }

    @Override
    public void unbind() {
        ReturnShipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mInfoTv = null;
        target.mReturnNotice= null;
        target.mNoticeEdt = null;
        target.mReturnTv = null;
        target.mShipEdt = null;

        view2131756281.setOnClickListener(null);
        view2131756281 = null;
        view2131756280.setOnClickListener(null);
        view2131756280 = null;

        super.unbind();
    }
}

/*
 * Connects ReturnDetailFragment to its inflated layout. The constructor looks up each annotated
 * view by id and assigns it to the fragment's field, then attaches click listeners that call
 * onServiceClick and onOrderClick. unbind reverses this by clearing the fields and listeners, and
 * it can run only once per binding. The AppFragment binding is set up first in the constructor and
 * released last in unbind.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class ReturnDetailFragment_ViewBinding extends AppFragment_ViewBinding{
    /**
     * Fragment being bound. unbind sets it to null so that a second call is detected.
     */
    private ReturnDetailFragment target;

    /**
     * These clickable views are kept so unbind can detach their listeners.
     */
    private View view2131756278;
    private View view2131756229;
    @UiThread
    public ReturnDetailFragment_ViewBinding(final ReturnDetailFragment target,
                                               View source) {
        super(target, source);
        this.target = target;


        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. A layout change that removes or retypes one of these views therefore fails
        // here, at bind time, instead of later.
        target.mOrderImg = Utils.findRequiredViewAsType(source, R.id.order_img,
                "field 'mOrderImg'", ImageView.class);
        target.mOrderName= Utils.findRequiredViewAsType(source, R.id.order_name,
                "field 'mOrderName'", TextView.class);
        target.mOrderSize= Utils.findRequiredViewAsType(source, R.id.order_size,
                "field 'mOrderSize'", TextView.class);
        target.mOrderColor= Utils.findRequiredViewAsType(source, R.id.order_color,
                "field 'mOrderColor'", TextView.class);
        target.mOrderNumber= Utils.findRequiredViewAsType(source, R.id.order_number,
                "field 'mOrderNumber'", TextView.class);
        target.mReturnPay = Utils.findRequiredViewAsType(source, R.id.return_pay,
                "field 'mReturnPay'", TextView.class);
        target.mReturnPrice = Utils.findRequiredViewAsType(source, R.id.return_price,
                "field 'mReturnPrice'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.return_price_tv,
                "field 'mPriceTv'", TextView.class);
        target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.return_reason_tv,
                "field 'mReasonTv'", TextView.class);
        target.mAddTv = Utils.findRequiredViewAsType(source, R.id.return_add_tv,
                "field 'mAddTv'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.return_number_tv,
                "field 'mNumberTv'", TextView.class);
        target.mServiceTv = Utils.findRequiredViewAsType(source, R.id.return_service_tv,
                "field 'mServiceTv'", TextView.class);
        target.mDetailRel = Utils.findRequiredViewAsType(source, R.id.detail_rel,
                "field 'mDetailRel'", RecyclerView.class);
        target.mReturnTv = Utils.findRequiredViewAsType(source, R.id.return_tv,
                "field 'mReturnTv'", TextView.class);
        target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv,
                "field 'mContactTv'", TextView.class);
        view2131756278 = Utils.findRequiredView(source, R.id.finish_service_tv,
                "method 'onServiceClick'");
        // DebouncingOnClickListener ignores a rapid second click, so a double tap does not open
        // the rules page twice.
        view2131756278.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceClick();
            }
        });
        view2131756229 = Utils.findRequiredView(source, R.id.order_rl,
                "method 'onOrderClick'");
        view2131756229.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick();
            }
        });

    }

    @Override
    public void unbind() {
        ReturnDetailFragment target = this.target;
        // A second unbind fails here rather than clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the old view hierarchy be released while the fragment
        // object lives on.
        target.mOrderImg = null;
        target.mOrderName = null;
        target.mOrderSize = null;
        target.mOrderColor = null;
        target.mOrderNumber = null;
        target.mReturnPay = null;
        target.mReturnPrice = null;
        target.mPriceTv = null;
        target.mReasonTv = null;
        target.mAddTv = null;
        target.mNumberTv = null;
        target.mServiceTv = null;
        target.mDetailRel = null;
        target.mReturnTv = null;
        target.mContactTv = null;

        // Listeners are removed so the views no longer call back into the fragment.
        view2131756278.setOnClickListener(null);
        view2131756278 = null;
        view2131756229.setOnClickListener(null);
        view2131756229 = null;

        // Parent bindings are released last, the reverse of the constructor, which binds them
        // first.
        super.unbind();
    }
}

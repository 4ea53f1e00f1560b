/*
 * Connects OrderDetailFragment to its layout. The constructor looks up twenty-six views for the
 * fragment's fields and attaches debounced click listeners to eleven other views, each listener
 * calling one handler on the fragment. None of the clickable views is stored in a fragment field.
 * They are kept only in this class's own fields so that unbind can remove their listeners. unbind
 * clears everything and throws if called a second time.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class OrderDetailFragment_ViewBinding extends AppFragment_ViewBinding {
    /**
     * Fragment being bound. unbind sets it to null, which marks the binding as already cleared.
     */
    private OrderDetailFragment target;

    /**
     * One field for each of the eleven views given a click listener, held only so unbind can
     * detach them.
     */
    private View view2131756275;
    private View view2131756276;
    private View view2131756279;
    private View view2131755170;
    private View view2131755361;
    private View view2131756273;
    private View view2131756278;
    private View view2131755381;
    private View view2131756271;
    private View view2131756274;
    private View view2131756258;

    @UiThread
    public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws, with the quoted description in its message, if the view is missing
        // or has another type. Field names do not always follow the ids: address_name fills
        // mNameTv and phone_name fills mPhoneTv.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'mNameTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhoneTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        // mOrderRel is bound as a RecyclerView, so the layout's order_rel view must be one.
        target.mOrderRel = Utils.findRequiredViewAsType(source, R.id.order_rel, "field 'mOrderRel'", RecyclerView.class);
        target.mExpressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'mExpressName'", TextView.class);
        target.mExpressPrice = Utils.findRequiredViewAsType(source, R.id.express_price, "field 'mExpressPrice'", TextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mNumberTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mTimeTv'", TextView.class);
        // pay_rl, send_rl, accept_rl and finish_rl are bound only as RelativeLayout fields; none
        // gets a listener here.
        target.mPayRl = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'mPayRl'", RelativeLayout.class);
        target.mSendRl = Utils.findRequiredViewAsType(source, R.id.send_rl, "field 'mSendRl'", RelativeLayout.class);
        target.mAcceptRl = Utils.findRequiredViewAsType(source, R.id.accept_rl, "field 'mAcceptRl'", RelativeLayout.class);
        target.mFinishRl = Utils.findRequiredViewAsType(source, R.id.finish_rl, "field 'mFinishRl'", RelativeLayout.class);
        target.mShipLl = Utils.findRequiredViewAsType(source, R.id.ship_ll, "field 'mShipLl'", LinearLayout.class);
        target.mShipTime = Utils.findRequiredViewAsType(source, R.id.ship_time, "field 'mShipTime'", TextView.class);
        target.mPayLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'mPayLl'", LinearLayout.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
        target.mPayTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'mPayTv'", TextView.class);
        target.mFavourTv = Utils.findRequiredViewAsType(source, R.id.favour_tv, "field 'mFavourTv'", TextView.class);
        target.mFavourPrice = Utils.findRequiredViewAsType(source, R.id.favour_price, "field 'mFavourPrice'", TextView.class);
        // LoadingLayout comes from the com.weavey.loading library, so the view with id
        // loading_layout must be of that class.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mStateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'mStateText'", TextView.class);
        target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
        // The id time_tv fills mStateTime, not mTimeTv, which comes from order_time.
        target.mStateTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mStateTime'", TextView.class);
        target.mMoneyRl = Utils.findRequiredViewAsType(source, R.id.money_rl, "field 'mMoneyRl'", RelativeLayout.class);
        target.mMoneyPrice = Utils.findRequiredViewAsType(source, R.id.money_price, "field 'mMoneyPrice'", TextView.class);
        // From here on each clickable view is looked up as a plain View, because only its click
        // matters. It is stored in its own field for unbind and given a debounced listener that
        // calls one fragment method.
        view = Utils.findRequiredView(source, R.id.accept_query, "method 'onAcceptQuery'");
        view2131756275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptQuery();
            }
        });
        // accept_query and accept_tv are separate views with separate handlers, onAcceptQuery and
        // onAcceptClick.
        view = Utils.findRequiredView(source, R.id.accept_tv, "method 'onAcceptClick'");
        view2131756276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_delete, "method 'onFinishDeleteClick'");
        view2131756279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishDeleteClick();
            }
        });
        // The id right_tv triggers onContactClick, so the id does not name the action it starts.
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onContactClick'");
        view2131755170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactClick();
            }
        });
        // service_tv, accept_service_tv and finish_service_tv each call a different service
        // handler, onServiceClick, onAcceptService and onFinishService.
        view = Utils.findRequiredView(source, R.id.service_tv, "method 'onServiceClick'");
        view2131755361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_service_tv, "method 'onAcceptService'");
        view2131756273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptService();
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_service_tv, "method 'onFinishService'");
        view2131756278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishService();
            }
        });
        // Three share views, share_tv, send_share and accept_share, each call their own handler
        // rather than one shared method.
        view = Utils.findRequiredView(source, R.id.share_tv, "method 'onShareClick'");
        view2131755381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_share, "method 'onSendShareClick'");
        view2131756271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_share, "method 'onAcceptShareClick'");
        view2131756274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptShareClick();
            }
        });
        // The msg_rl view is only a click target here, calling onMsgClick; it is not stored in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.msg_rl, "method 'onMsgClick'");
        view2131756258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsgClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second unbind throws, because target was already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The twenty-six fields are cleared in the order the constructor set them, so the fragment
        // keeps no views after unbind.
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mAddressTv = null;
        target.mOrderRel = null;
        target.mExpressName = null;
        target.mExpressPrice = null;
        target.mTotalPrice = null;
        target.mNumberTv = null;
        target.mTimeTv = null;
        target.mPayRl = null;
        target.mSendRl = null;
        target.mAcceptRl = null;
        target.mFinishRl = null;
        target.mShipLl = null;
        target.mShipTime = null;
        target.mPayLl = null;
        target.mPayTime = null;
        target.mPayTv = null;
        target.mFavourTv = null;
        target.mFavourPrice = null;
        target.mLoadingLayout = null;
        target.mStateText = null;
        target.mDetailTv = null;
        target.mStateTime = null;
        target.mMoneyRl = null;
        target.mMoneyPrice = null;

        // All eleven listeners are removed before their views are released, so no click reaches
        // the fragment after unbind.
        view2131756275.setOnClickListener(null);
        view2131756275 = null;
        view2131756276.setOnClickListener(null);
        view2131756276 = null;
        view2131756279.setOnClickListener(null);
        view2131756279 = null;
        view2131755170.setOnClickListener(null);
        view2131755170 = null;
        view2131755361.setOnClickListener(null);
        view2131755361 = null;
        view2131756273.setOnClickListener(null);
        view2131756273 = null;
        view2131756278.setOnClickListener(null);
        view2131756278 = null;
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131756271.setOnClickListener(null);
        view2131756271 = null;
        view2131756274.setOnClickListener(null);
        view2131756274 = null;
        view2131756258.setOnClickListener(null);
        view2131756258 = null;

        // The parent's unbind runs last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}

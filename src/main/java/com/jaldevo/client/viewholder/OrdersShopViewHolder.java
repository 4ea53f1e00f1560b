/*
 * Holds every view of one order card: a status label, a countdown, a nested item list, totals, and
 * four action bars (pay, send, accept and finish), each with its own buttons. All lookups run once
 * in the constructor. Each bar is a separate RelativeLayout field, so a binder can show one bar
 * and hide the rest as whole units.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.jaldevo.client.R;

public class OrdersShopViewHolder extends RecyclerView.ViewHolder {

    public TextView stateTv, numberTv, priceTv, cancelTv, payTv;
    public TextView sendContact, acceptContact, acceptQuery, acceptConfirm, finishContact, finishShare;
    public RecyclerView recyclerView;
    public RelativeLayout payRl, sendRl, acceptRl, finishRl;
    public TextView contactTv,countTv;
    /**
     * Typed as CountdownView rather than TextView, so the layout's time_tv must be that widget or
     * the cast in the constructor throws ClassCastException.
     */
    public CountdownView timeTv;
    public LinearLayout orderLl,lineLl;
    public TextView sendShare, acceptShare;

    public OrdersShopViewHolder(View itemView) {
        super(itemView);

        stateTv = (TextView) itemView.findViewById(R.id.state_tv);
        // The nested RecyclerView lists the order's items and stays empty until an adapter is
        // attached.
        recyclerView = (RecyclerView) itemView.findViewById(R.id.order_rel);
        timeTv = (CountdownView) itemView.findViewById(R.id.time_tv);
        numberTv = (TextView) itemView.findViewById(R.id.number_tv);
        priceTv = (TextView) itemView.findViewById(R.id.price_tv);
        contactTv = (TextView) itemView.findViewById(R.id.contact_tv);
        cancelTv = (TextView) itemView.findViewById(R.id.cancel_tv);
        payTv = (TextView) itemView.findViewById(R.id.pay_tv);
        // The bar containers are held apart from the buttons found below, so visibility can be set
        // on a container while listeners are set on its buttons.
        payRl = (RelativeLayout) itemView.findViewById(R.id.pay_rl);
        sendRl = (RelativeLayout) itemView.findViewById(R.id.send_rl);
        acceptRl = (RelativeLayout) itemView.findViewById(R.id.accept_rl);
        finishRl = (RelativeLayout) itemView.findViewById(R.id.finish_rl);

        sendContact = (TextView) itemView.findViewById(R.id.send_contact);
        acceptContact = (TextView) itemView.findViewById(R.id.accept_contact);
        acceptQuery = (TextView) itemView.findViewById(R.id.accept_query);
        acceptConfirm = (TextView) itemView.findViewById(R.id.accept_confirm);
        finishContact = (TextView) itemView.findViewById(R.id.finish_contact);
        finishShare = (TextView) itemView.findViewById(R.id.finish_share);

        // Each lookup stands alone, so the order of these assignments has no effect on the result.
        sendShare = (TextView) itemView.findViewById(R.id.send_share);
        acceptShare = (TextView) itemView.findViewById(R.id.accept_share);

        orderLl = (LinearLayout) itemView.findViewById(R.id.order_ll);
        countTv = (TextView) itemView.findViewById(R.id.count_tv);
        lineLl = (LinearLayout) itemView.findViewById(R.id.line_ll);

    }
}

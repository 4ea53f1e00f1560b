/*
 * Holds the views of a shop group within an order: the shop name, a nested RecyclerView for that
 * shop's items, and the express, count, price and message labels. Finding them once here lets the
 * outer adapter reuse the row and only reset their contents.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldevo.client.R;

public class OrderShopViewHolder extends RecyclerView.ViewHolder {

    public TextView textView, expressTv, numberTv,priceTv;
    public RecyclerView recyclerView;
    public RelativeLayout expressRl;
    public TextView messageTv;

    public OrderShopViewHolder(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.shop_name);
        // The nested list shows nothing until an adapter and layout manager are attached to it.
        recyclerView = (RecyclerView) itemView.findViewById(R.id.order_rel);
        expressRl = (RelativeLayout) itemView.findViewById(R.id.express_rl);
        expressTv = (TextView) itemView.findViewById(R.id.express_tv);
        numberTv = (TextView) itemView.findViewById(R.id.number_tv);
        priceTv=itemView.findViewById(R.id.price_tv);
        messageTv=itemView.findViewById(R.id.message_tv);
    }
}

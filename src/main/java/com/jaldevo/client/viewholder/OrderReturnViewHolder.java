/*
 * Holds the views of an order-item row that also has a return area, a return status label and a
 * separate line container. Each is looked up once when the holder is built, so an adapter can fill
 * them, or show and hide them, for each position.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldevo.client.R;

public class OrderReturnViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView name, color, size, number, price, state;
    public LinearLayout returnLl, lineLl;

    public OrderReturnViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.order_img);
        name = (TextView) itemView.findViewById(R.id.order_name);
        color = (TextView) itemView.findViewById(R.id.order_color);
        size = (TextView) itemView.findViewById(R.id.order_size);
        number = (TextView) itemView.findViewById(R.id.order_number);
        price = (TextView) itemView.findViewById(R.id.order_price);
        // The cast assumes return_ll is a LinearLayout in the inflated layout; any other view type
        // throws ClassCastException when the holder is constructed.
        returnLl = (LinearLayout) itemView.findViewById(R.id.return_ll);
        state = (TextView) itemView.findViewById(R.id.return_state);
        lineLl = (LinearLayout) itemView.findViewById(R.id.line_ll);
    }
}

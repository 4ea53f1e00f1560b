/*
 * Caches the views of one item row in an order list: image, name, colour, size, quantity, price
 * and barcode labels, plus the row's RelativeLayout container. All lookups run once in the
 * constructor, so rebinding a recycled row only changes their contents.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldevo.client.R;

public class OrdersFeatureViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView name, color, size, number, price, barcode;
    public RelativeLayout orderRl;

    public OrdersFeatureViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.order_img);
        name = (TextView) itemView.findViewById(R.id.order_name);
        color = (TextView) itemView.findViewById(R.id.order_color);
        size = (TextView) itemView.findViewById(R.id.order_size);
        number = (TextView) itemView.findViewById(R.id.order_number);
        price = (TextView) itemView.findViewById(R.id.order_price);
        barcode = (TextView) itemView.findViewById(R.id.order_barcode);
        // If the inflated layout has no order_rl, findViewById returns null and orderRl stays
        // null, so any later call on it throws.
        orderRl = (RelativeLayout) itemView.findViewById(R.id.order_rl);
    }
}

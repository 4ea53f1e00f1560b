/*
 * Caches the views of one ordered-item row (picture, name, colour, size, quantity, price and a
 * service label) so that an adapter binding that row reads fields instead of searching the layout
 * again.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevo.client.R;

public class OrderFeatureViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView name, color, size, number, price,service;

    public OrderFeatureViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.order_img);
        name = (TextView) itemView.findViewById(R.id.order_name);
        color = (TextView) itemView.findViewById(R.id.order_color);
        size = (TextView) itemView.findViewById(R.id.order_size);
        number = (TextView) itemView.findViewById(R.id.order_number);
        price = (TextView) itemView.findViewById(R.id.order_price);
        // There is no cast here because the generic findViewById infers TextView from the field's
        // type.
        service=itemView.findViewById(R.id.service_tv);
    }
}

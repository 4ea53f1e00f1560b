/*
 * Shows a list of ordered items in a RecyclerView, one row per OrderFeature, filled from the
 * item's picture, title, style, size, quantity, sale price and barcode. The caller passes the
 * backing list to the constructor and registers a click listener through
 * setOnFeatureClickListener. Tapping a row passes that item's order id to the listener, so the
 * listener has to be set before rows can be tapped.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.OrderFeature;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.viewholder.OrdersFeatureViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrdersFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderFeature> orderFeatures=new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Receives the order id of a tapped row.
     */
    private onFeatureClickListener onFeatureClickListener;
    public interface onFeatureClickListener{
        void onFeatureClick(String order_id);
    }

    public void setOnFeatureClickListener(onFeatureClickListener onFeatureClickListener) {
        this.onFeatureClickListener = onFeatureClickListener;
    }

    public OrdersFeatureAdapter(Context context, List<OrderFeature> orderFeatures){
        this.context=context;
        // The caller's list object replaces the empty default, so changes the caller makes to it
        // show up after a notify call.
        this.orderFeatures=orderFeatures;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params from XML are not applied
        // against the RecyclerView.
        return new OrdersFeatureViewHolder(layoutInflater.inflate(R.layout.item_orders,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrdersFeatureViewHolder orderFeatureViewHolder= (OrdersFeatureViewHolder) holder;
        ImageLoaderUtil.getInstance().displayImageView(context,orderFeatures.get(position).getPicture_url(),orderFeatureViewHolder.imageView);
        orderFeatureViewHolder.name.setText(orderFeatures.get(position).getFeature_title());
        // Each text field gets a fixed label prefix. For example, a quantity of 2 shows as "x 2"
        // and a sale price of 99 as "¥ 99".
        orderFeatureViewHolder.color.setText("颜色: "+orderFeatures.get(position).getStyle());
        orderFeatureViewHolder.size.setText("尺码: "+orderFeatures.get(position).getSize());
        orderFeatureViewHolder.number.setText("x "+orderFeatures.get(position).getNumber());
        orderFeatureViewHolder.price.setText("¥ "+orderFeatures.get(position).getSale_price());
        orderFeatureViewHolder.barcode.setText("编号: "+orderFeatures.get(position).getBarcode());
        // The listener captures the position from bind time and reports the order id of the item
        // at that index in the list.
        orderFeatureViewHolder.orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeatureClickListener.onFeatureClick(orderFeatures.get(position).getOrder_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderFeatures.size();
    }
}

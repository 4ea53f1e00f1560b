/*
 * Lists the basket items of one package inside an order row: picture, title, colour, size,
 * quantity and sale price, plus a service line when the item has one. Pictures load through
 * ImageLoaderUtil's shared instance. Each row reads its Baskets entry, that entry's feature and
 * its barcode, so all three must be non-null.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.viewholder.OrderFeatureViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Baskets> basketsList = new ArrayList<>();

    public OrderFeatureAdapter(Context context, List<Baskets> baskets) {
        this.context = context;
        this.basketsList = baskets;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderFeatureViewHolder(layoutInflater.inflate(R.layout.item_order, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderFeatureViewHolder orderFeatureViewHolder = (OrderFeatureViewHolder) holder;
        ImageLoaderUtil.getInstance().displayImageView(context, basketsList.get(position).getFeature().getPicture_url(), orderFeatureViewHolder.imageView);
        orderFeatureViewHolder.name.setText(basketsList.get(position).getFeature().getTitle());
        orderFeatureViewHolder.color.setText("颜色: " + basketsList.get(position).getBarcode().getColor());
        orderFeatureViewHolder.size.setText("尺码: " + basketsList.get(position).getBarcode().getSize());
        // Quantity is shown as given; for example, qty "2" displays as "x 2".
        orderFeatureViewHolder.number.setText("x " + basketsList.get(position).getQty());
        orderFeatureViewHolder.price.setText("¥ " + basketsList.get(position).getFeature().getSale_price());
        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row with no service item would keep the previous row's service text.
        if (!TextUtils.isEmpty(basketsList.get(position).getFeature().getService_item())) {
            orderFeatureViewHolder.service.setVisibility(View.VISIBLE);
            orderFeatureViewHolder.service.setText(basketsList.get(position).getFeature().getService_item());
        } else {
            orderFeatureViewHolder.service.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in; changes to that list show only after the owner
        // notifies this adapter.
        return basketsList.size();
    }
}

/*
 * Lists an order split into packages, one row per OrderData, and nests an OrderFeatureAdapter in
 * each row to list that package's basket items. Each bind works out the item count and the row
 * total from the baskets, adding the package's express price. Taps on the express row and on the
 * message text go to the listener set through setOnOrderClickListener, which must be set before
 * any tap.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.OrderData;
import com.jaldevo.client.viewholder.OrderShopViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderData> orderDataList = new ArrayList<>();

    private Context context;

    private LayoutInflater layoutInflater;

    private OrderFeatureAdapter orderFeatureAdapter;

    public OrderAdapter(Context context, List<OrderData> orderDataList) {
        this.context = context;
        this.orderDataList = orderDataList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnOrderClickListener(onOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    private onOrderClickListener onOrderClickListener;

    public interface onOrderClickListener{
        void onExpressClick(OrderData orderData);
        void onMessageClick(OrderData orderData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderShopViewHolder(layoutInflater.inflate(R.layout.item_order_shop, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderShopViewHolder orderShopViewHolder = (OrderShopViewHolder) holder;
        // Packages are labelled from 1, so position 0 shows 包裹1.
        orderShopViewHolder.textView.setText("包裹" + (position + 1));
        orderShopViewHolder.expressTv.setText(orderDataList.get(position).getExpressType() + " ¥" + orderDataList.get(position).getExpressPrice());
        orderShopViewHolder.expressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderClickListener.onExpressClick(orderDataList.get(position));
            }
        });
        // Quantities are strings parsed with Integer.valueOf; a non-numeric qty throws
        // NumberFormatException and aborts the bind.
        int number = 0;
        for (Baskets b : orderDataList.get(position).getBaskets()) {
            number += Integer.valueOf(b.getQty());
        }
        orderShopViewHolder.numberTv.setText("共" + number + "件商品");
        // Each line adds sale price times quantity. The price goes through String.valueOf, so
        // BigDecimal parses the printed decimal. Example: baskets at 9.9 x 2 and 5 x 1 give 24.8,
        // and an express price of 10 makes the shown total ¥34.8.
        BigDecimal price = BigDecimal.ZERO;
        for (Baskets b : orderDataList.get(position).getBaskets()) {
            price = price.add(new BigDecimal(String.valueOf(b.getFeature().getSale_price())).multiply(BigDecimal.valueOf(Integer.valueOf(b.getQty()))));
        }
        orderShopViewHolder.priceTv.setText("¥" + new BigDecimal(String.valueOf(orderDataList.get(position).getExpressPrice())).add(price).toPlainString());
        orderShopViewHolder.messageTv.setText(TextUtils.isEmpty(orderDataList.get(position).getMessage()) ? "给卖家留言" : orderDataList.get(position).getMessage());
        orderShopViewHolder.messageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderClickListener.onMessageClick(orderDataList.get(position));
            }
        });
        // A new inner adapter is built on every bind, and the field only holds the one for the row
        // bound last.
        orderFeatureAdapter = new OrderFeatureAdapter(context, orderDataList.get(position).getBaskets());
        orderShopViewHolder.recyclerView.setAdapter(orderFeatureAdapter);
        orderShopViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the inner list does not scroll by itself, and the outer list
        // handles the gesture.
        orderShopViewHolder.recyclerView.setNestedScrollingEnabled(false);
        orderFeatureAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return orderDataList.size();
    }
}

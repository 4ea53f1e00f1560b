/*
 * Lists orders, one row per OrderState, choosing the status label and the action row from the
 * order's status code, and nests an OrdersFeatureAdapter in each row for its items. Unpaid orders
 * run a countdown to their expiration time and report expiry through itemOverdue. Button taps,
 * countdown ends and item taps in the nested lists all go to the single OnOrdersStateListener from
 * setOnOrdersStateListener, which must be set before any of them happen. This adapter registers
 * itself as each nested adapter's click listener, and onFeatureClick maps the reported order id
 * back to its OrderState.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.utils.TimeUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.bean.OrderState;
import com.jaldevo.client.viewholder.OrdersShopViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OrdersFeatureAdapter.onFeatureClickListener {
    private List<OrderState> orderStateList = new ArrayList<>();

    private Context context;

    private LayoutInflater layoutInflater;

    private OrdersFeatureAdapter ordersFeatureAdapter;

    public OrdersAdapter(Context context, List<OrderState> orderStateList) {
        this.context = context;
        this.orderStateList = orderStateList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Finds the order by id with a linear scan and calls itemClick for every match, so duplicate
     * ids produce one callback each, and an id with no match does nothing. getOrder_id must be
     * non-null on every order scanned.
     */
    @Override
    public void onFeatureClick(String orderId) {
        for (OrderState o : orderStateList) {
            if (o.getOrder_id().equals(orderId)) {
                onOrdersStateListener.itemClick(o);
            }
        }
    }

    public void setOnOrdersStateListener(OnOrdersStateListener onOrdersStateListener) {
        this.onOrdersStateListener = onOrdersStateListener;
    }

    private OnOrdersStateListener onOrdersStateListener;

    /**
     * Callbacks for row actions; each passes the OrderState of the row involved. itemOverdue comes
     * from the countdown ending, not from a tap.
     */
    public interface OnOrdersStateListener {
        void itemClick(OrderState orderState);

        void itemOverdue(OrderState orderState);

        void payCancelClick(OrderState orderState);

        void shareClick(OrderState orderState);

        void acceptConfirmClick(OrderState orderState);

        void sendShareClick(OrderState orderState);

        void acceptShareClick(OrderState orderState);

        void contactClick(OrderState orderState);

        void getShipData(OrderState orderState);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, so viewType is ignored; the per-status rows inside it are
        // toggled in onBindViewHolder.
        return new OrdersShopViewHolder(layoutInflater.inflate(R.layout.item_orders_shop, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrdersShopViewHolder orderShopViewHolder = (OrdersShopViewHolder) holder;
        // Every action row and timer view is hidden first, and the expiry text cleared, so each
        // status case turns on only its own. Without this, a recycled holder would keep the
        // previous order's rows. Statuses other than 2, 3, 4 and 9 show no action row and leave
        // stateTv unchanged.
        orderShopViewHolder.payRl.setVisibility(View.GONE);
        orderShopViewHolder.sendRl.setVisibility(View.GONE);
        orderShopViewHolder.acceptRl.setVisibility(View.GONE);
        orderShopViewHolder.finishRl.setVisibility(View.GONE);
        orderShopViewHolder.timeTv.setVisibility(View.GONE);
        orderShopViewHolder.timeTv.setOnCountdownEndListener(null);
        orderShopViewHolder.timeTv.stop();
        orderShopViewHolder.countTv.setVisibility(View.GONE);
        orderShopViewHolder.countTv.setText("");
        // Status codes are compared as strings, so "2" matches but " 2" or "02" does not, and a
        // null status throws NullPointerException.
        switch (orderStateList.get(position).getStatus()) {
            case "2":
                orderShopViewHolder.payRl.setVisibility(View.VISIBLE);
                orderShopViewHolder.stateTv.setText("待付款");
                // Example: an expiration time of 1000 s and a current time of 940000 ms give
                // payTime = 1000000 - 940000 = 60000 ms, a one-minute countdown.
                long time = Long.valueOf(orderStateList.get(position).getExpiration_time());
                long currentTime = TimeUtils.getNowTimeMills();
                // expiration time is in seconds
                long payTime = time * 1000 - currentTime;
                // The bean's overdue flag decides this branch, not payTime. An order not marked
                // overdue calls start with payTime even when that value is already zero or
                // negative.
                if (orderStateList.get(position).isOverdue()) {
                    orderShopViewHolder.contactTv.setVisibility(View.GONE);
                    orderShopViewHolder.cancelTv.setVisibility(View.GONE);
                    orderShopViewHolder.timeTv.setVisibility(View.GONE);
                    orderShopViewHolder.countTv.setVisibility(View.VISIBLE);
                    orderShopViewHolder.countTv.setText("订单已过期");
                    // In the overdue state the pay button becomes a delete button that reuses
                    // payCancelClick, and the contact and cancel buttons are hidden.
                    orderShopViewHolder.payTv.setText("删除订单");
                    orderShopViewHolder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onOrdersStateListener.payCancelClick(orderStateList.get(position));
                        }
                    });
                } else {
                    orderShopViewHolder.timeTv.setVisibility(View.VISIBLE);
                    orderShopViewHolder.countTv.setVisibility(View.VISIBLE);
                    // start counts down payTime milliseconds; when it reaches zero, the listener
                    // below switches the row to its expired texts.
                    orderShopViewHolder.timeTv.start(payTime);
                    orderShopViewHolder.timeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            orderShopViewHolder.timeTv.setVisibility(View.GONE);
                            orderShopViewHolder.countTv.setText("订单已过期");
                            orderShopViewHolder.stateTv.setText("已过期");
                            // The listener is replaced on every bind, so position is this row's
                            // order.
                            onOrdersStateListener.itemOverdue(orderStateList.get(position));
                        }
                    });
                    orderShopViewHolder.contactTv.setVisibility(View.VISIBLE);
                    orderShopViewHolder.cancelTv.setVisibility(View.VISIBLE);
                    orderShopViewHolder.payTv.setText("支付");
                    // The pay button's click listener is cleared, so a delete action set by an
                    // earlier overdue bind does not carry over to this unpaid order.
                    orderShopViewHolder.payTv.setOnClickListener(null);
                    orderShopViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onOrdersStateListener.payCancelClick(orderStateList.get(position));
                        }
                    });
                }
                break;
            // Statuses 3, 4 and 9 each show one action row and wire only that row's share or
            // confirm buttons; their contact buttons are wired after the switch.
            case "3":
                orderShopViewHolder.stateTv.setText("待发货");
                orderShopViewHolder.sendRl.setVisibility(View.VISIBLE);
                orderShopViewHolder.sendShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOrdersStateListener.sendShareClick(orderStateList.get(position));
                    }
                });
                break;
            case "4":
                orderShopViewHolder.stateTv.setText("待收货");
                orderShopViewHolder.acceptRl.setVisibility(View.VISIBLE);
                orderShopViewHolder.acceptConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOrdersStateListener.acceptConfirmClick(orderStateList.get(position));
                    }
                });
                orderShopViewHolder.acceptQuery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOrdersStateListener.getShipData(orderStateList.get(position));
                    }
                });
                orderShopViewHolder.acceptShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOrdersStateListener.acceptShareClick(orderStateList.get(position));
                    }
                });
                break;
            case "9":
                orderShopViewHolder.stateTv.setText("已完成");
                orderShopViewHolder.finishRl.setVisibility(View.VISIBLE);
                orderShopViewHolder.finishShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOrdersStateListener.shareClick(orderStateList.get(position));
                    }
                });
                break;
        }

        // These listeners are attached for every status, whether or not their rows are visible; a
        // button in a GONE row simply cannot be tapped.
        orderShopViewHolder.orderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrdersStateListener.itemClick(orderStateList.get(position));
            }
        });
        // All four contact buttons call contactClick with the same order, whichever action row is
        // showing.
        orderShopViewHolder.contactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrdersStateListener.contactClick(orderStateList.get(position));
            }
        });
        orderShopViewHolder.acceptContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrdersStateListener.contactClick(orderStateList.get(position));
            }
        });
        orderShopViewHolder.finishContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrdersStateListener.contactClick(orderStateList.get(position));
            }
        });
        orderShopViewHolder.sendContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrdersStateListener.contactClick(orderStateList.get(position));
            }
        });
        // Count, total and shipping come ready-made from OrderState and are shown as given, unlike
        // OrderAdapter, which sums them from baskets.
        orderShopViewHolder.numberTv.setText("共" + orderStateList.get(position).getNumber() + "件商品");
        orderShopViewHolder.priceTv.setText("合计:¥ " + orderStateList.get(position).getPayment_amount() + "(含运费:¥ " + orderStateList.get(position).getShipping_price() + ")");

        // Only the last row hides its divider; the VISIBLE branch restores it on holders recycled
        // from that row.
        if (position == orderStateList.size() - 1) {
            orderShopViewHolder.lineLl.setVisibility(View.GONE);
        } else {
            orderShopViewHolder.lineLl.setVisibility(View.VISIBLE);
        }
        // A new nested adapter is created on each bind with this adapter as its click listener, so
        // a tapped item reaches onFeatureClick with its order id. The field keeps only the latest
        // one.
        ordersFeatureAdapter = new OrdersFeatureAdapter(context, orderStateList.get(position).getOrderFeatures());
        ordersFeatureAdapter.setOnFeatureClickListener(this);
        orderShopViewHolder.recyclerView.setAdapter(ordersFeatureAdapter);
        // A fresh LinearLayoutManager is set on each bind. With nested scrolling off, the inner
        // list does not scroll by itself inside the outer one.
        orderShopViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderShopViewHolder.recyclerView.setNestedScrollingEnabled(false);
        ordersFeatureAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return orderStateList.size();
    }
}

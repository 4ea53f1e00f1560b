/*
 * Lists the returned or refunded items of an order, one row per ReturnData, showing the item
 * details and a refund status text chosen from the item's status code. Tapping a row's return area
 * hands that row's ReturnData to the listener from setOnReturnListener, which must be set before
 * any tap. The last row hides its divider line.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.ReturnData;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.viewholder.OrderReturnViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ReturnData> returnDataList = new ArrayList<>();

    public OrderReturnAdapter(Context context, List<ReturnData> returnDataList) {
        this.context = context;
        this.returnDataList = returnDataList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnReturnListener(onReturnListener onReturnListener) {
        this.onReturnListener = onReturnListener;
    }

    private onReturnListener onReturnListener;

    public interface onReturnListener {
        void returnClick(ReturnData returnData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new OrderReturnViewHolder(layoutInflater.inflate(R.layout.item_order_return, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderReturnViewHolder orderReturnViewHolder = (OrderReturnViewHolder) holder;
        // Captured as final so the click handler below reports this row's data, read once at bind
        // time rather than looked up by position at click time.
        final ReturnData returnData = returnDataList.get(position);
        ImageLoaderUtil.getInstance().displayImageView(context, returnData.getPicture_url(), orderReturnViewHolder.imageView);
        orderReturnViewHolder.name.setText(returnData.getFeature_title());
        orderReturnViewHolder.color.setText("颜色: " + returnData.getColor());
        orderReturnViewHolder.size.setText("尺码: " + returnData.getSize());
        orderReturnViewHolder.number.setText("x" + returnData.getCount());
        // Price and count are shown unformatted, exactly as ReturnData returns them.
        orderReturnViewHolder.price.setText("¥" + returnData.getSale_price());
        orderReturnViewHolder.returnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnListener.returnClick(returnData);
            }
        });
        // Example: with three items, position 2 hides the line and positions 0 and 1 show it. The
        // VISIBLE branch is needed because a recycled holder may have been the last row before.
        if (position == returnDataList.size() - 1) {
            orderReturnViewHolder.lineLl.setVisibility(View.GONE);
        } else {
            orderReturnViewHolder.lineLl.setVisibility(View.VISIBLE);
        }
        // Codes "10" through "20" each set their own text. Any other code matches no case and
        // leaves whatever state text this holder last showed, and a null code throws
        // NullPointerException from the string switch.
        switch (returnData.getRefund_status()) {
            case "10":
                orderReturnViewHolder.state.setText("无货退款");
                break;
            case "11":
                orderReturnViewHolder.state.setText("申请退货");
                break;
            case "12":
                orderReturnViewHolder.state.setText("同意退货待发货");
                break;
            case "13":
                orderReturnViewHolder.state.setText("拒绝退货");
                break;
            case "14":
                orderReturnViewHolder.state.setText("退货已发货");
                break;
            case "15":
                orderReturnViewHolder.state.setText("同意退款");
                break;
            case "16":
                orderReturnViewHolder.state.setText("拒绝退款");
                break;
            case "17":
                orderReturnViewHolder.state.setText("退款完成");
                break;
            case "18":
                orderReturnViewHolder.state.setText("交易关闭");
                break;
            case "19":
                orderReturnViewHolder.state.setText("新退单取消");
                break;
            case "20":
                orderReturnViewHolder.state.setText("作废退款订单");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return returnDataList.size();
    }
}

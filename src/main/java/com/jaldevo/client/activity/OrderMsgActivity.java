/*
 * Lists the status messages of one order, identified by the "id" intent extra, in a RecyclerView.
 * A LoadingLayout shows the loading, success, error, no-network or empty state. getLayoutId, init
 * and getData override BaseLoadActivity hooks: init reads the id and attaches an adapter over the
 * orderMsgs list, and getData fetches the messages for that id through Retrofit, refills the same
 * list and notifies the adapter. The ship area opens ShipActivity with the same id.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.OrderMsg;
import com.jaldevo.client.util.StatusBarUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class OrderMsgActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.msg_rel)
    RecyclerView mMsgRel;

    /**
     * The adapter renders this exact list object, so getData changes it in place and then
     * notifies; assigning a new list would leave the adapter showing the old one.
     */
    private List<OrderMsg> orderMsgs = new ArrayList<>();
    private EasyRecyclerAdapter mOrderAdapter;

    /**
     * The order id is used both as the singleID query value and as the extra passed to
     * ShipActivity.
     */
    private String id = null;

    @OnClick(R.id.back_rl)
    void onBackClick(){
        finish();
    }

    @OnClick(R.id.ship_rl)
    void onShipClick(){
        Intent intent = new Intent(getApplicationContext(),ShipActivity.class);
        Bundle bundle = new Bundle();
        // ShipActivity receives the id under the same "id" key that this activity reads.
        bundle.putString("id",id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_msg;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));

        // Requires the launching intent to carry extras that hold an "id" string.
        id = getIntent().getExtras().getString("id");

        mLoadingLayout.setStatus(LoadingLayout.Loading);

        // The adapter builds one OrderMsgViewHolder per row and reads the rows straight from
        // orderMsgs.
        mOrderAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), OrderMsgViewHolder.class,orderMsgs);
        mMsgRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mMsgRel.setAdapter(mOrderAdapter);

        mLoadingLayout.setStatus(LoadingLayout.Loading);

    }

    @Override
    protected void getData() {
        // Clearing first means that each call replaces the list instead of appending a second copy
        // of the messages.
        orderMsgs.clear();

        Map<String,Object> queryMap = new HashMap<>();
        // The server looks the order up by the singleID key.
        queryMap.put("singleID",id);
        ApiService.GetOrderMsg api = ApiWrapper.getInstance().create(ApiService.GetOrderMsg.class);
        Call<BaseCallModel<List<OrderMsg>>> responBodyCall = api.getOrderMsg(queryMap);
        responBodyCall.enqueue(new BaseCallback<BaseCallModel<List<OrderMsg>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<OrderMsg>>> response) {
                // The response data is appended to the list that was emptied above, and only entry
                // 0 is then marked as first.
                orderMsgs.addAll(response.body().getData());
                // the first entry is drawn highlighted
                orderMsgs.get(0).setFirst(true);
                mOrderAdapter.notifyDataSetChanged();

                // The status changes to Success only after the adapter has been told about the new
                // rows.
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String errorEvent) {
                // Each failure callback sets its own state: onFail sets Error, onNetFail sets
                // No_Network and onEmpty sets Empty.
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String errorEvent) {
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String errorEvent) {
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Row holder for one OrderMsg, inflated from item_order_msg, with its three child views found
     * through their ViewId annotations.
     */
    @LayoutId(R.layout.item_order_msg)
    public static class OrderMsgViewHolder extends ItemViewHolder<OrderMsg>{
        @ViewId(R.id.check_img)
        ImageView checkImg;
        @ViewId(R.id.ship_name)
        TextView shipTv;
        @ViewId(R.id.ship_time)
        TextView timeTv;

        public OrderMsgViewHolder(View view) {
            super(view);
        }

        /**
         * View.setBackground needs API 16 (JELLY_BEAN). Both branches set all three views because
         * holders are recycled; a holder that last showed the highlighted first row must be reset
         * to the unchecked icon and the plain text colour when it is reused.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSetValues(OrderMsg orderMsg, PositionInfo positionInfo) {
            shipTv.setText(orderMsg.getStatus_msg());
            timeTv.setText(orderMsg.getCreate_time());

            if (orderMsg.isFirst()){
                checkImg.setBackground(getContext().getResources().getDrawable(R.drawable.msg_check));
                shipTv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                timeTv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            }else {
                checkImg.setBackground(getContext().getResources().getDrawable(R.drawable.msg_uncheck));
                shipTv.setTextColor(getContext().getResources().getColor(R.color.text));
                timeTv.setTextColor(getContext().getResources().getColor(R.color.text));
            }
        }

    }
}

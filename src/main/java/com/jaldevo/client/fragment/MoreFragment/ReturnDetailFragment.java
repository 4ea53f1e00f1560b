/*
 * Shows one after-sale refund request. It reads the refund id from its arguments, requests the
 * refund detail from the server, and fills in the product summary, amounts, reason, order numbers
 * and a timeline of progress records in a recycler list. The fetched status decides what the
 * bottom buttons do. For status "12", one button opens ReturnShipFragment to enter shipping
 * details and the other opens the customer-service chat. Any other status leaves only a chat
 * button. returnData and recordList are shared by the network callback, the click handlers and the
 * list adapter, and they are filled only after a successful response.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.Record;
import com.jaldevo.client.bean.ReturnData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.fragment.MallFragment.OrderRuleFragment;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;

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

public class ReturnDetailFragment extends AppFragment {
    /**
     * Refund id taken from the arguments and sent as featureRefundID in the detail request.
     */
    private String id;
    /**
     * Last successful response. It stays null until the first one arrives, so onOrderClick does
     * nothing before then.
     */
    private ReturnData returnData;
    @BindView(R.id.order_img)
    ImageView mOrderImg;
    @BindView(R.id.order_name)
    TextView mOrderName;
    @BindView(R.id.order_size)
    TextView mOrderSize;
    @BindView(R.id.order_color)
    TextView mOrderColor;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.return_pay)
    TextView mReturnPay;
    @BindView(R.id.return_price)
    TextView mReturnPrice;
    @BindView(R.id.return_price_tv)
    TextView mPriceTv;
    @BindView(R.id.return_reason_tv)
    TextView mReasonTv;
    @BindView(R.id.return_add_tv)
    TextView mAddTv;
    @BindView(R.id.return_number_tv)
    TextView mNumberTv;
    @BindView(R.id.return_service_tv)
    TextView mServiceTv;
    @BindView(R.id.detail_rel)
    RecyclerView mDetailRel;
    /**
     * Backing list owned by mDetailAdapter. refresh clears and refills this same list in place, so
     * the adapter keeps its reference and only needs notifyDataSetChanged.
     */
    private List<Record> recordList = new ArrayList<>();
    private EasyRecyclerAdapter mDetailAdapter;
    @BindView(R.id.return_tv)
    TextView mReturnTv;
    @BindView(R.id.contact_tv)
    TextView mContactTv;
    @OnClick(R.id.finish_service_tv)
    void onServiceClick(){
        addFragment(OrderRuleFragment.newInstance("http://www.shop.example/afterSale.html"));
    }
    @OnClick(R.id.order_rl)
    void onOrderClick(){
        if (returnData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // FeatureDetailActivity receives the product's feature_id under the key "feature_id".
        bundle.putString("feature_id",returnData.getFeature_id());
        Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setColor(getActivity(),getResources().getColor(R.color.black),0);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent.
        mDetailRel.setNestedScrollingEnabled(false);
        mDetailRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter creates a ReturnDetailViewHolder for each Record in recordList.
        mDetailAdapter = new EasyRecyclerAdapter<>(getContext(),
                ReturnDetailViewHolder.class,recordList);
        mDetailRel.setAdapter(mDetailAdapter);
        // First load. onResume skips refetching while recordList is empty, so this call is what
        // fills the screen initially.
        getData();
    }

    @Override
    protected void initToolBar(RelativeLayout barRl, RelativeLayout backRl, TextView leftTv, TextView rightTv) {
        super.initToolBar(barRl, backRl, leftTv, rightTv);
        leftTv.setText("售后服务");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created through newInstance, which sets the arguments bundle
        // read here.
        id = getArguments().getString("id");
    }
    public static ReturnDetailFragment newInstance(String mId) {
        ReturnDetailFragment fragment = new ReturnDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",mId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only after records have been shown once, so returning to this screen refreshes
        // the status and timeline. If the first response had no records, the list stays empty and
        // later resumes do not request again.
        if (recordList.size()!=0){
            getData();
        }
    }

    private void getData() {
        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("featureRefundID",id);
        ApiService.ReturnDetail returnDetail = ApiWrapper.getInstance().create(ApiService.ReturnDetail.class);
        Call<BaseCallModel<ReturnData>> modelCall = returnDetail.returnDetail(queryMap);
        modelCall.enqueue(new BaseCallback<BaseCallModel<ReturnData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ReturnData>> response) {
                // refresh runs before the field is assigned. The click listeners it installs
                // capture its parameter, not returnData.
                refresh(response.body().getData());
                returnData = response.body().getData();
            }

            @Override
            public void onFail(String err) {
                Toast.makeText(getActivity(), err,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String err) {

            }

            @Override
            public void onEmpty(String err) {

            }
        });
    }

    private void refresh(final ReturnData returnData) {
        // Clearing first makes repeated loads from onResume replace the timeline entries rather
        // than append to them.
        recordList.clear();
        ImageLoaderUtil.getInstance().displayImageView(getContext(),returnData.getPicture_url(),mOrderImg);
        mOrderName.setText(returnData.getFeature_title());
        mOrderSize.setText("尺码: "+returnData.getSize());
        mOrderColor.setText("颜色: "+returnData.getColor());
        mOrderNumber.setText("x"+returnData.getCount());
        mReturnPay.setText("支付金额: "+returnData.getPay_amount());
        // The refund amount appears twice: bare here, and with a label in mPriceTv.
        mReturnPrice.setText(returnData.getRefund_amount());
        mPriceTv.setText("退款金额: "+returnData.getRefund_amount());
        mReasonTv.setText("退款原因: "+returnData.getRefund_type());
        mAddTv.setText("退款说明: "+returnData.getRefund_text());
        mNumberTv.setText("订单编号: "+returnData.getOrder_sn());
        mServiceTv.setText("售后编号: "+returnData.getRefund_order_no());
        // Marks the timeline ends for the view holder. With 3 records, index 0 gets first=true and
        // index 2 gets last=true. With a single record, both flags land on the same entry.
        if (returnData.getRecord()!=null&&returnData.getRecord().size()>0){
            recordList.addAll(returnData.getRecord());
            recordList.get(0).setFirst(true);
            recordList.get(recordList.size()-1).setLast(true);
            mDetailAdapter.notifyDataSetChanged();
        }
        // Status "12" lets the user send the goods back; otherwise only the service chat is offered
        if (returnData.getRefund_status().equals("12")){
            mContactTv.setVisibility(View.VISIBLE);
            mContactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the customer-service chat for the given contact name and number, using
                    // the current user's Ali id. The other branch opens the same chat.
                    EServiceContact contact = new EServiceContact("shop服务号:helper", 162456040);
                    YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");
                    Intent intent = mIMKit.getChattingActivityIntent(contact);
                    startActivity(intent);
                }
            });
            mReturnTv.setText("立即退货");
            mReturnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the refund record id and the first timeline entry's subText, or an
                    // empty string when there are no records. ReturnShipFragment shows this as its
                    // info line.
                    addFragment(ReturnShipFragment.newInstance(returnData.getRefund_record_id(),
                            recordList.isEmpty() ? "" : recordList.get(0).getSubText()));
                }
            });
        }else {
            // The separate contact button is hidden because mReturnTv itself becomes the chat
            // button in this branch.
            mContactTv.setVisibility(View.GONE);
            mReturnTv.setText("联系客服");
            mReturnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EServiceContact contact = new EServiceContact("shop服务号:helper", 162456040);
                    YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");
                    Intent intent = mIMKit.getChattingActivityIntent(contact);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Row for one timeline Record, inflated from item_ship and filled by EasyRecyclerAdapter.
     */
    @LayoutId(R.layout.item_ship)
    public static class ReturnDetailViewHolder extends ItemViewHolder<Record> {
        @ViewId(R.id.state_view)
        View stateView;
        @ViewId(R.id.check_img)
        ImageView checkImg;
        @ViewId(R.id.uncheck_img)
        ImageView unCheckImg;
        @ViewId(R.id.ship_name)
        TextView shipName;
        @ViewId(R.id.ship_time)
        TextView shipTime;
        @ViewId(R.id.ship_tv)
        TextView shipTv;
        @ViewId(R.id.ship_img)
        ImageView shipImg;

        public ReturnDetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Record record, PositionInfo positionInfo) {
            // The first record gets the checked icon and azureTwo text, and every other record
            // gets the unchecked icon and font_text. Both branches set every property because rows
            // are reused for different records.
            if (record.isFirst()){
                checkImg.setVisibility(View.VISIBLE);
                unCheckImg.setVisibility(View.GONE);
                shipName.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
                shipTime.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
            } else {
                checkImg.setVisibility(View.GONE);
                unCheckImg.setVisibility(View.VISIBLE);
                shipName.setTextColor(getContext().getResources().getColor(R.color.font_text));
                shipTime.setTextColor(getContext().getResources().getColor(R.color.font_text));
            }
            // Every record except the last shows stateView.
            if(record.isLast()){
                stateView.setVisibility(View.GONE);
            }else {
                stateView.setVisibility(View.VISIBLE);
            }
            shipName.setText(record.getText());
            // create_time is parsed with Long.valueOf, which throws NumberFormatException for
            // anything but a decimal long. The result is then formatted by DateUtil.
            shipTime.setText(DateUtil.formatTimeStamp(Long.valueOf(record.getCreate_time())));
            // The detail line is hidden when subText is null or empty.
            if (!TextUtils.isEmpty(record.getSubText())){
                shipTv.setVisibility(View.VISIBLE);
                shipTv.setText(record.getSubText());
            }else {
                shipTv.setVisibility(View.GONE);
            }
            // Only the first picture is displayed. The image view is hidden when the list is null
            // or empty.
            if (record.getPictures()!=null&&record.getPictures().size()>0){
                shipImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImageView(getContext(),
                        record.getPictures().get(0),shipImg);
            }else {
                shipImg.setVisibility(View.GONE);
            }
        }
    }
}

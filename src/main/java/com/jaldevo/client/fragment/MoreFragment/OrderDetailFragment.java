/*
 * Shows the full detail of one order and lets the user act on it according to its status. The
 * order id comes in through the arguments bundle set by newInstance and is read in onCreate.
 * initView then starts getData, which fetches an OrderState. On success it stores the result in
 * orderState and hands it to refresh, which fills the address, the item list, the price rows and
 * the status panel. The click handlers for shipping query, accept, delete and share read
 * orderState, so they depend on the detail having loaded. Each row in the list reports clicks back
 * through the listener field, which is given to the adapter.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.OrderMsgActivity;
import com.jaldevo.client.activity.ReturnDetailActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.Address;
import com.jaldevo.client.bean.OrderFeature;
import com.jaldevo.client.bean.OrderInfo;
import com.jaldevo.client.bean.OrderPayInfo;
import com.jaldevo.client.bean.OrderState;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.AllOrderFinishEvent;
import com.jaldevo.client.event.OrderAcceptEvent;
import com.jaldevo.client.event.OrderNumberEvent;
import com.jaldevo.client.fragment.CartFragment.PayFragment;
import com.jaldevo.client.fragment.MallFragment.OrderRuleFragment;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class OrderDetailFragment extends AppFragment {
    /**
     * Bundle key for the order id; newInstance writes it and onCreate reads it, so both must use
     * this same constant.
     */
    private static final String ORDER_DETAIL_FRAGMENT = "OrderDetailFragment";
    @BindView(R.id.order_number)
    TextView mNumberTv;
    @BindView(R.id.order_time)
    TextView mTimeTv;
    @BindView(R.id.order_rel)
    RecyclerView mOrderRel;
    @BindView(R.id.address_name)
    TextView mNameTv;
    @BindView(R.id.phone_name)
    TextView mPhoneTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.detail_tv)
    TextView mDetailTv;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.ship_time)
    TextView mShipTime;
    @BindView(R.id.express_name)
    TextView mExpressName;
    @BindView(R.id.express_price)
    TextView mExpressPrice;
    @BindView(R.id.favour_tv)
    TextView mFavourTv;
    @BindView(R.id.favour_price)
    TextView mFavourPrice;
    @BindView(R.id.money_rl)
    RelativeLayout mMoneyRl;
    @BindView(R.id.money_price)
    TextView mMoneyPrice;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.pay_rl)
    RelativeLayout mPayRl;
    @BindView(R.id.send_rl)
    RelativeLayout mSendRl;
    @BindView(R.id.accept_rl)
    RelativeLayout mAcceptRl;
    @BindView(R.id.finish_rl)
    RelativeLayout mFinishRl;
    @BindView(R.id.pay_ll)
    LinearLayout mPayLl;
    @BindView(R.id.ship_ll)
    LinearLayout mShipLl;
    @BindView(R.id.time_tv)
    TextView mStateTime;
    @BindView(R.id.state_text)
    TextView mStateText;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Replaced by a new adapter each time refresh runs.
     */
    private EasyRecyclerAdapter mOrderAdapter;
    /**
     * Order id taken from the arguments; it is sent as orderID by getData and the share report,
     * and passed on to the message screen.
     */
    private String id;
    /**
     * Stays null until getData succeeds; every handler that calls getOrder_id or other getters on
     * it needs a loaded detail first.
     */
    private OrderState orderState;
    /**
     * One listener serves all three share buttons; only a completed share triggers the server
     * report in onResult.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Map<String, Object> map = new HashMap<>();
            // The report uses the id field from the arguments, not orderState, so it works from
            // the same value getData queried with.
            map.put("orderID",id);
            ApiService.OrderShare userShare = ApiWrapper.getInstance().create(ApiService.OrderShare.class);
            Call<BaseCallModel<Object>> call = userShare.share(map);
            call.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String msg) {

                }

                @Override
                public void onEmpty(String msg) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens the shipping-tracking screen for the order id of the loaded detail.
     */
    @OnClick(R.id.type_a_query)
    void onAcceptQuery() {
        addFragment(ShipFragment.newInstance(orderState.getOrder_id()));
    }

    /**
     * Asks for confirmation first; only the positive button sends the OrderAccept request.
     */
    @OnClick(R.id.type_a_hv)
    void onAcceptClick() {
        new MaterialDialog.Builder(getActivity())
                .title("是否确认到货")
                .positiveText("确定")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, Object> queryMap = new HashMap<String, Object>();
                        // Accept and delete both take the id from orderState, not from the id
                        // field.
                        queryMap.put("orderID", orderState.getOrder_id());
                        ApiService.OrderAccept service = ApiWrapper.getInstance().create(ApiService.OrderAccept.class);
                        Call<BaseCallModel<String>> callModelCall = service.orderAccept(queryMap);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<String>> response) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "确认到货成功", Toast.LENGTH_SHORT).show();
                                    // The activity is finished before the three events are posted, and
                                    // the same events follow a delete. getActivity() is null once the
                                    // fragment is detached, so the toast and finish are skipped then.
                                    getActivity().finish();
                                }

                                EventBus.getDefault().post(new AllOrderFinishEvent());
                                EventBus.getDefault().post(new OrderNumberEvent());
                                EventBus.getDefault().post(new OrderAcceptEvent());
                            }

                            @Override
                            public void onFail(String msg) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNetFail(String msg) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onEmpty(String msg) {

                            }
                        });
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * Follows the same flow as the accept dialog, but calls OrderDelete and shows a delete toast
     * on success.
     */
    @OnClick(R.id.type_f_delete)
    void onFinishDeleteClick() {
        new MaterialDialog.Builder(getActivity())
                .title("是否删除当前订单")
                .positiveText("确定")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, Object> queryMap = new HashMap<String, Object>();
                        queryMap.put("orderID", orderState.getOrder_id());
                        ApiService.OrderDelete service = ApiWrapper.getInstance().create(ApiService.OrderDelete.class);
                        Call<BaseCallModel<String>> callModelCall = service.orderDelete(queryMap);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<String>> response) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                }

                                EventBus.getDefault().post(new AllOrderFinishEvent());
                                EventBus.getDefault().post(new OrderNumberEvent());
                                EventBus.getDefault().post(new OrderAcceptEvent());
                            }

                            @Override
                            public void onFail(String msg) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNetFail(String msg) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onEmpty(String msg) {

                            }
                        });
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * Opens an IM chat with a fixed service contact, using the Ali account id of the User
     * singleton as the IM user.
     */
    @OnClick(R.id.order_contact)
    void onContactClick()
    {
        EServiceContact contact = new EServiceContact("shop服务号:helper", 162456040);

        YWIMKit ywimKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(),"YOUR_APP_KEY");
        Intent intent = ywimKit.getChattingActivityIntent(contact);
        startActivity(intent);
    }

    /**
     * This button and the two below all open the same after-sale rules page in OrderRuleFragment.
     */
    @OnClick(R.id.order_service)
    void onServiceClick()
    {
        addFragment(OrderRuleFragment.newInstance("http://www.shop.example/afterSale.html"));
    }
    @OnClick(R.id.type_a_service)
    void onAcceptService()
    {
        addFragment(OrderRuleFragment.newInstance("http://www.shop.example/afterSale.html"));
    }
    @OnClick(R.id.type_f_service)
    void onFinishService()
    {
        addFragment(OrderRuleFragment.newInstance("http://www.shop.example/afterSale.html"));
    }
    /**
     * Builds a web share from the order's link, title and picture; only WEIXIN_CIRCLE appears in
     * the share panel, and results go to shareListener.
     */
    @OnClick(R.id.title_share)
    void onShareClick()
    {
        UMWeb web = new UMWeb("http://www.shop.example/order/"+orderState.getOrder_id());
        web.setTitle(orderState.getFeature_title());
        UMImage umImage = new UMImage(getActivity(),orderState.getPicture_url());
        web.setThumb(umImage);
        web.setDescription(orderState.getFeature_title());

        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }
    /**
     * Same share as onShareClick, wired to the button in the awaiting-shipment panel.
     */
    @OnClick(R.id.type_s_share)
    void onSendShareClick()
    {
        UMWeb web = new UMWeb("http://www.shop.example/order/"+orderState.getOrder_id());
        web.setTitle(orderState.getFeature_title());
        UMImage umImage = new UMImage(getActivity(),orderState.getPicture_url());
        web.setThumb(umImage);
        web.setDescription(orderState.getFeature_title());

        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }
    /**
     * Same share again, for the awaiting-receipt panel.
     */
    @OnClick(R.id.type_a_share)
    void onAcceptShareClick()
    {
        UMWeb web = new UMWeb("http://www.shop.example/order/"+orderState.getOrder_id());
        web.setTitle(orderState.getFeature_title());
        UMImage umImage = new UMImage(getActivity(),orderState.getPicture_url());
        web.setThumb(umImage);
        web.setDescription(orderState.getFeature_title());

        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng share results come back through the activity result, so forwarding here is what
        // lets shareListener get its callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Opens the order message screen, passing the id field under the key "id".
     */
    @OnClick(R.id.order_msg)
    void onMsgClick() {
        Intent intent = new Intent(getActivity(), OrderMsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value was stored with putSerializable, so it is read back the same way and cast to
        // String. getArguments is null if the fragment was built without newInstance, so creation
        // must go through it.
        id = (String) getArguments().getSerializable(ORDER_DETAIL_FRAGMENT);
    }

    /**
     * Wraps the order id in the arguments bundle, which Android keeps across fragment re-creation,
     * unlike a constructor field.
     */
    public static OrderDetailFragment newInstance(String id) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_DETAIL_FRAGMENT, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        // Sets the status bar colour before the load starts.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);

        getData();
    }

    /**
     * The right toolbar text is shown and labelled for contacting customer service.
     */
    @Override
    protected void initToolBar(RelativeLayout toolbar, RelativeLayout back, TextView titleName, TextView right) {
        super.initToolBar(toolbar, back, titleName, right);
        titleName.setText("订单详情");
        right.setVisibility(View.VISIBLE);
        right.setText("联系客服");
        right.setTextColor(getResources().getColor(R.color.azureTwo));
    }

    /**
     * Loads the order detail and maps each callback outcome to a LoadingLayout state: success,
     * error, no network or empty.
     */
    private void getData() {
        // loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("orderID", id);

        ApiService.OrderDetail service = ApiWrapper.getInstance().create(ApiService.OrderDetail.class);
        Call<BaseCallModel<OrderState>> callModelCall = service.orderDetail(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<OrderState>>() {
            @Override
            public void onSuc(Response<BaseCallModel<OrderState>> response) {
                // Stored before refresh runs, so any handler fired after the load sees the same
                // object that filled the views.
                orderState = response.body().getData();
                refresh(response.body().getData());
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String msg) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String msg) {
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String msg) {
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Backing list for the adapter; refresh refills it in place.
     */
    private List<OrderFeature> orderFeatures = new ArrayList<>();
    private void refresh(OrderState orderState) {
        // Cleared first so a second refresh does not append duplicate items.
        orderFeatures.clear();
        Address address = orderState.getAddress();
        mNameTv.setText("收货人: " + address.getConsignee());
        mPhoneTv.setText(address.getMobile());
        mAddressTv.setText("收货地址: " + address.getFull_address());
        orderFeatures.addAll(orderState.getOrderFeatures());
        // Each item gets the order's status because the view holder only sees its own
        // OrderFeature; for example, status "2" on the order hides every row's service button.
        for (OrderFeature child : orderFeatures) {
            child.setStatus(orderState.getStatus());
        }
        // The listener passed here is what the view holder gets back from getListener when a row
        // or button is clicked.
        mOrderAdapter = new EasyRecyclerAdapter<OrderFeature>(getContext(), OrderDetailViewHolder.class, orderFeatures,listener);
        mOrderRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRel.setAdapter(mOrderAdapter);
        mOrderRel.setNestedScrollingEnabled(false);

        mDetailTv.setText(orderState.getStatus_msg());
        mStateTime.setText(orderState.getStatus_time());

        // Status codes pick one action panel. "2" shows the pay panel, "3" the send panel plus the
        // pay-time row, "4" the accept panel with pay and ship rows, and "9" the finish panel with
        // both rows. Any other code leaves every panel at its layout default.
        switch (orderState.getStatus()) {
            case "2":
                mStateText.setText("待付款");
                mPayRl.setVisibility(View.VISIBLE);
                mPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order is handed to payment through the OrderPayInfo singleton, set
                        // before PayFragment is added, since newInstance there takes no arguments.
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setOrder_id(orderState.getOrder_id());
                        orderInfo.setPayment_amount(orderState.getPayment_amount());
                        OrderPayInfo.getInstance().setOrderInfo(orderInfo);
                        addFragment(PayFragment.newInstance());
                    }
                });
                break;
            case "3":
                mStateText.setText("待发货");
                mSendRl.setVisibility(View.VISIBLE);
                mPayLl.setVisibility(View.VISIBLE);
                break;
            case "4":
                mStateText.setText("待收货");
                mAcceptRl.setVisibility(View.VISIBLE);
                mPayLl.setVisibility(View.VISIBLE);
                mShipLl.setVisibility(View.VISIBLE);
                break;
            case "9":
                mStateText.setText("已完成");
                mFinishRl.setVisibility(View.VISIBLE);
                mPayLl.setVisibility(View.VISIBLE);
                mShipLl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Times arrive as numeric strings; Long.valueOf throws NumberFormatException for a value
        // that is not a decimal number. These rows are formatted even for statuses where they stay
        // hidden.
        mPayTime.setText(DateUtil.formatTimeStamp(Long.valueOf(orderState.getPay_time())));
        mShipTime.setText(DateUtil.formatTimeStamp(Long.valueOf(orderState.getShipping_time())));
        mExpressName.setText("物流: " + orderState.getShipping_type());
        mExpressPrice.setText("¥ " + orderState.getShipping_price());
        mTotalPrice.setText("¥ " + orderState.getPayment_amount());
        // Coupon and bounty share one row. If both are non-zero, the bounty check runs second and
        // wins; for example, coupon "5" and bounty "3" show the bounty label with ¥3.
        // getUse_coupon, getUse_bounty and getUse_point must not be null here, since equals is
        // called on them.
        if (!orderState.getUse_coupon().equals("0")) {
            mFavourTv.setText("使用优惠券:");
            mFavourPrice.setText("¥" + orderState.getUse_coupon());
        }
        if (!orderState.getUse_bounty().equals("0")) {
            mFavourTv.setText("使用鼓励金:");
            mFavourPrice.setText("¥" + orderState.getUse_bounty());
        }
        // The points row is hidden by default and shown only for a non-zero point amount.
        if (!orderState.getUse_point().equals("0")) {
            mMoneyRl.setVisibility(View.VISIBLE);
            mMoneyPrice.setText(orderState.getUse_point() + "G币");
        }
        mNumberTv.setText(orderState.getOrder_sn());
        mTimeTv.setText(DateUtil.formatTimeStamp(Long.valueOf(orderState.getCreate_time())));
    }

    /**
     * Receives row events from OrderDetailViewHolder and turns them into navigation.
     */
    private OrderDetailViewHolder.onDetailListener listener  = new OrderDetailViewHolder.onDetailListener() {
        @Override
        public void detailClick(OrderFeature orderFeature) {
            // Opens the after-sale request with the item quantity, the order status and this
            // item's order_feature_id.
            addFragment(OrderReturnFragment.newInstance(orderFeature.getNumber(),orderState.getStatus(),orderFeature.getOrder_feature_id()));
        }

        @Override
        public void itemClick(OrderFeature orderFeature) {
            Bundle bundle = new Bundle();
            // Opens the product page for the item's feature_id.
            bundle.putString("feature_id", orderFeature.getFeature_id());
            Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void returnClick(OrderFeature orderFeature) {
            Bundle bundle = new Bundle();
            // Opens the refund record; the view holder wires returnClick only when getRefund is
            // non-null.
            bundle.putString("id", orderFeature.getRefund().getRefund_record_id());
            Intent intent = new Intent(getActivity(), ReturnDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Binds one OrderFeature row. Its status field is the order status copied in by refresh, which
     * decides whether the service button appears at all.
     */
    @LayoutId(R.layout.item_order_detail)
    public static class OrderDetailViewHolder extends ItemViewHolder<OrderFeature> {
        @ViewId(R.id.order_img)
        ImageView imageView;
        @ViewId(R.id.order_name)
        TextView name;
        @ViewId(R.id.order_color)
        TextView color;
        @ViewId(R.id.order_number)
        TextView number;
        @ViewId(R.id.order_size)
        TextView size;
        @ViewId(R.id.order_price)
        TextView price;
        @ViewId(R.id.service)
        TextView service;

        public OrderDetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(OrderFeature item, PositionInfo positionInfo) {
            // The image loader gets the holder's context and the item's picture URL.
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getFeature_title());
            color.setText("颜色: "+item.getStyle());
            size.setText("尺码: "+item.getSize());
            number.setText("x "+item.getNumber());
            price.setText("¥ "+item.getSale_price());

            // For order status "2" the service button is hidden. For any other status it either
            // starts an after-sale request or shows the current refund state.
            if (item.getStatus().equals("2")) {
                service.setVisibility(View.GONE);
            } else {
                service.setVisibility(View.VISIBLE);
                // No refund yet, so the button offers to apply for after-sale and calls
                // detailClick.
                if (item.getRefund() == null) {
                    service.setText("申请售后");
                    service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onDetailListener listener = getListener(OrderDetailFragment.OrderDetailViewHolder.onDetailListener.class);
                            listener.detailClick(getItem());
                        }
                    });
                } else {
                    // Refund codes "10" to "20" map to 0 to 10, the code minus ten; for example,
                    // "13" gives 3 and the "拒绝退货" label. An unknown code stays -1, and the text is
                    // not set.
                    int statusNum = -1;
                    String refund_status=item.getRefund().getRefund_status();
                    switch (refund_status) {
                        case "10":
                            statusNum = 0;
                            break;
                        case "11":
                            statusNum = 1;
                            break;
                        case "12":
                            statusNum = 2;
                            break;
                        case "13":
                            statusNum = 3;
                            break;
                        case "14":
                            statusNum = 4;
                            break;
                        case "15":
                            statusNum = 5;
                            break;
                        case "16":
                            statusNum = 6;
                            break;
                        case "17":
                            statusNum = 7;
                            break;
                        case "18":
                            statusNum = 8;
                            break;
                        case "19":
                            statusNum = 9;
                            break;
                        case "20":
                            statusNum = 10;
                            break;
                        default:
                            break;
                    }

                    switch (statusNum) {
                        case 0:
                            service.setText("无货退款");
                            break;
                        case 1:
                            service.setText("已申请退货");
                            break;
                        case 2:
                            service.setText("同意退货待发货");
                            break;
                        case 3:
                            service.setText("拒绝退货");
                            break;
                        case 4:
                            service.setText("退货已发货");
                            break;
                        case 5:
                            service.setText("同意退款");
                            break;
                        case 6:
                            service.setText("拒绝退款");
                            break;
                        case 7:
                            service.setText("退款完成");
                            break;
                        case 8:
                            service.setText("交易关闭");
                            break;
                        case 9:
                            service.setText("新退单取消");
                            break;
                        case 10:
                            service.setText("作废退款订单");
                            break;
                        default:
                            break;
                    }
                    // With an existing refund, clicking the status text opens the refund record
                    // through returnClick.
                    service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onDetailListener listener = getListener(OrderDetailFragment.OrderDetailViewHolder.onDetailListener.class);
                            listener.returnClick(getItem());
                        }
                    });
                }
            }

            // A click anywhere else on the row opens the product detail through itemClick.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDetailListener listener = getListener(OrderDetailFragment.OrderDetailViewHolder.onDetailListener.class);
                    listener.itemClick(getItem());
                }
            });
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();

        }

        /**
         * Implemented by the fragment's listener field; each method gets the OrderFeature of the
         * clicked row.
         */
        public interface onDetailListener{
            public void detailClick(OrderFeature orderFeature);
            public void itemClick(OrderFeature orderFeature);
            public void returnClick(OrderFeature orderFeature);
        }
    }
}

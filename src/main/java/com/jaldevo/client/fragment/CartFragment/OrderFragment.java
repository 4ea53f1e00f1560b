/*
 * Confirm-order screen that reads the shared Order singleton (address, per-shop baskets with
 * shipping options, coupons, bounty, points and already_cut) in initView and builds the OrderData
 * list shown by OrderAdapter. The user can pick a coupon or a bounty amount, but not both, toggle
 * points, choose shipping per shop and add a remark per shop. Each choice changes favourMoney or
 * an OrderData entry and then calls refresh(), which recomputes every total from the list.
 * Submitting flattens the state into a form map and posts it to one of two create endpoints,
 * chosen by already_cut. On success the order info is stored on the OrderPayInfo singleton, events
 * are posted and PayActivity is opened.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.PayActivity;
import com.jaldevo.client.adapter.OrderAdapter;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.Address;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.Express;
import com.jaldevo.client.bean.Favour;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.bean.OrderData;
import com.jaldevo.client.bean.OrderPayInfo;
import com.jaldevo.client.event.CartRefreshEvent;
import com.jaldevo.client.event.OrderNumberEvent;
import com.jaldevo.client.fragment.MoreFragment.AddressFragment;
import com.jaldevo.client.util.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class OrderFragment extends AppFragment implements OrderAdapter.onOrderClickListener {

    /**
     * Bounty amount the user chose, in whole yuan. While non-zero it blocks the coupon picker, and
     * createOrder sends it as "bounty".
     */
    private int inciteMoney = 0;

    @BindView(R.id.not_rl)
    RelativeLayout mNotRl;
    @BindView(R.id.has_rl)
    RelativeLayout mHasRl;
    @BindView(R.id.address_name)
    TextView mNameTv;
    @BindView(R.id.phone_name)
    TextView mPhoneTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.order_rel)
    RecyclerView mOrderRel;
    @BindView(R.id.total_express_tv)
    TextView mTotalExpressTv;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.favour_tv)
    TextView mFavourTv;
    @BindView(R.id.favour_rl)
    RelativeLayout mFavourRl;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.sum_tv)
    TextView mSumTv;
    @BindView(R.id.money_rl)
    RelativeLayout mMoneyRl;

    @BindView(R.id.point_img)
    ImageView mPointImg;
    @BindView(R.id.point_tv)
    TextView mPointTv;
    @BindView(R.id.point_rl)
    RelativeLayout mPointRl;
    @BindView(R.id.img_rl)
    RelativeLayout mImgRl;

    @BindView(R.id.favour_price_tv)
    TextView mFavourPriceTv;
    @BindView(R.id.favour_price_rl)
    RelativeLayout mFavourPriceRl;

    private OrderAdapter orderAdapter;
    /**
     * One entry per shop key of getShopOfbaskets. initView clears it before refilling, so
     * rebuilding the view does not duplicate shops.
     */
    private List<OrderData> orderDataList = new ArrayList<>();

    /**
     * Null or empty means no coupon. A non-empty value blocks the bounty dialog and is sent as
     * coupon_id.
     */
    private String mCouponId = null;
    /**
     * Index 0 is the "no coupon" entry that initView inserts, so the dialog's item positions line
     * up with indices in this list.
     */
    private List<Favour> favours = new ArrayList<>();

    /**
     * These four totals are zeroed and rebuilt by every refresh() call, so they never carry over
     * between recalculations.
     */
    private double totalPrice;
    private double totalExpress;
    private double totalMoney;
    private int totalNumber;
    /**
     * Combined deduction: the coupon amount or the bounty, plus pointMoney and already_cut.
     * refresh() subtracts it from goods plus shipping.
     */
    private double favourMoney;
    /**
     * Set only when a real coupon is picked. Picking index 0 leaves it unchanged, but createOrder
     * reads its type only while mCouponId is non-empty.
     */
    private Favour selectFavour = null;
    private double shareMoney = 0; //可用鼓励金金额
    private int pointMoney = 0; // 积分抵消钱数

    /**
     * Whether the points row is on; the click listener flips it after each tap.
     */
    private boolean isCheck = false;

    private String type = null;

    @OnClick(R.id.favour_rl)
    void onFavourClick() {
        // Coupon and bounty cannot be used together: any non-zero bounty stops the picker from
        // opening.
        if (inciteMoney != 0) {
            Toast.makeText(getActivity(), "优惠券与鼓励金不能同时使用", Toast.LENGTH_SHORT).show();
        } else {
            // Titles are added in the order of favours, so the dialog's which is also an index
            // into favours.
            List<String> stringList = new ArrayList<>();
            for (Favour favourChild : favours) {
                stringList.add(favourChild.getTitle());
            }
            new MaterialDialog.Builder(getActivity())
                    .title("选择优惠券")
                    .items(stringList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Item 0 is the "no coupon" entry, so the coupon id is cleared. Its
                            // reduce_amount of "0" still flows through the lines below.
                            if (which == 0) {
                                mCouponId = null;
                            } else {
                                mCouponId = favours.get(which).getCoupon_id();
                                selectFavour = favours.get(which);
                            }
                            mFavourTv.setText(favours.get(which).getTitle());
                            // The deduction is rebuilt, not added to. The guard above keeps bounty
                            // at 0, so for example coupon 10 + points 5 + already_cut 3 = 18.
                            favourMoney = Double.valueOf(favours.get(which).getReduce_amount());
                            favourMoney = favourMoney + pointMoney + Order.getInstance().getAlready_cut();
                            refresh();
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.money_rl)
    void onMoneyClick() {
        // This guard mirrors the one in the coupon picker: a chosen coupon blocks the bounty
        // dialog.
        if (!TextUtils.isEmpty(mCouponId)) {
            Toast.makeText(getActivity(), "优惠券与鼓励金不能同时使用", Toast.LENGTH_SHORT).show();
        } else {
            final View childView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_order_money, null);
            SeekBar bar = (SeekBar) childView.findViewById(R.id.seek_bar);
            final TextView number = (TextView) childView.findViewById(R.id.number);
            TextView cancel = (TextView) childView.findViewById(R.id.cancel);
            TextView submit = (TextView) childView.findViewById(R.id.submit);
            // The seek bar is a percentage of the available bounty. For example, inciteMoney 20 of
            // shareMoney 50 starts the bar at 40.
            bar.setProgress((int) (inciteMoney / shareMoney * 100));
            number.setText("已选" + inciteMoney + "元");
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                    .customView(childView, false);
            final MaterialDialog dialog = builder.build();
            dialog.show();

            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Preview only; state changes when the touch stops. The amount is truncated:
                    // progress 33 of 50 gives 16.5, shown as 16.
                    int money = (int) (seekBar.getProgress() * shareMoney / 100);
                    number.setText("已选" + money + "元");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Commits the chosen amount and rebuilds favourMoney from bounty plus points and
                    // the cut, as the coupon picker does.
                    int money = (int) (seekBar.getProgress() * shareMoney / 100);
                    number.setText("已选" + money + "元");
                    inciteMoney = money;
                    mMoneyTv.setText("使用" + money + "元");
                    favourMoney = inciteMoney;
                    favourMoney = favourMoney + pointMoney + Order.getInstance().getAlready_cut();
                    refresh();
                }
            });

            // Cancel resets the bounty to 0 and rebuilds the deduction from points and cut alone,
            // then closes the dialog.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inciteMoney = 0;
                    mMoneyTv.setText("使用0元");
                    favourMoney = inciteMoney;
                    favourMoney = favourMoney + pointMoney + Order.getInstance().getAlready_cut();
                    refresh();
                    dialog.dismiss();
                }
            });

            // Submit only closes the dialog, because the amount was already committed in
            // onStopTrackingTouch.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.submit_btn)
    void onSubmitClick() {
        // An address is required, since createOrder reads getAddress().getAddress_id() without a
        // null check.
        if (Order.getInstance().getAddress() == null) {
            Toast.makeText(getActivity(), "收货地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            createOrder();
        }
    }

    @OnClick(R.id.address_rl)
    void onAddressRl() {
        addFragment(AddressFragment.newInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Override
    protected void initToolBar(RelativeLayout barRl, RelativeLayout relativeLayout, TextView centerTv, TextView rightTv) {
        super.initToolBar(barRl, relativeLayout, centerTv, rightTv);
        centerTv.setText("确认订单");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Both lists are filled by add calls below, so clearing them keeps a repeated initView
        // from doubling shops or coupons.
        orderDataList.clear();
        favours.clear();
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black));

        if (Order.getInstance().getAddress() != null) {
            Address address = Order.getInstance().getAddress();
            mNameTv.setText(address.getConsignee());
            mPhoneTv.setText(address.getMobile());
            mAddressTv.setText(address.getState() + address.getCity() + address.getDistrict() + address.getAddress());
        } else {
            // With no address, the filled address block is hidden and the empty placeholder is
            // shown instead.
            mHasRl.setVisibility(View.GONE);
            mNotRl.setVisibility(View.VISIBLE);
        }

        // Turns off the list's own nested scrolling so it scrolls together with its parent.
        mOrderRel.setNestedScrollingEnabled(false);
        // Each shop's map key is copied onto its OrderData as shop_id.
        for (String key : Order.getInstance().getShopOfbaskets().keySet()) {
            OrderData orderData = Order.getInstance().getShopOfbaskets().get(key);
            orderData.setShop_id(key);
            orderDataList.add(orderData);
        }
        // Each shop defaults to its first shipping option in the express map's key order.
        // keyList.get(0) throws if a shop has no options.
        for (OrderData orderData : orderDataList) {
            List<String> keyList = new ArrayList<>();
            List<Express> expressList = new ArrayList<>();
            for (String key : orderData.getExpress().keySet()) {
                keyList.add(key);
                expressList.add(orderData.getExpress().get(key));
            }
            orderData.setExpressType(keyList.get(0));
            orderData.setExpressPrice(orderData.getExpress().get(keyList.get(0)).getCharges());
        }
        orderAdapter = new OrderAdapter(getActivity(), orderDataList);
        mOrderRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRel.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();
        orderAdapter.setOnOrderClickListener(this);

        // The coupon row appears only when coupons exist. Because the inserted entry 0 has amount
        // "0", the first deduction is 0 and no coupon is selected.
        if (Order.getInstance().getAvailableCoupon() != null && Order.getInstance().getAvailableCoupon().size() > 0) {
            mFavourRl.setVisibility(View.VISIBLE);
            favours.addAll(Order.getInstance().getAvailableCoupon());
            Favour favour = new Favour();
            favour.setCoupon_id(null);
            favour.setTitle("暂不使用优惠券");
            favour.setReduce_amount("0");
            favours.add(0, favour);
            mCouponId = null;
            mFavourTv.setText(favours.get(0).getTitle());
            favourMoney = Double.valueOf(favours.get(0).getReduce_amount());

        }

        // The bounty row shows when the bounty string is non-empty and not exactly "0". shareMoney
        // stays 0 otherwise.
        if (!TextUtils.isEmpty(Order.getInstance().getBounty()) && !Order.getInstance().getBounty().equals("0")) {
            mMoneyRl.setVisibility(View.VISIBLE);
            shareMoney = Double.valueOf(Order.getInstance().getBounty());
            mSumTv.setText("使用鼓励金(可用" + Order.getInstance().getBounty() + "元)");
        }

        // The points row appears only when a point object exists with a non-zero max usable point
        // count.
        if (Order.getInstance().getPoint() != null && Order.getInstance().getPoint().getMaxUsePoint() != 0) {
            mPointRl.setVisibility(View.VISIBLE);
            mImgRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the coupon and bounty handlers, this toggle changes favourMoney by a
                    // delta rather than rebuilding it. For example, 10 plus 5 gives 15 when on,
                    // and tapping again subtracts 5 back to 10.
                    if (isCheck) {
                        pointMoney = 0;
                        mPointImg.setBackground(getResources().getDrawable(R.drawable.point_uncheck));
                        mPointTv.setText("暂不使用G币");
                        int money = Order.getInstance().getPoint().getMoney();
                        favourMoney = favourMoney - money;
                        refresh();
                        isCheck = false;
                    } else {
                        mPointImg.setBackground(getResources().getDrawable(R.drawable.point_check));
                        pointMoney = Order.getInstance().getPoint().getMoney();
                        mPointTv.setText("使用" + Order.getInstance().getPoint().getMaxUsePoint() + "G币优惠" + pointMoney + "元");
                        favourMoney = favourMoney + pointMoney;
                        refresh();
                        isCheck = true;
                    }
                }
            });
        }

        // A non-zero cut replaces the deduction. At this point no coupon, bounty or points are
        // active, so the deduction equals the cut alone.
        if (Order.getInstance().getAlready_cut() != 0) {
            favourMoney = Order.getInstance().getAlready_cut();
        }

        // The first calculation runs after every deduction source has been set up.
        refresh();
    }

    @Override
    public void onExpressClick(final OrderData orderData) {
        final List<String> keyList = new ArrayList<>();
        final List<Express> expressList = new ArrayList<>();
        final List<String> showStringList = new ArrayList<>();
        // Keys and option labels are gathered in the same map order, so the dialog's which indexes
        // keyList.
        for (String key : orderData.getExpress().keySet()) {
            keyList.add(key);
            expressList.add(orderData.getExpress().get(key));
        }
        for (Express express : expressList) {
            showStringList.add(express.getName() + " ¥" + express.getCharges());
        }
        // One dialog is opened for each list entry whose biz_shop_id matches the tapped shop. The
        // choice is written to that entry.
        for (final OrderData child : orderDataList) {
            if (child.getBiz_shop_id().equals(orderData.getBiz_shop_id())) {
                new MaterialDialog.Builder(getActivity())
                        .title("选择配送方式")
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.azureTwo))
                        .items(showStringList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // Type and price come from the tapped orderData's express map and
                                // are stored on the matching entry. refresh() then picks up the
                                // new shipping price.
                                child.setExpressType(keyList.get(which));
                                child.setExpressPrice(orderData.getExpress().get(keyList.get(which)).getCharges());
                                orderAdapter.notifyDataSetChanged();
                                refresh();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onMessageClick(OrderData orderData) {
        for (final OrderData child : orderDataList) {
            if (child.getBiz_shop_id().equals(orderData.getBiz_shop_id())) {
                final View childView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
                final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                        .customView(childView, false)
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.azureTwo))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Empty input leaves any earlier remark in place rather than
                                // clearing it.
                                if (!TextUtils.isEmpty(editText.getText().toString())) {
                                    child.setMessage(editText.getText().toString());
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                builder.show();
            }
        }
    }

    private void refresh() {
        totalPrice = 0;
        totalExpress = 0;
        totalMoney = 0;
        totalNumber = 0;
        double price = 0;
        // For each shop, basket cost is qty × sale_price, both parsed from strings by BigDecimal
        // and summed as a double. For example, qty "2" at "19.90" gives 39.8. Integer.valueOf
        // throws on a non-integer qty.
        for (OrderData data : orderDataList) {
            for (Baskets baskets : data.getBaskets()) {
                totalNumber += Integer.valueOf(baskets.getQty());
                BigDecimal qty = new BigDecimal(baskets.getQty());
                BigDecimal childPrice = new BigDecimal(baskets.getFeature().getSale_price());
                price += qty.multiply(childPrice).doubleValue();
            }
            totalExpress += data.getExpressPrice();
        }

        totalPrice += price;
        // Payable = goods + shipping − deduction. For example, 39.8 + 10 − 15 = 34.8. The result
        // is not floored at zero.
        totalMoney = totalPrice + totalExpress - favourMoney;

        // Amounts are shown by plain double-to-string concatenation, so no rounding or fixed
        // decimals are applied.
        mFavourPriceTv.setText("¥ " + String.valueOf(favourMoney));
        mTotalPriceTv.setText("¥ " + totalPrice);
        mTotalExpressTv.setText("¥ " + totalExpress);
        mNumberTv.setText("共" + totalNumber + "件商品");
        mPriceTv.setText("¥ " + totalMoney);

    }

    private void createOrder() {
        final Map<String, Object> queryMap = new HashMap<>();
        List<String> idList = new ArrayList<>();
        // Remark and shipping keys are indexed by biz_shop_id. A remark is sent only when set.
        for (int i = 0; i < orderDataList.size(); i++) {
            for (Baskets baskets : orderDataList.get(i).getBaskets()) {
                idList.add(baskets.getBasket_id());
            }
            queryMap.put("selectedExpresss[" + orderDataList.get(i).getBiz_shop_id() + "]", orderDataList.get(i).getExpressType());
            if (!TextUtils.isEmpty(orderDataList.get(i).getMessage())) {
                queryMap.put("userRemark[" + orderDataList.get(i).getBiz_shop_id() + "]", orderDataList.get(i).getMessage());
            }
        }
        // Basket ids are numbered in one flat sequence across all shops, in list order:
        // useBaskets[0], useBaskets[1], and so on.
        for (int i = 0; i < idList.size(); i++) {
            queryMap.put("useBaskets[" + i + "]", idList.get(i));
        }

        // Safe to dereference here only because onSubmitClick has already checked that the address
        // is non-null.
        queryMap.put("address[address_id]",Order.getInstance().getAddress().getAddress_id());

        if (!TextUtils.isEmpty(mCouponId)) {
            queryMap.put("coupon_id", mCouponId);
            // The coupon type is sent only when a real coupon is picked and it carries a non-empty
            // type.
            if (!TextUtils.isEmpty(selectFavour.getType())) {
                queryMap.put("coupon_type", selectFavour.getType());
            }
        }
        if (inciteMoney != 0) {
            queryMap.put("bounty", inciteMoney);
        }
        // Points are sent as the max usable point count, not as the money amount shown to the
        // user.
        if (pointMoney !=0){
            queryMap.put("usePoint",Order.getInstance().getPoint().getMaxUsePoint());
        }
        // A zero cut uses the CreateOrder endpoint; any other value uses CreateCutOrder. Both
        // receive the same map.
        if (Order.getInstance().getAlready_cut() == 0) {
            ApiService.CreateOrder service = ApiWrapper.getInstance().create(ApiService.CreateOrder.class);
            Call<BaseCallModel<OrderPayInfo>> callModelCall = service.createOrder(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<OrderPayInfo>>() {
                @Override
                public void onSuc(Response<BaseCallModel<OrderPayInfo>> response) {
                    // Events are posted and the pay info stored before the activity check, so they
                    // run even when the fragment is detached.
                    EventBus.getDefault().post(new OrderNumberEvent());
                    EventBus.getDefault().post(new CartRefreshEvent());
                    OrderPayInfo.getInstance().setOrderInfo(response.body().getData().getOrderInfo());
                    // The response can arrive after the fragment has left its activity, so
                    // navigation is skipped in that case.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    startActivity(intent);
                    // Finishing closes this activity, so the pay screen replaces it.
                    getActivity().finish();
                }

                @Override
                public void onFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNetFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                // An empty result shows nothing and leaves the user on this screen.
                @Override
                public void onEmpty(String message) {

                }
            });
        } else {
            ApiService.CreateCutOrder service = ApiWrapper.getInstance().create(ApiService.CreateCutOrder.class);
            Call<BaseCallModel<OrderPayInfo>> callModelCall = service.createOrder(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<OrderPayInfo>>() {
                @Override
                public void onSuc(Response<BaseCallModel<OrderPayInfo>> response) {
                    // This branch posts only OrderNumberEvent; unlike the zero-cut branch, it
                    // posts no CartRefreshEvent.
                    EventBus.getDefault().post(new OrderNumberEvent());
                    OrderPayInfo.getInstance().setOrderInfo(response.body().getData().getOrderInfo());
                    // Same detached-fragment guard as the zero-cut branch; it skips opening the
                    // pay screen.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void onFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNetFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                // As in the other branch, an empty result is ignored.
                @Override
                public void onEmpty(String message) {

                }
            });
        }


    }
}

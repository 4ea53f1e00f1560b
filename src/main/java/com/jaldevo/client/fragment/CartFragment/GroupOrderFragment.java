/*
 * Shows the confirm-order screen for a group purchase and places the order. All input comes from
 * the shared GroupOrder holder. initView reads the address, item, barcode and delivery options
 * from it, picks the first delivery option, and calls refresh to work out and show the totals. The
 * delivery and message dialogs write their choice back to GroupOrder and redraw the screen. Submit
 * sends the group, barcode, address and delivery name to the server, stores the reply in
 * GroupPayInfo and opens the success screen.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.GroupSuccessActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.Address;
import com.jaldevo.client.bean.BarCode;
import com.jaldevo.client.bean.Express;
import com.jaldevo.client.bean.GroupData;
import com.jaldevo.client.bean.GroupOrder;
import com.jaldevo.client.bean.GroupPayInfo;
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

public class GroupOrderFragment extends AppFragment {

    public static final String TAG = "GroupOrderFragment";
    //收货人
    @BindView(R.id.address_name)
    TextView    mNameTv;
    //收货人电话
    @BindView(R.id.phone_name)
    TextView    mPhoneTv;
    //收货人地址
    @BindView(R.id.address_tv)
    TextView    mAddressTv;
    //有地址时
    @BindView(R.id.has_rl)
    RelativeLayout    mHasRl;
    //无地址时
    @BindView(R.id.not_rl)
    RelativeLayout    mNotRl;
    //合计金额
    @BindView(R.id.total_price_tv)
    TextView    mTotalPriceTv;
    //合计运费
    @BindView(R.id.total_express_tv)
    TextView    mTotalExpressTv;
    //配送方式
    @BindView(R.id.express_tv)
    TextView    mExpressTv;
    //商品图片
    @BindView(R.id.order_img)
    ImageView   orderImg;
    //商品名称
    @BindView(R.id.order_name)
    TextView    orderName;
    //商品颜色
    @BindView(R.id.order_color)
    TextView    orderColor;
    //商品尺码
    @BindView(R.id.order_size)
    TextView    orderSize;
    //商品价格
    @BindView(R.id.order_price)
    TextView    orderPrice;
    //商品数量
    @BindView(R.id.order_number)
    TextView    orderNumber;
    //服务
    @BindView(R.id.service_tv)
    TextView    serviceTv;
    //留言
    @BindView(R.id.message_tv)
    TextView    messageTv;
    //商品数量
    @BindView(R.id.total_number)
    TextView    mTotalNumberTv;
    //总金额
    @BindView(R.id.total_group_price)
    TextView    mTotalGroupPrice;
    //提交
    @BindView(R.id.submit_tv)
    TextView    submitTv;
    //优惠金额
    @BindView(R.id.favour_price_tv)
    TextView    mFavourPriceTv;

    /**
     * Item count. It starts at 1 and is the quantity that refresh multiplies by the group price.
     */
    private int         totalNumber     = 1;
    /**
     * totalPrice, totalExpress and totalMoney are reset to zero at the start of each refresh call,
     * so nothing carries over between calls.
     */
    private double      totalPrice;
    private double      totalExpress;
    private double      totalMoney;
    private boolean     isCheck         = false;
    /**
     * mGroupData, mBarcode and expressList take their references from GroupOrder in initView.
     * refresh and the dialogs read them, so initView must run first.
     */
    private GroupData   mGroupData;
    private BarCode     mBarcode;
    private Address     mAddress;
    private List<Express> expressList = new ArrayList<>();
    //订单类型
    private int          orderType;
    /**
     * Discount subtracted from the total. It stays 0 unless GroupOrder reports a nonzero
     * already-cut amount.
     */
    private double       favourMoney;
    /**
     * Takes no arguments because the screen reads all its data from GroupOrder, so that holder
     * must be filled before this fragment is shown.
     */
    public static GroupOrderFragment newInstance() {

        GroupOrderFragment fragment = new GroupOrderFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_order;
    }

    @Override
    protected void initToolBar(RelativeLayout mBarRl, RelativeLayout mLeftRl, TextView mCenterTv, TextView mRightTv) {
        super.initToolBar(mBarRl, mLeftRl, mCenterTv, mRightTv);
        mCenterTv.setText("确认订单");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black));
        // With no saved address the filled address block is hidden and the empty one is shown;
        // submit is then refused until GroupOrder has an address.
        if (GroupOrder.getInstance().getAddress() != null) {
            mAddress = GroupOrder.getInstance().getAddress();
            mNameTv.setText(mAddress.getConsignee());
            mPhoneTv.setText(mAddress.getMobile());
            mAddressTv.setText(mAddress.getState() + mAddress.getCity() + mAddress.getDistrict() + mAddress.getAddress());
        } else {
            mHasRl.setVisibility(View.GONE);
            mNotRl.setVisibility(View.VISIBLE);
        }
        mGroupData = GroupOrder.getInstance().getGroupData();
        expressList = GroupOrder.getInstance().getExpressList();
        mBarcode = GroupOrder.getInstance().getBarcode();
        // Defaults the delivery to the first option, so the express list must hold at least one
        // entry or get(0) throws.
        GroupOrder.getInstance().setExpressType(expressList.get(0).getName());
        GroupOrder.getInstance().setExpressPrice(expressList.get(0).getCharges());
        // The image is loaded only when a picture URL is present; otherwise the view keeps its
        // layout default.
        if (!TextUtils.isEmpty(mGroupData.getPictureUrl())) {
            Glide.with(getActivity())
                    .load(mGroupData.getPictureUrl())
                    .centerCrop()
                    .crossFade()
                    .into(orderImg);
        }
        orderName.setText(mGroupData.getTitle());
        orderColor.setText("颜色: " + mBarcode.getColor());
        orderSize.setText("尺码: " + mBarcode.getSize());
        orderPrice.setText("\u00A5 " + mGroupData.getGroupPrice());
        orderNumber.setText("x" + totalNumber);
        if (GroupOrder.getInstance().getAlready_cut() != 0) {
            favourMoney = GroupOrder.getInstance().getAlready_cut();
        }
        // Must come after the delivery default and the discount are set, since refresh reads both.
        refresh();
    }

    //计算总价
    private void refresh() {
        totalPrice = 0;
        totalExpress = 0;
        totalMoney = 0;
        BigDecimal qty = new BigDecimal(totalNumber);
        BigDecimal childPrice = new BigDecimal(mGroupData.getGroupPrice());
        // The product is computed in BigDecimal and then turned back into a double, so the later
        // sums use plain double arithmetic.
        totalPrice += qty.multiply(childPrice).doubleValue();
        totalExpress += GroupOrder.getInstance().getExpressPrice(); //快递费只加一次
        totalMoney = totalPrice + totalExpress - favourMoney;
        mFavourPriceTv.setText("\u00A5 " + String.valueOf(favourMoney));
        mTotalPriceTv.setText("\u00A5 " + totalPrice);
        mTotalExpressTv.setText("\u00A5 " + totalExpress);
        mTotalNumberTv.setText("共" + totalNumber + "件商品");
        mTotalGroupPrice.setText("\u00A5 " + totalMoney);
        // The delivery line and the message line are also redrawn from GroupOrder, so a choice
        // made in either dialog shows up here.
        mExpressTv.setText(GroupOrder.getInstance().getExpressType() + " ¥" + GroupOrder.getInstance().getExpressPrice());
        // An empty message shows the prompt text instead.
        messageTv.setText(TextUtils.isEmpty(GroupOrder.getInstance().getMessage()) ? "给卖家留言" : GroupOrder.getInstance().getMessage());
    }

    @OnClick(R.id.submit_tv)
    void onSubmitClick() {
        // Checks the shared holder rather than mAddress, so an address saved to GroupOrder after
        // this screen opened is accepted.
        if (GroupOrder.getInstance().getAddress() == null) {
            Toast.makeText(getActivity(), "收货地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            createOrder();
        }

    }

    @OnClick(R.id.address_rl)
    void onAddressRl() {
        addFragment(AddressFragment.newInstance());
    }

    @OnClick(R.id.express_rl)
    public void onExpressClick() {
        // Labels are built in the same order as expressList, so the position the dialog returns
        // indexes straight back into that list.
        List<String> showStringList = new ArrayList<>();
        for (Express express : expressList) {
            showStringList.add(express.getName() + " ¥" + express.getCharges());
        }
        new MaterialDialog.Builder(getActivity())
                .title("选择配送方式")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .items(showStringList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        GroupOrder.getInstance().setExpressType(expressList.get(position).getName());
                        GroupOrder.getInstance().setExpressPrice(expressList.get(position).getCharges());
                        // Redraws so the new delivery charge flows into the totals.
                        refresh();
                    }
                })
                .show();
    }

    @OnClick(R.id.message_tv)
    public void onMessageClick() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        final EditText editText = (EditText) view.findViewById(R.id.message_edt);
        new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Blank or whitespace-only input is ignored and the old message is kept;
                        // otherwise the text is stored as typed, not trimmed.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            GroupOrder.getInstance().setMessage(editText.getText().toString());
                            messageTv.setText(GroupOrder.getInstance().getMessage());
                        }
                    }
                }).show();
    }

    private void createOrder() {
        // The request carries ids taken from GroupOrder plus the delivery name, which is either
        // the one picked in the dialog or the first option by default. The address is non-null
        // here because onSubmitClick checks it first.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("pieceGroupID", GroupOrder.getInstance().getGroupData().getPieceGroupId());
        queryMap.put("barcodeID", GroupOrder.getInstance().getBarcode().getBarcode_id());
        queryMap.put("addressID", GroupOrder.getInstance().getAddress().getAddress_id());
        queryMap.put("expressName", GroupOrder.getInstance().getExpressType());

        ApiService.CreateGroupOrder service = ApiWrapper.getInstance().create(ApiService.CreateGroupOrder.class);
        Call<BaseCallModel<GroupPayInfo>> call = service.createGroupOrder(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<GroupPayInfo>>() {

            @Override
            public void onSuc(Response<BaseCallModel<GroupPayInfo>> response) {
                // The order event and the GroupPayInfo data are set before the activity check, so
                // they happen even if the fragment has been detached.
                EventBus.getDefault().post(new OrderNumberEvent());
                GroupPayInfo.getInstance().setOrderInfo(response.body().getData().getOrderInfo());
                GroupPayInfo.getInstance().setLaunce(response.body().getData().getLaunch());
                if (getActivity() == null) {
                    return;
                }
                // The success screen gets the launch id from the stored order info. The host
                // activity is then finished, so going back does not return to this form.
                Intent intent = new Intent();
                intent.putExtra("launch_id", GroupPayInfo.getInstance().getOrderInfo().getPiece_group_launch_id());
                intent.setClass(getActivity(), GroupSuccessActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String msg) {
                // Network failures show a toast only while the fragment is still attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEmpty(String msg) {

            }
        });
    }
}

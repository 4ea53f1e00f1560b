/*
 * Shows the amount due for an order and lets the user pay it through one of three channels.
 * onCreate reads orderType from the host activity's intent and takes the order from the
 * GroupPayInfo singleton when the type is 4, otherwise from OrderPayInfo, so those singletons must
 * be filled before this fragment is created. The Alipay path fetches a signed pay string from the
 * server, runs PayTask on a worker thread, and posts the result to mHandler, which opens a success
 * screen. The WeChat path fetches prepay fields and sends a PayReq to the WeChat client. The third
 * path hands the order ids to JDPayActivity. A PaySuccessEvent from EventBus finishes the host
 * activity.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.GroupSuccessActivity;
import com.jaldevo.client.activity.JDPayActivity;
import com.jaldevo.client.activity.PaySuccessActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.GroupPayInfo;
import com.jaldevo.client.bean.Launch;
import com.jaldevo.client.bean.OrderInfo;
import com.jaldevo.client.bean.OrderPayInfo;
import com.jaldevo.client.bean.PayResult;
import com.jaldevo.client.bean.WeiXinResult;
import com.jaldevo.client.event.PaySuccessEvent;
import com.jaldevo.client.util.AlipayUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class PayFragment extends AppFragment {

    @BindView(R.id.price_tv)
    TextView mPriceTv;

    /**
     * Created on the first successful WeChat response and reused for later ones.
     */
    private IWXAPI  mWXAPI;

    /**
     * Filled in onCreate; initView and every pay handler dereference it.
     */
    private OrderInfo orderInfo;
    private Launch orderLaunch;
    /**
     * A value of 4 selects the group-order path; it defaults to 0 when the intent carries no
     * extra.
     */
    private int orderType;

    /**
     * Tags messages from the Alipay worker thread so handleMessage picks the right case.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The result can arrive after the fragment is detached; every branch below needs the
            // activity, so the message is dropped in that case.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayUtil.PayResult payResult = new AlipayUtil.PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // A group order passes its launch id to GroupSuccessActivity; any other
                        // type goes to PaySuccessActivity. Both branches then finish the host
                        // activity.
                        if (orderType == 4) {
                            intent.putExtra("launch_id", orderLaunch.getPiece_group_launch_id());
                            intent.setClass(getActivity(), GroupSuccessActivity.class);
                        } else {
                            intent.setClass(getActivity(), PaySuccessActivity.class);
                        }
                        startActivity(intent);
                        getActivity().finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getActivity(), "支付结果确认中", Toast
                                .LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @OnClick(R.id.zfb_rl)
    void onZfbClick() {
        // Exactly one key is sent: orderID when the order id is non-empty, otherwise groupID.
        // TextUtils.isEmpty also treats a null order id as empty.
        Map<String, Object> queryMap = new HashMap<>();
        if (!TextUtils.isEmpty(orderInfo.getOrder_id())) {
            queryMap.put("orderID", orderInfo.getOrder_id());
        } else {
            queryMap.put("groupID", orderInfo.getOrder_group_id());
        }

        ApiService.ZfbPay service = ApiWrapper.getInstance().create(ApiService.ZfbPay.class);
        Call<BaseCallModel<PayResult>> callModelCall = service.zfbPay(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<PayResult>>() {
            @Override
            public void onSuc(Response<BaseCallModel<PayResult>> response) {
                // payPara is passed unchanged to PayTask as the order string.
                final String alipayString = response.body().getData().getPayPara();
                // PayTask.pay blocks until the user leaves the Alipay screen, so it runs on its
                // own thread and returns its raw result string through mHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        String result = alipay.pay(alipayString, true);

                        // msg.obj carries the raw result string, which handleMessage parses with
                        // AlipayUtil.PayResult.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(String message) {
                // Server-side failures show the message provided by the callback.
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            // Network failures and empty responses show their message, like other failures.
            @Override
            public void onNetFail(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.weixin_rl)
    void onWeiXinClick() {
        Map<String, Object> queryMap = new HashMap<>();
        if (!TextUtils.isEmpty(orderInfo.getOrder_id())) {
            queryMap.put("orderID", orderInfo.getOrder_id());
        } else {
            queryMap.put("groupID", orderInfo.getOrder_group_id());
        }

        ApiService.WeiXinPay service = ApiWrapper.getInstance().create(ApiService.WeiXinPay.class);
        Call<BaseCallModel<WeiXinResult>> callModelCall = service.weixinPay(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<WeiXinResult>>() {
            @Override
            public void onSuc(Response<BaseCallModel<WeiXinResult>> response) {
                // The API object is created and registered only once per fragment.
                if (mWXAPI == null) {
                    //初始化微信api
                    mWXAPI = WXAPIFactory.createWXAPI(getActivity(), null);
                    //注册appid
                    mWXAPI.registerApp("WECHAT_APP_ID");
                }

                //检查手机或者模拟器是否安装了微信
                if (!mWXAPI.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "您没有安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断手机上微信的版本是否支持微信支付
                if (mWXAPI.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                    Toast.makeText(getActivity(), "您的微信客户端版本不支持微信支付", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An empty prepay id stops payment and asks the user to choose another method.
                // Because this check comes after the install and version checks, those messages
                // take precedence.
                if (TextUtils.isEmpty(response.body().getData().getPrepayid())) {
                    Toast.makeText(getContext(), "订单金额改变，请使用其他方式支付", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The partner id, prepay id, nonce, timestamp and sign are copied from the server
                // response; the app id and the package value are fixed strings.
                PayReq payReq = new PayReq();
                payReq.appId = "WECHAT_APP_ID";
                payReq.partnerId = response.body().getData().getPartnerid();
                payReq.prepayId = response.body().getData().getPrepayid();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = response.body().getData().getNoncestr();
                payReq.timeStamp = response.body().getData().getTimestamp();
                payReq.sign = response.body().getData().getSign();
                mWXAPI.sendReq(payReq);
            }

            @Override
            public void onFail(String message) {

                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.jd_rl)
    void onJingDongClick() {
        // The id is chosen by the same rule as the other handlers but passed as intent extras, and
        // payment continues in JDPayActivity.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(orderInfo.getOrder_id())) {
            bundle.putString("orderID", orderInfo.getOrder_id());
        } else {
            bundle.putString("groupID", orderInfo.getOrder_group_id());
        }
        Intent intent = new Intent(getActivity(), JDPayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    /**
     * Takes no arguments; all input comes from the activity intent and the pay-info singletons
     * read in onCreate.
     */
    public static PayFragment newInstance() {
        return new PayFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity's intent decides which singleton supplies the order.
        orderType = getActivity().getIntent().getIntExtra("orderType", 0);
        if (orderType == 4) {
            orderInfo = GroupPayInfo.getInstance().getOrderInfo();
            orderLaunch = GroupPayInfo.getInstance().getLaunch();
        } else {
            orderInfo = OrderPayInfo.getInstance().getOrderInfo();
        }

        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, even while its view is not shown.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initView(View view) {
        super.initView(view);

        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);

        // The payment amount is appended to the yen sign without any number formatting.
        mPriceTv.setText("¥" + orderInfo.getPayment_amount());
    }

    @Override
    protected void initToolBar(RelativeLayout barRl, RelativeLayout relativeLayout, TextView centerTv, TextView rightTv) {
        super.initToolBar(barRl, relativeLayout, centerTv, rightTv);
        centerTv.setText("订单支付");
    }


    /**
     * Any PaySuccessEvent, posted from any thread, is delivered on the main thread and closes the
     * host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainFinishEvent(PaySuccessEvent paySuccessEvent) {
        getActivity().finish();
    }
}

/*
 * Shows the current order's payment amount and lets the user pay it by one of three routes. The
 * order is read once from the OrderPayInfo singleton in onCreate, and each route identifies it by
 * orderID, or by groupID when the order id is empty. For Alipay, the server returns a pay string,
 * a worker thread runs PayTask.pay, and the result is posted back to mHandler, which reports it on
 * the UI thread. For WeChat, the server's prepay fields are sent to the app through IWXAPI, and
 * the third route hands the key to JDPayActivity. The fragment stays registered with EventBus from
 * onCreate to onDestroy, so a PaySuccessEvent finishes the host activity.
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
import com.jaldevo.client.activity.JDPayActivity;
import com.jaldevo.client.activity.PaySuccessActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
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

public class GroupPayFragment extends AppFragment {


    @BindView(R.id.price_tv)
    TextView mPriceTv;
    /**
     * Message code that the Alipay worker thread tags its result with; handleMessage reacts only
     * to this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created and registered on the first successful WeChat order response, then reused for later
     * taps.
     */
    private IWXAPI mWXAPI;
    /**
     * Set in onCreate; every click handler and initView read it, so it must be present before the
     * view is built.
     */
    private OrderInfo orderInfo;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, which
                    // AlipayUtil.PayResult parses into its parts.
                    AlipayUtil.PayResult payResult = new AlipayUtil.PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // The pay call can outlast the screen; if the fragment is detached, the result
                    // is dropped without a message.
                    if (getActivity() == null) {
                        break;
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Opens PaySuccessActivity and finishes the host, so Back does not return
                        // to this pay screen.
                        startActivity(new Intent(getActivity(), PaySuccessActivity.class));
                        getActivity().finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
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
        Map<String, Object> queryMap = new HashMap<>();
        // orderID wins when it is non-empty; otherwise groupID is sent, even if it is also empty.
        // Example: order_id "" and group id "G1" send {groupID=G1}.
        if (!TextUtils.isEmpty(orderInfo.getOrder_id())) {
            queryMap.put("orderID", orderInfo.getOrder_id());
        } else {
            queryMap.put("groupID", orderInfo.getOrder_group_id());
        }

        ApiService.ZfbPay service = ApiWrapper.getInstance().create(ApiService.ZfbPay.class);
        Call<BaseCallModel<PayResult>> callModelCall = service.zfbPay(queryMap);
        // enqueue runs the request off the main thread, and BaseCallback routes the outcome to
        // onSuc, onFail, onNetFail or onEmpty.
        callModelCall.enqueue(new BaseCallback<BaseCallModel<PayResult>>() {
            @Override
            public void onSuc(Response<BaseCallModel<PayResult>> response) {
                // The signed order string for the Alipay SDK; it is final so the worker thread's
                // Runnable can capture it.
                final String alipayString = response.body().getData().getPayPara();
                // PayTask.pay blocks until the user completes or leaves the Alipay flow, so it
                // must not run on the main thread; true asks the SDK to show its loading view.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        String result = alipay.pay(alipayString, true);

                        // Views are not touched here because this runs on the worker thread; the
                        // result travels through mHandler instead.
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
                // Only the message is shown and no state changes, so the user can simply tap
                // again.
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
        // Same orderID-or-groupID rule as the Alipay route.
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
                // The API object is created lazily and kept on the fragment for later taps.
                if (mWXAPI == null) {
                    mWXAPI = WXAPIFactory.createWXAPI(getActivity(), null);
                    mWXAPI.registerApp("WECHAT_APP_ID");
                }
                // Three checks run in order before paying: the app is installed, its supported API
                // level reaches Build.PAY_SUPPORTED_SDK_INT, and the server returned a non-empty
                // prepay id.
                if (!mWXAPI.isWXAppInstalled()) {
                    //提醒用户没有安装微信
                    Toast.makeText(getActivity(), "您没有安装微信客户端", Toast.LENGTH_SHORT).show();

                } else {
                    if (mWXAPI.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                        Toast.makeText(getActivity(), "您的微信客户端版本不支持微信支付", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(response.body().getData().getPrepayid())) {
                        Toast.makeText(getContext(), "订单金额改变，请使用其他方式支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // Fields are copied from the server response; packageValue is the fixed
                        // value the WeChat app-pay API expects.
                        PayReq req = new PayReq();
                        req.appId = "WECHAT_APP_ID";
                        req.partnerId = response.body().getData().getPartnerid();
                        req.prepayId = response.body().getData().getPrepayid();
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = response.body().getData().getNoncestr();
                        req.timeStamp = response.body().getData().getTimestamp();
                        req.sign = response.body().getData().getSign();

                        // sendReq only hands the request to the WeChat app and returns no pay
                        // outcome here; the screen closes through mainFinishEvent when a
                        // PaySuccessEvent arrives.
                        mWXAPI.sendReq(req);
                    }

                }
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
        // No request is made on this route; the same orderID-or-groupID key is passed to
        // JDPayActivity as an Intent extra.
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
     * Takes no arguments; OrderPayInfo must already hold the order before onCreate runs.
     */
    public static GroupPayFragment newInstance() {
        return new GroupPayFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists, so initView can display the amount.
        orderInfo = OrderPayInfo.getInstance().getOrderInfo();
        // Paired with the unregister in onDestroy, so the bus does not keep a reference to a
        // destroyed fragment.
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
        // The amount is shown as given, with only the yuan sign in front and no formatting or
        // rounding.
        mPriceTv.setText("¥" + orderInfo.getPayment_amount());
    }

    @Override
    protected void initToolBar(RelativeLayout leftBackRl, RelativeLayout rightRl, TextView centerTv,
                               TextView rightTv) {
        super.initToolBar(leftBackRl, rightRl, centerTv, rightTv);
        centerTv.setText("订单支付");
    }

    /**
     * Delivered on the main thread; any PaySuccessEvent finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainFinishEvent(PaySuccessEvent paySuccessEvent) {
        getActivity().finish();
    }
}

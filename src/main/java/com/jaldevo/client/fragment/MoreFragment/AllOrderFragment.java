/*
 * Shows one tab of the user's order list, picked by a status key given to newInstance, and lets
 * the user act on each order. onCreate reads the key and registers with EventBus, then initData
 * wires the pull-to-refresh layout and the RecyclerView and fires the fetch that matches the key.
 * The four order tabs share orderStateList with OrdersAdapter and page through the server by
 * sending the last loaded order_id. The refund tab swaps in OrderReturnAdapter over returnDataList
 * instead. Adapter callbacks come back here to delete, confirm, track, share or open an order, and
 * several of them finish the host activity and post EventBus events.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.blankj.utilcode.utils.TimeUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.OrderDetailActivity;
import com.jaldevo.client.activity.ReturnDetailActivity;
import com.jaldevo.client.activity.ShareActivity;
import com.jaldevo.client.activity.ShipActivity;
import com.jaldevo.client.adapter.OrderReturnAdapter;
import com.jaldevo.client.adapter.OrdersAdapter;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.OrderState;
import com.jaldevo.client.bean.ReturnData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.AllOrderFinishEvent;
import com.jaldevo.client.event.OrderAcceptEvent;
import com.jaldevo.client.event.OrderNumberEvent;
import com.jaldevo.client.event.OrderPayOverEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for both adapters, so every row action from either list ends up in one of
 * the override methods below.
 */
public class AllOrderFragment extends BaseLazyFragment implements OrdersAdapter.OnOrdersStateListener, OrderReturnAdapter.onReturnListener {


    /**
     * Bundle key under which newInstance stores the tab key and onCreate reads it back.
     */
    private static final String ALL_ORDER_FRAGMENT = "AllOrderFragment";

    /**
     * The three bound views are null after onDestroyView unbinds, which is why every network
     * callback checks mOrderSwp before touching the UI.
     */
    @BindView(R.id.order_swp)
    SwipeRefreshLayout mOrderSwp;
    @BindView(R.id.order_rel)
    RecyclerView mOrderRel;
    @BindView(R.id.empty_rl)
    RelativeLayout mEmptyRl;

    /**
     * Built in init over orderStateList itself, so appending to or clearing that list followed by
     * notifyDataSetChanged is how the rows change.
     */
    private OrdersAdapter ordersAdapter;

    /**
     * Holds every loaded order for the current order tab, in server order. Its last element's
     * order_id is the paging cursor sent as lastID, so clearing it makes the next fetch start from
     * the first page.
     */
    private List<OrderState> orderStateList = new ArrayList<>();

    /**
     * Rows for the "service" tab only, filled by getServiceOrder and cleared on refresh.
     */
    private List<ReturnData> returnDataList = new ArrayList<>();

    /**
     * Tab key, one of "all", "pay", "accept", "finish" or "service". It must be set before
     * initData, because a switch on a null String throws NullPointerException.
     */
    private String status;
    /**
     * Order id of the most recent shareClick, read later by shareListener.onResult, so a share
     * result always reports the last order the user chose to share.
     */
    private String id;

    /**
     * Created in init but attached to the RecyclerView only when getServiceOrder runs.
     */
    private OrderReturnAdapter orderReturnAdapter;

    /**
     * Kept so onDestroyView can release the view bindings made in initViewsAndEvents.
     */
    private Unbinder mUnBinder;

    @Override
    protected void initViewsAndEvents(View view) {
        // Binding must happen here, before initData, because init dereferences mOrderSwp and
        // mOrderRel straight away.
        mUnBinder = ButterKnife.bind(this, view);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    /**
     * Runs the first load for this tab. init has to come first, since every fetch reads the
     * adapters and the refresh layout that it creates. An unknown key only sets up the views and
     * fetches nothing, so the refresh spinner set in init keeps spinning.
     */
    @Override
    protected void initData() {
        init();
        switch (status) {
            case "all":
                getAllOrder();
                break;
            case "pay":
                getPayOrder();
                break;
            case "accept":
                getAcceptOrder();
                break;
            case "finish":
                getFinishOrder();
                break;
            case "service":
                getServiceOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null. Requests still in flight then see mOrderSwp ==
        // null and return without touching the UI.
        mUnBinder.unbind();
    }

    /**
     * Factory for a tab. The key passed here decides which endpoint and adapter the fragment uses
     * for its whole life.
     */
    public static AllOrderFragment newInstance(String status) {

        AllOrderFragment allOrderFragment = new AllOrderFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable under ALL_ORDER_FRAGMENT, and onCreate casts it back to String.
        args.putSerializable(ALL_ORDER_FRAGMENT, status);
        allOrderFragment.setArguments(args);
        return allOrderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, status stays null, and initData would throw on its switch.
            status = (String) getArguments().getSerializable(ALL_ORDER_FRAGMENT);
        }
        // Registered for the fragment's whole life, not just while its view exists.
        // mainFinishEvent can therefore run while no view is present.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the fragment stops getting events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化
     */
    private void init() {
        //下拉刷新
        mOrderSwp.setColorSchemeResources(R.color.red, R.color.orange, R.color.green, R.color.blue);
        // Shows the spinner before the first request. Each fetch callback turns it off, whether
        // the request succeeds, fails or comes back empty.
        mOrderSwp.setRefreshing(true);
        mOrderSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh clears the matching list first, so the fetch below sends no lastID and
                // asks for the first page again. Only the "service" tab clears returnDataList; the
                // others clear orderStateList.
                switch (status) {
                    case "all":
                        orderStateList.clear();
                        getAllOrder();
                        break;
                    case "pay":
                        orderStateList.clear();
                        getPayOrder();
                        break;
                    case "accept":
                        orderStateList.clear();
                        getAcceptOrder();
                        break;
                    case "finish":
                        orderStateList.clear();
                        getFinishOrder();
                        break;
                    case "service":
                        returnDataList.clear();
                        getServiceOrder();
                        break;
                    default:
                        break;
                }
                // Redraws both adapters right after the clear, so the old rows vanish at once
                // instead of waiting for the response.
                ordersAdapter.notifyDataSetChanged();
                orderReturnAdapter.notifyDataSetChanged();
            }
        });
        //订单列表
        ordersAdapter = new OrdersAdapter(getActivity(), orderStateList);
        ordersAdapter.setOnOrdersStateListener(this);
        mOrderRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRel.setAdapter(ordersAdapter);
        // Infinite scroll: when the list stops moving with its last row fully shown, the current
        // tab's fetch runs again and appends the next page through lastID.
        mOrderRel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only checked when scrolling ends, so one fling triggers at most one page
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, with 10 rows the next page loads when the last fully visible
                    // position is 9. An empty list gives -1 for both sides (NO_POSITION and 0 -
                    // 1), so it also triggers a fetch.
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        /**
                         * 加载更多功能的代码
                         */
                        switch (status) {
                            case "all":
                                getAllOrder();
                                break;
                            case "pay":
                                getPayOrder();
                                break;
                            case "accept":
                                getAcceptOrder();
                                break;
                            case "finish":
                                getFinishOrder();
                                break;
                            // The refund request carries no paging cursor, so reaching the bottom
                            // of the service tab loads nothing more.
                            case "service":
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        //退货款
        orderReturnAdapter = new OrderReturnAdapter(getActivity(), returnDataList);
        orderReturnAdapter.setOnReturnListener(this);
    }

    /**
     * 全部订单
     */
    private void getAllOrder() {

        // The "status" value is the filter this endpoint takes for the all-orders tab. Each
        // sibling fetch method differs mainly in this value and in how it post-processes rows.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("status", "999");

        // Paging cursor. With no loaded rows the request goes out without lastID and returns the
        // first page. Otherwise it names the last order already shown, so the server can continue
        // after it.
        if (orderStateList.size() != 0) {
            queryMap.put("lastID", orderStateList.get(orderStateList.size() - 1).getOrder_id());
        }


        ApiService.GetOrder service = ApiWrapper.getInstance().create(ApiService.GetOrder.class);
        Call<BaseCallModel<List<OrderState>>> callModelCall = service.getOrder(queryMap);

        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<OrderState>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<OrderState>>> response) {
                // The view may have been destroyed while the request was pending. Bailing out here
                // avoids touching unbound views.
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                // New rows are appended, not replaced, so refresh relies on onRefresh having
                // cleared the list beforehand.
                orderStateList.addAll(response.body().getData());

                for (OrderState orderState : orderStateList) {
                    // expiration_time is parsed as seconds and compared against the current time
                    // in milliseconds. For example, an end of 1,700,000,000 s becomes
                    // 1,700,000,000,000 ms, and the order counts as overdue once now reaches that
                    // value. A non-numeric value throws NumberFormatException here.
                    long end = Long.valueOf(orderState.getExpiration_time());
                    long current = TimeUtils.getNowTimeMills();
                    // The check runs over every loaded row, not just the new page, so rows from
                    // earlier pages get their overdue flag recomputed against the current time.
                    if (end * 1000 - current > 0) {
                        orderState.setOverdue(false);
                    } else {
                        orderState.setOverdue(true);
                    }

                    // Hides the divider under the last row. With one row, index 0 and size - 1 are
                    // the same element.
                    if (orderStateList.size() == 1) {
                        orderStateList.get(0).setShowLine(false);
                    } else {
                        orderStateList.get(orderStateList.size() - 1).setShowLine(false);
                    }
                }
                ordersAdapter.notifyDataSetChanged();
                // A successful response always hides the empty view, even when the list was empty
                // before.
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            // Reached when the server returns no rows. If earlier pages are already shown, the
            // list is kept and only the empty view is hidden. Otherwise the emptied adapter is
            // redrawn and the empty view appears.
            @Override
            public void onEmpty(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                if (orderStateList.size() > 0) {
                    mEmptyRl.setVisibility(View.GONE);
                } else {
                    ordersAdapter.notifyDataSetChanged();
                    mEmptyRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 待支付订单
     */
    private void getPayOrder() {

        Map<String, Object> queryMap = new HashMap<>();
        // Same flow as getAllOrder, but with this tab's status value. Overdue is judged from the
        // creation time rather than from an expiration field.
        queryMap.put("status", "2");

        if (orderStateList.size() != 0) {
            queryMap.put("lastID", orderStateList.get(orderStateList.size() - 1).getOrder_id());
        }

        ApiService.GetOrder service = ApiWrapper.getInstance().create(ApiService.GetOrder.class);
        Call<BaseCallModel<List<OrderState>>> callModelCall = service.getOrder(queryMap);

        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<OrderState>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<OrderState>>> response) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                orderStateList.addAll(response.body().getData());

                for (OrderState orderState : orderStateList) {
                    // The deadline is create_time plus 15 * 60 = 900 seconds. An order created at
                    // 1,000,000 s stays payable until 1,000,900 s, that is 1,000,900,000 ms on the
                    // millisecond clock used below.
                    long end = Long.valueOf(orderState.getCreate_time()) + 15 * 60;
                    long current = TimeUtils.getNowTimeMills();
                    if (end * 1000 - current > 0) {
                        orderState.setOverdue(false);
                    } else {
                        orderState.setOverdue(true);
                    }
                }

                // Unlike getAllOrder, the divider fix runs once after the loop, with the same
                // result: the final row shows no line.
                if (orderStateList.size() == 1) {
                    orderStateList.get(0).setShowLine(false);
                } else {
                    orderStateList.get(orderStateList.size() - 1).setShowLine(false);
                }

                ordersAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                if (orderStateList.size() > 0) {
                    mEmptyRl.setVisibility(View.GONE);
                } else {
                    ordersAdapter.notifyDataSetChanged();
                    mEmptyRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 待收货订单
     */
    private void getAcceptOrder() {

        Map<String, Object> queryMap = new HashMap<>();
        // Same paging flow as the other order tabs with this tab's status value. No overdue flag
        // is computed for these rows.
        queryMap.put("status", "997");

        if (orderStateList.size() != 0) {
            queryMap.put("lastID", orderStateList.get(orderStateList.size() - 1).getOrder_id());
        }

        ApiService.GetOrder service = ApiWrapper.getInstance().create(ApiService.GetOrder.class);
        Call<BaseCallModel<List<OrderState>>> callModelCall = service.getOrder(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<OrderState>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<OrderState>>> response) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                orderStateList.addAll(response.body().getData());

                // Run on the whole list after each page, so the newest last row loses its divider.
                if (orderStateList.size() == 1) {
                    orderStateList.get(0).setShowLine(false);
                } else {
                    orderStateList.get(orderStateList.size() - 1).setShowLine(false);
                }

                ordersAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                if (orderStateList.size() > 0) {
                    mEmptyRl.setVisibility(View.GONE);
                } else {
                    ordersAdapter.notifyDataSetChanged();
                    mEmptyRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 已完成订单
     */
    private void getFinishOrder() {

        Map<String, Object> queryMap = new HashMap<>();
        // Same as getAcceptOrder apart from the status value sent.
        queryMap.put("status", "9");

        if (orderStateList.size() != 0) {
            queryMap.put("lastID", orderStateList.get(orderStateList.size() - 1).getOrder_id());
        }

        ApiService.GetOrder service = ApiWrapper.getInstance().create(ApiService.GetOrder.class);
        Call<BaseCallModel<List<OrderState>>> callModelCall = service.getOrder(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<OrderState>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<OrderState>>> response) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                orderStateList.addAll(response.body().getData());

                if (orderStateList.size() == 1) {
                    orderStateList.get(0).setShowLine(false);
                } else {
                    orderStateList.get(orderStateList.size() - 1).setShowLine(false);
                }
                ordersAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                if (orderStateList.size() > 0) {
                    mEmptyRl.setVisibility(View.GONE);
                } else {
                    ordersAdapter.notifyDataSetChanged();
                    mEmptyRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 退款/售后
     */
    private void getServiceOrder() {
        // Swaps the RecyclerView over to refund rows. From here on the shared list view shows
        // returnDataList until the fragment is recreated.
        mOrderRel.setAdapter(orderReturnAdapter);
        Map<String, Object> queryMap = new HashMap<>();
        // The refund endpoint is filtered by this flag instead of a status value and gets no
        // lastID. Each call therefore returns the full set, appended to returnDataList.
        queryMap.put("isSingleRefund", 1);


        ApiService.GetReturnOrder service = ApiWrapper.getInstance().create(ApiService.GetReturnOrder.class);
        Call<BaseCallModel<List<ReturnData>>> callModelCall = service.getReturnOrder(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<ReturnData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<ReturnData>>> response) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                // Appends, so only the clear in onRefresh stops repeated calls from duplicating
                // rows.
                returnDataList.addAll(response.body().getData());
                orderReturnAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                if (mOrderSwp == null) {
                    return;
                }
                mOrderSwp.setRefreshing(false);
                if (orderStateList.size() > 0) {
                    mEmptyRl.setVisibility(View.GONE);
                } else {
                    orderReturnAdapter.notifyDataSetChanged();
                    mEmptyRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //删除订单
    @Override
    public void payCancelClick(final OrderState orderState) {
        // Acts only on an order that is still in the loaded list. One dialog opens per loaded row
        // whose order_id matches the clicked one.
        for (OrderState loaded : orderStateList) {
            if (loaded.getOrder_id().equals(orderState.getOrder_id())) {
                // The request goes out only from the positive button. Dismissing or choosing the
                // negative button leaves the order untouched.
                new MaterialDialog.Builder(getActivity())
                        .title("是否删除当前订单")
                        .positiveText("确定")
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.azureTwo))
                        .positiveColor(getResources().getColor(R.color.azureTwo))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The order is identified to the server solely by its order_id.
                                Map<String, Object> queryMap = new HashMap<>();
                                queryMap.put("orderID", orderState.getOrder_id());
                                ApiService.OrderCancel service = ApiWrapper.getInstance().create(ApiService.OrderCancel.class);
                                Call<BaseCallModel<String>> callModelCall = service.orderCancel(queryMap);

                                callModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<String>> response) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                            // On success the host activity is closed rather than
                                            // the row being removed locally. getActivity is null
                                            // once the fragment is detached, which skips the toast
                                            // and the finish.
                                            getActivity().finish();
                                        }
                                        // These events are posted even when the activity is gone,
                                        // so their subscribers can update counts and related
                                        // screens.
                                        EventBus.getDefault().post(new OrderNumberEvent());
                                        EventBus.getDefault().post(new OrderPayOverEvent());
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNetFail(String message) {

                                    }

                                    @Override
                                    public void onEmpty(String message) {

                                    }
                                });
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        }
    }

    //确认收货
    @Override
    public void acceptConfirmClick(final OrderState orderState) {
        for (OrderState loaded : orderStateList) {
            if (loaded.getOrder_id().equals(orderState.getOrder_id())) {
                new MaterialDialog.Builder(getActivity())
                        .title("是否确认到货")
                        .positiveText("确定")
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.azureTwo))
                        .positiveColor(getResources().getColor(R.color.azureTwo))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Same dialog-then-request flow as payCancelClick, against the
                                // accept endpoint.
                                Map<String, Object> queryMap = new HashMap<>();
                                queryMap.put("orderID", orderState.getOrder_id());
                                ApiService.OrderAccept service = ApiWrapper.getInstance().create(ApiService.OrderAccept.class);
                                Call<BaseCallModel<String>> callModelCall = service.orderAccept(queryMap);

                                callModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<String>> response) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), "确认到货成功", Toast.LENGTH_SHORT).show();
                                            // Success closes the host activity and then posts
                                            // OrderNumberEvent and OrderAcceptEvent.
                                            getActivity().finish();
                                        }
                                        EventBus.getDefault().post(new OrderNumberEvent());
                                        EventBus.getDefault().post(new OrderAcceptEvent());
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNetFail(String message) {

                                    }

                                    @Override
                                    public void onEmpty(String message) {

                                    }
                                });
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        }
    }

    //跳转物流
    @Override
    public void getShipData(OrderState orderState) {
        // Opens the shipping screen for each loaded row whose order_id matches, passing the id as
        // a String extra under "id".
        for (OrderState loaded : orderStateList) {
            if (loaded.getOrder_id().equals(orderState.getOrder_id())) {
                Intent intent = new Intent(getActivity(), ShipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderState.getOrder_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

    }

    //跳转订单详情
    @Override
    public void itemClick(OrderState orderState) {
        // Same matching loop as getShipData, but the id is put as a Serializable under "id" for
        // OrderDetailActivity.
        for (OrderState loaded : orderStateList) {
            if (loaded.getOrder_id().equals(orderState.getOrder_id())) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("id", orderState.getOrder_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

    }

    //过期删除
    @Override
    public void itemOverdue(OrderState orderState) {
        // Fired by the adapter for an expired order. It closes the host activity and posts the
        // same pair of events as a deletion. getActivity() is null once detached, and this line
        // then throws.
        getActivity().finish();
        EventBus.getDefault().post(new OrderNumberEvent());
        EventBus.getDefault().post(new OrderPayOverEvent());
    }

    //阿里联系
    @Override
    public void contactClick(OrderState orderState) {
        // The chat target is a fixed service contact, so every order opens the same conversation
        // and the orderState argument is not used.
        EServiceContact contact = new EServiceContact("shop服务号:support", 162456040);
        // The IM kit instance is keyed by the logged-in user's Ali id. User.getInstance().getAli()
        // must therefore be set before this runs.
        YWIMKit ywimKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");
        Intent intent = ywimKit.getChattingActivityIntent(contact);
        startActivity(intent);

    }

    //友盟分享
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Called by the share SDK once a share finishes. It reports the share to the server using
        // the id field saved by shareClick, so shareClick must run first.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderID", id);
            ApiService.OrderShare userShare = ApiWrapper.getInstance().create(ApiService.OrderShare.class);
            Call<BaseCallModel<Object>> call = userShare.share(map);

            call.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    // onNetFail and onEmpty give the user no feedback. Only success and server
                    // failure show a toast.
                    Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to finish the share flow
        // and call shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    //add share
    @Override
    public void shareClick(OrderState orderState) {
        // Saved before the share panel opens, because the listener runs later and no longer has
        // the OrderState.
        id = orderState.getOrder_id();
        String uri = "http://www.shop.example/order/" + orderState.getOrder_id();
        UMWeb web = new UMWeb(uri);
        web.setTitle(orderState.getFeature_title());
        UMImage umImage = new UMImage(getActivity(), orderState.getPicture_url());
        web.setThumb(umImage);
        web.setDescription(orderState.getFeature_title());
        // The panel lists only the single WEIXIN_CIRCLE target. The result then arrives at
        // shareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    public void sendShareClick(OrderState orderState) {
        // Opens a custom dialog whose image leads to ShareActivity. The orderState argument is not
        // used, so every order shows the same dialog.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_share, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .customView(view, false);
        final MaterialDialog dialog = builder.build();

        ImageView start = (ImageView) view.findViewById(R.id.share_img);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), ShareActivity.class));
            }
        });
        dialog.show();
    }

    @Override
    public void acceptShareClick(OrderState orderState) {
        // Same dialog and navigation as sendShareClick, reached from a different adapter button.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_share, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .customView(view, false);
        final MaterialDialog dialog = builder.build();

        ImageView start = (ImageView) view.findViewById(R.id.share_img);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), ShareActivity.class));
            }
        });
        dialog.show();
    }

    @Override
    public void returnClick(ReturnData returnData) {
        // Opens the refund detail screen, keyed by the refund record id rather than the order id.
        Bundle bundle = new Bundle();
        bundle.putString("id", returnData.getRefund_record_id());
        Intent intent = new Intent(getActivity(), ReturnDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread. It closes the host activity from any fragment instance
     * registered in onCreate, and each such instance calls finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainFinishEvent(AllOrderFinishEvent allOrderFinishEvent) {
        getActivity().finish();
    }
}

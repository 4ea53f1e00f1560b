/*
 * Runs the shopping cart screen: it loads the cart and a grid of hot-sale items from the server,
 * and lets the user tick baskets, change quantities in an edit mode, delete baskets and submit the
 * ticked ones as a pre-order. basketsList and featureList back the two adapters, so changes to
 * them are followed by notifyDataSetChanged. After each load, refresh rebuilds totalNumber and
 * totalPrice from all baskets; the tick handlers then adjust them one basket at a time. Quantity
 * edits stay local until edit mode is left, when one save request per basket is sent and the cart
 * is reloaded once all of them have answered. A CartRefreshEvent on the EventBus also reloads the
 * cart, but only after a load has answered with something other than a network failure.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.OrderActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.CartData;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.event.CartRefreshEvent;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.widget.ScrollListView;
import com.jaldevo.client.widget.SpacesItemDecoration;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyAdapter;
import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * initData uses the views bound in initViewsAndEvents, so that binding has to happen first.
 * EventBus registration is tied to the same view lifetime and is undone in onDestroyView.
 */
public class CartFragment extends BaseLazyFragment {


    @BindView(R.id.empty_img)
    ImageView mEmptyImg;

    @BindView(R.id.hot_sale_rel)
    RecyclerView mHotSaleRel;

    @BindView(R.id.cart_nsc)
    NestedScrollView mCartNsc;

    @BindView(R.id.cart_rel)
    ScrollListView mCartRel;

    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    @BindView(R.id.sum_tv)
    TextView mSumTv;

    @BindView(R.id.sum_price_tv)
    TextView mPriceTv;

    @BindView(R.id.check_img)
    ImageView mCheckImg;

    @BindView(R.id.nav_right_text_button)
    TextView mRightTv;

    /**
     * Backing list of mCartAdapter. getData and refreshCart clear it and refill it with the
     * server's baskets, which is why the row handlers match rows by basket_id rather than keeping
     * references across a reload.
     */
    private List<Baskets> basketsList = new ArrayList<>();

    private EasyAdapter mCartAdapter;

    /**
     * One parameter map per basket for the current save round, built when edit mode is left; its
     * size is the number of callbacks the round waits for.
     */
    private List<Map<String, Object>> selectMap = new ArrayList<>();

    /**
     * Counts finished SaveCart callbacks in the current round. getData runs when a callback
     * brings it up to selectMap.size().
     */
    private int selectNum = 0;

    /**
     * True when the footer check box shows all ticked; onCheckRlClick reads it to choose between
     * clearing all and ticking all. It only changes when every basket or no basket is ticked, so
     * with some ticked it keeps its last value.
     */
    private boolean isAllCheck = true;

    /**
     * Sum of qty times sale_price over ticked baskets, kept as a float and shown with one decimal
     * place.
     */
    private float totalPrice ;

    /**
     * Sum of qty over ticked baskets, shown on the submit button.
     */
    private int totalNumber ;

    /**
     * Backing list of mHotFeatureAdapter, cleared and refilled together with basketsList on each
     * load.
     */
    private List<Feature> featureList = new ArrayList<>();

    private EasyRecyclerAdapter mHotFeatureAdapter;

    private Unbinder unbinder;

    /**
     * Set once a cart load has answered with success, failure or an empty result; refreshCart does
     * nothing until then. A network failure leaves it unchanged.
     */
    private boolean isLoadData = false;

    /**
     * Set while onSubmitClick scans for a ticked basket, and cleared again once the request is
     * queued.
     */
    private boolean isSubmit;

    /**
     * True while edit mode is on: quantity and delete controls are shown, and the footer totals
     * and submit button are hidden.
     */
    private boolean isCartUpdate;

    /**
     * Flipped on each onImgClick call; its value selects which branch of that method runs.
     */
    private boolean isItemChecked;

    /**
     * Opens the detail screen for a tapped hot-sale item, passing its id under the feature_id key.
     */
    private HotFeatureViewHolder.FeatureListener hotFeatureListener = new HotFeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle bundle = new Bundle();
            bundle.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Handles row events from CartViewHolder. It is passed to mCartAdapter in initData, which is
     * how each holder's getListener reaches it.
     */
    private CartViewHolder.CartListener cartListener = new CartViewHolder.CartListener() {
        @Override
        public void onMinusClick(Baskets baskets) {
            for (Baskets list : basketsList) {
                if (!list.getBasket_id().equals(baskets.getBasket_id())) {
                    continue;
                }
                // Quantities are kept as strings, so each step parses the value and writes it
                // back; Integer.valueOf throws on a non-numeric qty.
                int number = Integer.valueOf(list.getQty());
                --number;
                if (number == 0) {
                    Toast.makeText(getActivity(),"数量不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }
                list.setQty(String.valueOf(number));
            }
            mCartAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPlusClick(Baskets baskets) {
            for (Baskets list : basketsList) {
                if (!list.getBasket_id().equals(baskets.getBasket_id())) {
                    continue;
                }
                int number = Integer.valueOf(list.getQty());

                // limit_number
                int limitNumber = Integer.valueOf(list.getFeature().getLimitbuy_count());
                // A limit of 0 means no limit. Otherwise the step is refused once qty reaches the
                // limit: with limit 3 and qty 3, the toast shows and nothing changes.
                if (limitNumber != 0) {
                    if (limitNumber <= number) {
                        Toast.makeText(getContext(), "此商品限购数量为" + limitNumber, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // The stock check runs after the limit check. With stock 5 and qty 4, the quantity
                // becomes 5, and the next tap is refused.
                int stock = Integer.valueOf(list.getAvailableStock());
                if (stock <= number) {
                    Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }

                number++;
                list.setQty(String.valueOf(number));
            }
            mCartAdapter.notifyDataSetChanged();
        }

        @Override
        public void onImgClick(Baskets baskets) {
            if (isItemChecked) {
                for (Baskets list : basketsList) {
                    if (baskets.getBasket_id().equals(list.getBasket_id())) {
                        if (list.isCheck()) {
                            list.setCheck(false);

                            totalNumber -= Integer.valueOf(list.getQty());

                            // Example: qty "2" and sale_price "12.50" give 25.00, so totalPrice
                            // drops by 25.0. BigDecimal multiplies the two strings exactly, and
                            // only the product is converted to float.
                            BigDecimal qtyDecimal = new BigDecimal(baskets.getQty());
                            BigDecimal salePriceDecimal = new BigDecimal(baskets.getFeature().getSale_price());
                            BigDecimal bigDecimal = qtyDecimal.multiply(salePriceDecimal);

                            totalPrice -= bigDecimal.floatValue();
                        } else {
                            list.setCheck(true);

                            totalNumber += Integer.valueOf(list.getQty());

                            BigDecimal qtyDecimal = new BigDecimal(baskets.getQty());
                            BigDecimal salePriceDecimal = new BigDecimal(baskets.getFeature().getSale_price());

                            BigDecimal bd = qtyDecimal.multiply(salePriceDecimal);

                            totalPrice += bd.floatValue();
                        }
                    }
                }

                // The labels are rewritten from the running totals, not recomputed from the list.
                mSubmitTv.setText("结算: (" + totalNumber + ")");

                // Pattern 0.0 prints one decimal place: a total of 25 shows as ¥25.0.
                DecimalFormat df = new DecimalFormat("0.0");

                mPriceTv.setText("¥" + df.format(totalPrice));

                mCartAdapter.notifyDataSetChanged();

                isItemChecked = false;

                // Counts the ticked rows to sync the footer box. All ticked sets it ticked and
                // none ticked clears it; a partial count leaves isAllCheck as it was, so the next
                // footer tap follows the earlier state.
                int checkedCount = 0;

                for (Baskets list : basketsList) {
                    if (list.isCheck()) {
                        checkedCount++;
                    }
                }
                if (checkedCount == basketsList.size()) {

                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
                    isAllCheck = true;
                } else if (checkedCount == 0) {

                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_normal));
                    isAllCheck = false;
                }
            } else {
                // Same toggle and totals update as the branch above; only the value left in
                // isItemChecked differs.
                for (Baskets list : basketsList) {
                    if (baskets.getBasket_id().equals(list.getBasket_id())) {
                        if (list.isCheck()) {
                            list.setCheck(false);

                            totalNumber -= Integer.valueOf(list.getQty());

                            BigDecimal qtyDecimal = new BigDecimal(baskets.getQty());
                            BigDecimal salePriceDecimal = new BigDecimal(baskets.getFeature().getSale_price());
                            BigDecimal bigDecimal = qtyDecimal.multiply(salePriceDecimal);

                            totalPrice -= bigDecimal.floatValue();
                        } else {
                            list.setCheck(true);

                            totalNumber += Integer.valueOf(list.getQty());

                            BigDecimal qtyDecimal = new BigDecimal(baskets.getQty());
                            BigDecimal salePriceDecimal = new BigDecimal(baskets.getFeature().getSale_price());

                            BigDecimal bd = qtyDecimal.multiply(salePriceDecimal);

                            totalPrice += bd.floatValue();
                        }
                    }
                }

                mSubmitTv.setText("结算: (" + totalNumber + ")");

                DecimalFormat df = new DecimalFormat("0.0");

                mPriceTv.setText("¥" + df.format(totalPrice));

                mCartAdapter.notifyDataSetChanged();

                isItemChecked = true;

                int checkedCount = 0;

                for (Baskets list : basketsList) {
                    if (list.isCheck()) {
                        checkedCount++;
                    }
                }
                if (checkedCount == basketsList.size()) {

                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
                    isAllCheck = true;
                } else if (checkedCount == 0) {

                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_normal));
                    isAllCheck = false;
                }

            }

        }

        @Override
        public void onItemClick(Baskets baskets) {
            Bundle bundle = new Bundle();
            bundle.putString("feature_id", baskets.getFeature_id());
            Intent intent = new Intent(getActivity(),FeatureDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onDeleteClick(Baskets baskets) {
            new MaterialDialog.Builder(getActivity())
                    .content("是否删除当前商品")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            // A single basket id is sent under the array-style key baskets[].
                            map.put("baskets[]", baskets.getBasket_id());
                            ApiService.DeleteCart deleteCart = ApiWrapper.getInstance().create(ApiService.DeleteCart.class);
                            Call<BaseCallModel<String>> deleteModelCall = deleteCart.deleteCart(map);
                            deleteModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
                                @Override
                                public void onSuc(Response<BaseCallModel<String>> response) {
                                    // On success, edit mode is left and the cart is reloaded,
                                    // which also rebuilds the totals through refresh.
                                    mRightTv.setText("编辑");
                                    isCartUpdate = false;
                                    mSubmitTv.setVisibility(View.VISIBLE);
                                    getData();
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
                    }).show();

        }
    };

    @OnClick(R.id.nav_right_text_button)
    void onBtnClick() {
        if (isCartUpdate) {
            for (Baskets baskets : basketsList) {
                baskets.setShow(false);
            }
            mRightTv.setText("编辑");
            mSubmitTv.setVisibility(View.VISIBLE);
            isCartUpdate = false;
            // start a fresh save round for the current quantities
            selectMap.clear();
            selectNum = 0;
            for (int i = 0; i < basketsList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("basket[basket_id]", basketsList.get(i).getBasket_id());
                map.put("basket[qty]", basketsList.get(i).getQty());
                selectMap.add(map);
            }
            for (int j = 0; j < selectMap.size(); j++) {
                ApiService.SaveCart saveCart = ApiWrapper.getInstance().create(ApiService.SaveCart.class);
                // Each basket sends its own request, so the callbacks can finish in any order; the
                // shared counter, not the loop index, decides when the round ends.
                Call<BaseCallModel<String>> call = saveCart.saveCart(selectMap.get(j));
                call.enqueue(new BaseCallback<BaseCallModel<String>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<String>> response) {
                        // With 3 baskets, the callback that brings selectNum to 3 triggers the
                        // reload, whether it succeeded or failed.
                        selectNum++;
                        if (selectNum == selectMap.size()) {
                            getData();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // A failure still counts toward the round and can finish it.
                        selectNum++;
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        if (selectNum == selectMap.size()) {
                            getData();
                        }
                    }

                    @Override
                    public void onNetFail(String message) {
                        selectNum++;
                        if (selectNum == selectMap.size()) {
                            getData();
                        }
                    }

                    @Override
                    public void onEmpty(String message) {

                    }
                });
            }
            // With an empty cart, no request is sent and no callback would arrive, so the reload
            // is started here.
            if (selectMap.size() == 0) {
                getData();
            }
        } else {
            for (Baskets baskets : basketsList) {
                baskets.setShow(true);
            }
            mRightTv.setText("完成");
            // The totals are hidden while editing because quantity taps do not update them;
            // refresh shows them again after the reload.
            mSumTv.setVisibility(View.GONE);
            mPriceTv.setVisibility(View.GONE);
            mSubmitTv.setVisibility(View.GONE);
            isCartUpdate = true;
            mCartAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.submit_tv)
    void onSubmitClick() {


        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < basketsList.size(); i++) {
            if (basketsList.get(i).isCheck()) {
                // The key index is the basket's list position, so it can have gaps: with rows 0
                // and 2 ticked, the keys are useBaskets[0] and useBaskets[2].
                map.put("useBaskets[" + i + "]", basketsList.get(i).getBasket_id());
                isSubmit = true;
            }
        }
        if (isSubmit) {
            ApiService.PreOrder preOrder = ApiWrapper.getInstance().create(ApiService.PreOrder.class);
            Call<BaseCallModel<Order>> callModelCall = preOrder.preOrder(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Order>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Order>> response) {
                    // Stores the returned order data in the shared Order instance, then opens the
                    // order screen.
                    Order.getInstance().update(response.body().getData());

                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    startActivity(intent);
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
            // Reset right after queuing, before the answer arrives, so the next tap starts its
            // scan from false.
            isSubmit = false;
        }else {
            Toast.makeText(getActivity(),"请选择结算商品",Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.check_rl)
    void onCheckRlClick() {
        if (isAllCheck) {
            for (Baskets baskets : basketsList) {
                baskets.setCheck(false);
            }

            totalNumber = 0;
            totalPrice = 0f;
            mSubmitTv.setText("结算: (" + totalNumber + ")");
            DecimalFormat df = new DecimalFormat("0.0");

            mPriceTv.setText("¥" + df.format(totalPrice));
            mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_normal));

            isAllCheck = false;

        } else {
            // The totals are zeroed before the loop so they are summed fresh rather than added to
            // partial values left by earlier ticks.
            totalNumber = 0;
            totalPrice = 0f;
            for (Baskets baskets : basketsList) {
                baskets.setCheck(true);
                totalNumber += Integer.valueOf(baskets.getQty());


                BigDecimal qtyDecimal = new BigDecimal(baskets.getQty());
                BigDecimal salePriceDecimal = new BigDecimal(baskets.getFeature().getSale_price());
                BigDecimal bigDecimal = qtyDecimal.multiply(salePriceDecimal);

                totalPrice += bigDecimal.floatValue();
            }

            mSubmitTv.setText("结算: (" + totalNumber + ")");

            DecimalFormat df = new DecimalFormat("0.0");

            mPriceTv.setText("¥" + df.format(totalPrice));

            isAllCheck = true;

            mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));

        }
        // One notify covers both branches, so each row redraws its tick image.
        mCartAdapter.notifyDataSetChanged();

    }

    /**
     * Creates the fragment with no arguments.
     */
    public static CartFragment newInstance() {
        CartFragment cartFragment = new CartFragment();

        return cartFragment;
    }


    @Override
    protected void initViewsAndEvents(View view) {
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initData() {
        mCartAdapter = new EasyAdapter<>(getActivity(),
                CartViewHolder.class,
                basketsList,
                cartListener);
        mCartRel.setAdapter(mCartAdapter);

        mHotFeatureAdapter = new EasyRecyclerAdapter<>(getActivity(),
                HotFeatureViewHolder.class,
                featureList,
                hotFeatureListener);
        mHotSaleRel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHotSaleRel.setAdapter(mHotFeatureAdapter);
        mHotSaleRel.addItemDecoration(new SpacesItemDecoration(9));

        mCartNsc.setNestedScrollingEnabled(false);
        getData();

    }

    /**
     * Loads the cart and hot-sale items. Both lists are cleared and the adapters notified before
     * the request, so the screen stays empty until the answer arrives. On success every basket is
     * ticked, and refresh rebuilds the totals to match that all-ticked state.
     */
    private void getData() {
        basketsList.clear();
        featureList.clear();
        mCartAdapter.notifyDataSetChanged();
        mHotFeatureAdapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        ApiService.GetCart apiService = ApiWrapper.getInstance().create(ApiService.GetCart.class);
        Call<BaseCallModel<CartData>> callModelCall = apiService.getCart(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<CartData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<CartData>> response) {
                // The answer can arrive after onDestroyView has unbound the views, so each
                // callback stops before touching them.
                if (getView() == null) {
                    return;
                }

                // A null basket list shows the empty image. An empty but non-null list keeps the
                // list visible with no rows.
                if (response.body().getData().getBasket() != null) {
                    if (response.body().getData().getBasket().size() > 0) {
                        basketsList.addAll(response.body().getData().getBasket());
                    }
                    for (Baskets baskets : basketsList) {
                        baskets.setCheck(true);
                    }

                    mCartAdapter.notifyDataSetChanged();

                    mEmptyImg.setVisibility(View.GONE);
                    mCartRel.setVisibility(View.VISIBLE);

                } else {
                    mEmptyImg.setVisibility(View.VISIBLE);
                    mCartRel.setVisibility(View.GONE);
                }

                // Hot-sale items are added and redrawn only when the list is non-empty.
                if (response.body().getData().getHot_sale_feature() != null) {
                    if (response.body().getData().getHot_sale_feature().size() > 0) {
                        featureList.addAll(response.body().getData().getHot_sale_feature());

                        mHotFeatureAdapter.notifyDataSetChanged();
                    }

                }

                // refresh runs even with no baskets, leaving both totals at 0.
                refresh();

                isLoadData = true;
            }

            @Override
            public void onFail(String message) {
                if (getView() == null) {
                    return;
                }
                mEmptyImg.setVisibility(View.VISIBLE);
                isLoadData = true;
            }

            @Override
            public void onNetFail(String message) {
                if (getView() == null) {
                    return;
                }
                mEmptyImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmpty(String message) {
                if (getView() == null) {
                    return;
                }
                mSubmitTv.setText("结算");
                mEmptyImg.setVisibility(View.VISIBLE);
                isLoadData = true;

            }
        });
    }

    /**
     * Resets the footer to all-ticked and sums qty and qty times sale_price over every basket. For
     * example, baskets of 2 at 12.50 and 1 at 5 give a count of 3 and a price of ¥30.0. It treats
     * every basket as ticked, which matches the lists built by getData and refreshCart.
     */
    private void refresh() {
        totalNumber = 0;
        totalPrice = 0f;
        isAllCheck = true;
        mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
        mPriceTv.setVisibility(View.VISIBLE);
        mSumTv.setVisibility(View.VISIBLE);
        for (Baskets baskets : basketsList) {
            totalNumber += Integer.valueOf(baskets.getQty());

            BigDecimal qtyDecimal = new BigDecimal(baskets.getQty());
            BigDecimal salePriceDecimal = new BigDecimal(baskets.getFeature().getSale_price());
            BigDecimal bigDecimal = qtyDecimal.multiply(salePriceDecimal);

            totalPrice += bigDecimal.floatValue();
        }
        mSubmitTv.setText("结算: (" + totalNumber + ")");

        DecimalFormat df = new DecimalFormat("0.0");

        mPriceTv.setText("¥" + df.format(totalPrice));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the same load as getData but is gated by isLoadData, so an event that arrives before a
     * load has answered is ignored. It never sets isLoadData itself.
     */
    private void refreshCart() {
        if (isLoadData) {
            basketsList.clear();
            featureList.clear();
            mCartAdapter.notifyDataSetChanged();
            mHotFeatureAdapter.notifyDataSetChanged();
            Map<String, Object> map = new HashMap<>();
            ApiService.GetCart apiService = ApiWrapper.getInstance().create(ApiService.GetCart.class);
            Call<BaseCallModel<CartData>> callModelCall = apiService.getCart(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<CartData>>() {
                @Override
                public void onSuc(Response<BaseCallModel<CartData>> response) {
                    if (getView() == null) {
                        return;
                    }

                    if (response.body().getData().getBasket() != null) {
                        if (response.body().getData().getBasket().size() > 0) {
                            basketsList.addAll(response.body().getData().getBasket());
                        }
                        for (Baskets baskets : basketsList) {
                            baskets.setCheck(true);
                        }
                        mCartAdapter.notifyDataSetChanged();
                        mEmptyImg.setVisibility(View.GONE);
                        mCartRel.setVisibility(View.VISIBLE);

                    } else {
                        mEmptyImg.setVisibility(View.VISIBLE);
                        mCartRel.setVisibility(View.GONE);
                    }

                    if (response.body().getData().getHot_sale_feature() != null) {
                        if (response.body().getData().getHot_sale_feature().size() > 0) {
                            featureList.addAll(response.body().getData().getHot_sale_feature());
                        }
                        mHotFeatureAdapter.notifyDataSetChanged();
                    }
                    refresh();
                }

                @Override
                public void onFail(String message) {
                    if (getView() == null) {
                        return;
                    }
                    mEmptyImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNetFail(String message) {
                    if (getView() == null) {
                        return;
                    }

                    mEmptyImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEmpty(String message) {
                    if (getView() == null) {
                        return;
                    }
                    mSubmitTv.setText("结算");
                    mEmptyImg.setVisibility(View.VISIBLE);

                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(CartRefreshEvent event) {
        refreshCart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid cell for a hot-sale item. The cell and its square image are each sized to half of the
     * screen width minus 54dp: on a 1080px screen where 54dp is 162px, that is (1080 - 162) / 2 =
     * 459px.
     */
    @LayoutId(R.layout.item_hot_feature)
    public static class HotFeatureViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;

        @ViewId(R.id.name_tv)
        TextView name;

        @ViewId(R.id.price_tv)
        TextView price;

        public HotFeatureViewHolder(View view) {
            super(view);
            int width = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (width - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (width - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (width - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(Feature feature, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), feature.getPicture_url(), imageView);
            name.setText(feature.getTitle());
            price.setText("¥" + feature.getSale_price());
        }

        public interface FeatureListener {
            void onClicked(Feature item);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }
    }

    /**
     * Row for one basket. It draws the state held in the Baskets object and forwards taps to
     * CartListener, which changes that state and notifies the adapter.
     */
    @LayoutId(R.layout.item_cart)
    public static class CartViewHolder extends ItemViewHolder<Baskets> {

        @ViewId(R.id.cart_number_tv)
        TextView numberTv;
        @ViewId(R.id.cart_cancel)
        ImageView cancelImg;
        @ViewId(R.id.number_tv)
        TextView number;
        @ViewId(R.id.check_ll)
        LinearLayout checkLl;
        @ViewId(R.id.cart_img)
        ImageView imageView;

        @ViewId(R.id.cart_name_tv)
        TextView name;

        @ViewId(R.id.cart_size_tv)
        TextView size;

        @ViewId(R.id.cart_color_tv)
        TextView color;

        @ViewId(R.id.cart_price_tv)
        TextView price;

        @ViewId(R.id.cart_check_img)
        ImageView checkImg;

        @ViewId(R.id.cart_minus_rl)
        RelativeLayout minusRl;

        @ViewId(R.id.cart_plus_rl)
        RelativeLayout plusRl;

        @ViewId(R.id.cart_update_rl)
        LinearLayout linearlayout;


        public CartViewHolder(View view) {
            super(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSetValues(Baskets baskets, PositionInfo positionInfo) {
            LogUtils.e("CartFragment", baskets.toString());
            if (baskets.isCheck()) {
                checkImg.setBackground(getContext().getResources().getDrawable(R.drawable.check_checked));
            } else {
                checkImg.setBackground(getContext().getResources().getDrawable(R.drawable.check_normal));
            }

            if (baskets.isShow()) {
                linearlayout.setVisibility(View.VISIBLE);
                cancelImg.setVisibility(View.VISIBLE);
                number.setVisibility(View.GONE);
            } else {
                linearlayout.setVisibility(View.GONE);
                cancelImg.setVisibility(View.GONE);
                number.setVisibility(View.VISIBLE);
            }

            ImageLoaderUtil.getInstance().displayImageView(getContext(), baskets.getFeature().getPicture_url(), imageView);
            name.setText(baskets.getFeature().getTitle());
            size.setText("尺寸: " + baskets.getBarcode().getSize());
            color.setText("颜色: " + baskets.getBarcode().getColor());
            price.setText("¥: " + baskets.getFeature().getSale_price());
            number.setText("X " + baskets.getQty());
            numberTv.setText(baskets.getQty());
        }

        public interface CartListener {
            void onMinusClick(Baskets baskets);

            void onPlusClick(Baskets baskets);

            void onImgClick(Baskets baskets);

            void onItemClick(Baskets baskets);

            void onDeleteClick(Baskets baskets);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            checkLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CartListener listener = getListener(CartListener.class);
                    listener.onImgClick(getItem());
                }
            });

            minusRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CartListener listener = getListener(CartListener.class);
                    listener.onMinusClick(getItem());
                }
            });

            plusRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CartListener listener = getListener(CartListener.class);
                    listener.onPlusClick(getItem());
                }
            });

            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CartListener listener = getListener(CartListener.class);
                    listener.onDeleteClick(getItem());
                }
            });

            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartListener listener = getListener(CartListener.class);
                    listener.onItemClick(getItem());
                }
            });
        }
    }
}

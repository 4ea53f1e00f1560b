/*
 * Shows the shopping cart: it loads the cart's baskets and hot-sale features from the server into
 * two recycler lists, tracks which baskets are checked, and shows the checked item count and price
 * total. The nav text button switches edit mode on and off. Leaving edit mode saves each basket's
 * quantity with one request per basket and reloads once all have answered. Row views forward their
 * clicks to cartListener, which changes basketsList in place and adjusts the running totals, while
 * refresh() recomputes the totals from the whole list after each load. Submitting sends the
 * checked basket ids for a pre-order and opens the order screen, and a CartRefreshEvent reloads
 * the cart once a first load has set isLoadData.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.CartData;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.event.CartRefreshEvent;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.ObjectUtils;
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

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class CartActivity extends BaseLoadActivity {
    @BindView(R.id.nav_right_text_button)
    TextView mRightTv;
    @BindView(R.id.cart_rel)
    RecyclerView mCartRel;
    @BindView(R.id.hot_sale_rel)
    RecyclerView mHotSaleRel;
    @BindView(R.id.left_rl)
    RelativeLayout mLeftRl;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.check_img)
    ImageView mCheckImg;
    @BindView(R.id.sum_price_tv)
    TextView mPriceTv;
    @BindView(R.id.sum_tv)
    TextView mSumTv;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.cart_nsc)
    NestedScrollView mCartNsc;

    private EasyRecyclerAdapter mCartAdapter;
    private EasyRecyclerAdapter mHotFeatureAdapter;
    /**
     * True while the cart is in edit mode: set when the nav button enters edit mode, and cleared
     * when it leaves edit mode or after a successful delete.
     */
    private boolean isCartUpdate;
    /**
     * Flips on every onImgClick call. It only chooses which branch runs; both branches toggle the
     * item and adjust the totals the same way.
     */
    private boolean isItemChecked;
    /**
     * Set in onSubmitClick when at least one checked basket is found, and reset right after the
     * pre-order request is queued.
     */
    private boolean isSubmit;
    /**
     * Cart rows shown by mCartAdapter. getData and refreshCart clear and refill it, and the check
     * and quantity handlers change its items in place.
     */
    private List<Baskets> basketsList = new ArrayList<>();
    /**
     * Running sum of qty over checked baskets. onImgClick adjusts it per item, and refresh() and
     * the select-all toggle rebuild it.
     */
    private int totalNumber;
    /**
     * Running sum of qty times sale_price over checked baskets, kept as a float, so each product
     * is rounded to float as it is added.
     */
    private float totalPrice;
    /**
     * One parameter map per basket, built when leaving edit mode. Its size is the number of save
     * responses awaited before the reload.
     */
    private List<Map<String, Object>> selectMap = new ArrayList<>();
    /**
     * Counts the save requests that have answered. The callback that brings it up to
     * selectMap.size() starts getData.
     */
    private int selectNum = 0;
    /**
     * Tells the select-all button which way to toggle. refresh() sets it to true because every
     * loaded basket starts checked.
     */
    private boolean isAllCheck = true;
    private List<Feature> featureList = new ArrayList<>();
    /**
     * Set by getData's success, failure and empty callbacks. Until then refreshCart does nothing.
     */
    private boolean isLoadData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. Without this call, refreshEvent would never
        // receive CartRefreshEvent.
        EventBus.getDefault().register(this);
        //购物车数据适配器
        mCartAdapter = new EasyRecyclerAdapter<>(this, CartViewHolder.class, basketsList, cartListener);
        mCartRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mCartRel.setAdapter(mCartAdapter);

        //热销商品数据适配器
        mHotFeatureAdapter = new EasyRecyclerAdapter<>(this, HotFeatureViewHolder.class, featureList, hotFeatureListener);
        // Hot-sale features are laid out in a two-column grid.
        mHotSaleRel.setLayoutManager(new GridLayoutManager(this, 2));
        mHotSaleRel.setAdapter(mHotFeatureAdapter);
        mHotSaleRel.addItemDecoration(new SpacesItemDecoration(9));
        mCartNsc.setNestedScrollingEnabled(false);
        mLeftRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    /**
     * Toggles edit mode. Entering edit mode shows the per-row quantity and delete controls and
     * hides the totals and submit button. Leaving it hides those controls again, pushes every
     * basket's quantity to the server, and reloads the cart.
     */
    @OnClick(R.id.nav_right_text_button)
    void onBtnClick() {
        if (isCartUpdate) {
            // The rows are not rebound here: getData, called after the saves, clears and refills
            // the list, which rebinds every row.
            for (Baskets baskets : basketsList) {
                baskets.setShow(false);
            }
            mRightTv.setText("编辑");
            mSubmitTv.setVisibility(View.VISIBLE);
            isCartUpdate = false;
            //向服务器发送数据，保存选择的信息
            selectMap.clear();
            selectNum = 0;
            // Every basket is saved, checked or not, under the keys basket[basket_id] and
            // basket[qty]. For example, three baskets give three maps and three requests.
            for (int i = 0; i < basketsList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("basket[basket_id]", basketsList.get(i).getBasket_id());
                map.put("basket[qty]", basketsList.get(i).getQty());
                selectMap.add(map);
            }

            // The requests run side by side and each callback counts itself, so the reload starts
            // once, after the last answer arrives. Only onSuc, onFail and onNetFail advance
            // selectNum; onEmpty does not.
            for (int i = 0; i < selectMap.size(); i++) {
                ApiService.SaveCart service = ApiWrapper.getInstance().create(ApiService.SaveCart.class);
                Call<BaseCallModel<String>> call = service.saveCart(selectMap.get(i));
                call.enqueue(new BaseCallback<BaseCallModel<String>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<String>> response) {
                        selectNum = selectNum + 1;
                        if (selectNum == selectMap.size()) {
                            getData();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed save still counts as finished, and can start the reload like a
                        // success.
                        selectNum = selectNum + 1;
                        Toast.makeText(CartActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (selectNum == selectMap.size()) {
                            getData();
                        }
                    }

                    // A network failure shows no toast but still counts toward the reload.
                    @Override
                    public void onNetFail(String message) {
                        selectNum = selectNum + 1;
                        if (selectNum == selectMap.size()) {
                            getData();
                        }
                    }

                    @Override
                    public void onEmpty(String message) {

                    }
                });
            }
            // With an empty cart no request is sent, so no callback would ever reach the count;
            // the reload is started here instead.
            if (selectMap.size() == 0) {
                getData();
            }
        } else {
            for (Baskets baskets : basketsList) {
                baskets.setShow(true);
            }
            mRightTv.setText("完成");
            // The totals stay hidden until the reload's refresh() shows them again.
            mSumTv.setVisibility(View.GONE);
            mPriceTv.setVisibility(View.GONE);
            mSubmitTv.setVisibility(View.GONE);
            isCartUpdate = true;
            // Rebinds every row so that isShow now shows the quantity controls and delete button.
            mCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of the checked baskets under keys useBaskets[i], where i is the row index,
     * so the indices can skip. For example, checking rows 0 and 2 sends useBaskets[0] and
     * useBaskets[2].
     */
    @OnClick(R.id.submit_tv)
    void onSubmitClick() {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < basketsList.size(); i++) {
            if (basketsList.get(i).isCheck()) {
                map.put("useBaskets[" + i + "]", basketsList.get(i).getBasket_id());
                isSubmit = true;
            }
        }

        if (isSubmit) {
            ApiService.PreOrder service = ApiWrapper.getInstance().create(ApiService.PreOrder.class);
            Call<BaseCallModel<Order>> callModelCall = service.preOrder(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Order>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Order>> response) {
                    // Stores the pre-order data in the shared Order instance, then opens
                    // OrderActivity.
                    Order.getInstance().update(response.body().getData());
                    Intent intent = new Intent(CartActivity.this, OrderActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(CartActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
            // Reset as soon as the request is queued, not in a callback, so the next tap starts
            // from false whatever the response.
            isSubmit = false;
        } else {
            Toast.makeText(this, "请选择结算商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Select-all toggle. If isAllCheck is true it unchecks every basket and zeroes the totals;
     * otherwise it checks every basket and rebuilds the totals. For example, baskets with qty "2"
     * at "10.5" and qty "1" at "3" give "结算: (3)" and "¥24.0".
     */
    @OnClick(R.id.check_ll)
    void onCheckRlClick() {
        if (isAllCheck) {
            for (Baskets baskets : basketsList) {
                baskets.setCheck(false);
            }

            totalNumber = 0;
            totalPrice = 0;
            mSubmitTv.setText("结算: (" + totalNumber + ")");
            // "0.0" always prints one decimal place: 24 becomes "24.0" and 12.36 becomes "12.4".
            DecimalFormat df = new DecimalFormat("0.0");
            mPriceTv.setText("¥" + df.format(totalPrice));

            mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_normal));
            isAllCheck = false;
        } else {
            totalNumber = 0;
            totalPrice = 0;
            for (Baskets baskets : basketsList) {
                baskets.setCheck(true);

                // qty is held as a String. Integer.valueOf throws NumberFormatException if it is
                // not a whole number, and so does new BigDecimal on a non-numeric sale_price.
                totalNumber = totalNumber + Integer.valueOf(baskets.getQty());
                BigDecimal number = new BigDecimal(baskets.getQty());
                BigDecimal price = new BigDecimal(baskets.getFeature().getSale_price());
                // BigDecimal makes the multiplication exact, but floatValue then rounds it before
                // it is added to the float total.
                totalPrice = totalPrice + number.multiply(price).floatValue();
            }
            mSubmitTv.setText("结算: (" + totalNumber + ")");
            DecimalFormat df = new DecimalFormat("0.0");
            mPriceTv.setText("¥" + df.format(totalPrice));

            isAllCheck = true;
            mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
        }
        // Rebinds the rows so their check images match the new state.
        mCartAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both lists and notifies the adapters before requesting, so the old rows disappear
     * while the cart loads. On success, every returned basket starts checked, the hot-sale grid is
     * filled, and refresh() rebuilds the totals.
     */
    @Override
    protected void getData() {
        basketsList.clear();
        featureList.clear();
        mCartAdapter.notifyDataSetChanged();
        mHotFeatureAdapter.notifyDataSetChanged();

        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetCart service = ApiWrapper.getInstance().create(ApiService.GetCart.class);
        Call<BaseCallModel<CartData>> callModelCall = service.getCart(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<CartData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<CartData>> response) {
                CartData cartData = response.body().getData();
                // Stops the callback from touching views after the activity has finished or been
                // destroyed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (ObjectUtils.isEmpty(cartData.getBasket())) {
                    mEmptyImg.setVisibility(View.VISIBLE);
                    mCartRel.setVisibility(View.GONE);
                } else {
                    mEmptyImg.setVisibility(View.GONE);
                    mCartRel.setVisibility(View.VISIBLE);
                    basketsList.addAll(cartData.getBasket());
                    // Every loaded basket starts checked. refresh() depends on this when it sums
                    // all baskets and marks select-all as on.
                    for (Baskets baskets : basketsList) {
                        baskets.setCheck(true);
                    }
                    mCartAdapter.notifyDataSetChanged();
                }

                // The hot-sale list is filled whether or not the cart itself is empty.
                if (!ObjectUtils.isEmpty(cartData.getHot_sale_feature())) {
                    featureList.addAll(cartData.getHot_sale_feature());
                    mHotFeatureAdapter.notifyDataSetChanged();
                }

                refresh();
                // Only now may a CartRefreshEvent trigger refreshCart.
                isLoadData = true;
            }

            @Override
            public void onFail(String message) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                mEmptyImg.setVisibility(View.VISIBLE);
                isLoadData = true;
            }

            @Override
            public void onNetFail(String message) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // Unlike the other outcomes, a network failure leaves isLoadData unchanged.
                mEmptyImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmpty(String message) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // With no cart data, the submit button shows its label without a count.
                mSubmitTv.setText("结算");
                mEmptyImg.setVisibility(View.VISIBLE);
                isLoadData = true;
            }
        });
    }

    /**
     * Rebuilds the totals from every basket in the list, checked or not. Callers run it right
     * after checking all baskets, so this equals the checked total. For example, one basket with
     * qty "3" at "19.9" gives "结算: (3)" and "¥59.7".
     */
    private void refresh() {
        totalNumber = 0;
        totalPrice = 0;
        // Puts select-all back on, matching the all-checked list.
        isAllCheck = true;
        mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
        // Shows the totals again after edit mode hid them.
        mPriceTv.setVisibility(View.VISIBLE);
        mSumTv.setVisibility(View.VISIBLE);
        for (Baskets baskets : basketsList) {
            totalNumber = totalNumber + Integer.valueOf(baskets.getQty());
            BigDecimal number = new BigDecimal(baskets.getQty());
            BigDecimal price = new BigDecimal(baskets.getFeature().getSale_price());
            totalPrice = totalPrice + number.multiply(price).floatValue();
        }
        mSubmitTv.setText("结算: (" + totalNumber + ")");
        DecimalFormat df = new DecimalFormat("0.0");
        mPriceTv.setText("¥" + df.format(totalPrice));
    }

    /**
     * Receives row events from CartViewHolder and finds the matching row in basketsList by
     * basket_id. Quantity changes here are local only; they reach the server when the user leaves
     * edit mode in onBtnClick.
     */
    private CartViewHolder.CartListener cartListener = new CartViewHolder.CartListener() {
        @Override
        public void onMinusClick(Baskets baskets) {
            // Lowers the matching basket's quantity by one. A quantity of 1 would become 0, so it
            // shows a toast and returns unchanged; "3" becomes "2". The totals are not changed
            // here; the reload after edit mode rebuilds them.
            for (Baskets basket : basketsList) {
                if (basket.getBasket_id().equals(baskets.getBasket_id())) {
                    int featureNumber = Integer.valueOf(basket.getQty());
                    featureNumber--;
                    if (featureNumber == 0) {
                        Toast.makeText(CartActivity.this, "数量不能为0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    basket.setQty(String.valueOf(featureNumber));
                }
            }
            // Rebinds rows so numberTv shows the new quantity.
            mCartAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPlusClick(Baskets baskets) {
            // Raises the matching basket's quantity by one unless a limit blocks it. A
            // limitbuy_count of 0 means no purchase limit; with a limit of 2 and qty 2 it shows
            // the limit toast. With availableStock 5 and qty 5 it shows the stock toast.
            for (Baskets basket : basketsList) {
                if (basket.getBasket_id().equals(baskets.getBasket_id())) {
                    int featureNumber = Integer.valueOf(basket.getQty());
                    int limitCount = Integer.valueOf(basket.getFeature().getLimitbuy_count());
                    // The purchase limit is checked before the stock, so when both block, only the
                    // limit toast appears.
                    if (limitCount != 0 && limitCount <= featureNumber) {
                        Toast.makeText(CartActivity.this, "此商品限购数量为" + limitCount, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Integer.valueOf(basket.getAvailableStock()) <= featureNumber) {
                        Toast.makeText(CartActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    featureNumber++;
                    basket.setQty(String.valueOf(featureNumber));
                }
            }
            mCartAdapter.notifyDataSetChanged();
        }

        // Toggles the check state of the matching basket and moves its qty times sale_price into
        // or out of the totals. For example, unchecking a basket with qty 2 at 10 lowers the
        // totals by 2 items and 20.
        @Override
        public void onImgClick(Baskets baskets) {
            if (isItemChecked) {
                for (Baskets basket : basketsList) {
                    if (baskets.getBasket_id().equals(basket.getBasket_id())) {
                        if (basket.isCheck()) {
                            basket.setCheck(false);
                            totalNumber = totalNumber - Integer.valueOf(basket.getQty());
                            BigDecimal number = new BigDecimal(baskets.getQty());
                            BigDecimal price = new BigDecimal(baskets.getFeature().getSale_price());
                            totalPrice = totalPrice - number.multiply(price).floatValue();
                        } else {
                            basket.setCheck(true);
                            totalNumber = totalNumber + Integer.valueOf(basket.getQty());
                            BigDecimal number = new BigDecimal(baskets.getQty());
                            BigDecimal price = new BigDecimal(baskets.getFeature().getSale_price());
                            totalPrice = totalPrice + number.multiply(price).floatValue();
                        }
                    }
                }
                mSubmitTv.setText("结算: (" + totalNumber + ")");
                DecimalFormat df = new DecimalFormat("0.0");
                mPriceTv.setText("¥" + df.format(totalPrice));

                mCartAdapter.notifyDataSetChanged();
                isItemChecked = false;
                // After a toggle, select-all is set on only if every basket is checked and off
                // only if none are. In between it keeps its old value, so after unchecking one of
                // three baskets isAllCheck is still true, and the next select-all tap unchecks
                // them all.
                int checkNum = 0;
                for (Baskets basket : basketsList) {
                    if (basket.isCheck()) {
                        ++checkNum;
                    }
                }
                if (checkNum == basketsList.size()) {
                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
                    isAllCheck = true;
                } else if (checkNum == 0) {
                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_normal));
                    isAllCheck = false;
                }
            } else {
                for (Baskets basket : basketsList) {
                    if (baskets.getBasket_id().equals(basket.getBasket_id())) {
                        if (basket.isCheck()) {
                            basket.setCheck(false);
                            totalNumber = totalNumber - Integer.valueOf(basket.getQty());
                            BigDecimal number = new BigDecimal(baskets.getQty());
                            BigDecimal price = new BigDecimal(baskets.getFeature().getSale_price());
                            totalPrice = totalPrice - number.multiply(price).floatValue();
                        } else {
                            basket.setCheck(true);
                            totalNumber = totalNumber + Integer.valueOf(basket.getQty());
                            BigDecimal number = new BigDecimal(baskets.getQty());
                            BigDecimal price = new BigDecimal(baskets.getFeature().getSale_price());
                            totalPrice = totalPrice + number.multiply(price).floatValue();
                        }
                    }
                }
                mSubmitTv.setText("结算: (" + totalNumber + ")");
                DecimalFormat df = new DecimalFormat("0.0");
                mPriceTv.setText("¥" + df.format(totalPrice));

                mCartAdapter.notifyDataSetChanged();
                isItemChecked = true;
                int checkNum = 0;
                for (Baskets basket : basketsList) {
                    if (basket.isCheck()) {
                        ++checkNum;
                    }
                }
                if (checkNum == basketsList.size()) {
                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_checked));
                    isAllCheck = true;
                } else if (checkNum == 0) {
                    mCheckImg.setBackground(getResources().getDrawable(R.drawable.check_normal));
                    isAllCheck = false;
                }
            }
        }

        @Override
        public void onItemClick(Baskets baskets) {
            Bundle bundle = new Bundle();
            bundle.putString("feature_id", baskets.getFeature_id());
            Intent intent = new Intent(CartActivity.this, FeatureDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onDeleteClick(final Baskets baskets) {
            new MaterialDialog.Builder(CartActivity.this)
                    .content("是否删除当前商品")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("baskets[]", baskets.getBasket_id());
                            ApiService.DeleteCart service = ApiWrapper.getInstance().create(ApiService.DeleteCart.class);
                            Call<BaseCallModel<String>> call = service.deleteCart(map);
                            call.enqueue(new BaseCallback<BaseCallModel<String>>() {
                                @Override
                                public void onSuc(Response<BaseCallModel<String>> response) {
                                    // On success the screen leaves edit mode, as the nav button
                                    // would, and reloads the cart, which replaces every row.
                                    mRightTv.setText("编辑");
                                    isCartUpdate = false;
                                    mSubmitTv.setVisibility(View.VISIBLE);
                                    getData();
                                }

                                @Override
                                public void onFail(String message) {
                                    Toast.makeText(CartActivity.this, message, Toast.LENGTH_SHORT).show();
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

    /**
     * Opens the detail screen for a tapped hot-sale feature, passing its feature_id like
     * onItemClick does.
     */
    private HotFeatureViewHolder.FeatureListener hotFeatureListener = new HotFeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle bundle = new Bundle();
            bundle.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(CartActivity.this, FeatureDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Reloads the cart like getData, but only after isLoadData is set, so an event that arrives
     * during the first load is ignored. Unlike getData it checks whether the activity is gone
     * before reading the response body, and its callbacks never change isLoadData.
     */
    private void refreshCart() {
        if (isLoadData) {
            basketsList.clear();
            featureList.clear();
            mCartAdapter.notifyDataSetChanged();
            mHotFeatureAdapter.notifyDataSetChanged();

            Map<String, Object> queryMap = new HashMap<>();
            ApiService.GetCart service = ApiWrapper.getInstance().create(ApiService.GetCart.class);
            Call<BaseCallModel<CartData>> callModelCall = service.getCart(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<CartData>>() {
                @Override
                public void onSuc(Response<BaseCallModel<CartData>> response) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    CartData cartData = response.body().getData();
                    if (!ObjectUtils.isEmpty(cartData.getBasket())) {
                        basketsList.addAll(cartData.getBasket());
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

                    if (!ObjectUtils.isEmpty(cartData.getHot_sale_feature())) {
                        featureList.addAll(cartData.getHot_sale_feature());
                        mHotFeatureAdapter.notifyDataSetChanged();
                    }
                    refresh();
                }

                @Override
                public void onFail(String message) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    mEmptyImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNetFail(String message) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    mEmptyImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEmpty(String message) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    mSubmitTv.setText("结算");
                    mEmptyImg.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver the event on the main thread, where refreshCart can
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(CartRefreshEvent cartRefreshEvent) {
        refreshCart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one Baskets row from item_cart and passes its taps to the CartListener given to the
     * adapter.
     */
    @LayoutId(R.layout.item_cart)
    public static class CartViewHolder extends ItemViewHolder<Baskets> {
        @ViewId(R.id.cart_check_img)
        ImageView checkImg;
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
        @ViewId(R.id.number_tv)
        TextView number;
        @ViewId(R.id.cart_number_tv)
        TextView numberTv;
        @ViewId(R.id.cart_cancel)
        ImageView cancelImg;
        @ViewId(R.id.check_ll)
        LinearLayout checkLl;
        @ViewId(R.id.cart_update_rl)
        LinearLayout linearlayout;
        @ViewId(R.id.cart_minus_rl)
        RelativeLayout minusRl;
        @ViewId(R.id.cart_plus_rl)
        RelativeLayout plusRl;

        public CartViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Baskets baskets, PositionInfo positionInfo) {
            // The check image follows isCheck, which the activity sets before calling
            // notifyDataSetChanged.
            if (baskets.isCheck()) {
                checkImg.setBackground(getContext().getResources().getDrawable(R.drawable.check_checked));
            } else {
                checkImg.setBackground(getContext().getResources().getDrawable(R.drawable.check_normal));
            }
            //编辑状态下显示数量修改和删除按钮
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
            // Size and color come from the basket's barcode, while the image, title and price come
            // from its feature.
            size.setText("尺寸: " + baskets.getBarcode().getSize());
            color.setText("颜色: " + baskets.getBarcode().getColor());
            price.setText("¥: " + baskets.getFeature().getSale_price());
            // number shows "X 2" in normal mode; numberTv shows the bare quantity in the edit
            // controls.
            number.setText("X " + baskets.getQty());
            numberTv.setText(baskets.getQty());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            checkLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartListener cartListener = getListener(CartListener.class);
                    cartListener.onImgClick(getItem());
                }
            });

            minusRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartListener cartListener = getListener(CartListener.class);
                    cartListener.onMinusClick(getItem());
                }
            });
            plusRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartListener cartListener = getListener(CartListener.class);
                    cartListener.onPlusClick(getItem());
                }
            });
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartListener cartListener = getListener(CartListener.class);
                    cartListener.onDeleteClick(getItem());
                }
            });
            // A tap on the row opens the detail screen. The check area, minus, plus and delete
            // views use their own listeners.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartListener cartListener = getListener(CartListener.class);
                    cartListener.onItemClick(getItem());
                }
            });
        }

        /**
         * Implemented by the activity's cartListener. Each method receives the tapped row's
         * Baskets.
         */
        public interface CartListener {
            void onMinusClick(Baskets baskets);

            void onPlusClick(Baskets baskets);

            void onImgClick(Baskets baskets);

            void onItemClick(Baskets baskets);

            void onDeleteClick(Baskets baskets);
        }
    }

    /**
     * A hot-sale grid cell sized to half the screen width less a fixed dp amount.
     */
    @LayoutId(R.layout.item_hot_feature)
    public static class HotFeatureViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;

        /**
         * Sets the cell width and a square image from the screen width. For example, a 1080 px
         * screen where 54dp is 162 px gives (1080 - 162) / 2 = 459 px for the cell width and for
         * each side of the image. This assumes the inflated view and image already have layout
         * params.
         */
        public HotFeatureViewHolder(View view) {
            super(view);
            final int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(Feature feature, PositionInfo positionInfo) {
            // Loads the feature's picture through the round-image loader.
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), feature.getPicture_url(), imageView);
            name.setText(feature.getTitle());
            price.setText("¥" + feature.getSale_price());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound feature to hotFeatureListener, which opens the detail
                    // screen.
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * Implemented by the activity's hotFeatureListener.
         */
        public interface FeatureListener {
            void onClicked(Feature feature);
        }

    }
}

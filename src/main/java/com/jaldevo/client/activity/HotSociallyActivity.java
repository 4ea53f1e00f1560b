/*
 * Shows a two-column grid of trade items for one tag id taken from the launching intent, fetching
 * the first page in getData and later pages when the user pulls to load more. Both requests use
 * the same HotSocially call with a map holding tag_id. Load-more also sends an offset equal to the
 * number of items already held, so each page is appended to the shared tradeDatas list the adapter
 * renders. The loading layout reflects only the first request's outcome, while the load-more
 * footer is stopped on every outcome and disabled once an empty page arrives. Tapping a cell opens
 * the trade detail screen for that item.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class HotSociallyActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.socially_rel)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private EasyRecyclerAdapter tradeAdapter;
    private List<TradeData> tradeDatas = new ArrayList<>();
    /**
     * Tag id read from the intent extra "id"; stays null when the intent has no extras, and is put
     * into each request map as it stands.
     */
    private String id = null;

    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_socially;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        loadingLayout.setStatus(LoadingLayout.Loading);

        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The adapter keeps the tradeDatas list itself, so later addAll calls followed by
        // notifyDataSetChanged are what update the grid; listener is already set because field
        // initializers run before init.
        tradeAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), TradeFeatureViewHolder.class, tradeDatas, listener);
        recyclerView.setAdapter(tradeAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(9));
        // Pull-to-refresh is off, so only the load-more footer triggers requests after the first
        // page.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> map = new HashMap<>();
                map.put("tag_id", id);
                // Offset is the count already loaded; after a first page of 10 items the next
                // request asks from offset 10.
                map.put("offset", tradeDatas.size());
                ApiService.HotSocially hotSocially = ApiWrapper.getInstance().create(ApiService.HotSocially.class);
                Call<BaseCallModel<List<TradeData>>> call = hotSocially.hotSocially(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                        // Stops the footer's loading state, then appends the new page after
                        // whatever is already shown.
                        smartRefreshLayout.finishLoadmore();
                        tradeDatas.addAll(response.body().getData());
                        tradeAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String errRes) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String err) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String errRes) {
                        // An empty page means there is nothing further, so load-more is switched
                        // off and is not turned back on anywhere in this screen.
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setEnableLoadmore(false);
                    }
                });
            }
        });
    }

    /**
     * Fetches the first page without an offset; the success callback uses tradeAdapter, so init
     * must have created it before a response arrives.
     */
    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tag_id", id);
        ApiService.HotSocially hotSocially = ApiWrapper.getInstance().create(ApiService.HotSocially.class);
        Call<BaseCallModel<List<TradeData>>> call = hotSocially.hotSocially(map);
        call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                loadingLayout.setStatus(LoadingLayout.Success);
                tradeDatas.addAll(response.body().getData());
                tradeAdapter.notifyDataSetChanged();
            }

            // A server-side failure shows the same Empty state as an empty result; only network
            // failures get the No_Network view.
            @Override
            public void onFail(String errRes) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }

            @Override
            public void onNetFail(String err) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String errRes) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Opens TradeDetailActivity with the tapped item's socially id under the "id" extra.
     */
    private TradeFeatureViewHolder.TradeListener listener = new TradeFeatureViewHolder.TradeListener() {
        @Override
        public void onClicked(TradeData tradeData) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), TradeDetailActivity.class);
            bundle.putString("id", tradeData.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @LayoutId(R.layout.item_trade)
    public static class TradeFeatureViewHolder extends ItemViewHolder<TradeData> {
        @ViewId(R.id.head_img)
        CircleImageView headImg;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.feature_img)
        ImageView featureImg;
        @ViewId(R.id.feature_name)
        TextView featureName;
        @ViewId(R.id.feature_price)
        TextView price;
        @ViewId(R.id.has_img)
        ImageView hasImg;
        @ViewId(R.id.has_tv)
        TextView hasTv;

        public TradeFeatureViewHolder(View view) {
            super(view);
            int screenWidthPx = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            // Each cell is (screen width − 54dp) / 2 wide; for example a 1080px screen at 3x
            // density gives (1080 − 162) / 2 = 459px.
            lp.width = (screenWidthPx - ConvertUtils.dp2px(54))/2;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(lp);

            ViewGroup.LayoutParams lp1 = featureImg.getLayoutParams();
            lp1.width = (screenWidthPx - ConvertUtils.dp2px(54))/2;
            // The feature image is made square, with the same side as the cell width.
            lp1.height = (screenWidthPx - ConvertUtils.dp2px(54))/2;
            featureImg.setLayoutParams(lp1);

        }

        @Override
        public void onSetValues(TradeData trade, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(),
                    trade.getSocially().getPicture(), featureImg);

            ImageLoaderUtil.getInstance().displayImageView(getContext(),
                    trade.getUser().getAvatar(), headImg);

            name.setText(trade.getUser().getUsername());

            featureName.setText(trade.getSocially().getTitle());

            price.setText(trade.getSocially().getPrice());

            // The badge icon and text show only when identified is exactly the string "1"; any
            // other value hides both, and identified must be non-null for equals to be called.
            if (trade.getSocially().getIdentified().equals("1")) {
                hasImg.setVisibility(View.VISIBLE);
                hasTv.setVisibility(View.VISIBLE);
            } else {
                hasImg.setVisibility(View.GONE);
                hasTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gets the listener the adapter was built with, which on this screen is the
                    // activity's listener field.
                    TradeListener listener = getListener(TradeListener.class);

                    listener.onClicked(getItem());
                }
            });
        }

        public interface TradeListener {
            void onClicked(TradeData tradeData);
        }
    }
}

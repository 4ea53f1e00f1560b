/*
 * Shows a two-column grid of TradeData items fetched from the server and opens TradeDetailActivity
 * when a cell is tapped. init wires the loading overlay, the grid, the adapter and the load-more
 * listener. getData requests the first page, and its callback moves the overlay to success, error,
 * no-network or empty. Both the first request and each load-more request append into the shared
 * tradeDatas list that the adapter renders, and load-more uses that list's size as its offset. The
 * nested view holder binds each cell and reports taps back through the listener field.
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

public class MoreTradeActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.socially_rel)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * This is the backing list shared by the adapter and both network callbacks. Results are
     * appended here and the adapter is then told to redraw, so the list's size is also the offset
     * for the next page.
     */
    private List<TradeData> tradeDatas = new ArrayList<>();

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    private EasyRecyclerAdapter tradeAdapter;

    /**
     * Cell taps arrive here through the adapter. The tapped item's socially id is passed to
     * TradeDetailActivity under the key "id".
     */
    private TradeFeatureViewHolder.TradeListener listener = new TradeFeatureViewHolder.TradeListener() {
        @Override
        public void onClicked(TradeData item) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), TradeDetailActivity.class);
            bundle.putString("id",item.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_trade;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // 4: loading
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Retrying from the overlay simply reruns the first-page request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });

        // The grid has two columns, and the view holder also forces each cell's width so that two
        // cells plus their margins span the screen.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The listener passed here is the one each TradeFeatureViewHolder later fetches with
        // getListener. The adapter holds tradeDatas itself, so later addAll calls appear once
        // notifyDataSetChanged runs.
        tradeAdapter = new EasyRecyclerAdapter<TradeData>(getApplicationContext(), TradeFeatureViewHolder.class, tradeDatas, listener);

        recyclerView.setAdapter(tradeAdapter);

        recyclerView.addItemDecoration(new SpacesItemDecoration(9));

        // Pull-to-refresh is off, leaving only the bottom load-more gesture.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // This uses the same filter as getData plus an offset. With 10 items already
                // loaded, offset 10 asks for the items after them.
                Map<String,Object> map = new HashMap<>();
                map.put("plate_id",100);
                map.put("show_identified",1);
                map.put("offset",tradeDatas.size());
                ApiService.GetMoreTrade getTradeList = ApiWrapper.getInstance().create(ApiService.GetMoreTrade.class);
                Call<BaseCallModel<List<TradeData>>> call = getTradeList.getTrade(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                        // finishLoadmore is called in every branch, so the footer stops loading
                        // whatever the outcome.
                        smartRefreshLayout.finishLoadmore();
                        tradeDatas.addAll(response.body().getData());
                        tradeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String message) {
                        smartRefreshLayout.finishLoadmore();
                        // An empty page switches load-more off, so no further load-more requests
                        // are made from this screen.
                        smartRefreshLayout.setEnableLoadmore(false);
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {
        // The first page is requested with no offset key but with the same plate_id and
        // show_identified values as the load-more request.
        Map<String,Object> map = new HashMap<>();
        map.put("plate_id",100);
        map.put("show_identified",1);
        ApiService.GetMoreTrade getTradeList = ApiWrapper.getInstance().create(ApiService.GetMoreTrade.class);
        Call<BaseCallModel<List<TradeData>>> call = getTradeList.getTrade(map);
        call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                loadingLayout.setStatus(LoadingLayout.Success);
                tradeDatas.addAll(response.body().getData());
                tradeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Binds one TradeData into an item_trade cell. The constructor sizes the cell and its square
     * image, onSetValues fills the images and texts, and clicks are forwarded to the TradeListener
     * given to the adapter.
     */
    @LayoutId(R.layout.item_trade)
    public static class TradeFeatureViewHolder extends ItemViewHolder<TradeData> {

        @ViewId(R.id.head_img)
        CircleImageView headImg;

        @ViewId(R.id.feature_img)
        ImageView featureImg;

        @ViewId(R.id.has_img)
        ImageView hasImg;

        @ViewId(R.id.has_tv)
        TextView hasTv;

        @ViewId(R.id.name)
        TextView name;

        @ViewId(R.id.feature_name)
        TextView featureName;

        @ViewId(R.id.feature_price)
        TextView price;

        public TradeFeatureViewHolder(View view) {
            super(view);
            // Each cell takes half of the screen width minus 54dp. On a 1080px screen at density
            // 3, 54dp is 162px, giving (1080 - 162) / 2 = 459px.
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the cell's height follows its content.
            layoutParams.height = -2;
            view.setLayoutParams(layoutParams);
            // The feature image becomes a square whose side equals the cell width.
            ViewGroup.LayoutParams params = featureImg.getLayoutParams();
            params.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            params.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            featureImg.setLayoutParams(params);
        }

        @Override
        public void onSetValues(TradeData item, PositionInfo positionInfo) {
            // The first entry of the pic list is used as the cell image.
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(), item.getSocially().getPic().get(0), featureImg);
            ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getUser().getAvatar(),headImg);
            name.setText(item.getUser().getUsername());
            featureName.setText(item.getSocially().getTitle());
            price.setText(item.getSocially().getPrice());

            // Both branches are needed because holders are recycled. A cell that showed the badge
            // for an identified item must hide it again when rebound to an item whose flag is not
            // the string "1". GONE also removes the badge's space from the layout.
            if (item.getSocially().getIdentified().equals("1")) {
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
                public void onClick(View view) {
                    // getListener returns, by type, the listener given to the adapter constructor,
                    // which here is the activity's listener field.
                    TradeListener listener = getListener(TradeListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * This is the callback the hosting activity supplies through the adapter to learn which
         * item was tapped.
         */
        public interface TradeListener {
            void onClicked(TradeData item);
        }
    }
}

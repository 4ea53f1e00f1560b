/*
 * Shows a horizontal strip of user heads and a two-column grid of trade items, both requested with
 * plate_id 101, inside a pull-to-refresh layout that is wrapped by a loading-status layout.
 * getData fetches the heads, and only when that call succeeds does it chain into getTradeData,
 * which clears and refills the first page of the grid. Load-more appends further pages, using the
 * grid's current item count as the offset. The fragment owns tradeHeads and tradeDatas and hands
 * them to the two adapters, so each change to them is followed by notifyDataSetChanged. Tapping a
 * grid cell reaches this fragment through the listener given to the grid adapter and opens the
 * detail screen for that item.
 */
package com.jaldevo.client.fragment.Circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jaldevo.client.activity.AppriseDetailActivity;
import com.jaldevo.client.activity.OGRuleActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadFragment;
import com.jaldevo.client.bean.Trade;
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.bean.TradeHead;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.jaldevo.client.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class AppriseFragment extends BaseLoadFragment{

    /**
     * These views are assigned by AppriseFragment_ViewBinding from the layout that getLayoutId
     * returns, and its unbind sets them back to null.
     */
    @BindView(R.id.head_rel)
    OGHorizontalRecyclerView mHeadRel;
    @BindView(R.id.apprise_rel)
    RecyclerView mAppriseRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;

    /**
     * Both adapters are built in init over the two lists below. The code changes those lists in
     * place with clear and addAll, then notifies the matching adapter.
     */
    private EasyRecyclerAdapter mHeadAdapter;
    private EasyRecyclerAdapter mTradeAdapter;

    private List<TradeHead> tradeHeads = new ArrayList<>();
    private List<TradeData> tradeDatas = new ArrayList<>();

    /**
     * Passed to the grid adapter in init. The tapped cell's TradeData supplies its socially id,
     * which goes to AppriseDetailActivity under the key "id".
     */
    private AppriseFeatureViewHolder.AppriseListener listener = new AppriseFeatureViewHolder.AppriseListener() {
        @Override
        public void onClicked(TradeData item) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), AppriseDetailActivity.class);
            bundle.putString("id",item.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Bound to apprise_img by the ViewBinding class; it opens the rule screen with the "type"
     * extra set to "apprise".
     */
    @OnClick(R.id.apprise_img)
    void onAppriseClick(){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), OGRuleActivity.class);
        bundle.putString("type", "apprise");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static AppriseFragment newInstance(){
        return new AppriseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apprise;
    }

    @Override
    protected void init() {
        // Head strip: one TradeHeadViewHolder per entry of tradeHeads, scrolled horizontally.
        mHeadAdapter = new EasyRecyclerAdapter<>(getActivity(), TradeHeadViewHolder.class, tradeHeads);
        mHeadRel.setAdapter(mHeadAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadRel.setLayoutManager(linearLayoutManager);

        // The grid has two columns. The listener is passed as the extra adapter argument so that
        // AppriseFeatureViewHolder can fetch it with getListener.
        mAppriseRel.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTradeAdapter = new EasyRecyclerAdapter<>(getActivity(), AppriseFeatureViewHolder.class, tradeDatas, listener);
        mAppriseRel.setAdapter(mTradeAdapter);
        // The grid does not run its own nested scrolling, so scrolling is left to the enclosing
        // layout.
        mAppriseRel.setNestedScrollingEnabled(false);
        mAppriseRel.addItemDecoration(new SpacesItemDecoration(9));

        // Starts in the loading state. The head request's callbacks in getData move it to success,
        // error, no-network or empty, and the reload action calls getData again.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // Pull-to-refresh reruns getData, which reloads the heads and then the first grid page.
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Next-page request. The offset is the number of items already shown, so with 20
                // items loaded the server is asked for entries from index 20, and the results are
                // appended after them.
                Map<String,Object> map = new HashMap<>();
                map.put("plate_id",101);
                map.put("offset",tradeDatas.size());
                ApiService.GetTradeList getTradeList = ApiWrapper.getInstance().create(ApiService.GetTradeList.class);
                Call<BaseCallModel<List<TradeData>>> call = getTradeList.getTrade(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                        tradeDatas.addAll(response.body().getData());
                        mTradeAdapter.notifyDataSetChanged();
                        // Each branch calls finishLoadmore, so the footer stops whatever the
                        // outcome.
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSmartLayout.finishLoadmore();

                    }

                    @Override
                    public void onEmpty(String message) {
                        mSmartLayout.finishLoadmore();
                        // Marks load-more as exhausted. getData switches it back on at the next
                        // refresh.
                        mSmartLayout.setLoadmoreFinished(true);
                    }
                });

            }
        });
    }

    @Override
    protected void getData() {
        // Cleared before the request, and the adapter is told right away.
        tradeHeads.clear();
        mHeadAdapter.notifyDataSetChanged();
        // Re-enables load-more in case an earlier empty page switched it off.
        mSmartLayout.setLoadmoreFinished(false);
        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("plate_id",101);
        ApiService.GetTalent service = ApiWrapper.getInstance().create(ApiService.GetTalent.class);
        Call<BaseCallModel<List<TradeHead>>> callModelCall = service.getTalent(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<TradeHead>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<TradeHead>>> response) {
                // Head data goes into the list that was just cleared, so a refresh replaces the
                // strip instead of growing it.
                tradeHeads.addAll(response.body().getData());
                mHeadAdapter.notifyDataSetChanged();
                // The grid reloads only after the heads succeed. On any other head outcome,
                // tradeDatas is left as it was.
                getTradeData();
                // Success is set right after the trade request is enqueued, not after that request
                // returns.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                mSmartLayout.finishRefresh();
            }

            @Override
            public void onFail(String message) {
                // Each non-success outcome stops the refresh spinner and picks its own status
                // screen: error, no network or empty.
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.Error);

            }

            @Override
            public void onNetFail(String message) {
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.No_Network);

            }

            @Override
            public void onEmpty(String message) {
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.Empty);

            }
        });
    }

    /**获取交易数据*/
    private void getTradeData(){
        // Clears the grid and notifies before the request, so a refresh replaces the first page
        // instead of adding to it, and later load-more offsets start from the new count.
        tradeDatas.clear();
        mTradeAdapter.notifyDataSetChanged();
        Map<String,Object> map = new HashMap<>();
        map.put("plate_id",101);
        ApiService.GetTrade tradeService = ApiWrapper.getInstance().create(ApiService.GetTrade.class);
        Call<BaseCallModel<Trade>> call = tradeService.getTrade(map);
        call.enqueue(new BaseCallback<BaseCallModel<Trade>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Trade>> response) {
                // The Trade payload carries the grid entries in getSociallys.
                tradeDatas.addAll(response.body().getData().getSociallys());
                mTradeAdapter.notifyDataSetChanged();
                             }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }


    /**
     * Binds one head-strip cell from a TradeHead: ImageLoaderUtil loads the avatar into the
     * circular image, and the username goes into the label.
     */
    @LayoutId(R.layout.item_trade_head)
    public static class TradeHeadViewHolder extends ItemViewHolder<TradeHead>{

        @ViewId(R.id.head)
        CircleImageView head;
        @ViewId(R.id.name)
        TextView name;

        public TradeHeadViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(TradeHead item, final PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getAvatar(),head);
            name.setText(item.getUsername());

        }
    }

    /**
     * Grid cell for one TradeData. Its size is fixed in the constructor, and its click goes out
     * through AppriseListener.
     */
    @LayoutId(R.layout.item_apprise)
    public static class AppriseFeatureViewHolder extends ItemViewHolder<TradeData>{
        @ViewId(R.id.feature_img)
        ImageView featureImg;
        @ViewId(R.id.head_img)
        CircleImageView headImg;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.feature_price)
        TextView price;
        @ViewId(R.id.has_img)
        ImageView hasImg;
        @ViewId(R.id.has_tv)
        TextView hasTv;

        /**
         * Implemented by the fragment's listener field and supplied to the adapter; it receives
         * the item of the tapped cell.
         */
        public interface AppriseListener{
            void onClicked(TradeData TradeData);

        }
        public AppriseFeatureViewHolder(View view) {
            super(view);

            // Cell width is half of the screen width less 54 dp. For example, a 1080 px screen at
            // 3x density gives (1080 − 162) / 2 = 459 px. The picture gets that same value for
            // both width and height, so it is square.
            int width = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (width- ConvertUtils.dp2px(54))/2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = featureImg.getLayoutParams();
            params2.width = (width- ConvertUtils.dp2px(54))/2;
            params2.height = (width- ConvertUtils.dp2px(54))/2;
            featureImg.setLayoutParams(params2);
        }

        @Override
        public void onSetValues(TradeData item, final PositionInfo positionInfo) {
            // An identify value of "0" shows the gray not-appraised label with apprise_not. Any
            // other value shows the appraised label in blue_theme with apprise_has. equals is
            // called on the value, so it must not be null.
            if (item.getSocially().getIdentify().equals("0")){
                hasTv.setText("未鉴定");
                hasTv.setTextColor(getContext().getResources().getColor(R.color.gray));
                hasImg.setImageResource(R.drawable.apprise_not);
            }else{
                hasTv.setText("已鉴定");
                hasTv.setTextColor(getContext().getResources().getColor(R.color.blue_theme));
                hasImg.setImageResource(R.drawable.apprise_has);
            }

            // The picture and price come from getSocially, while the avatar and name come from
            // getUser.
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(),item.getSocially().getPicture(),featureImg);

            ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getUser().getAvatar(),headImg);
            name.setText(item.getUser().getUsername());
            price.setText(item.getSocially().getPrice());

        }
        @Override
        public void onSetListeners() {
            // A tap anywhere on the cell looks up the AppriseListener given to the adapter and
            // passes it this cell's current item.
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AppriseListener listener = getListener(AppriseListener.class);
                    listener.onClicked(getItem());
                }
            });
        }
    }
}

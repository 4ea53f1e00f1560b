/*
 * Shows a trading page with three lists fed by one request: a two-column grid of trade entries, a
 * horizontal row of featured entries and a horizontal row of tags. getData() clears all three
 * lists, asks the server for the current trading type and fills them from the reply. The refresh
 * layout's load-more listener appends further grid entries, using the grid's current size as the
 * offset. The tab handlers change the shared type field before reloading, and requestSeq ties each
 * success reply to the getData() call it belongs to, so a slow reply for an old tab cannot land in
 * the new lists. Item clicks and header buttons only open other activities, with an id or a type
 * string in the extras.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.HotSociallyActivity;
import com.jaldevo.client.activity.MoreTradeActivity;
import com.jaldevo.client.activity.OGRuleActivity;
import com.jaldevo.client.activity.TradeDetailActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadFragment;
import com.jaldevo.client.bean.Tags;
import com.jaldevo.client.bean.Trade;
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.util.ImageLoaderUtil;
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

public class TradeFragment extends BaseLoadFragment {
    @BindView(R.id.trade_rel)
    RecyclerView mTradeRel;
    private EasyRecyclerAdapter mTradeAdapter;
    /**
     * Grid entries, edited in place by getData() and load-more, each time followed by a notify on
     * mTradeAdapter; its size doubles as the paging offset.
     */
    private List<TradeData> tradeDatas = new ArrayList<>();
    /**
     * Featured entries for the horizontal row; filled only from the main request, never by
     * load-more.
     */
    private List<TradeData> sociallyData = new ArrayList<>();
    @BindView(R.id.set_tv)
    TextView mSetTv;
    @BindView(R.id.get_tv)
    TextView mGetTv;
    @BindView(R.id.exchange_tv)
    TextView mExchangeTv;
    /**
     * Sent as trading_type in both the main and the load-more request, so it must be set before
     * getData() runs; the tab handlers do that.
     */
    private int type = 0; //0:set;1:get;2:exchange
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.feature_ll)
    LinearLayout mFeatureLl;
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    @BindView(R.id.tag_ll)
    LinearLayout mTagLl;
    @BindView(R.id.tag_rel)
    RecyclerView mTagRel;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;

    private EasyRecyclerAdapter mAppriseAdapter;
    private EasyRecyclerAdapter mTagAdapter;
    /**
     * Tags for the horizontal tag row; emptied and refilled by each getData().
     */
    private List<Tags> tagList = new ArrayList<>();
    // Bumped on every getData() call; responses from earlier requests are ignored.
    private int requestSeq = 0;

    /**
     * Opens the detail screen for a grid entry, passing the entry's socially id under the key
     * "id".
     */
    private TradeFeatureViewHolder.TradeListener listener = new TradeFeatureViewHolder.TradeListener() {
        @Override
        public void onClicked(TradeData item) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
            bundle.putString("id",item.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * Opens the same detail screen for featured entries; it is a separate object because each view
     * holder looks up its listener by its own interface type.
     */
    private AppriseFeatureViewHolder.AppriseListener appriseListener = new AppriseFeatureViewHolder.AppriseListener() {
        @Override
        public void onClicked(TradeData item) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
            bundle.putString("id",item.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Opens the listing for a tag, passing the tag id under the key "id".
     */
    private TradeTagViewHolder.onTagListener tagListener = new TradeTagViewHolder.onTagListener() {
        @Override
        public void onTagClick(Tags tags) {
            Intent intent = new Intent(getActivity(), HotSociallyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", tags.getTag_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Opens the rule screen with type "trade"; onApplyClick opens the same screen with "apply".
     */
    @OnClick(R.id.trade_img)
    void onTradeClick() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), OGRuleActivity.class);
        bundle.putString("type", "trade");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each tab handler sets type, paints its own label font_text and the other two gray, then
     * reloads; getData() clears the lists first, so entries of the old tab never mix with the new
     * one.
     */
    @OnClick(R.id.set_tv)
    void onSetClick() {
        type = 0;
        mSetTv.setTextColor(getResources().getColor(R.color.font_text));
        mGetTv.setTextColor(getResources().getColor(R.color.gray));
        mExchangeTv.setTextColor(getResources().getColor(R.color.gray));
        getData();
    }

    @OnClick(R.id.get_tv)
    void onGetClick() {
        type = 1;
        mSetTv.setTextColor(getResources().getColor(R.color.gray));
        mGetTv.setTextColor(getResources().getColor(R.color.font_text));
        mExchangeTv.setTextColor(getResources().getColor(R.color.gray));
        getData();
    }

    @OnClick(R.id.exchange_tv)
    void onExchangeClick() {
        type = 2;
        mSetTv.setTextColor(getResources().getColor(R.color.gray));
        mGetTv.setTextColor(getResources().getColor(R.color.gray));
        mExchangeTv.setTextColor(getResources().getColor(R.color.font_text));
        getData();
    }

    @OnClick(R.id.more_tv)
    void onMoreClick() {
        startActivity(new Intent(getActivity(), MoreTradeActivity.class));
    }

    @OnClick(R.id.apply)
    void onApplyClick() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), OGRuleActivity.class);
        bundle.putString("type", "apply");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static TradeFragment newInstance() {
        return new TradeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    /**
     * Wires the three recycler views to adapters over the field lists and sets up refresh,
     * load-more and reload; no request is started here, so the loading screen stays up until a
     * getData() reply changes it.
     */
    @Override
    protected void init() {
        mTradeRel.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTradeAdapter = new EasyRecyclerAdapter(getActivity(), TradeFeatureViewHolder.class, tradeDatas, listener);
        mTradeRel.setAdapter(mTradeAdapter);
        // Stops the grid from taking part in nested scrolling.
        mTradeRel.setNestedScrollingEnabled(false);
        mTradeRel.addItemDecoration(new SpacesItemDecoration(9));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFeatureRel.setLayoutManager(linearLayoutManager);
        mAppriseAdapter = new EasyRecyclerAdapter(getActivity(), AppriseFeatureViewHolder.class, sociallyData, appriseListener);
        mFeatureRel.setAdapter(mAppriseAdapter);

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        // Load-more appends the next page of grid entries for the current type; the featured and
        // tag rows are left untouched.
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> map = new HashMap<>();
                map.put("plate_id", 100);
                map.put("trading_type", type);
                // The offset is the number of grid entries already held: with 20 entries loaded
                // the next page starts at 20, and after getData() clears the list paging starts
                // again from 0.
                map.put("offset", tradeDatas.size());
                // Takes the current sequence without bumping it, so the page is kept only if no
                // getData() ran meanwhile; for example, seq 3 is captured, the tab switches and
                // requestSeq becomes 4, and the page is dropped instead of being added to the new
                // tab's list.
                final int seq = requestSeq;
                ApiService.GetTradeList getTradeList = ApiWrapper.getInstance().create(ApiService.GetTradeList.class);
                Call<BaseCallModel<List<TradeData>>> call = getTradeList.getTrade(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                        if (seq == requestSeq) {
                            tradeDatas.addAll(response.body().getData());
                            mTradeAdapter.notifyDataSetChanged();
                        }
                        // Called outside the check so the load-more spinner stops even when the
                        // page is dropped.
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
                        // Only the current request may mark paging as finished; getData() clears
                        // this flag on each reload, so a stale empty reply cannot lock paging for
                        // the new tab.
                        if (seq == requestSeq) {
                            mSmartLayout.setLoadmoreFinished(true);
                        }
                    }
                });
            }
        });

        // 4: loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Retrying from the error, empty or no-network screen reruns the full getData(), not just
        // the last page.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // Each tag click goes to tagListener, which is handed to this adapter.
        mTagAdapter = new EasyRecyclerAdapter<>(getContext(),TradeTagViewHolder.class,tagList,tagListener);
        mTagRel.setAdapter(mTagAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRel.setLayoutManager(layoutManager);
    }


    @Override
    protected void getData() {
        // Resets the page for the current type and fetches it again.
        tradeDatas.clear();
        sociallyData.clear();
        tagList.clear();
        // Adapters are notified right after clearing, so the old rows vanish at once rather than
        // when the reply arrives.
        mTradeAdapter.notifyDataSetChanged();
        mAppriseAdapter.notifyDataSetChanged();
        mTagAdapter.notifyDataSetChanged();
        // Re-enables load-more, which an earlier empty page may have switched off.
        mSmartLayout.setLoadmoreFinished(false);
        // Pre-increment gives this call its own number, e.g. requestSeq goes from 2 to 3 and seq
        // is 3; load-more requests started later capture 3 too.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("plate_id", 100);
        map.put("trading_type", type);
        ApiService.GetTrade tradeService = ApiWrapper.getInstance().create(ApiService.GetTrade.class);
        Call<BaseCallModel<Trade>> call = tradeService.getTrade(map);
        call.enqueue(new BaseCallback<BaseCallModel<Trade>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Trade>> response) {
                // A newer getData() has started, so this reply returns before touching the lists
                // or any view.
                if (seq != requestSeq) {
                    return;
                }
                // An empty entry list hides the grid and shows the empty image; both views are set
                // in each branch because a previous load may have left either one visible.
                if (response.body().getData().getSociallys().size()>0){
                    mTradeRel.setVisibility(View.VISIBLE);
                    mEmptyImg.setVisibility(View.GONE);
                    tradeDatas.addAll(response.body().getData().getSociallys());
                } else {
                    mTradeRel.setVisibility(View.GONE);
                    mEmptyImg.setVisibility(View.VISIBLE);
                }
                if (response.body().getData().getIdentified().size()>0) {
                    mFeatureLl.setVisibility(View.VISIBLE);
                    sociallyData.addAll(response.body().getData().getIdentified());
                    mAppriseAdapter.notifyDataSetChanged();
                } else {
                    mFeatureLl.setVisibility(View.GONE);
                }
                // Notified after both branches, so the grid also shows the cleared list when the
                // reply held no entries.
                mTradeAdapter.notifyDataSetChanged();
                mSmartLayout.finishRefresh();
                // 0: success
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Shoes may be absent as well as empty. The tag row is shown only when there are tags.
                if (response.body().getData().getShoes()!=null&&response.body().getData().getShoes().size()>0){
                    tagList.addAll(response.body().getData().getShoes());
                    mTagAdapter.notifyDataSetChanged();
                    mTagLl.setVisibility(View.VISIBLE);
                } else {
                    mTagLl.setVisibility(View.GONE);
                }
            }

            // Failure callbacks stop the refresh spinner and switch to a status screen whose
            // reload calls getData() again.
            @Override
            public void onFail(String message) {
                mSmartLayout.finishRefresh();
                // 2: error
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                mSmartLayout.finishRefresh();
                // 3: no network
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                mSmartLayout.finishRefresh();
                // 1: empty
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Grid cell for one trade entry, sized in its constructor to about half the screen width.
     */
    @LayoutId(R.layout.item_trade)
    public static class TradeFeatureViewHolder extends ItemViewHolder<TradeData> {

        @ViewId(R.id.head_img)
        CircleImageView headImg;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.has_img)
        ImageView hasImg;
        @ViewId(R.id.has_tv)
        TextView hasTv;
        @ViewId(R.id.feature_img)
        ImageView featureImg;
        @ViewId(R.id.feature_price)
        TextView price;
        @ViewId(R.id.feature_name)
        TextView featureName;

        public TradeFeatureViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Half of the screen width after taking off 54dp: for example, a 1080px screen at 3px
            // per dp gives (1080 - 162) / 2 = 459px.
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54))/2;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the cell's height follows its content.
            layoutParams.height = -2;
            view.setLayoutParams(layoutParams);
            // The image gets the same value for width and height, making it a square as wide as
            // the cell.
            ViewGroup.LayoutParams imgParams = featureImg.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54))/2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54))/2;
            featureImg.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(TradeData item, PositionInfo pos) {
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(), item.getSocially().getPicture(), featureImg);
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getUser().getAvatar(), headImg);
            name.setText(item.getUser().getUsername());
            featureName.setText(item.getSocially().getTitle());
            price.setText(item.getSocially().getPrice());
            // The badge and its text show only when identified is exactly "1"; both branches set
            // visibility because a reused holder would otherwise keep the previous item's state.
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
            // The whole cell is clickable and forwards its current item to the TradeListener
            // handed to the adapter.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeListener listener = getListener(TradeListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        public interface TradeListener {
            void onClicked(TradeData data);
        }
    }

    /**
     * Card in the featured horizontal row; unlike the grid cell it keeps the size given by its
     * layout.
     */
    @LayoutId(R.layout.item_trade_feature)
    public static class AppriseFeatureViewHolder extends ItemViewHolder<TradeData> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.price)
        TextView price;
        @ViewId(R.id.name)
        TextView name;

        public AppriseFeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Forwards the clicked item to the AppriseListener handed to the adapter.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppriseListener appriseListener = getListener(AppriseListener.class);
                    appriseListener.onClicked(getItem());
                }
            });
        }

        @Override
        public void onSetValues(TradeData item, PositionInfo pos) {
            price.setText(item.getSocially().getPrice());
            name.setText(item.getSocially().getTitle());
            // Only the first picture is shown, so each featured item needs at least one entry in
            // getPic().
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(), item.getSocially().getPic().get(0), imageView);
        }

        public interface AppriseListener {
            void onClicked(TradeData data);
        }
    }

    /**
     * Round tag image with its name, shown in the horizontal tag row.
     */
    @LayoutId(R.layout.item_trade_tag)
    public static class TradeTagViewHolder extends ItemViewHolder<Tags> {
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.img)
        CircleImageView imageView;

        public TradeTagViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Tags item, PositionInfo pos) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getImage_url(),imageView);
            name.setText(item.getTag_name());
            // A checked tag gets a theme_color border and any other gets white; both branches are
            // set because a reused holder would keep the last border colour.
            if (item.isCheck()){
                imageView.setBorderColor(getContext().getResources().getColor(R.color.theme_color));
            }else {
                imageView.setBorderColor(getContext().getResources().getColor(R.color.white));
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Forwards the clicked tag to the onTagListener handed to the adapter.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagListener listener = getListener(onTagListener.class);
                    listener.onTagClick(getItem());
                }
            });
        }

        public interface onTagListener {
            void onTagClick(Tags tags);
        }
    }
}

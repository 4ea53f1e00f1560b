/*
 * Runs a keyword search against the socially search API and shows the results in one of two
 * two-column grids, chosen by the selected tab (type 1 or 2). A fresh search goes through
 * getSearchData. It clears the result list, advances searchSeq, and reports progress through
 * loadingLayout. Paging goes through each grid's load-more listener, which appends the next page
 * using the current list size as the offset. Tab clicks set type and then search again, and the
 * keyboard search action searches only when the box is not blank. Item clicks reach the activity
 * through listener interfaces and open a detail screen with the item's id.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 搜索交易
 */

public class SearchTradeActivity extends BaseLoadActivity {

    /**
     * These view fields are filled in by SearchTradeActivity_ViewBinding, matched by id, and set
     * back to null by its unbind.
     */
    @BindView(R.id.search_edt)
    EditText mSearchEdt;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.trade_tv)
    TextView mTradeTv;
    @BindView(R.id.trade_view)
    View mTradeView;
    @BindView(R.id.apprise_tv)
    TextView mAppriseTv;
    @BindView(R.id.apprise_view)
    View mAppriseView;
    @BindView(R.id.trade_layout)
    SmartRefreshLayout mTradeLayout;
    @BindView(R.id.trade_rel)
    RecyclerView mTradeRel;
    @BindView(R.id.apprise_layout)
    SmartRefreshLayout mAppriseLayout;
    @BindView(R.id.apprise_rel)
    RecyclerView mAppriseRel;

    /**
     * Wired to cancel_tv by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.cancel_tv)
    void onCancelClick() {
        finish();
    }

    /**
     * Selects the first tab by highlighting its text and underline, dimming the other tab, and
     * showing only mTradeLayout.
     */
    @OnClick(R.id.trade_rl)
    void onTradeClick() {
        mTradeTv.setTextColor(getResources().getColor(R.color.theme_color));
        mTradeView.setBackgroundColor(getResources().getColor(R.color.theme_color));
        mAppriseTv.setTextColor(getResources().getColor(R.color.font_text));
        mAppriseView.setBackgroundColor(getResources().getColor(R.color.divider));
        mTradeLayout.setVisibility(View.VISIBLE);
        mAppriseLayout.setVisibility(View.GONE);
        // type is set before getSearchData because the request map and the success callback both
        // read it.
        type = 1;
        // Unlike the keyboard action, this path does not check for blank text, so the current
        // key_word is sent whatever it holds.
        getSearchData();
    }

    /**
     * Mirror of onTradeClick for the second tab: it swaps the colours and visibility and uses type
     * 2.
     */
    @OnClick(R.id.apprise_rl)
    void onAppriseClick() {
        mAppriseTv.setTextColor(getResources().getColor(R.color.theme_color));
        mAppriseView.setBackgroundColor(getResources().getColor(R.color.theme_color));
        mTradeTv.setTextColor(getResources().getColor(R.color.font_text));
        mTradeView.setBackgroundColor(getResources().getColor(R.color.divider));
        mTradeLayout.setVisibility(View.GONE);
        mAppriseLayout.setVisibility(View.VISIBLE);
        type = 2;
        getSearchData();
    }

    /**
     * Holds 1 or 2, assigned only in the two tab handlers. It is sent as socially_type and picks
     * which adapter a fresh search notifies.
     */
    private int type = 1;

    private EasyRecyclerAdapter mTradeAdapter;
    private EasyRecyclerAdapter mAppriseAdapter;

    /**
     * This one list is handed to both adapters in init, so its size is the paging offset whichever
     * tab is shown.
     */
    private List<TradeData> tradeDatas = new ArrayList<>();

    /**
     * Counts fresh searches. A search response is applied only while it belongs to the latest one.
     */
    private int searchSeq;

    /**
     * Resource layout this activity inflates, holding every id bound in
     * SearchTradeActivity_ViewBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_trade;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(SearchTradeActivity.this, getResources().getColor(R.color.black));

        // Both adapters are built over tradeDatas. The listener fields are assigned when the
        // activity object is constructed, so they already hold values here.
        mTradeAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), TradeFeatureViewHolder.class, tradeDatas, tradeListener);
        mAppriseAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), AppriseFeatureViewHolder.class, tradeDatas, appriseListener);
        mTradeRel.addItemDecoration(new SpacesItemDecoration(9));
        mAppriseRel.addItemDecoration(new SpacesItemDecoration(9));
        mTradeRel.setAdapter(mTradeAdapter);
        mAppriseRel.setAdapter(mAppriseAdapter);
        // Two columns per row, matching the holders' width of half the screen less a margin.
        mTradeRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mAppriseRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Pull-to-refresh is off on both layouts, so new content comes only from a fresh search or
        // load-more.
        mTradeLayout.setEnableRefresh(false);
        mAppriseLayout.setEnableRefresh(false);
        mTradeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> map = new HashMap<>();
                map.put("key_word", mSearchEdt.getText().toString().trim());
                map.put("socially_type", type);
                // Offset is the number of rows already held. For example, after a first page of 10
                // rows the next request asks for offset 10, and appending that page raises it to
                // 20 for the request after.
                map.put("offset", tradeDatas.size());
                ApiService.SearchSocially searchSocially = ApiWrapper.getInstance().create(ApiService.SearchSocially.class);
                Call<BaseCallModel<List<TradeData>>> call = searchSocially.searchSocially(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                        // finishLoadmore is called in every callback so the footer leaves its
                        // loading state whatever the outcome.
                        mTradeLayout.finishLoadmore();
                        tradeDatas.addAll(response.body().getData());
                        mTradeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        mTradeLayout.finishLoadmore();

                    }

                    @Override
                    public void onNetFail(String message) {
                        mTradeLayout.finishLoadmore();

                    }

                    @Override
                    public void onEmpty(String message) {
                        mTradeLayout.finishLoadmore();
                        // Marks this layout as having no more data so further pulls do not fire.
                        // getSearchData resets the flag.
                        mTradeLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
        // Same paging as the first listener, but it drives mAppriseLayout and notifies
        // mAppriseAdapter.
        mAppriseLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> map = new HashMap<>();
                map.put("key_word", mSearchEdt.getText().toString().trim());
                map.put("socially_type", type);
                map.put("offset", tradeDatas.size());
                ApiService.SearchSocially searchSocially = ApiWrapper.getInstance().create(ApiService.SearchSocially.class);
                Call<BaseCallModel<List<TradeData>>> call = searchSocially.searchSocially(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                        mAppriseLayout.finishLoadmore();
                        tradeDatas.addAll(response.body().getData());
                        mAppriseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        mAppriseLayout.finishLoadmore();

                    }

                    @Override
                    public void onNetFail(String message) {
                        mAppriseLayout.finishLoadmore();

                    }

                    @Override
                    public void onEmpty(String message) {
                        mAppriseLayout.finishLoadmore();
                        mAppriseLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
        // Retrying from an error or empty screen repeats the search with the current text and
        // type.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getSearchData();
            }
        });
        // Only IME_ACTION_SEARCH is consumed, and it returns true whether or not a request starts.
        // Other actions return false so the editor handles them as usual.
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only text shows a toast and sends no request.
                    if (TextUtils.isEmpty(mSearchEdt.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        getSearchData();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Starts in the Empty state so no grid content shows until a search runs.
     */
    @Override
    protected void getData() {
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    /**
     * Starts a new first-page search. It shows Loading, clears the list, re-enables load-more on
     * both layouts (an earlier onEmpty may have stopped it), and takes a new sequence number
     * before sending the request.
     */
    private void getSearchData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        tradeDatas.clear();
        mTradeLayout.setLoadmoreFinished(false);
        mAppriseLayout.setLoadmoreFinished(false);
        // Each callback drops its result unless seq still equals searchSeq. For example, search A
        // gets 1, then a tab click starts search B with 2. If A's reply comes after that, 1 != 2,
        // so it neither appends stale rows nor changes the status.
        final int seq = ++searchSeq;
        // No offset key is sent, unlike the load-more requests.
        Map<String, Object> map = new HashMap<>();
        map.put("key_word", mSearchEdt.getText().toString().trim());
        map.put("socially_type", type);
        ApiService.SearchSocially searchSocially = ApiWrapper.getInstance().create(ApiService.SearchSocially.class);
        Call<BaseCallModel<List<TradeData>>> call = searchSocially.searchSocially(map);
        call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                if (seq != searchSeq) {
                    return;
                }
                loadingLayout.setStatus(LoadingLayout.Success);
                tradeDatas.addAll(response.body().getData());
                // type is only changed by the tab handlers, which always start a new search. So
                // when seq matches, type still holds the value that was sent, and the visible
                // grid's adapter is the one notified.
                if (type == 1) {
                    mTradeAdapter.notifyDataSetChanged();
                } else {
                    mAppriseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message) {
                if (seq != searchSeq) {
                    return;
                }
                // A server-side failure shows the Error screen, whose reload listener repeats the
                // search.
                loadingLayout.setStatus(LoadingLayout.Error);

            }

            @Override
            public void onNetFail(String message) {
                if (seq != searchSeq) {
                    return;
                }
                // A network failure gets its own No_Network state, separate from Error.
                loadingLayout.setStatus(LoadingLayout.No_Network);

            }

            @Override
            public void onEmpty(String message) {
                if (seq != searchSeq) {
                    return;
                }
                // An empty result shows the Empty state. The load-more flag is left as
                // getSearchData reset it.
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Opens TradeDetailActivity for the tapped row, passing the item's socially id under the extra
     * key "id".
     */
    private TradeFeatureViewHolder.TradeListener tradeListener = new TradeFeatureViewHolder.TradeListener() {
        @Override
        public void onClicked(TradeData item) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), TradeDetailActivity.class);
            bundle.putString("id", item.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * Same as tradeListener, but opens AppriseDetailActivity.
     */
    private AppriseFeatureViewHolder.AppriseListener appriseListener = new AppriseFeatureViewHolder.AppriseListener() {

        @Override
        public void onClicked(TradeData item) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), AppriseDetailActivity.class);
            bundle.putString("id", item.getSocially().getSocially_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Cell for the first tab's grid, inflated from item_trade and bound by the adapter to one
     * TradeData.
     */
    @LayoutId(R.layout.item_trade)
    public static class TradeFeatureViewHolder extends ItemViewHolder<TradeData> {

        @ViewId(R.id.feature_img)
        ImageView featureImg;
        @ViewId(R.id.head_img)
        CircleImageView headImg;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.feature_name)
        TextView featureName;
        @ViewId(R.id.feature_price)
        TextView price;
        @ViewId(R.id.has_img)
        ImageView hasImg;
        @ViewId(R.id.has_tv)
        TextView hasTv;

        public TradeFeatureViewHolder(View itemView) {
            super(itemView);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Cell width is (screen width − 54dp) / 2 in whole pixels. On a 1080 px screen where
            // 54dp is 162 px, that gives (1080 − 162) / 2 = 459 px.
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = featureImg.getLayoutParams();
            // The cover image uses the same value for width and height, so it is square at the
            // cell width.
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            featureImg.setLayoutParams(imgParams);

        }

        @Override
        public void onSetValues(TradeData item, PositionInfo positionInfo) {
            // Only the first picture in the item's list is shown as the cover.
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(), item.getSocially().getPic().get(0), featureImg);
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getUser().getAvatar(), headImg);
            name.setText(item.getUser().getUsername());
            featureName.setText(item.getSocially().getTitle());
            price.setText(item.getSocially().getPrice());
            // Both branches set visibility because cells are reused. Without the GONE branch, a
            // badge from an earlier item could stay on a row whose identified value is not "1".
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
            // A tap anywhere on the cell fetches the TradeListener given to the adapter and passes
            // it the item currently bound to the cell.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeListener listener = getListener(TradeListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * Callback the activity supplies as tradeListener to receive taps on trade cells.
         */
        public interface TradeListener {
            void onClicked(TradeData item);
        }

    }

    /**
     * Cell for the second tab's grid, inflated from item_apprise. It has the same sizing as the
     * trade cell but no title view.
     */
    @LayoutId(R.layout.item_apprise)
    public static class AppriseFeatureViewHolder extends ItemViewHolder<TradeData> {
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

        public AppriseFeatureViewHolder(View itemView) {
            super(itemView);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = featureImg.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            featureImg.setLayoutParams(imgParams);

        }

        @Override
        public void onSetValues(TradeData item, PositionInfo positionInfo) {
            // An identify value of "0" shows the not-appraised text, gray colour and icon, and any
            // other value shows the appraised set. Each branch sets all three views so reused
            // cells never keep the previous item's state.
            if (item.getSocially().getIdentify().equals("0")) {
                hasTv.setText("未鉴定");
                hasTv.setTextColor(getContext().getResources().getColor(R.color.gray));
                hasImg.setImageResource(R.drawable.apprise_not);
            } else {
                hasTv.setText("已鉴定");
                hasTv.setTextColor(getContext().getResources().getColor(R.color.blue_theme));
                hasImg.setImageResource(R.drawable.apprise_has);
            }
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(), item.getSocially().getPic().get(0), featureImg);
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getUser().getAvatar(), headImg);
            name.setText(item.getUser().getUsername());
            price.setText(item.getSocially().getPrice());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Forwards taps to the AppriseListener given to the adapter, with the bound item.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppriseListener listener = getListener(AppriseListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * Callback the activity supplies as appriseListener to receive taps on appraisal cells.
         */
        public interface AppriseListener {
            void onClicked(TradeData item);
        }
    }
}

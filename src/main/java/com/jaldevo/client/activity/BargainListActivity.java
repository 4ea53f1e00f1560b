/*
 * Shows a scrolling list of Feature items loaded page by page from one of two share-list
 * endpoints, chosen by whether the "type" extra is empty. init reads that extra and attaches the
 * adapter to featureList. It also wires the reload button to getData and the bottom load-more
 * gesture to a next-page request. getData clears the list, fetches the first page and drives the
 * LoadingLayout status. Load-more appends further pages, using the current list size as the
 * offset. Tapping a row opens BargainActivity with a "type" and "id" whose values depend on the
 * same mode.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;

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

public class BargainListActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;

    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;

    private EasyRecyclerAdapter mFeatureAdapter;

    /**
     * Shared by the adapter, getData and the load-more callbacks. getData empties it and both
     * request paths append to it, so its size always equals the number of rows already fetched.
     */
    private List<Feature> featureList = new ArrayList<>();

    /**
     * Stays null when no extras arrive. Null or empty selects GetShareList and "bargain" on click;
     * any other value selects GetMyShareList and "more".
     */
    private String type = null;

    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_list;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }
        // The adapter is given featureList and itemListener. Later changes reach the screen only
        // by editing that same list and then calling notifyDataSetChanged.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), BargainFeatureViewHolder.class, featureList, itemListener);
        mFeatureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mFeatureRel.setAdapter(mFeatureAdapter);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // Pull-to-refresh is off, so new data comes only from the bottom load-more gesture or the
        // LoadingLayout reload button.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(type)) {
                    Map<String, Object> queryMap = new HashMap<>();
                    // The offset is the count of rows already shown. For example, after a first
                    // page of 10 items the next request asks from offset 10.
                    queryMap.put("offset", featureList.size());
                    ApiService.GetShareList service = ApiWrapper.getInstance().create(ApiService.GetShareList.class);
                    Call<BaseCallModel<List<Feature>>> callModelCall = service.getShareList(queryMap);
                    callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                            // New rows are appended after the existing ones. finishLoadmore then
                            // ends the footer's loading state, as every other outcome below also
                            // does.
                            featureList.addAll(response.body().getData());
                            mFeatureAdapter.notifyDataSetChanged();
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
                            // An empty page is read as the end of the data. This flag stops
                            // further load-more triggers until it is reset.
                            mSmartLayout.setLoadmoreFinished(true);
                        }
                    });
                } else {
                    // Same paging as the branch above, but against GetMyShareList for a non-empty
                    // type.
                    Map<String, Object> queryMap = new HashMap<>();
                    queryMap.put("offset", featureList.size());
                    ApiService.GetMyShareList service = ApiWrapper.getInstance().create(ApiService.GetMyShareList.class);
                    Call<BaseCallModel<List<Feature>>> callModelCall = service.getShareList(queryMap);
                    callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                            featureList.addAll(response.body().getData());
                            mFeatureAdapter.notifyDataSetChanged();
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
                            mSmartLayout.setLoadmoreFinished(true);
                        }
                    });

                }

            }
        });
    }

    @Override
    protected void getData() {
        // Clearing first makes a reload start from an empty list, so the rows from the new first
        // page are not added after old ones.
        featureList.clear();
        // Loading is set while the request is in flight. Each callback then sets its own status.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // No offset is put in this map, so the first-page request sends no offset parameter.
        Map<String,Object> queryMap = new HashMap<>();
        if (TextUtils.isEmpty(type)) {
            ApiService.GetShareList service = ApiWrapper.getInstance().create(ApiService.GetShareList.class);
            Call<BaseCallModel<List<Feature>>> callModelCall = service.getShareList(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                @Override
                public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    featureList.addAll(response.body().getData());
                    mFeatureAdapter.notifyDataSetChanged();                }

                @Override
                public void onFail(String message) {
                    mLoadingLayout.setStatus(LoadingLayout.Error);

                }

                @Override
                public void onNetFail(String message) {
                    mLoadingLayout.setStatus(LoadingLayout.No_Network);
                }

                @Override
                public void onEmpty(String message) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            });
        } else {
            ApiService.GetMyShareList service = ApiWrapper.getInstance().create(ApiService.GetMyShareList.class);
            Call<BaseCallModel<List<Feature>>> callModelCall = service.getShareList(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                @Override
                public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    featureList.addAll(response.body().getData());
                    mFeatureAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String message) {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }

                @Override
                public void onNetFail(String message) {
                    mLoadingLayout.setStatus(LoadingLayout.No_Network);
                }

                @Override
                public void onEmpty(String message) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            });
        }
    }

    /**
     * This field is set when the activity object is built, so it already exists when init passes
     * it to the adapter.
     */
    BargainFeatureViewHolder.onItemListener itemListener = new BargainFeatureViewHolder.onItemListener() {
        @Override
        public void onItemClick(Feature feature) {
            Intent intent = new Intent(BargainListActivity.this,BargainActivity.class);
            Bundle bundle = new Bundle();
            // In public-list mode the feature's own id is passed. In "my" mode the share-cutting
            // feature id is passed instead, together with a matching type.
            if (TextUtils.isEmpty(type)) {
                bundle.putString("type","bargain");
                bundle.putString("id",feature.getFeature_id());
            } else {
                bundle.putString("type","more");
                bundle.putString("id",feature.getShare_cutting_feature_id());
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Static so the adapter can build it from the class alone. Each instance inflates
     * item_bargain_feature and fills it from one Feature.
     */
    @LayoutId(R.layout.item_bargain_feature)
    public static class BargainFeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView featureImg;

        @ViewId(R.id.feature_tv)
        TextView featureTv;

        @ViewId(R.id.full_tv)
        TextView fullTv;

        @ViewId(R.id.price_tv)
        TextView priceTv;

        public BargainFeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImage(getContext(),item.getPicture_url(),featureImg);
            featureTv.setText(item.getTitle());
            // Shows the item's cutting limit inside the label text.
            fullTv.setText("最高砍价"+item.getCutting_limit()+"元");
            // Prefixes the price with the yen/yuan sign U+00A5.
            priceTv.setText("\u00a5"+item.getPrice());
        }

        public interface onItemListener {
            void onItemClick(Feature feature);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Fetches the listener that was handed to the adapter in init, looked up by its
            // interface type.
            final BargainFeatureViewHolder.onItemListener listener = getListener(BargainFeatureViewHolder.onItemListener.class);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getItem is read at click time, so a recycled holder reports the Feature it
                    // currently shows.
                    listener.onItemClick(getItem());
                }
            });
        }
    }
}

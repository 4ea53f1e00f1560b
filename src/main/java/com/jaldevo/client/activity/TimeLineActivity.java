/*
 * Shows a timeline of features in a RecyclerView, with a date header above the first item of each
 * release date and more items loaded page by page when the user scrolls to the bottom. getData
 * fetches the first page with isTimeline=1 and moves LoadingLayout from Loading to Success, Error,
 * No_Network or Empty. The load-more listener sends the current list size as the offset and ends
 * the footer spinner in every outcome. Both success paths append to the shared featureList and
 * then recompute every item's first flag, which the view holder reads to show or hide the header.
 * Tapping a row opens TimeDetailActivity with that feature's id.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class TimeLineActivity extends BaseLoadActivity{
    /**
     * Bound by TimeLineActivity_ViewBinding from the activity's layout; these views are null again
     * after that binding's unbind runs.
     */
    @BindView(R.id.time_rel)
    RecyclerView mTimeRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    private EasyRecyclerAdapter mAdapter;
    /**
     * The adapter keeps this exact list instance, so it must only be changed in place, never
     * reassigned. Its size is also the paging offset for load-more.
     */
    private List<Feature> featureList = new ArrayList<>();
    /**
     * Reached through the binding class's debounced click listener on left_rl.
     */
    @OnClick(R.id.left_rl) void onLeftClick(){
        finish();
    }
    /**
     * The adapter creates one holder per visible row from item_timeline_feature and calls
     * onSetValues each time the holder is bound to a feature.
     */
    @LayoutId(R.layout.item_timeline_feature)
    public static class TimeFeatureViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.relate_time_tv)
        TextView timeTv;
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.time_name_tv)
        TextView name;
        @ViewId(R.id.content_tv)
        TextView content;
        @ViewId(R.id.time_price_tv)
        TextView price;
        @ViewId(R.id.time_like_tv)
        TextView like;
        @ViewId(R.id.feature_time_rl)
        RelativeLayout timeRl;
        public TimeFeatureViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void onSetValues(Feature feature, PositionInfo info) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(),feature.getPicture_url(),imageView);
            name.setText(feature.getTitle());
            content.setText(feature.getSummary());
            price.setText(feature.getSale_price());
            like.setText(feature.getCollectCount());
            if (feature.isFirst()){
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(feature.getRelease_date());
                timeRl.setVisibility(View.VISIBLE);
            }else {
                timeTv.setVisibility(View.GONE);
                timeRl.setVisibility(View.GONE);
            }
        }
        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Set once per holder. getItem() returns the feature currently bound, so a recycled
            // holder reports the right item.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up by type the listener passed to the adapter constructor in init,
                    // which is featureListener.
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }
        public interface FeatureListener{
            public void onClicked(Feature feature);
        }
    }
    /**
     * Passes the id under the key "feature_id"; TimeDetailActivity must read the same key.
     */
    private TimeFeatureViewHolder.FeatureListener featureListener = new TimeFeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature feature) {
            Bundle bundle = new Bundle();
            bundle.putString("feature_id",feature.getFeature_id());
            Intent intent = new Intent(getApplicationContext(),TimeDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_line;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(TimeLineActivity.this,getResources().getColor(R.color.black));
        // Because the adapter wraps featureList directly, rows appear by appending to that list
        // and calling notifyDataSetChanged.
        mAdapter = new EasyRecyclerAdapter<>(this,TimeFeatureViewHolder.class,featureList,featureListener);
        mTimeRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mTimeRel.setAdapter(mAdapter);
        // Pull-to-refresh is off, so load-more at the bottom is the only gesture this layout
        // reacts to.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String,Object> queryMap = new HashMap<>();
                queryMap.put("isTimeline",1);
                // Sends the count already loaded as the offset. For example, after 20 items the
                // next request carries offset 20.
                queryMap.put("offset",featureList.size());
                ApiService.GetYhList service = ApiWrapper.getInstance().create(ApiService.GetYhList.class);
                Call<BaseCallModel<List<Feature>>> callModelCall = service.getYhList(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        // New items are appended after those already shown, so earlier pages stay
                        // in place.
                        featureList.addAll(response.body().getData());
                        // Mark the first feature of each release date so its date header is shown
                        for (int i = 0;i<featureList.size();i++){
                            // The whole list is rescanned, not just the new page, because the
                            // first new item may share a date with the last old one. For example,
                            // with old dates A, A and new dates A, B, the flags come out true,
                            // false, false, true, so no second A header appears.
                            if(i==0){
                                featureList.get(i).setFirst(true);
                            }else {
                                // Dates are compared as exact strings with equals, so every item
                                // after the first needs a non-null release date.
                                if (featureList.get(i).getRelease_date().equals(featureList.get(i-1).getRelease_date())){
                                    featureList.get(i).setFirst(false);
                                }else {
                                    featureList.get(i).setFirst(true);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Each callback calls finishLoadmore so the footer never stays stuck in
                        // its loading state.
                        mSmartLayout.finishLoadmore();
                    }
                    @Override
                    public void onFail(String message) {
                        mSmartLayout.finishLoadmore();
                        // On failure, the loaded items stay as they are and another load-more can
                        // be tried.
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEmpty(String message) {
                        mSmartLayout.finishLoadmore();
                        // An empty page marks load-more as finished, so scrolling to the bottom
                        // stops sending requests.
                        mSmartLayout.setLoadmoreFinished(true);
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Loading stays on screen until one of getData's callbacks sets a final status.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Calls getData again after an error, network or empty state.
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // No offset is sent, so the request asks for the start of the timeline.
        Map<String,Object> queryMap = new HashMap<>();
        queryMap.put("isTimeline",1);
        ApiService.GetYhList service = ApiWrapper.getInstance().create(ApiService.GetYhList.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.getYhList(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // Uses the same append and rescan as the load-more path, so date headers follow
                // the same rules on both paths.
                featureList.addAll(response.body().getData());
                // Mark the first feature of each release date so its date header is shown
                for (int i = 0;i<featureList.size();i++){
                    if(i==0){
                        featureList.get(i).setFirst(true);
                    }else {
                        if (featureList.get(i).getRelease_date().equals(featureList.get(i-1).getRelease_date())){
                            featureList.get(i).setFirst(false);
                        }else {
                            featureList.get(i).setFirst(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Shows the list only after the adapter has been notified.
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                // onFail, onNetFail and onEmpty each map to a distinct LoadingLayout state, whose
                // reload action then calls getData.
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

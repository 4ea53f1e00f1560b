/*
 * Shows a two-column grid of features for one section passed in through the intent, loading a
 * first page and appending further pages when the user scrolls to the bottom. init reads the
 * Section extra, sets up the grid, adapter and load-more handler, and puts the loading layout into
 * its loading state; getData fetches the first page, and the layout's retry handler calls getData
 * again. The section type picks the request: type 10 queries by filterID, while type 4 queries by
 * featureZoneID and also receives a zone header with a name and an image. featureList is the one
 * list shared by the adapter, the first-page refresh and the load-more appends, and its size is
 * the paging offset. Tapping a card opens FeatureDetailActivity.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.PreFeatureData;
import com.jaldevo.client.bean.Section;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.SpacesItemDecoration;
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

public class SectionActivity extends BaseLoadActivity {
    /**
     * Backing list for the grid: refresh replaces its contents and load-more appends to it, so its
     * size is the count of items loaded so far and is sent as the next offset.
     */
    private List<Feature> featureList = new ArrayList<>();
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    private EasyRecyclerAdapter mFeatureAdapter;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    /**
     * Channel ID taken from the section, sent as filterID or featureZoneID depending on the
     * section type.
     */
    private String id;
    /**
     * Set only when the intent carries extras; getData and the load-more handler both read its
     * type, so they rely on init having set it.
     */
    private Section section;
    @BindView(R.id.zoom_img)
    ImageView mZoomImg;
    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));
        if (getIntent().getExtras() != null) {
            // The Section must be stored under the key "section" as a Serializable. Its title
            // fills the header until a type-4 response replaces it with the zone name.
            section = (Section) getIntent().getExtras().getSerializable("section");
            id = section.getCategory_feature_channel_id();
            mCenterTv.setText(section.getPic_title());
        }
        // Two columns; FeatureViewHolder also forces each card's width to half of the usable
        // screen width.
        mFeatureRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // featureListener is handed to the adapter so that each view holder can fetch it with
        // getListener when its card is clicked.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), FeatureViewHolder.class, featureList, featureListener);
        mFeatureRel.setAdapter(mFeatureAdapter);
        mFeatureRel.addItemDecoration(new SpacesItemDecoration(9));
        mFeatureRel.setNestedScrollingEnabled(false);


        // Pull-down refresh is off, so bottom load-more is the only scroll gesture that sends
        // requests; the first page reloads only through the loading layout's retry.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                // Both branches page by offset: with 20 items shown, the offset is 20, so the
                // request asks for the items after those already listed.
                if (section.getType().equals("10")) {
                    queryMap.put("filterID", id);
                    queryMap.put("offset", featureList.size());
                    ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
                    Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
                    callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                            // Appends rather than replaces, so earlier pages stay in place.
                            featureList.addAll(response.body().getData());
                            mFeatureAdapter.notifyDataSetChanged();
                            // Every callback of this request ends the load-more spinner, so a
                            // later scroll can trigger another request.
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
                            // An empty page marks paging as finished, so the layout stops asking
                            // for more on this screen.
                            mSmartLayout.setLoadmoreFinished(true);
                        }
                    });
                } else if (section.getType().equals("4")) {
                    queryMap.put("featureZoneID", id);
                    // Type 4 pages through the same SearchFeature endpoint as type 10, keyed by
                    // featureZoneID, even though its first page comes from GetPreFeature.
                    queryMap.put("offset", featureList.size());
                    ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
                    Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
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


        // status codes: 0 success, 1 empty, 2 error, 3 no network, 4 loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // A retry from the error, empty or no-network state reruns the whole first-page load.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap<>();
        if (section.getType().equals("10")) {
            queryMap.put("filterID", id);
            ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
            Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                @Override
                public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                    // Type 10 has no zone header, so the header image is hidden.
                    mZoomImg.setVisibility(View.GONE);
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    refresh(response.body().getData());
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
        } else if (section.getType().equals("4")) {
            queryMap.put("featureZoneID", id);
            ApiService.GetPreFeature service = ApiWrapper.getInstance().create(ApiService.GetPreFeature.class);
            Call<BaseCallModel<PreFeatureData>> callModelCall = service.getYhList(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<PreFeatureData>>() {
                @Override
                public void onSuc(Response<BaseCallModel<PreFeatureData>> response) {
                    // The type-4 response wraps the feature list together with zone data: the zone
                    // name replaces the section title and the zone image fills mZoomImg.
                    mCenterTv.setText(response.body().getData().getZone_name());
                    Glide.with(getApplicationContext())
                            .load(response.body().getData().getImage_url())
                            .fitCenter()
                            .crossFade()
                            .into(mZoomImg);
                    refresh(response.body().getData().getFeatures());
                    mLoadingLayout.setStatus(LoadingLayout.Success);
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
     * Clears and refills featureList in place instead of assigning a new list, so the list given
     * to the adapter in init stays the one shown; then the grid is redrawn.
     */
    private void refresh(List<Feature> features) {
        featureList.clear();
        featureList.addAll(features);
        mFeatureAdapter.notifyDataSetChanged();
    }

    @LayoutId(R.layout.item_channel_feature)
    public static class FeatureViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.like_img)
        ImageView likeImg;
        @ViewId(R.id.like_tv)
        TextView like;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.yh_img)
        ImageView yhImg;
        @ViewId(R.id.advance_img)
        ImageView advanceImg;
        @ViewId(R.id.mark_img)
        ImageView markImg;
        @ViewId(R.id.discount_tv)
        TextView discountTV;
        @ViewId(R.id.price_cost_tv)
        TextView costPrice;

        /**
         * Sizes each card in code, making its width half of the screen width minus 54dp. Example:
         * a 1080px screen at density 3 gives 54dp = 162px, so (1080 - 162) / 2 = 459px.
         */
        public FeatureViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            // The picture is forced to a square whose side equals the card width, so images of any
            // ratio take the same space.
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getMin_price());
            like.setText(item.getCollectCount());
            // A rate of 100 or 0 counts as no discount: the collect count is shown instead of the
            // discount label and the struck-through original price.
            if (item.getDiscount_rate().equals("100") || item.getDiscount_rate().equals("0")) {
                likeImg.setVisibility(View.VISIBLE);
                like.setVisibility(View.VISIBLE);
                discountTV.setVisibility(View.GONE);
                costPrice.setVisibility(View.GONE);
            } else {
                likeImg.setVisibility(View.GONE);
                like.setVisibility(View.GONE);
                discountTV.setVisibility(View.VISIBLE);
                costPrice.setVisibility(View.VISIBLE);
                costPrice.setText(item.getPrice());
                // Adds the strike-through flag to the paint's existing flags rather than replacing
                // them.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The rate is divided by ten for display: "85" gives 8.5, shown as "8.5" followed
                // by the suffix. A non-numeric rate makes Float.valueOf throw.
                final float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }
            // When the flag is empty, the badge is hidden.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                // Only the exact value "1" shows the badge; any other non-empty value hides it.
                if (item.getYaohaoing().equals("1"))
                    yhImg.setVisibility(View.VISIBLE);
                else
                    yhImg.setVisibility(View.GONE);
            } else {
                yhImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getAdvance_sale())) {
                // Same rule as the badge above: only "1" shows advanceImg.
                if (item.getAdvance_sale().equals("1"))
                    advanceImg.setVisibility(View.VISIBLE);
                else
                    advanceImg.setVisibility(View.GONE);
            } else {
                advanceImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The whole card is clickable. getItem returns the item bound at click time, so a
            // recycled holder reports its current feature.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }


        /**
         * Callback type that the adapter passes to its holders; featureListener is its one
         * implementation here.
         */
        public interface FeatureListener {
            public void onClicked(Feature item);
        }
    }

    /**
     * Opens the detail screen and passes only the feature's ID, under the key "feature_id".
     */
    private FeatureViewHolder.FeatureListener featureListener = new FeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());
            final Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };
}

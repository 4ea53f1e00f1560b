/*
 * Shows the features whose ids are stored in Hawk under kFootFeature as a two-column grid and
 * opens FeatureDetailActivity for a tapped card. init builds the grid and an adapter over the
 * features list. getData sends the stored ids to the GetHistory endpoint, appends the returned
 * features to that list and refreshes the adapter. The LoadingLayout shows loading until the
 * request ends, then success, error, no network or empty; with nothing stored it goes straight to
 * empty. FeatureViewHolder renders each card and passes taps to featureListener through the
 * adapter.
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
import com.orhanobut.hawk.Hawk;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.SpacesItemDecoration;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collection;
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

public class FootActivity extends BaseLoadActivity {
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Filled from storage in getData; the position of each id becomes its listID index in the
     * request.
     */
    private List<String> idList = new ArrayList<>();
    private List<Feature> features = new ArrayList<>();
    /**
     * Hawk key read in getData. Its stored value must be a collection of strings, because getData
     * casts it unchecked.
     */
    public static final String kFootFeature = "kFootFeature";

    /**
     * Handed to the adapter in init and fetched back by every view holder; it passes the tapped
     * feature's id to the detail screen under the extra feature_id.
     */
    private FeatureViewHolder.FeatureListener featureListener = new FeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getApplicationContext(),FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };
    private EasyRecyclerAdapter mFeatureAdapter;

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Two columns, matching FeatureViewHolder, which sizes each card to half of the screen
        // width minus a margin.
        mFeatureRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mFeatureRel.addItemDecoration(new SpacesItemDecoration(9));
        // features is handed to the adapter here, and getData later appends to this same list
        // before calling notifyDataSetChanged, so mFeatureAdapter must exist before a response
        // arrives.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), FeatureViewHolder.class, features, featureListener);
        mFeatureRel.setAdapter(mFeatureAdapter);
    }

    @Override
    protected void getData() {
        // A null result means no ids were stored, which shows the empty state without sending a
        // request.
        if (Hawk.get(kFootFeature) != null) {
            idList.addAll((Collection<? extends String>) Hawk.get(kFootFeature));
            Map<String, Object> stringObjectMap = new HashMap<>();
            // Keys are indexed form names: stored ids ["12", "40"] become listID[0] = 12 and
            // listID[1] = 40.
            for (int i = 0; i < idList.size(); i++) {
                stringObjectMap.put("listID[" + i + "]", idList.get(i));
            }

            ApiService.GetHistory service = ApiWrapper.getInstance().create(ApiService.GetHistory.class);
            Call<BaseCallModel<List<Feature>>> callModelCall = service.getHistory(stringObjectMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                @Override
                public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    // response.body() and its getData() must be non-null here. The items are
                    // appended, so earlier entries in features are kept.
                    features.addAll(response.body().getData());
                    mFeatureAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String msg) {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }

                @Override
                public void onNetFail(String msg) {
                    mLoadingLayout.setStatus(LoadingLayout.No_Network);
                }

                @Override
                public void onEmpty(String msg) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            });
        } else {
            mLoadingLayout.setStatus(LoadingLayout.Empty);
        }
    }


    @LayoutId(R.layout.item_channel_feature)
    public static class FeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.like_tv)
        TextView like;
        @ViewId(R.id.mark_img)
        ImageView markImg;
        @ViewId(R.id.yh_img)
        ImageView yhImg;
        @ViewId(R.id.like_img)
        ImageView likeImg;
        @ViewId(R.id.discount_tv)
        TextView discountTV;
        @ViewId(R.id.price_cost_tv)
        TextView costPrice;
        @ViewId(R.id.advance_img)
        ImageView advanceImg;

        public FeatureViewHolder(View view) {
            super(view);
            // Card width is (screen width − 54dp) / 2. On a 1080px screen at density 3, 54dp is
            // 162px, so the width is (1080 − 162) / 2 = 459px. The root view must already carry
            // layout params.
            int width = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (width - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            // The image gets the same value for width and height, so it is a square as wide as the
            // card.
            ViewGroup.LayoutParams imgLp = imageView.getLayoutParams();
            imgLp.width = (width - ConvertUtils.dp2px(54)) / 2;
            imgLp.height = (width - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgLp);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getMin_price());
            like.setText(item.getCollectCount());
            // discount_rate must be non-null and numeric. A rate of 100 or 0 counts as no
            // discount, so the card shows the like count and hides the discount and original
            // price.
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
                // Adds the strike-through flag to the existing paint flags. It stays set when the
                // holder is reused, but the other branch hides costPrice, so the flag is not seen
                // there.
                costPrice.getPaint().setFlags(costPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The rate is divided by ten for display: "85" gives 8.5 and the text 8.5折, while
                // "80" gives 8.0折, because the float prints one decimal.
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }

            // The corner mark is shown only when a mark image URL is present, and it is loaded
            // without the circle rounding used for the main image.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // An empty flag hides the badge. The same applies to advance_sale below.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                // Only the exact string "1" shows the badge; any other non-empty value hides it.
                if (item.getYaohaoing().equals("1")) {
                    yhImg.setVisibility(View.VISIBLE);
                } else {
                    yhImg.setVisibility(View.GONE);
                }
            } else {
                yhImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getAdvance_sale())) {
                if (item.getAdvance_sale().equals("1")) {
                    advanceImg.setVisibility(View.VISIBLE);
                } else {
                    advanceImg.setVisibility(View.GONE);
                }
            } else {
                advanceImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getListener returns the FeatureListener passed to the adapter, so every card
                    // calls featureListener. getItem gives the feature currently bound to this
                    // recycled view, not the one bound when the listener was set.
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * Implemented by the activity's featureListener field and received by each holder through
         * the adapter.
         */
        public interface FeatureListener {
            void onClicked(Feature feature);
        }
    }
}

/*
 * Shows a two-column grid of ranked Feature items fetched from the ranking API, with a dialog for
 * choosing which ranking to load and a detail screen opened on tap. init builds the grid and
 * adapter over the shared featureList and puts the loading layout into its Loading state. getData
 * sends the current type, and its callback either refills the list in place, numbering ranks from
 * 1, or sets an error, no-network or empty status. The dialog changes type and fetches again, and
 * the reload button on the status screens calls getData with whatever type is current. Each cell
 * is sized from the screen width in its view holder.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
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

public class RankingActivity extends BaseLoadActivity {

    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Created in init; it holds the same list object as featureList, so refresh only needs to
     * notify it.
     */
    private EasyRecyclerAdapter mFeatureAdapter;
    /**
     * Position of the chosen entry in R.array.ranking, sent as the "type" query value; 0 selects
     * the first entry until the user picks another.
     */
    private int type = 0;
    /**
     * Must stay the same instance, since the adapter reads it directly; refresh clears and refills
     * it rather than reassigning it.
     */
    private List<Feature> featureList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(RankingActivity.this, getResources().getColor(R.color.black));
        mFeatureRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // featureListener is a field initializer, so it is already set when init runs and the
        // adapter receives a non-null listener.
        mFeatureAdapter = new EasyRecyclerAdapter(getApplicationContext(), FeatureViewHolder.class, featureList, featureListener);
        mFeatureRel.setAdapter(mFeatureAdapter);
        mFeatureRel.addItemDecoration(new SpacesItemDecoration(9));

        // Stays in Loading until a callback in getData sets another status; the reload listener
        // fetches again using the current type.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.center_tv)
    void onCenterClick() {

        // The list entries come from R.array.ranking, and the tapped position becomes type.
        new MaterialDialog.Builder(RankingActivity.this)
                .title("选择时间")
                .items(R.array.ranking)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The title keeps the chosen label plus a tap-to-switch hint, since the
                        // title itself reopens this dialog.
                        mCenterTv.setText(text + "(点击切换)");
                        // Set before getData, so the new request carries the chosen type.
                        type = position;
                        getData();
                    }
                })
                .show();

    }

    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("type", type);
        // A service is created on every call; the only query value is type.
        ApiService.GetRanking service = ApiWrapper.getInstance().create(ApiService.GetRanking.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.getRanking(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // The list is filled before Success, so the grid already has its items when
                // shown.
                refresh(response.body().getData());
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

    /**
     * Copies the response into the shared list and writes each item's rank from its position, so
     * the third item gets "3". The Feature objects from the response are changed in place.
     * notifyDataSetChanged redraws every cell.
     */
    private void refresh(List<Feature> featureLists) {
        featureList.clear();
        featureList.addAll(featureLists);
        for (int i = 0; i < featureList.size(); i++) {
            featureList.get(i).setRank(String.valueOf(i + 1));
        }
        mFeatureAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the tapped item's feature_id under the "feature_id" key; FeatureDetailActivity reads
     * its item from that extra.
     */
    private FeatureViewHolder.FeatureListener featureListener = new FeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {

            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());    //商品id
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    @LayoutId(R.layout.item_ranking_feature)
    public static class FeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.like_img)
        ImageView likeImg;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.discount_tv)
        TextView discountTV;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.price_cost_tv)
        TextView costPrice;
        @ViewId(R.id.like_tv)
        TextView like;
        @ViewId(R.id.rank_tv)
        TextView rankTv;

        /**
         * Each cell is half of the screen width minus 54dp, and its image is a square of that
         * size. On a 1080px screen at density 3, dp2px(54) is 162, so (1080 - 162) / 2 = 459px.
         * The cell's height wraps its content.
         */
        public FeatureViewHolder(View view) {
            super(view);
            int width = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
            layoutParam.width = (width - ConvertUtils.dp2px(54)) / 2;
            layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParam);

            // imageView is used right after super, so the base constructor must already have bound
            // it, or this line throws.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (width - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = (width - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getMin_price());
            like.setText(item.getCollectCount());
            rankTv.setText(item.getRank());

            // The discount rate is a string; "100" and "0" count as no discount and show the like
            // count, and any other value shows the struck-through list price and the discount
            // label. A null rate throws here.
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
                // The strike flag is OR'd in so the paint's other flags are kept. It stays on this
                // recycled view, but costPrice is hidden in the other branch.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The rate is divided by 10 for the label, so "85" gives 8.5 and "8.5折", and "80"
                // gives "8.0折". A non-numeric rate throws NumberFormatException.
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;

                discountTV.setText(discount + "折");
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The whole cell is the click target; the listener is looked up by type from what the
            // adapter was given, which here is the activity's featureListener.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });


        }

        /**
         * Implemented by the activity's featureListener, which opens the detail screen for the
         * clicked item.
         */
        public interface FeatureListener {
            void onClicked(Feature item);
        }
    }
}

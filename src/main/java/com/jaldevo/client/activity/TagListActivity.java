/*
 * Shows a two-column grid of items for one tag, whose id arrives as an intent extra, and opens a
 * detail screen when a cell is tapped. init sets up the grid, its adapter and a load-more
 * listener, while getData fetches the first page and drives the LoadingLayout status. Both
 * requests call the same tag-list endpoint and append into one shared list that backs the adapter,
 * sending that list's size as the offset for the next page. The nested view holder sizes each cell
 * from the screen width and colors the price by the sign of the gain text.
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
import com.jaldevo.client.bean.KShoeDetail;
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

/**
 * getData reads id, so it only sends a real tag id once init has stored it.
 */
public class TagListActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;

    /**
     * Tag id taken from the "id" extra in init and sent as tag_id with every request.
     */
    private String id;

    private EasyRecyclerAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so appending here and then calling notifyDataSetChanged
     * is how rows appear; it is only appended to, and its size doubles as the paging offset.
     */
    private List<KShoeDetail> kShoeDetails=new ArrayList<>();


    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_list;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // getExtras() returns null when the intent carries no extras, so the launching intent must
        // include an "id" string.
        id = getIntent().getExtras().getString("id");
        mFeatureRel.setLayoutManager(new GridLayoutManager(this,2));
        mFeatureRel.setNestedScrollingEnabled(false);
        // The listener passed here is the one each view holder fetches with getListener when its
        // cell is tapped.
        mAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), TagFeatureViewHolder.class, kShoeDetails,tagFeatureListener);
        mFeatureRel.setAdapter(mAdapter);
        mFeatureRel.addItemDecoration(new SpacesItemDecoration(9));
        // Only pull-up loading is active; pull-down refresh is off, so the first page comes only
        // from getData.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String,Object> map=new HashMap<>();
                map.put("tag_id",id);
                // Offset equals the number of rows already held, e.g. after a first page of 20
                // items the next request asks from offset 20.
                map.put("offset",kShoeDetails.size());
                ApiService.GetTagList service = ApiWrapper.getInstance().create(ApiService.GetTagList.class);
                Call<BaseCallModel<List<KShoeDetail>>> callModelCall = service.getList(map);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<KShoeDetail>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<KShoeDetail>>> response) {
                        // New rows go after the existing ones; finishLoadmore then stops the
                        // footer spinner.
                        kShoeDetails.addAll(response.body().getData());
                        mAdapter.notifyDataSetChanged();
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        // Failures only end the spinner and leave paging enabled, so the user can
                        // pull again to retry.
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String message) {
                        mSmartLayout.finishLoadmore();
                        // An empty page marks the end, and further load-more pulls are switched
                        // off.
                        mSmartLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {
        // The status later becomes Success, Error, No_Network or Empty, depending on which
        // callback fires.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> map=new HashMap<>();
        // Unlike the load-more request, this one sends no offset.
        map.put("tag_id",id);
        ApiService.GetTagList service = ApiWrapper.getInstance().create(ApiService.GetTagList.class);
        Call<BaseCallModel<List<KShoeDetail>>> callModelCall = service.getList(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<KShoeDetail>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<KShoeDetail>>> response) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Appends to the shared list, so any rows it already holds are kept.
                kShoeDetails.addAll(response.body().getData());
                mAdapter.notifyDataSetChanged();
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
     * Opens LineDetailActivity with the tapped item's feature id as its "id" extra.
     */
    private TagFeatureViewHolder.TagFeatureListener tagFeatureListener=new TagFeatureViewHolder.TagFeatureListener() {
        @Override
        public void onClicked(String id) {
            Bundle data=new Bundle();
            data.putString("id",id);
            Intent intent=new Intent(getApplicationContext(), LineDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    /**
     * Binds one KShoeDetail to a grid cell built from item_tag_feature; the adapter creates it by
     * class.
     */
    @LayoutId(R.layout.item_tag_feature)
    public static class TagFeatureViewHolder extends ItemViewHolder<KShoeDetail> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.price_img)
        TextView priceTv;
        @ViewId(R.id.like_tv)
        TextView gain;
        @ViewId(R.id.like_img)
        ImageView likeImg;

        public TagFeatureViewHolder(View itemView) {
            // super(itemView) fills the @ViewId fields, which is why imageView can be read further
            // down.
            super(itemView);

            int width = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Two cells share the screen width minus 54dp; e.g. a 1080px screen at density 3 loses
            // 162px, giving (1080 - 162) / 2 = 459px per cell.
            params.width = (width - ConvertUtils.dp2px(54)) / 2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);

            ViewGroup.LayoutParams image = imageView.getLayoutParams();
            image.width = (width - ConvertUtils.dp2px(54)) / 2;
            // The image keeps a 3:2 ratio, so a 459px width gives 306px of height.
            image.height = image.width * 2 / 3;
            imageView.setLayoutParams(image);
        }

        @Override
        public void onSetValues(KShoeDetail item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            // "0" grays the price and hides the arrow and the percentage, a leading "-" uses
            // k_blue with blue_bottom, and any other value uses k_color with red_top.
            if (item.getGains().equals("0")) {
                price.setTextColor(getContext().getResources().getColor(R.color.gray));
                priceTv.setTextColor(getContext().getResources().getColor(R.color.gray));
                likeImg.setVisibility(View.GONE);
                gain.setVisibility(View.GONE);
            } else {
                likeImg.setVisibility(View.VISIBLE);
                gain.setVisibility(View.VISIBLE);
                if (item.getGains().startsWith("-")) {
                    price.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    priceTv.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    gain.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    likeImg.setBackground(getContext().getResources().getDrawable(R.drawable.blue_bottom));
                } else {
                    price.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    priceTv.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    gain.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    likeImg.setBackground(getContext().getResources().getDrawable(R.drawable.red_top));
                }
            }
            price.setText(item.getAve_price());
            // Only the magnitude is shown, since color and icon carry the sign: "-12" becomes
            // "12%". gains must parse as an int for Integer.valueOf to succeed.
            gain.setText(Math.abs(Integer.valueOf(item.getGains()))+"%");
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the listener the adapter was built with and reports the item's
                    // k_feature_id, not its position.
                    TagFeatureListener listener=getListener(TagFeatureListener.class);
                    listener.onClicked(getItem().getK_feature_id());
                }
            });

        }

        /**
         * Implemented by the activity to react to a tapped cell.
         */
        public interface TagFeatureListener{
            void onClicked(String id);
        }
    }
}

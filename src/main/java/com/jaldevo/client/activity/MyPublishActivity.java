/*
 * Shows the current user's published trade items in a two-column grid, loaded from the server for
 * one of two plate ids. The right-hand title button switches the plate id and reloads. init builds
 * the adapter over the shared tradeDatas list. getData clears that list, sends the request, and
 * refills it on success. A request counter makes sure only the newest response fills the grid.
 * Tapping a cell goes through TradeListener and opens TradeDetailActivity with that item's id.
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
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.SpacesItemDecoration;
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

public class MyPublishActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.trade_rel)
    RecyclerView mTradeRel;
    private EasyRecyclerAdapter mTradeAdapter;
    private List<TradeData> tradeDatas = new ArrayList<>();
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    /**
     * When true, requests use plate id "101"; when false, "100". Each right-button tap flips it.
     */
    private boolean isSecond = false;
    /**
     * Raised by every getData call. Each request keeps its own value, and onSuc drops a response
     * whose value no longer matches. Example: two quick taps send seq 1 and then seq 2. If
     * response 1 arrives after request 2 started, 1 != 2, so it is ignored and cannot append to
     * the list that request 2 cleared.
     */
    private int requestSeq = 0;
    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.right_tv)
    void onRightClick() {
        // Both branches flip the flag and then reload, so every tap switches to the other plate
        // and fetches it again.
        if(isSecond) {
            isSecond = false;
            getData();
        }else {
            isSecond = true;
            getData();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // The adapter holds tradeDatas itself, so changing that list and calling
        // notifyDataSetChanged updates the grid. Passing listener here is what lets each view
        // holder fetch it later with getListener.
        mTradeAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), TradeFeatureViewHolder.class, tradeDatas, listener);
        mTradeRel.setAdapter(mTradeAdapter);
        mTradeRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mTradeRel.addItemDecoration(new SpacesItemDecoration(9));
    }

    @Override
    protected void getData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // The list is emptied before the request so that a successful response replaces the old
        // plate's items instead of adding to them.
        tradeDatas.clear();
        // Increment first, then capture, so this request's value is the newest one until the next
        // getData call.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<String, Object>();
        if(isSecond) {
            map.put("plate_id", "101");
        }else {
            map.put("plate_id", "100");
        }
        map.put("user_id", User.getInstance().getUser_id());
        ApiService.GetMyPublish getMyPublish = ApiWrapper.getInstance().create(ApiService.GetMyPublish.class);
        Call<BaseCallModel<List<TradeData>>> call = getMyPublish.getPublish(map);
        call.enqueue(new BaseCallback<BaseCallModel<List<TradeData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<TradeData>>> response) {
                if (seq != requestSeq) {
                    return;
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // This is reached only for the newest request, and its list was cleared when that
                // request started, so the grid ends up holding just this response's items.
                tradeDatas.addAll(response.body().getData());
                mTradeAdapter.notifyDataSetChanged();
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
     * Created as a field initializer, so it already exists when init hands it to the adapter.
     */
    private TradeFeatureViewHolder.TradeListener listener = new TradeFeatureViewHolder.TradeListener() {
        @Override
        public void onClicked(TradeData item) {
            Bundle extra = new Bundle();
            Intent intent = new Intent(getApplicationContext(), TradeDetailActivity.class);
            // The detail screen receives the socially id under the key "id".
            extra.putString("id", item.getSocially().getSocially_id());
            intent.putExtras(extra);
            startActivity(intent);
        }
    };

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


        public TradeFeatureViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();
            // Two columns: each item and its square image take half the screen width minus spacing
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each cell is half of the screen width after 54dp is removed. Example: on a 1080 px
            // screen where 54dp is 162 px, (1080 - 162) / 2 = 459 px.
            params.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);

            // The image is made square with the same side as the cell width, so every grid cell
            // lines up.
            ViewGroup.LayoutParams recParams = featureImg.getLayoutParams();
            recParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            recParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            featureImg.setLayoutParams(recParams);
        }

        @Override
        public void onSetValues(TradeData item, PositionInfo positionInfo) {
            // Only the first picture is shown, so getPic() must have at least one entry or this
            // call throws.
            ImageLoaderUtil.getInstance().displayCircleRoundCenterImage(getContext(), item.getSocially().getPic().get(0), featureImg);
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getUser().getAvatar(), headImg);
            name.setText(item.getUser().getUsername());
            featureName.setText(item.getSocially().getTitle());
            price.setText(item.getSocially().getPrice());
            // Both branches set visibility because view holders are reused, and a badge left
            // visible by an earlier item would otherwise stay. getIdentified() must not be null
            // here.
            if(item.getSocially().getIdentified().equals("1")) {
                hasImg.setVisibility(View.VISIBLE);
                hasTv.setVisibility(View.VISIBLE);
            }else {
                hasImg.setVisibility(View.GONE);
                hasTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The whole cell is clickable. It looks up the TradeListener that was given to the
            // adapter and passes it the item currently bound to this holder.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeListener listener = getListener(TradeListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        public interface TradeListener {
            void onClicked(TradeData item);
        }

    }
}

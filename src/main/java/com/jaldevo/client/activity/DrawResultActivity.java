/*
 * Shows the result of one draw: the draw id arrives in the intent extras, getData fetches the
 * result from the API, and the response fills a header plus two lists, one of stock rows and one
 * of winners. init puts the LoadingLayout into its loading state and connects both RecyclerViews
 * to adapters that read directly from stockList and winnerUserList, and getData relies on those
 * adapters existing. The success callback appends to those lists, notifies the adapters, fills the
 * header and only then switches the layout to success; the other outcomes only set its state.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.ActivityResult;
import com.jaldevo.client.bean.StockData;
import com.jaldevo.client.bean.WinnerUser;
import com.jaldevo.client.util.StatusBarUtil;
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

public class DrawResultActivity extends BaseLoadActivity {

    public static final String TAG = "DrawResultActivity";

    @BindView(R.id.center_tv)
    TextView mTitleTv;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.draw_count)
    TextView drawCount;

    @BindView(R.id.draw_title)
    TextView drawTitle;

    @BindView(R.id.stock_rel)
    RecyclerView stockRel;

    @BindView(R.id.winner_rel)
    RecyclerView winnerRel;

    @BindView(R.id.detail_scl)
    NestedScrollView detailScl;

    @BindView(R.id.draw_date)
    TextView drawDate;

    @BindView(R.id.draw_number)
    TextView drawNumber;

    /**
     * Both adapters hold the lists below by reference, so new rows reach the screen by adding to
     * those lists and calling notifyDataSetChanged.
     */
    private EasyRecyclerAdapter stockAdapter;
    private EasyRecyclerAdapter winnerAdapter;

    private List<StockData> stockList = new ArrayList<>();
    private List<WinnerUser> winnerUserList = new ArrayList<>();

    /**
     * Stays null when the activity starts without extras, and the request then sends a null id.
     */
    private String drawId;

    private ActivityResult activityResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_result;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));


        // 4: loading
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The retry hook calls getData again, the same method used for the first load.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });

        // The draw id is read as a String under the key "id", so callers must store it there with
        // that type.
        if (getIntent().getExtras() != null) {
            drawId = getIntent().getExtras().getString("id");
        }
        LogUtils.d(TAG, "drawId: " + drawId);

        stockAdapter = new EasyRecyclerAdapter<StockData>(getApplicationContext(), StockViewHolder.class, stockList);
        stockRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        stockRel.setAdapter(stockAdapter);

        winnerAdapter = new EasyRecyclerAdapter<WinnerUser>(getApplicationContext(), WinnerViewHolder.class, winnerUserList);
        winnerRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        winnerRel.setAdapter(winnerAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void refreshView(ActivityResult result) {
        // The title goes both to the centred toolbar text and to the header; the count and the
        // date are wrapped in fixed Chinese phrases around the values from the result.
        mTitleTv.setText(result.getTitle());
        drawCount.setText("本期共有" + result.getDraw_quantity() + "名用户获得");
        drawTitle.setText(result.getTitle());
        drawDate.setText("截止" + result.getDraw_time() + "一共产生");
        drawNumber.setText(result.getTicket_count());
    }

    @Override
    protected void getData() {
        // The parameter map sent with the request holds only the draw id under "id".
        Map<String, Object> map = new HashMap<>();
        map.put("id", drawId);

        final ApiService.GetActivityDrawResult drawResultService = ApiWrapper.getInstance().create(ApiService.GetActivityDrawResult.class);

        Call<BaseCallModel<ActivityResult>> callModelCall = drawResultService.getActivityDrawResult(map);

        // enqueue runs the call asynchronously, and Retrofit on Android delivers its callbacks on
        // the main thread, so the views can be updated inside them.
        callModelCall.enqueue(new BaseCallback<BaseCallModel<ActivityResult>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ActivityResult>> response) {
                LogUtils.e(TAG, "respoonse:" + response);
                // Winners and stock rows are appended to the lists the adapters already hold, and
                // then both adapters are told to redraw.
                activityResult = response.body().getData();
                winnerUserList.addAll(activityResult.getWinner_user());
                stockList.addAll(activityResult.getStock_data());
                stockAdapter.notifyDataSetChanged();
                winnerAdapter.notifyDataSetChanged();

                // Views are filled before Success, so the content is complete when it becomes
                // visible.
                refreshView(activityResult);
                // 0: success
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                // 2: error
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                // 3: no network
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                // 1: empty
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @OnClick(R.id.draw_rule_ll)
    void onDrawRuleClick(){
        // Opens OGRuleActivity with type "drawRule" in its extras; the key and value must match
        // what that activity reads.
        Intent intent = new Intent(getApplicationContext(), OGRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "drawRule");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @LayoutId(R.layout.item_stock_data)
    public static class StockViewHolder extends ItemViewHolder<StockData> {

        @ViewId(R.id.item_title)
        TextView title;

        @ViewId(R.id.item_num1)
        TextView num1;

        @ViewId(R.id.item_num2)
        TextView num2;

        public StockViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(StockData item, PositionInfo positionInfo) {
            title.setText(item.getDate());
            num1.setText(item.getData().get(0));
            num2.setText(item.getData().get(1));
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
        }
    }

    @LayoutId(R.layout.item_winner_data)
    public static class WinnerViewHolder extends ItemViewHolder<WinnerUser> {

        @ViewId(R.id.item_image)
        CircleImageView imageView;

        @ViewId(R.id.item_title)
        TextView title;

        @ViewId(R.id.item_desc)
        TextView desc;

        @ViewId(R.id.item_divider)
        TextView divider;


        public WinnerViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(WinnerUser item, PositionInfo positionInfo) {
            // Glide loads the avatar asynchronously into the circular image view, centre-cropped
            // and with a cross fade.
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().crossFade().into(imageView);
            title.setText(item.getNick_name());
            desc.setText(item.getTicket_number());

            // The divider under the last winner is hidden so the list does not end with a line.
            // The else branch is needed because a recycled holder that was last before must show
            // its divider again.
            if (positionInfo.isLast()) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
        }
    }



}

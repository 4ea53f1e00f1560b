/*
 * Lists the user's draw records in a vertical list. The first page comes from getData, and further
 * pages are added when the user pulls up. Both paths call the GetMyRecord service: the first load
 * with an empty map, and load-more with an offset equal to the number of records already shown.
 * Both append into drawRecords, which the adapter displays. LoadingLayout shows the status of the
 * first load, while later pages report through the refresh footer and toasts.
 */
package com.jaldevo.client.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.jaldevo.client.bean.SlotRecord;
import com.jaldevo.client.util.DateUtil;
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

public class MyRecordActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.record_rel)
    RecyclerView mRecordRel;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    private EasyRecyclerAdapter mDrawAdapter;
    /**
     * Shared with the adapter, and its size is also the paging offset for load-more.
     */
    private List<SlotRecord> drawRecords = new ArrayList<>();
    @OnClick(R.id.back_rl)
    void onBackClick() {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color));
        mDrawAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), DrawResultViewHolder.class, drawRecords);
        mRecordRel.setAdapter(mDrawAdapter);
        mRecordRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Only pull-up loading is enabled; pull-down refresh is turned off.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> map = new HashMap<>();
                // The offset is the number of records already held. Example: after a first page of
                // 10 records, the next request asks for offset 10.
                map.put("offset", drawRecords.size());
                ApiService.GetMyRecord service = ApiWrapper.getInstance().
                        create(ApiService.GetMyRecord.class);
                Call<BaseCallModel<List<SlotRecord>>> callModelCall = service.getRecord(map);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<SlotRecord>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<SlotRecord>>> response) {
                        drawRecords.addAll(response.body().getData());
                        mDrawAdapter.notifyDataSetChanged();
                        // finishLoadmore runs in every callback so the footer spinner stops
                        // whatever the outcome.
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEmpty(String message) {
                        mSmartLayout.finishLoadmore();
                        // On an empty page the footer is marked as finished, so no further
                        // load-more requests are offered.
                        mSmartLayout.setLoadmoreFinished(true);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Without an offset the request asks for the first page.
        Map<String, Object> map = new HashMap<>();
        ApiService.GetMyRecord service = ApiWrapper.getInstance().
                create(ApiService.GetMyRecord.class);
        Call<BaseCallModel<List<SlotRecord>>> callModelCall = service.getRecord(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<SlotRecord>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<SlotRecord>>> response) {
                // Appends to drawRecords, which is empty on the first load. Load-more then
                // continues counting from its size.
                drawRecords.addAll(response.body().getData());
                mDrawAdapter.notifyDataSetChanged();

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

    @LayoutId(R.layout.item_draw_result)
    public static class DrawResultViewHolder extends ItemViewHolder<SlotRecord> {
        @ViewId(R.id.image)
        ImageView imageView;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.comment)
        TextView comment;
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.feature_img)
        ImageView featureImg;

        public DrawResultViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(SlotRecord item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),
                    item.getAvatar(), imageView);
            name.setText(item.getUsername());
            // The text shows a fixed congratulation prefix followed by the prize name.
            comment.setText("恭喜你抽中" + item.getName());
            // create_time is parsed as a long, which throws NumberFormatException if it is not
            // numeric. The result from DateUtil.getBeforeDate gets the suffix "前".
            time.setText(DateUtil.getBeforeDate(Long.valueOf(item.getCreate_time())) + "前");
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getImage_url(),
                    featureImg);
        }
    }
}

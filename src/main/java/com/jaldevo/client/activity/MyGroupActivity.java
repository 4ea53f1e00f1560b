/*
 * Lists Launch records fetched in a single request in a vertical list and opens
 * GroupOrderDetailActivity for a tapped entry. init sets up the loading overlay, turns
 * pull-to-refresh off and attaches the adapter over the shared groupList. getData fills that list,
 * and its four callback outcomes set the overlay to success, error, no-network or empty. The
 * nested view holder renders each launch with its picture, title, start time and a status label,
 * and reports taps back through the ItemClick field passed to the adapter.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.jaldevo.client.bean.Launch;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class MyGroupActivity extends BaseLoadActivity {

    public static final String TAG = "MyGroupActivity";
    /**
     * These are the raw launch_status codes that the view holder turns into display labels. They
     * must match the strings returned by getLaunch_status exactly, because a switch on String
     * compares them with equals.
     */
    private final static String GROUP_STATUS_ING = "ing";
    private final static String GROUP_STATUS_SUCCEED = "succeed";
    private final static String GROUP_STATUS_FAILURE = "failure";

    @BindView(R.id.group_rel)
    RecyclerView groupRel;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private EasyRecyclerAdapter groupAdapter;

    private List<Launch> groupList = new ArrayList<>();

    /**
     * Passes the tapped launch's id to GroupOrderDetailActivity under the key "launch_id".
     */
    private MyGroupViewHolder.ItemClick itemClick = new MyGroupViewHolder.ItemClick() {
        @Override
        public void onItemClick(Launch launchData) {
            Intent intent = new Intent(getApplicationContext(), GroupOrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("launch_id", launchData.getPiece_group_launch_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // 4: loading
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Retrying from the overlay reruns getData.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });

        // No load-more listener is set here, so the list holds only what getData returns.
        smartRefreshLayout.setEnableRefresh(false);

        // The adapter shares groupList, and itemClick is the listener each view holder retrieves
        // with getListener.
        groupAdapter = new EasyRecyclerAdapter<Launch>(getApplicationContext(), MyGroupViewHolder.class, groupList, itemClick);
        groupRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        groupRel.setAdapter(groupAdapter);
    }

    @Override
    protected void getData() {
        // The request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        ApiService.GetGroupLaunchList getLaunchList = ApiWrapper.getInstance().create(ApiService.GetGroupLaunchList.class);
        Call<BaseCallModel<List<Launch>>> callModelCall = getLaunchList.getGroupLaunchList(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Launch>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Launch>>> response) {
                LogUtils.e(TAG,"respoonse:" + response);
                groupList.addAll(response.body().getData());
                groupAdapter.notifyDataSetChanged();
                // The overlay switches to success only after the list and the adapter have been
                // updated.
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    /**
     * Binds one Launch into an item_my_group row and forwards row taps to the ItemClick given to
     * the adapter.
     */
    @LayoutId(R.layout.item_my_group)
    public static class MyGroupViewHolder extends ItemViewHolder<Launch> {

        @ViewId(R.id.item_image)
        ImageView imageView;

        @ViewId(R.id.item_title)
        TextView title;

        @ViewId(R.id.item_status)
        TextView status;

        @ViewId(R.id.item_time)
        TextView time;

        public MyGroupViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Launch item, PositionInfo positionInfo) {
            // Glide centre-crops the picture to the image view and fades it in.
            Glide.with(getContext()).load(item.getGroupData().getPictureUrl()).centerCrop().crossFade().into(imageView);
            title.setText(item.getGroupData().getTitle());
            // The raw status code is shown first, so any value other than the three known codes
            // stays visible as-is. The switch below replaces it with a label for the known codes.
            status.setText(item.getLaunch_status());
            // start_time arrives as a String and is parsed as a Long before formatting, so a
            // non-numeric value throws NumberFormatException.
            time.setText(DateUtil.date(Long.valueOf(item.getStart_time())));


            // A switch on a String calls hashCode first, so a null status throws
            // NullPointerException here.
            switch (item.getLaunch_status()) {
                case GROUP_STATUS_ING:
                    status.setText("拼团中");
                    break;
                case GROUP_STATUS_SUCCEED:
                    status.setText("已经结束（拼团成功）");
                    break;
                case GROUP_STATUS_FAILURE:
                    status.setText("已经结束（拼团失败）");
                    break;
            }

        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener returns, by type, the listener given to the adapter constructor,
                    // which here is the activity's itemClick field.
                    ItemClick itemClick = getListener(ItemClick.class);
                    itemClick.onItemClick(getItem());
                }
            });
        }

        /**
         * This is the callback the hosting activity supplies through the adapter to learn which
         * launch was tapped.
         */
        public interface ItemClick {
            void onItemClick(Launch launchData);
        }
    }
}

/*
 * Shows a scrolling list of events fetched from the server and opens a detail screen for a tapped
 * event. The first request, made in getData and rerun by the loading layout's reload callback,
 * fills the shared eventDatas list and switches the loading layout to success, error, no-network
 * or empty. Later pages are appended by pull-up loading, which uses the list's current size as the
 * offset. The adapter and view holder read that same list, and a row tap reaches the activity
 * through the ItemClick listener handed to the adapter.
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

import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.EventData;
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

public class EventActivity extends BaseLoadActivity {
    @BindView(R.id.event_rel)
    RecyclerView eventRel;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private EasyRecyclerAdapter eventAdapter;
    /**
     * Single backing list shared by the adapter and both request paths; the shown code only
     * appends to it, so its size doubles as the offset for the next page.
     */
    private List<EventData> eventDatas = new ArrayList<>();

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // 4: loading
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The reload callback reruns getData, so a failed or empty first load can be retried
        // without leaving the screen.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // Pull-down refresh is off, so new data arrives only by pull-up loading, which appends to
        // the list rather than replacing it.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                final Map<String, Object> map = new HashMap<>();
                // The offset is the number of events already held, so with 10 events shown the
                // next request asks for items starting at 10.
                map.put("offset",eventDatas.size());
                ApiService.AllEvent allEvent= ApiWrapper.getInstance().create(ApiService.AllEvent.class);
                Call<BaseCallModel<List<EventData>>> callModelCall=allEvent.allEvent(map);
                // Each of the four outcomes calls finishLoadmore to end the footer's loading
                // state, and only onSuc touches the list.
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<EventData>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<EventData>>> response) {
                        eventDatas.addAll(response.body().getData());
                        eventAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String message) {
                        smartRefreshLayout.finishLoadmore();
                        // An empty page marks loading as finished, so the layout stops asking for
                        // further pages.
                        smartRefreshLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
        // itemClick is set by a field initializer, so it already exists when the adapter is built
        // here; the adapter keeps it as the listener that EventViewHolder looks up on each tap.
        eventAdapter = new EasyRecyclerAdapter<EventData>(getApplicationContext(), EventViewHolder.class, eventDatas, itemClick);
        eventRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        eventRel.setAdapter(eventAdapter);
    }

    @Override
    protected void getData() {
        // The first request sends an empty map without an offset, and its results are appended to
        // whatever eventDatas already holds.
        Map<String, Object> map = new HashMap<>();
        ApiService.AllEvent allEvent = ApiWrapper.getInstance().create(ApiService.AllEvent.class);
        Call<BaseCallModel<List<EventData>>> callModelCall = allEvent.allEvent(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<EventData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<EventData>>> response) {
                eventDatas.addAll(response.body().getData());
                eventAdapter.notifyDataSetChanged();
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

    /**
     * Opens ChannelHotActivity for the tapped event, passing its event id in the extras under the
     * key singleID.
     */
    private EventViewHolder.ItemClick itemClick = new EventViewHolder.ItemClick() {
        @Override
        public void onItemClick(EventData eventData) {
            Intent intent=new Intent(getApplicationContext(),ChannelHotActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("singleID",eventData.getEvent_id());
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };

    /**
     * Binds one event row; its views are found through the ViewId annotations inside the
     * item_event_data layout.
     */
    @LayoutId(R.layout.item_event_data)
    public static class EventViewHolder extends ItemViewHolder<EventData> {

        @ViewId(R.id.image)
        ImageView imageView;
        @ViewId(R.id.title)
        TextView title;
        @ViewId(R.id.number)
        TextView number;
        @ViewId(R.id.status)
        TextView status;

        public EventViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(EventData item, PositionInfo positionInfo) {
            // Only the first picture is shown, so every event is expected to carry at least one
            // picture; it is center-cropped and faded in.
            Glide.with(getContext()).load(item.getPictures().get(0)).
                    centerCrop().crossFade().into(imageView);
            // A status of "0" hides the status label; any other value, including an unexpected
            // one, shows it.
            if (item.getStatus().equals("0")){
                status.setVisibility(View.GONE);
            }else {
                status.setVisibility(View.VISIBLE);
            }

            title.setText(item.getEvent_title());
            // The count is appended to a fixed label, so an apply count of 12 shows as the label
            // followed by 12.
            number.setText("报名人数: " + item.getApplyCount());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The whole row is clickable; the listener is fetched by its ItemClick type on each
            // click, and getItem gives the event currently bound to this recycled row.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemClick itemClick=getListener(ItemClick.class);
                    itemClick.onItemClick(getItem());
                }
            });
        }

        /**
         * Callback contract implemented by the itemClick field of EventActivity.
         */
        public interface ItemClick{
            void onItemClick(EventData eventData);
        }
    }
}

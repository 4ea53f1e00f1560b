/*
 * Shows server notices in a vertical list. init attaches the adapter to the notices list and puts
 * the screen into its loading state. getData sends an empty query and, on success, appends the
 * returned notices and shows the list. Failure, no network and empty responses each switch the
 * loading layout to the matching state.
 */
package com.jaldevo.client.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Notice;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.StatusBarUtil;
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

public class NoticeActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.notice_rel)
    RecyclerView mNoticeRel;
    /**
     * The adapter reads the notices list directly, so appending to notices and notifying is enough
     * to refresh the screen.
     */
    private EasyRecyclerAdapter adapter;

    private List<Notice> notices = new ArrayList<>();

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        adapter = new EasyRecyclerAdapter<>(getApplicationContext(), NoticeViewHolder.class,
                notices);
        mNoticeRel.setAdapter(adapter);
        mNoticeRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The loading state is set here and not in getData, so it appears only once. A later
        // getData call would not show it again.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void getData() {
        // No query parameters are sent, so the server decides which notices come back.
        Map<String, Object> queryMap = new HashMap<String, Object>();
        ApiService.GetNotice service = ApiWrapper.getInstance().
                create(ApiService.GetNotice.class);
        Call<BaseCallModel<List<Notice>>> callModelCall = service.getNotice(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Notice>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Notice>>> response) {
                loadingLayout.setStatus(LoadingLayout.Success);
                // Results are appended to notices, which starts empty.
                notices.addAll(response.body().getData());
                adapter.notifyDataSetChanged();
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

    @LayoutId(R.layout.item_notice)
    public static class NoticeViewHolder extends ItemViewHolder<Notice> {
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.notice)
        TextView notice;

        public NoticeViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Notice item, PositionInfo positionInfo) {
            // The notice's create_time is formatted for display by DateUtil.times.
            time.setText(DateUtil.times(item.getCreate_time()));
            notice.setText(item.getContent());
        }
    }
}

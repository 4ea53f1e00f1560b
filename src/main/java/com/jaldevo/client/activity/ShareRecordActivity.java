/*
 * Shows a list of share records loaded from the server. init builds the RecyclerView over the
 * shareRecords list and puts the LoadingLayout in its loading state. getData then requests the
 * records; on success it appends them to that same list and refreshes the adapter. The
 * LoadingLayout shows each outcome of the request, and its reload button runs getData again.
 * ShareRecordViewHolder fills one row from one record.
 */
package com.jaldevo.client.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.ShareRecord;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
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

public class ShareRecordActivity extends BaseLoadActivity {

    @BindView(R.id.record_rel)
    RecyclerView mRecordRel;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Backing list handed to mShareAdapter in init; getData adds to this same list, so the adapter
     * shows the new rows once notifyDataSetChanged runs.
     */
    private List<ShareRecord> shareRecords = new ArrayList<>();
    private EasyRecyclerAdapter mShareAdapter;

    @OnClick(R.id.back_rl)
    void onBackClick() {
        finish();
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        ApiService.GetShareRecord
                service = ApiWrapper.getInstance().create(ApiService.GetShareRecord.class);
        Call<BaseCallModel<List<ShareRecord>>> callModelCall = service.getShareRecord(map);
        // The request runs asynchronously and the success callback uses mShareAdapter, so init
        // must have created the adapter before a successful response arrives.
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<ShareRecord>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<ShareRecord>>> response) {
                loadingLayout.setStatus(LoadingLayout.Success);
                // Appends rather than replaces, so each successful call adds the returned records
                // after any already in the list.
                shareRecords.addAll(response.body().getData());
                mShareAdapter.notifyDataSetChanged();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_record;
    }

    @Override
    protected void init() {
        // Starts in the Loading state; the getData callbacks later move it to Success, Error,
        // No_Network or Empty depending on the result.
        loadingLayout.setStatus(LoadingLayout.Loading);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color));

        // The adapter is given the shareRecords list itself, which is how the additions made in
        // getData reach the screen.
        mShareAdapter = new EasyRecyclerAdapter<>(
                getApplicationContext(),
                ShareRecordViewHolder.class,
                shareRecords);
        mRecordRel.setAdapter(mShareAdapter);
        mRecordRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // A reload repeats the same request through getData, with the same empty parameter map.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @LayoutId(R.layout.item_share_record)
    public static class ShareRecordViewHolder extends ItemViewHolder<ShareRecord> {

        @ViewId(R.id.image)
        CircleImageView headImg;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.number)
        TextView number;
        @ViewId(R.id.feature_img)
        ImageView featureImg;

        public ShareRecordViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(ShareRecord item, PositionInfo positionInfo) {
            // Avatar and name are read directly from getUser(), and the picture from getFeature(),
            // so each record needs both objects present.
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getUser().getAvatar(), headImg);
            name.setText(item.getUser().getUsername());
            // create_time is a string parsed with Long.valueOf, so it must hold a whole number or
            // binding the row throws NumberFormatException; the 前 suffix is appended to whatever
            // getBeforeDate returns.
            time.setText(DateUtil.getBeforeDate(Long.valueOf(item.getCreate_time())) + "前");
            // The money value is inserted as given between the fixed prefix text and the 元 unit.
            number.setText("已经消费,赚取鼓励金" + item.getMoney() + "元");
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getFeature().getPicture_url(), featureImg);
        }

    }

}

/*
 * Shows one event, chosen by the "singleID" extra of the launching intent, with a paged list of
 * its applicants, and lets a logged-in user with a bound mobile number join by sharing a link.
 * init sets up the status bar, pull-up paging and the loading layout; getData fetches the event
 * detail and refresh fills the header views, rebuilds the list and decides whether the submit
 * button is usable. Paging appends to the same applyList that the adapter shows, with offset
 * tracking how many rows are held. A completed share sends an apply request with act "share" and
 * then reloads the detail through getData.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Apply;
import com.jaldevo.client.bean.EventData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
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

public class ChannelHotActivity extends BaseLoadActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.hot_nsc)
    NestedScrollView mHotNsc;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.hot_rel)
    RecyclerView mHotRel;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.hot_img)
    ImageView mHotImg;
    /**
     * Replaced with a new adapter on every refresh; the load-more callback notifies whichever
     * adapter is current.
     */
    private EasyRecyclerAdapter mHotAdapter;
    /**
     * Number of applicants already in applyList, sent as "offSet" to ask for the next page; e.g.
     * 10 rows from the detail give 10, and a further page of 10 gives 20.
     */
    private int offset;
    /**
     * Read once in init and sent with every request and in the share link.
     */
    private String singleID;
    /**
     * Kept from the last successful detail load so onSubmitClick can fill the share title,
     * thumbnail and description.
     */
    private EventData eventData;
    /**
     * Only a finished share (onResult) leads to a request; a share error or cancel just shows a
     * toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The apply request carries the event id and "share" as the act, tying the application
            // to the completed share.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("singleID", singleID);
            queryMap.put("act", "share");
            ApiService.AddApply service = ApiWrapper.getInstance().create(ApiService.AddApply.class);
            Call<BaseCallModel<Object>> callModelCall = service.addApply(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(),"报名成功",Toast.LENGTH_SHORT).show();
                    // Reloads the detail, which refills the list and re-checks the applied flag
                    // that enables or disables the submit button.
                    getData();
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                }

                // A network failure and an empty result of the apply request show the message.
                @Override
                public void onNetFail(String msg) {
                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onEmpty(String msg) {
                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getApplicationContext(),"分享出错",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * One list instance for the activity's life: the adapter is built on it, so refresh clears and
     * refills it, and addAll plus notifyDataSetChanged is enough to show new rows.
     */
    private List<Apply> applyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_hot;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // The launching intent must carry extras holding "singleID"; getExtras() returns null
        // without them.
        singleID = getIntent().getExtras().getString("singleID");
        // Only pull-up paging is on; new detail data comes through getData instead of a pull-down
        // refresh.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("singleID", singleID);
                queryMap.put("offSet", offset);
                ApiService.EventApplys service = ApiWrapper.getInstance().create(ApiService.EventApplys.class);
                Call<BaseCallModel<List<Apply>>> callModelCall = service.eventApply(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Apply>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Apply>>> response) {
                        // A page is appended after the rows already held, never in place of them.
                        applyList.addAll(response.body().getData());
                        mHotAdapter.notifyDataSetChanged();
                        // Taken from the list size, not the page size, so offset always equals the
                        // number of rows held.
                        offset = applyList.size();
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String msg) {
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String msg) {
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String msg) {
                        // An empty page means no more applicants, so paging is switched off until
                        // refresh turns it back on.
                        mSmartLayout.finishLoadmore();
                        mSmartLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
        // 4 = loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Retrying from an error, empty or no-network screen repeats the detail request.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });

    }

    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("singleID", singleID);
        ApiService.EventDetail service = ApiWrapper.getInstance().create(ApiService.EventDetail.class);
        Call<BaseCallModel<EventData>> callModelCall = service.eventDetail(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<EventData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<EventData>> response) {
                // The same body feeds the views and eventData, so the share content matches what
                // is shown.
                refresh(response.body().getData());
                eventData = response.body().getData();
                // Success sets Success. Fail, network fail and empty set Error, No_Network and
                // Empty.
                mLoadingLayout.setStatus(LoadingLayout.Success);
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
    }

    private void refresh(EventData data) {
        // Cleared first so a reload replaces the rows instead of appending a second copy.
        applyList.clear();
        // Only the first picture is shown; with no pictures the image view keeps whatever it had.
        if (data.getPictures().size() > 0)
        Glide.with(getApplicationContext()).load(data.getPictures().get(0)).fitCenter().crossFade().into(mHotImg);
        mTitleTv.setText(data.getEvent_title());
        mContentTv.setText(data.getEvent_content());
        // The count comes from the server's total, not from applyList, which may hold only the
        // first page.
        mNumberTv.setText("参与用户: " + data.getApplyCount());
        applyList.addAll(data.getApplys());
        mHotAdapter = new EasyRecyclerAdapter<Apply>(getApplicationContext(), HotViewHolder.class, applyList);
        mHotRel.setAdapter(mHotAdapter);
        // A fresh adapter and layout manager are set on each refresh, and the list shows the
        // cleared-and-refilled applyList.
        mHotRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mHotAdapter.notifyDataSetChanged();
        // Nested scrolling is off so the list scrolls as part of the NestedScrollView instead of
        // on its own.
        mHotRel.setNestedScrollingEnabled(false);
        offset = applyList.size();
        // Turns paging back on in case an earlier empty page switched it off.
        mSmartLayout.setLoadmoreFinished(false);
        // The button is enabled only when applyed is "0" and the end time, in seconds, is still
        // ahead; e.g. end_time "100" becomes 100000 ms and is compared with the current time in
        // ms.
        if (data.getApplyed().equals("0")) {
            if (Long.valueOf(data.getEnd_time()) * 1000 > TimeUtils.getNowTimeMills()) {
                mSubmitTv.setEnabled(true);
            } else {
                mSubmitTv.setBackgroundColor(getResources().getColor(R.color.font_tips));
                mSubmitTv.setEnabled(false);
            }
        } else {
            mSubmitTv.setBackgroundColor(getResources().getColor(R.color.font_tips));
            mSubmitTv.setEnabled(false);
        }

    }

    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.submit_tv)
    void onSubmitClick() {
        // A non-empty hash code counts as logged in; a bound mobile number is then required before
        // sharing.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            if (!TextUtils.isEmpty(User.getInstance().getMobile())) {
                // The shared link's path carries the event id followed by the current user's id.
                UMWeb web = new UMWeb("http://www.shop.example/event/" + singleID+'/'+ User.getInstance().getUser_id());
                web.setTitle(eventData.getEvent_title());//标题
                // A thumbnail is attached only when the event has at least one picture.
                if (eventData.getPictures().size() > 0) {
                    UMImage umImage = new UMImage(getApplicationContext(), eventData.getPictures().get(0));
                    web.setThumb(umImage);  //缩略图
                }
                web.setDescription(eventData.getEvent_brief());//描述
                // The share panel lists only the WEIXIN_CIRCLE target, and its outcome goes to
                // shareListener.
                new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
            } else {
                // Without a mobile number the user is offered the phone binding screen instead of
                // the share.
                new MaterialDialog.Builder(this)
                        .content("请先绑定手机号")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.azureTwo))
                        .negativeColor(getResources().getColor(R.color.azureTwo))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startActivity(new Intent(getApplicationContext(), PhoneBindActivity.class));
                            }
                        })
                        .show();
            }
        } else {
            // Without a hash code the user is offered the login screen.
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getApplicationContext(), UserLoginActivity.class));
                        }
                    })
                    .show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share library can finish its flow and report
        // to shareListener.
        UMShareAPI.get(ChannelHotActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @LayoutId(R.layout.item_event)
    public static class HotViewHolder extends ItemViewHolder<Apply> {
        @ViewId(R.id.hot_img)
        ImageView imageView;
        @ViewId(R.id.hot_name)
        TextView name;
        @ViewId(R.id.time_tv)
        TextView timeTv;
        @ViewId(R.id.select_img)
        ImageView selectImg;
        @ViewId(R.id.select_tv)
        TextView selectTv;

        public HotViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Apply apply, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),apply.getAvatar(),imageView);
            // create_time is parsed as a long before formatting, so it must hold digits only.
            timeTv.setText(DateUtil.formatTimeStamp(Long.valueOf(apply.getCreate_time())));
            name.setText(apply.getUsername());
            // Both branches set visibility because rows are reused; a hit value of "1" shows the
            // marker and any other value hides it.
            if (apply.getHit().equals("1")) {
                selectImg.setVisibility(View.VISIBLE);
                selectTv.setVisibility(View.VISIBLE);
            } else {
                selectImg.setVisibility(View.GONE);
                selectTv.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Shows one group-buy launch. init reads the launch id, builds the member list over mUserList and
 * sets the loading state. getData then fetches the launch, and on success showLaunch fills the
 * deal, the price, the member counts, the status, the invite button and the member list. While the
 * status is open, a Handler ticks once a second through totalSecond to draw the countdown, and
 * onDestroy cancels the pending tick. The invite button builds a WeChat mini program card, loads
 * its thumbnail on a worker thread and sends it to a chat.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jaldevo.client.bean.Launch;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;
import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * One launched group buy (String extra "launch_id"): the deal, its state, the time left, the
 * members who joined, and an invite to the WeChat mini program while the group is open.
 */
public class GroupOrderDetailActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.group_image)
    ImageView groupImage;
    @BindView(R.id.group_title)
    TextView groupTitle;
    @BindView(R.id.group_price)
    TextView groupPrice;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.group_count)
    TextView groupCount;
    @BindView(R.id.group_status)
    TextView groupStatus;
    @BindView(R.id.group_status_hint)
    TextView groupStatusHint;
    @BindView(R.id.group_count_status)
    TextView groupCountStatus;
    @BindView(R.id.group_count_hint)
    TextView groupCountHint;
    @BindView(R.id.item_hour)
    TextView itemHour;
    @BindView(R.id.item_minute)
    TextView itemMinute;
    @BindView(R.id.item_second)
    TextView itemSecond;
    @BindView(R.id.group_time)
    LinearLayout groupTime;
    @BindView(R.id.invite_tv)
    TextView inviteBtnTv;
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;

    /**
     * Stays null when the intent has no extras, and is then sent to the server as is.
     */
    private String launchId;
    /**
     * Null until the first successful response, so the click handlers check it before use.
     */
    private Launch launch;
    /**
     * Created on the first invite and reused for later ones.
     */
    private IWXAPI api;
    private EasyRecyclerAdapter mUserAdapter;
    /**
     * The adapter holds this same instance, so showLaunch refills it in place and never replaces
     * it.
     */
    private List<User> mUserList = new ArrayList<>();
    /**
     * Seconds left until expiry. Each tick decrements it, and showLaunch resets it.
     */
    private long totalSecond;
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is a countdown tick. Any other code is ignored.
            if (msg.what != 1) {
                return;
            }
            // For example, 90061 seconds shows 25, 01 and 01, because 90061/3600 is 25 and the
            // remaining 61 seconds split into 1 minute and 1 second.
            if (totalSecond > 0) {
                // Days are folded into the hours.
                itemHour.setText(twoDigits(totalSecond / 3600));
                itemMinute.setText(twoDigits(totalSecond % 3600 / 60));
                itemSecond.setText(twoDigits(totalSecond % 60));
                totalSecond--;
                // Each tick schedules the next one. The chain ends when totalSecond reaches 0, and
                // the zeros branch then shows 00:00:00.
                timeHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                itemHour.setText("00");
                itemMinute.setText("00");
                itemSecond.setText("00");
            }
        }
    };

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    /**
     * Opens the group deal itself.
     */
    @OnClick(R.id.group_image)
    void onGroupImageClick() {
        // Taps before the data arrives, or on a launch with no deal, are ignored.
        if (launch == null || launch.getGroupData() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // GroupDetailActivity takes the deal's feature id under the key "id".
        bundle.putString("id", launch.getGroupData().getFeatureId());
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shares the group as a WeChat mini program card, as GroupSuccessActivity does.
     */
    @OnClick(R.id.invite_tv)
    void onInviteClick() {
        if (launch == null || launch.getGroupData() == null) {
            return;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.shop.example"; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        // The mini program page gets the launch id, so it opens this same group.
        miniProgramObj.path = "pages/groupOrderDetail/groupOrderDetail?launchId=" + launch.getPiece_group_launch_id();// 小程序页面路径
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = launch.getGroupData().getTitle();
        final String pictureUrl = launch.getGroupData().getPictureUrl();
        // the thumbnail is loaded synchronously, so it has to run off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If anything fails, including the image load, the error is only printed and no
                // share request is sent.
                try {
                    // Glide's get() blocks until a 200×200 centre-cropped bitmap is ready.
                    Bitmap bitmap = Glide.with(GroupOrderDetailActivity.this).load(pictureUrl).asBitmap().centerCrop().into(200, 200).get();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    msg.thumbData = output.toByteArray();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // WXSceneSession sends the card to a chat session, not to the moments feed.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_order_detail;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        if (getIntent().getExtras() != null) {
            launchId = getIntent().getExtras().getString("launch_id");
        }
        // The loading state stays until a callback in getData replaces it. The reload button in
        // the error states runs getData again.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // Built over mUserList, so later changes to that list appear after notifyDataSetChanged.
        mUserAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), MemberViewHolder.class, mUserList);
        mPictureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPictureRel.setNestedScrollingEnabled(false);
        mPictureRel.setAdapter(mUserAdapter);
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        // The server expects the key "launchID", which differs from the intent extra "launch_id".
        map.put("launchID", launchId);
        ApiService.GetGroupLaunchDetail getGroup = ApiWrapper.getInstance().create(ApiService.GetGroupLaunchDetail.class);
        Call<BaseCallModel<Launch>> call = getGroup.getGroupLaunchDetail(map);
        call.enqueue(new BaseCallback<BaseCallModel<Launch>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Launch>> response) {
                // A response can arrive after the screen is closed, and then no view is touched.
                if (isDestroyed()) {
                    return;
                }
                launch = response.body().getData();
                // The views are filled before the Success state shows them.
                showLaunch();
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                if (!isDestroyed()) {
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onNetFail(String message) {
                if (!isDestroyed()) {
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                }
            }

            @Override
            public void onEmpty(String message) {
                if (!isDestroyed()) {
                    loadingLayout.setStatus(LoadingLayout.Empty_Data);
                }
            }
        });
    }

    private void showLaunch() {
        // Without deal data the title, original price and image keep their old values. The group
        // price and count are still shown.
        if (launch.getGroupData() != null) {
            groupTitle.setText(launch.getGroupData().getTitle());
            originalPrice.setText("¥" + launch.getGroupData().getPrice());
            Glide.with(this).load(launch.getGroupData().getPictureUrl()).centerCrop().crossFade().into(groupImage);
        }
        groupPrice.setText("¥" + launch.getGroup_price());
        groupCount.setText(launch.getGroup_count() + "人团");

        // For example, a 5-person group with 3 joined shows 还差2人成团. If joined is 5 or more, it
        // shows 人数已满.
        int need = toInt(launch.getGroup_count());
        int joined = toInt(launch.getJoined_count());
        groupCountStatus.setText("已有" + joined + "人参团");
        groupCountHint.setText(need > joined ? "还差" + (need - joined) + "人成团" : "人数已满");

        // The list shows the states by name, the bean comment by number: both are read.
        String status = launch.getLaunch_status();
        // Only an open group enables the invite button and shows the countdown.
        boolean open = "ing".equals(status) || "2".equals(status);
        if (open) {
            groupStatus.setText("拼团中");
            groupStatusHint.setText("邀请好友参团，人满即成团");
        } else if ("succeed".equals(status) || "4".equals(status)) {
            groupStatus.setText("已经结束（拼团成功）");
            groupStatusHint.setText("商品将尽快为您发货");
        } else if ("failure".equals(status) || "3".equals(status)) {
            groupStatus.setText("已经结束（拼团失败）");
            groupStatusHint.setText("款项将原路退回");
        } else {
            groupStatus.setText("待支付");
            groupStatusHint.setText("支付后即可邀请好友参团");
        }
        inviteBtnTv.setEnabled(open);
        // A closed group's button repeats the status text.
        inviteBtnTv.setText(open ? "邀请好友参团" : groupStatus.getText());

        // Removing the pending tick first stops a reload from starting a second chain, which would
        // count down twice a second.
        timeHandler.removeMessages(1);
        // expire_time is read as epoch seconds. If it is 1000 seconds from now, the first tick
        // shows 00, 16, 40. An empty value gives 0, so the clock shows zeros at once.
        totalSecond = TextUtils.isEmpty(launch.getExpire_time()) ? 0
                : Long.valueOf(launch.getExpire_time()) - System.currentTimeMillis() / 1000;
        groupTime.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            // The first tick runs without delay, and the later ticks follow every second.
            timeHandler.sendEmptyMessage(1);
        }

        // The member list is replaced, not appended to, so a reload does not show members twice.
        mUserList.clear();
        if (launch.getJoinedUsers() != null) {
            mUserList.addAll(launch.getJoinedUsers());
        }
        mUserAdapter.notifyDataSetChanged();
    }

    /**
     * Null or non-numeric counts become 0, because Integer.parseInt throws NumberFormatException
     * for both.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Pads single digits only: 7 gives "07", while 125 hours stays "125".
     */
    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued tick so that it cannot write to the views of a destroyed screen.
        timeHandler.removeMessages(1);
    }

    /**
     * One member of the group with avatar and name.
     */
    @LayoutId(R.layout.item_winner_data)
    public static class MemberViewHolder extends ItemViewHolder<User> {

        @ViewId(R.id.item_image)
        CircleImageView imageView;

        @ViewId(R.id.item_title)
        TextView title;

        @ViewId(R.id.item_desc)
        TextView desc;

        @ViewId(R.id.item_divider)
        TextView divider;

        public MemberViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(User item, PositionInfo positionInfo) {
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().crossFade().into(imageView);
            title.setText(item.getUsername());
            desc.setVisibility(View.GONE);
            divider.setVisibility(positionInfo.isLast() ? View.GONE : View.VISIBLE);
        }
    }
}

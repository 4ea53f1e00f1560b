/*
 * Loads one bargain through one of two detail calls chosen by type, keeps it in mBargain and
 * paints it in showBargain, which restarts a per-second Handler countdown and refills the helpers
 * list in place. The submit and buy buttons both need a loaded bargain and a login. Submit fetches
 * the share picture, or has it generated first, and opens the share panel; a successful share
 * reloads the detail. Buy asks for a size and, when there are several, a colour, then posts a
 * one-piece cutting order and hands the result to the Order singleton before opening
 * OrderActivity. onActivityResult passes share results to UMShareAPI, and onDestroy stops the
 * countdown.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Bargain;
import com.jaldevo.client.bean.DrawResult;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.bean.ShareImg;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;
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

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;
import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * One bargain (砍价) item. Extras: "id" and "type": "bargain" (id = feature id, from the mall and
 * the bargain list) or "more" (id = share_cutting_feature_id, one of my bargains). Shows the item,
 * the amount cut so far, the time left and the friends who helped; the user shares a picture to
 * get cuts, or buys at the cut price.
 */
public class BargainActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.feature_img)
    ImageView mFeatureImg;
    @BindView(R.id.feature_tv)
    TextView mFeatureTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.cut_tv)
    TextView mCutTv;
    @BindView(R.id.bargain_rl)
    RelativeLayout mBargainRl;
    @BindView(R.id.user_rel)
    RecyclerView mUserRel;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;

    /**
     * Read once in init and sent as singleID on every load.
     */
    private String id;
    /**
     * Only the exact value "more" selects GetDetail; any other value, null included, uses
     * GetBargainDetail.
     */
    private String type;
    /**
     * Null until a load succeeds; the submit and buy handlers return early while it is null.
     */
    private Bargain mBargain;
    private EasyRecyclerAdapter mUserAdapter;
    /**
     * Backs mUserAdapter, which holds this same list, so showBargain edits it in place and
     * notifies.
     */
    private List<DrawResult> mUserList = new ArrayList<>();
    /**
     * Seconds left until expiry; set in showBargain and counted down by timeHandler.
     */
    private long totalSecond;
    /**
     * Message 1 is one tick: it writes the time left as hours, minutes and seconds and posts the
     * next tick a second later, so one chain runs until the count reaches zero. For example
     * totalSecond 3725 shows 剩余 01:02:05.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                return;
            }
            if (totalSecond > 0) {
                mTimeTv.setText("剩余 " + twoDigits(totalSecond / 3600) + ":" + twoDigits(totalSecond % 3600 / 60)
                        + ":" + twoDigits(totalSecond % 60));
                totalSecond--;
                timeHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                // Also reached at once when expiry already lay in the past; no further tick is
                // posted, so the chain ends here.
                mTimeTv.setText("砍价已结束");
            }
        }
    };

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.rule_tv)
    void onRuleClick() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "bargain");
        Intent intent = new Intent(this, OGRuleActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Starts the bargain, or asks for more cuts: fetches the share picture (generated on the first
     * share) and shares it to WeChat.
     */
    @OnClick(R.id.submit_tv)
    void onSubmitClick() {
        // checkLogin shows the login prompt itself when it returns false.
        if (mBargain == null || !checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("featureID", mBargain.getFeature_id());
        Call<BaseCallModel<ShareImg>> call;
        // When is_share is "1" the existing picture is requested; any other value, null included,
        // goes through the generate call.
        if ("1".equals(mBargain.getIs_share())) {
            call = ApiWrapper.getInstance().create(ApiService.GetShareImg.class).getShareImg(map);
        } else {
            call = ApiWrapper.getInstance().create(ApiService.GetShareImageGenerate.class).getShareImageGenerate(map);
        }
        call.enqueue(new BaseCallback<BaseCallModel<ShareImg>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ShareImg>> response) {
                // The share card links to the bargain picture, which shows the item and its code.
                String image = response.body().getData().getImage();
                // The same image URL serves as both the link target and the thumbnail.
                UMWeb web = new UMWeb(image);
                web.setTitle(mBargain.getTitle());
                web.setThumb(new UMImage(BargainActivity.this, image));
                web.setDescription("帮我砍一刀");
                // Only the two WeChat targets are offered; the outcome reaches shareListener.
                new ShareAction(BargainActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            // An empty reply gets no message at all.
            @Override
            public void onEmpty(String message) {
            }
        });
    }

    /**
     * Buys one piece at the cut price: the size (and colour, when there are several) is picked,
     * then the checkout opens with the order the server returns.
     */
    @OnClick(R.id.buy_tv)
    void onBuyClick() {
        if (mBargain == null || !checkLogin()) {
            return;
        }
        // With no stock, no stock info or no sizes, the size dialog would have nothing to list, so
        // the purchase stops with a stock warning.
        if (mBargain.getStock_count() <= 0 || mBargain.getStockInfo() == null
                || mBargain.getStockInfo().getSizes() == null || mBargain.getStockInfo().getSizes().isEmpty()) {
            Toast.makeText(getApplicationContext(), "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(this)
                .title("请选择尺码")
                .items(mBargain.getStockInfo().getSizes())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, final CharSequence size) {
                        final List<String> colors = mBargain.getStockInfo().getColors();
                        // Zero or one colour needs no second dialog: a single colour is used as
                        // is, and none sends an empty style.
                        if (colors == null || colors.size() <= 1) {
                            buy(size.toString(), colors == null || colors.isEmpty() ? "" : colors.get(0));
                            return;
                        }
                        new MaterialDialog.Builder(BargainActivity.this)
                                .title("请选择颜色")
                                .items(colors)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence color) {
                                        // size is final in the outer callback, so the pair picked
                                        // across both dialogs reaches buy together.
                                        buy(size.toString(), color.toString());
                                    }
                                }).show();
                    }
                }).show();
    }

    /**
     * Posts the purchase of the bargained feature with the chosen size and style. On success the
     * returned order updates the Order singleton before checkout opens; failures only show a
     * toast.
     */
    private void buy(String size, String style) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("size", size);
        queryMap.put("style", style);
        queryMap.put("featureID", mBargain.getFeature_id());
        // Always a single piece.
        queryMap.put("number", 1);
        queryMap.put("type", 1);
        // Asks the server to apply this user's bargain to the order (Order.already_cut).
        queryMap.put("isCutting", 1);
        ApiService.AddBuyCart service = ApiWrapper.getInstance().create(ApiService.AddBuyCart.class);
        service.buyCart(queryMap).enqueue(new BaseCallback<BaseCallModel<Order>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Order>> response) {
                // OrderFragment reads the Order singleton and creates a cutting order when
                // already_cut is not 0.
                Order.getInstance().update(response.body().getData());
                startActivity(new Intent(BargainActivity.this, OrderActivity.class));
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
            }
        });
    }

    /**
     * Returns true when a hash code is stored. Otherwise it opens the login prompt and returns
     * false at once, without waiting for the user's answer.
     */
    private boolean checkLogin() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            return true;
        }
        new MaterialDialog.Builder(this)
                .content("您还未登录，请先登录")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(new Intent(BargainActivity.this, UserLoginActivity.class));
                    }
                }).show();
        return false;
    }

    /**
     * Receives the outcome of the share panel opened in onSubmitClick; only a successful share
     * reloads the detail, and the other cases just toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            // The bargain now counts as shared; reloading shows it and any new helpers.
            getData();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        Bundle bundle = getIntent().getExtras();
        // Callers must pass the extras; both values stay fixed for the life of the screen.
        id = bundle.getString("id");
        type = bundle.getString("type");
        // The loading state shows until getData's callback sets another one; reload retries the
        // same request.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        mUserAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), HelperViewHolder.class, mUserList);
        mUserRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mUserRel.setNestedScrollingEnabled(false);
        mUserRel.setAdapter(mUserAdapter);
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("singleID", id);
        Call<BaseCallModel<Bargain>> call;
        if ("more".equals(type)) {
            call = ApiWrapper.getInstance().create(ApiService.GetDetail.class).getDetail(map);
        } else {
            call = ApiWrapper.getInstance().create(ApiService.GetBargainDetail.class).getDetail(map);
        }
        call.enqueue(new BaseCallback<BaseCallModel<Bargain>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Bargain>> response) {
                // The reply can arrive after the screen has closed; its views are then left alone.
                if (isDestroyed()) {
                    return;
                }
                // Every success, including the reload after a share, replaces mBargain and
                // repaints everything.
                mBargain = response.body().getData();
                showBargain();
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onNetFail(String message) {
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.No_Network);
                }
            }

            @Override
            public void onEmpty(String message) {
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty_Data);
                }
            }
        });
    }

    private void showBargain() {
        Glide.with(this).load(mBargain.getPicture_url()).centerCrop().crossFade().into(mFeatureImg);
        mFeatureTv.setText(mBargain.getTitle());
        mNumberTv.setText("¥" + mBargain.getSale_price());
        mCountTv.setText("库存" + mBargain.getStock_count() + "件");
        // An empty or missing cut amount shows as 0, giving 已砍0元.
        mCutTv.setText("已砍" + (TextUtils.isEmpty(mBargain.getAlready_cut()) ? "0" : mBargain.getAlready_cut()) + "元");

        // The cut amount, the time left and the helpers show once the bargain has been started.
        boolean started = "1".equals(mBargain.getIs_share());
        mBargainRl.setVisibility(started ? View.VISIBLE : View.GONE);
        // Any pending tick from an earlier load is dropped first; without this a reload would run
        // two chains and the clock would drop two seconds per second.
        timeHandler.removeMessages(1);
        if (started && !TextUtils.isEmpty(mBargain.getExpiry_time())) {
            // expiry_time is epoch seconds as text; an expiry 1000 seconds from now gives
            // totalSecond 1000, shown as 剩余 00:16:40.
            totalSecond = Long.valueOf(mBargain.getExpiry_time()) - System.currentTimeMillis() / 1000;
            timeHandler.sendEmptyMessage(1);
        } else {
            mTimeTv.setText("");
        }

        // Cleared even when help_user is null, so helpers from an earlier load never remain.
        mUserList.clear();
        if (mBargain.getHelp_user() != null) {
            mUserList.addAll(mBargain.getHelp_user());
        }
        mUserAdapter.notifyDataSetChanged();
        // The empty picture takes the list's place when no one has helped yet.
        mEmptyImg.setVisibility(mUserList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String twoDigits(long value) {
        // Pads to two digits: 5 gives "05", 12 stays "12", and 125 keeps all three digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that return through an activity result reach shareListener only through this
        // forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so the handler stops updating a closed screen.
        timeHandler.removeMessages(1);
    }

    /**
     * One friend who helped cut the price.
     */
    @LayoutId(R.layout.item_winner_data)
    public static class HelperViewHolder extends ItemViewHolder<DrawResult> {

        @ViewId(R.id.item_image)
        CircleImageView imageView;

        @ViewId(R.id.item_title)
        TextView title;

        @ViewId(R.id.item_desc)
        TextView desc;

        @ViewId(R.id.item_divider)
        TextView divider;

        public HelperViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(DrawResult item, PositionInfo positionInfo) {
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().crossFade().into(imageView);
            title.setText(item.getUsername());
            // The shared row layout has a description line that helper rows leave hidden.
            desc.setVisibility(View.GONE);
            // No divider below the last helper.
            divider.setVisibility(positionInfo.isLast() ? View.GONE : View.VISIBLE);
        }
    }
}

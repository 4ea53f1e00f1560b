/*
 * Loads one draw with GetActivityIndex, keeps its detail in mDetail and paints it in showDraw.
 * showDraw sets the status texts and register button, restarts a per-second Handler countdown to
 * the open time and refills the other-draws list in place. The register button acts on
 * draw_status: while it is "1" it registers a ticket after a login check, and otherwise it opens
 * the result. The ticket row also opens the result, a tapped other draw opens in a new
 * DrawLotsActivity, a successful registration reloads the detail, and onDestroy stops the
 * countdown.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jaldevo.client.bean.Draw;
import com.jaldevo.client.bean.DrawDetail;
import com.jaldevo.client.bean.Ticket;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
 * One draw-lots (抽签) activity, extra "id" (a String, or an int from the "my" tab): the item and
 * its price, the countdown to the draw, the user's ticket after registering, the rules, and the
 * other draws. After the draw the result opens in DrawResultActivity.
 */
public class DrawLotsActivity extends BaseLoadActivity {

    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.center_tv)
    TextView mTitleTv;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.detail_scl)
    NestedScrollView mDetailScl;
    @BindView(R.id.drawImage)
    ImageView drawImage;
    @BindView(R.id.draw_cost)
    TextView drawCost;
    @BindView(R.id.draw_price)
    TextView drawPrice;
    @BindView(R.id.item_hour)
    TextView itemHour;
    @BindView(R.id.item_minute)
    TextView itemMinute;
    @BindView(R.id.item_second)
    TextView itemSecond;
    @BindView(R.id.draw_date)
    TextView drawDate;
    @BindView(R.id.draw_register)
    TextView drawRegister;
    @BindView(R.id.draw_rel)
    RecyclerView drawRel;
    @BindView(R.id.content_rel)
    RecyclerView contentRel;
    @BindView(R.id.draw_price_ll)
    LinearLayout drawPriceLl;
    @BindView(R.id.ticket_number)
    TextView ticketNumber;
    @BindView(R.id.ticket_first_number)
    TextView ticketFirstNumber;
    @BindView(R.id.draw_ticket_ll)
    LinearLayout drawTicketLl;
    @BindView(R.id.draw_rule_ll)
    LinearLayout drawRuleLl;
    @BindView(R.id.draw_text)
    TextView drawText;
    @BindView(R.id.drawText_ll)
    FrameLayout drawTextLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;

    /**
     * Normalised to text in init and sent as the id of every detail request.
     */
    private String id;
    /**
     * Null until a load with a detail succeeds; the register and result actions do nothing before
     * then.
     */
    private DrawDetail mDetail;
    private EasyRecyclerAdapter mOtherAdapter;
    /**
     * Backs mOtherAdapter, which holds this same list, so showDraw refills it in place.
     */
    private List<DrawDetail> mOtherList = new ArrayList<>();
    /**
     * Seconds until the open time; 0 when the time is missing or unreadable.
     */
    private long totalSecond;
    /**
     * Message 1 is one tick: it splits totalSecond into the three boxes and posts the next tick a
     * second later, e.g. 3725 shows 01, 02 and 05. At zero or below every box shows 00 and no tick
     * follows.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                return;
            }
            if (totalSecond > 0) {
                itemHour.setText(twoDigits(totalSecond / 3600));
                itemMinute.setText(twoDigits(totalSecond % 3600 / 60));
                itemSecond.setText(twoDigits(totalSecond % 60));
                totalSecond--;
                timeHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                itemHour.setText("00");
                itemMinute.setText("00");
                itemSecond.setText("00");
            }
        }
    };

    /**
     * Opens the tapped draw in a new DrawLotsActivity on top of this one, passing its draw id as a
     * String extra.
     */
    private OtherViewHolder.OtherListener otherListener = new OtherViewHolder.OtherListener() {
        @Override
        public void onOtherClick(DrawDetail drawDetail) {
            Bundle bundle = new Bundle();
            bundle.putString("id", drawDetail.getDraw_id());
            Intent intent = new Intent(DrawLotsActivity.this, DrawLotsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.draw_rule_ll)
    void onDrawRuleClick() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "drawRule");
        Intent intent = new Intent(this, OGRuleActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The ticket row leads to the draw's result.
     */
    @OnClick(R.id.ticket_number_ll)
    void onTicketNumberClick() {
        openResult();
    }

    /**
     * Registers the user for a ticket while the draw is open; once it is over, shows the result.
     */
    @OnClick(R.id.draw_register)
    void onDrawRegisterClick() {
        if (mDetail == null) {
            return;
        }
        // Any status but "1" leads to the result; showDraw leaves the button disabled for "0", so
        // a tap here comes after the draw is over.
        if (!"1".equals(mDetail.getDraw_status())) {
            openResult();
            return;
        }
        // Without a hash code the user is offered the login screen and nothing is registered.
        if (TextUtils.isEmpty(User.getInstance().getHashCode())) {
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(DrawLotsActivity.this, UserLoginActivity.class));
                        }
                    }).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Uses the loaded draw's own id, not the extra.
        map.put("id", mDetail.getDraw_id());
        ApiService.GetActivityRegisterTicket service = ApiWrapper.getInstance().create(ApiService.GetActivityRegisterTicket.class);
        service.getActivityRegisterTicket(map).enqueue(new BaseCallback<BaseCallModel<Ticket>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Ticket>> response) {
                Toast.makeText(getApplicationContext(), "登记成功", Toast.LENGTH_SHORT).show();
                // The reloaded detail carries the new ticket.
                getData();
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
     * Shared by the register button and the ticket row; does nothing before a detail is loaded.
     */
    private void openResult() {
        if (mDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", mDetail.getDraw_id());
        Intent intent = new Intent(this, DrawResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_lots;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mTitleTv.setText("抽签");
        // Most callers pass a String id; the "my" tab passes an int.
        Bundle bundle = getIntent().getExtras();
        // bundle.get returns the stored object of whatever type, and String.valueOf turns an int
        // 12 into "12", so both kinds of caller end with the same text id. With no extras, id
        // stays null.
        Object extra = bundle == null ? null : bundle.get("id");
        id = extra == null ? null : String.valueOf(extra);
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // otherListener travels with the adapter so each row can reach it through getListener.
        mOtherAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), OtherViewHolder.class, mOtherList, otherListener);
        drawRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        drawRel.setNestedScrollingEnabled(false);
        drawRel.setAdapter(mOtherAdapter);
        // contentRel is hidden and never filled here.
        contentRel.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiService.GetActivityIndex service = ApiWrapper.getInstance().create(ApiService.GetActivityIndex.class);
        Call<BaseCallModel<Draw>> call = service.getActivityIndex(map);
        call.enqueue(new BaseCallback<BaseCallModel<Draw>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Draw>> response) {
                // The reply can arrive after the screen has closed; its views are then left alone.
                if (isDestroyed()) {
                    return;
                }
                Draw draw = response.body().getData();
                // A reply without a detail is shown as empty data, like onEmpty.
                if (draw.getDetail() == null) {
                    loadingLayout.setStatus(LoadingLayout.Empty_Data);
                    return;
                }
                mDetail = draw.getDetail();
                showDraw(draw);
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

    private void showDraw(Draw draw) {
        if (mDetail.getFeature() != null) {
            mContentTv.setText(mDetail.getFeature().getTitle());
            if (mDetail.getFeature().getPicture() != null) {
                Glide.with(this).load(mDetail.getFeature().getPicture().getPicture_url()).centerCrop().crossFade().into(drawImage);
            }
        }
        // The content block hides when the title text is empty.
        contentLl.setVisibility(TextUtils.isEmpty(mContentTv.getText()) ? View.GONE : View.VISIBLE);
        // The price row hides when draw_price is empty; its text is still set.
        drawPriceLl.setVisibility(TextUtils.isEmpty(mDetail.getDraw_price()) ? View.GONE : View.VISIBLE);
        drawPrice.setText("¥" + mDetail.getDraw_price());
        drawCost.setText("手续费 ¥" + (TextUtils.isEmpty(mDetail.getDraw_commission()) ? "0" : mDetail.getDraw_commission()));
        drawDate.setText("开奖时间 " + mDetail.getDraw_open_time());

        String status = mDetail.getDraw_status();
        boolean open = "1".equals(status);
        // Either sign counts: the involved flag equal to 1, or a non-empty registration id.
        boolean registered = mDetail.getIs_involved_registered() == 1 || !TextUtils.isEmpty(mDetail.getRegistration_id());
        // Status "0" reads not started, "1" registering, and any other value ended.
        drawText.setText("0".equals(status) ? "未开始" : open ? "登记中" : "已结束");
        drawTextLl.setVisibility(View.VISIBLE);
        // While open, the button registers once and stays disabled afterwards; otherwise it is
        // disabled before the start and opens the result after the end.
        if (open) {
            drawRegister.setText(registered ? "已登记" : "立即登记");
            drawRegister.setEnabled(!registered);
        } else {
            drawRegister.setText("0".equals(status) ? "未开始" : "查看结果");
            drawRegister.setEnabled(!"0".equals(status));
        }
        // The ticket row shows only for a registered user.
        drawTicketLl.setVisibility(registered ? View.VISIBLE : View.GONE);
        ticketNumber.setText("我的签号: " + mDetail.getRegistration_id());
        ticketFirstNumber.setText("已有" + mDetail.getRegistration_count() + "人登记");

        // Any pending tick from an earlier load is dropped first, so a reload after registering
        // does not leave two chains counting down at double speed.
        timeHandler.removeMessages(1);
        totalSecond = 0;
        try {
            // The open time is parsed as yyyy-MM-dd HH:mm:ss in the device's time zone. An open
            // time one hour away gives 3600; a past time gives a negative value, which the handler
            // shows as 00.
            totalSecond = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(mDetail.getDraw_open_time()).getTime()
                    - System.currentTimeMillis()) / 1000;
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Posted even at 0, so the boxes reset to 00 straight away.
        timeHandler.sendEmptyMessage(1);

        mOtherList.clear();
        if (draw.getOther() != null) {
            mOtherList.addAll(draw.getOther());
        }
        mOtherAdapter.notifyDataSetChanged();
        // The other-draws section hides when there are none.
        otherLl.setVisibility(mOtherList.isEmpty() ? View.GONE : View.VISIBLE);
        // Every repaint, including the one after registering, returns the page to the top.
        mDetailScl.scrollTo(0, 0);
    }

    private static String twoDigits(long value) {
        // Pads to two digits: 7 gives "07", and 42 stays "42".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so the handler stops updating a closed screen.
        timeHandler.removeMessages(1);
    }

    /**
     * One other draw: picture, title and price; a tap opens it.
     */
    @LayoutId(R.layout.item_winner_data)
    public static class OtherViewHolder extends ItemViewHolder<DrawDetail> {

        @ViewId(R.id.item_image)
        CircleImageView imageView;

        @ViewId(R.id.item_title)
        TextView title;

        @ViewId(R.id.item_desc)
        TextView desc;

        @ViewId(R.id.item_divider)
        TextView divider;

        public OtherViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(DrawDetail item, PositionInfo positionInfo) {
            // The picture loads only when both the feature and its picture are present.
            if (item.getFeature() != null && item.getFeature().getPicture() != null) {
                Glide.with(getContext()).load(item.getFeature().getPicture().getPicture_url()).centerCrop().crossFade().into(imageView);
            }
            title.setText(item.getDraw_title());
            // The description line carries the draw price, e.g. ¥199.
            desc.setText("¥" + item.getDraw_price());
            divider.setVisibility(positionInfo.isLast() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener finds the OtherListener handed to the adapter in init; getItem
                    // is this row's draw.
                    getListener(OtherListener.class).onOtherClick(getItem());
                }
            });
        }

        public interface OtherListener {
            void onOtherClick(DrawDetail drawDetail);
        }
    }
}

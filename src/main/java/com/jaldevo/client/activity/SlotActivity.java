/*
 * Runs a three-wheel slot draw screen. getData loads the user's draw data, and refresh fills the
 * counter, the wheels, the looping feature pager and the winners list. The start button asks the
 * server for a draw, and while that request is pending each wheel is spun by its own Timer. The
 * reply sets id, isDraw or isError and cancels the timers. The third wheel's listeners then call
 * updateStatus, which shows the result once, adjusts the wheels and re-enables start. A win also
 * reloads the data.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldevo.client.R;
import com.jaldevo.client.adapter.DrawAdapter;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Slot;
import com.jaldevo.client.bean.SlotData;
import com.jaldevo.client.bean.SlotRecord;
import com.jaldevo.client.picker.citypicker.CityWheelView;
import com.jaldevo.client.picker.citypicker.OnWheelChangedListener;
import com.jaldevo.client.picker.citypicker.OnWheelScrollListener;
import com.jaldevo.client.draw.WheelView;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.codeboy.android.cycleviewpager.CycleViewPager;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class SlotActivity extends BaseLoadActivity {
    @BindView(R.id.draw_gif)
    ImageView mDrawGif;
    @BindView(R.id.draw_one)
    WheelView mDrawOne;
    @BindView(R.id.draw_two)
    WheelView mDrawTwo;
    @BindView(R.id.draw_three)
    WheelView mDrawThree;
    @BindView(R.id.feature_vpg)
    CycleViewPager mFeatureVpg;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.draw_rel)
    RecyclerView mDrawRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.start)
    TextView mStartTv;

    /**
     * True while mDrawThree is scrolling. Changes made during a scroll are ignored, so
     * updateStatus runs from onScrollingFinished or from a change that happens outside a scroll.
     */
    private boolean wheelScrolled = false;
    /**
     * There is one timer per wheel. Each start creates new ones because a cancelled
     * java.util.Timer cannot schedule tasks again.
     */
    private Timer timerOne, timerTwo, timerThree;
    /**
     * Holds the loaded slots in the same order as the wheel items, so an index here is also a
     * wheel position.
     */
    private List<Slot> slotList = new ArrayList<>();
    /**
     * The slot id from the last draw reply. The value "0" takes the no-win path.
     */
    private String id = null;
    private String errorMessage;
    /**
     * Outcome flags written by the draw callbacks and read by updateStatus. isError is checked
     * before isDraw.
     */
    private boolean isDraw,isError;
    private EasyRecyclerAdapter mDrawAdapter;
    private List<SlotRecord> slotRecords = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * The wheel index to restore after a reload. showToast sets it to the won slot so that refresh
     * keeps the wheels on that slot.
     */
    private int current = 0;
    /**
     * Both calls are kept so that onDestroy can cancel any that are still pending.
     */
    private Call<BaseCallModel<SlotRecord>> call;
    private Call<BaseCallModel<SlotData>> callModelCall;
    /**
     * isSecond marks that a draw has already run. isShow and isShowEnd let the win and loss
     * results show only once per draw, because both wheel listeners can call updateStatus more
     * than once.
     */
    private boolean isSecond,isShow,isShowEnd;
    private SlotData slotData = null;
    /**
     * refresh runs after every load, including the reload after a win. This flag keeps the
     * listeners from being added to mDrawThree more than once.
     */
    private boolean listenersAdded = false;

    @OnClick({R.id.number_tv})
    void onClick() {
        Toast.makeText(getApplicationContext(), "参加活动赢取G币获取抽奖机会", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.search_rl)
    void onRightClick() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getApplicationContext(), OGRuleActivity.class);
        bundle.putString("type", "help");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.record})
    void onRecordClick() {
        startActivity(new Intent(getApplicationContext(), MyRecordActivity.class));
    }

    @OnClick(R.id.back_rl)
    void onBackClick() {
        finish();
    }

    @OnClick({R.id.start})
    void onStartClick() {
        // Needs slotData from a successful getData. A zero count only shows the prompt and starts
        // nothing.
        if (slotData.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "参加活动赢取G币获取抽奖机会", Toast.LENGTH_SHORT).show();
        } else {
            // From the second draw on, the once-only result flags and the error flag are cleared
            // so that the new result can be shown.
            if(isSecond){
                isShow = false;
                isShowEnd = false;
                isError = false;
            }
            // Each wheel gets a new Timer and starts spinning right away, before the draw request
            // is sent.
            timerOne = new Timer();
            doLooperMixWheel(timerOne, mDrawOne);
            timerTwo = new Timer();
            doLooperMixWheel(timerTwo, mDrawTwo);
            timerThree = new Timer();
            doLooperMixWheel(timerThree, mDrawThree);
            Map<String,Object> map = new HashMap<>();
            ApiService.Draw service = ApiWrapper.getInstance().create(ApiService.Draw.class);
            // The draw request is sent with an empty parameter map.
            call = service.draw(map);
            call.enqueue(new BaseCallback<BaseCallModel<SlotRecord>>() {
                @Override
                public void onSuc(Response<BaseCallModel<SlotRecord>> response) {
                    // The reply's slot id decides the path. "0" takes the no-win path and updates
                    // the counter from this reply. Any other id is looked up in slotList by
                    // updateStatus. Cancelling the timers only stops further scroll kicks; the
                    // result appears when mDrawThree's listeners call updateStatus.
                    id = response.body().getData().getSlot();
                    if(id.equals("0")){
                        if(Integer.valueOf(response.body().getData().getCount()) > 99){
                            mNumberTv.setText("99+");
                        }else{
                            mNumberTv.setText(String.valueOf(response.body().getData().getCount()));
                        }
                        isDraw = false;
                    }else{
                        isDraw = true;
                    }
                    timerOne.cancel();
                    timerTwo.cancel();
                    timerThree.cancel();
                }

                @Override
                public void onFail(String message) {
                    // All three failure paths store the message and set isError, so updateStatus
                    // re-enables start and shows the message instead of a result.
                    errorMessage = message;
                    isError = true;
                    timerOne.cancel();
                    timerTwo.cancel();
                    timerThree.cancel();
                }

                @Override
                public void onNetFail(String message) {
                    errorMessage = message;
                    isError = true;
                    timerOne.cancel();
                    timerTwo.cancel();
                    timerThree.cancel();
                }

                @Override
                public void onEmpty(String message) {
                    errorMessage = message;
                    isError = true;
                    timerOne.cancel();
                    timerTwo.cancel();
                    timerThree.cancel();
                }
            });
            // Start stays greyed out and disabled until updateStatus handles the result, so a new
            // draw cannot begin while one is pending.
            mStartTv.setBackgroundColor(getResources().getColor(R.color.gray));
            mStartTv.setEnabled(false);
            isSecond = true;
        }
    }

    /**
     * Runs mixWheel on the timer's own thread with no delay, then every 1000 ms until the timer is
     * cancelled.
     */
    private void doLooperMixWheel(final Timer timer, final WheelView wheelView) {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                mixWheel(wheelView);
            }
        };
        timer.schedule(task, 0, 1000);
    }

    private void mixWheel(WheelView wheelView) {
        // Math.random() * 50 cast to int gives 0 to 49, so each kick scrolls by -350 to -301 over
        // 4000 ms. For example, a random value of 0.5 gives 25 - 350 = -325.
        wheelView.scroll((int) (Math.random() * 50) - 350, 4000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void init() {
        layoutInflater = LayoutInflater.from(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color));
        // Shows the bundled draw drawable in mDrawGif with disk caching turned off.
        Glide.with(getApplicationContext())
                .load(ImageLoaderUtil.resourceIdToUri(getApplicationContext(), R.drawable.draw))
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mDrawGif);

        mDrawRel.setNestedScrollingEnabled(false);
        // The adapter wraps slotRecords itself, so refresh updates that same list and calls
        // notifyDataSetChanged rather than building a new adapter.
        mDrawAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), DrawResultViewHolder.class, slotRecords);
        mDrawRel.setAdapter(mDrawAdapter);
        mDrawRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The screen stays in the loading state until getData replies, and the reload action calls
        // getData again.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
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
        ApiService.UserDraw userDraw = ApiWrapper.getInstance().create(ApiService.UserDraw.class);
        callModelCall = userDraw.userDraw(queryMap);
        // Success stores slotData and redraws the screen. A network failure or an empty reply
        // switches the loading layout to the matching state, while other failures only show a
        // toast.
        callModelCall.enqueue(new BaseCallback<BaseCallModel<SlotData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<SlotData>> response) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                slotData = response.body().getData();
                refresh(response.body().getData());
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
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

    private void refresh(SlotData slotData) {
        // Counts above 99 are capped: 150 shows "99+", and 99 shows "99".
        if(Integer.valueOf(slotData.getCount()) > 99){
            mNumberTv.setText("99+");
        }else{
            mNumberTv.setText(String.valueOf(slotData.getCount()));
        }
        // slotList is refilled in the same order as urls, so wheel item i and slotList index i are
        // the same slot.
        slotList.clear();
        slotList.addAll(slotData.getSlot());
        List<String> urls = new ArrayList<>();
        for (Slot slot : slotData.getSlot()) {
            urls.add(slot.getImage_url());
        }
        // All three wheels share one DrawAdapter, so they show the same items in the same order.
        DrawAdapter drawAdapter = new DrawAdapter(getApplicationContext(), urls);
        mDrawOne.setViewAdapter(drawAdapter);
        mDrawTwo.setViewAdapter(drawAdapter);
        mDrawThree.setViewAdapter(drawAdapter);

        // current is 0 at first and holds the won index after a win reload, so the wheels come to
        // rest on the last prize.
        mDrawOne.setCurrentItem(current);
        mDrawTwo.setCurrentItem(current);
        mDrawThree.setCurrentItem(current);

        mDrawOne.setCyclic(true);
        mDrawOne.setEnabled(false);

        mDrawTwo.setCyclic(true);
        mDrawTwo.setEnabled(false);

        // Only mDrawThree has listeners, so updateStatus follows the third wheel alone.
        if (!listenersAdded) {
            listenersAdded = true;
            mDrawThree.addChangingListener(changedListener);
            mDrawThree.addScrollingListener(scrolledListener);
        }
        mDrawThree.setCyclic(true);
        mDrawThree.setEnabled(false);

        // Pad both ends with the opposite item so the pager can loop seamlessly
        List<View> views = new ArrayList<>();
        // For slots A, B and C, the views are C, A, B, C, A. At least one slot is needed for
        // get(size - 1) and get(0).
        views.add(createView(slotData.getSlot().get(slotData.getSlot().size() - 1)));
        for (Slot bean :
                slotData.getSlot()) {
            views.add(createView(bean));
        }
        views.add(createView(slotData.getSlot().get(0)));

        mFeatureVpg.setIndicatorBackground(R.color.transparent, R.color.transparent);
        mFeatureVpg.setData(views, true, true, 6000);
        slotRecords.clear();
        slotRecords.addAll(slotData.getSlot_record());
        mDrawAdapter.notifyDataSetChanged();
    }

    private View createView(Slot slot) {
        // Inflated without a parent, so the view is standalone until the pager attaches it.
        View view = layoutInflater.inflate(R.layout.item_draw_feature, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.feature_img);
        TextView textView = (TextView) view.findViewById(R.id.name_tv);
        TextView summary = (TextView) view.findViewById(R.id.summary_tv);
        textView.setText(slot.getName());
        summary.setText(slot.getContent());
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), slot.getImage_url(), imageView);
        return view;
    }

    /**
     * Skips changes while a scroll is running. A change outside a scroll goes straight to
     * updateStatus.
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
            if (!wheelScrolled) {
                updateStatus();
            }
        }
    };

    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        public void onScrollingStarted(CityWheelView wheel) {
            wheelScrolled = true;
        }

        // Clears the flag first and then applies whatever result the callbacks have set.
        public void onScrollingFinished(CityWheelView wheel) {
            wheelScrolled = false;
            updateStatus();
        }
    };

    private void updateStatus() {
        // An error comes first: start is re-enabled and the message is shown, and no wheel is
        // moved.
        if (isError) {
            mStartTv.setEnabled(true);
            mStartTv.setBackgroundColor(getResources().getColor(R.color.theme_color));
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            if (isDraw) {
                // Finds the won slot's index by slot_id and sets all three wheels to it so they
                // form a matching line. The return stops at the first match.
                for (int i = 0; i < slotList.size(); i++) {
                    if (slotList.get(i).getSlot_id().equals(id)) {
                        mDrawOne.setCurrentItem(i);
                        mDrawTwo.setCurrentItem(i);
                        mDrawThree.setCurrentItem(i);
                        mStartTv.setEnabled(true);
                        mStartTv.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        showToast(i);
                        return;
                    }
                }
            } else {
                // On the no-win path, start is re-enabled and showNot makes sure the wheels do not
                // show a matching line.
                mStartTv.setEnabled(true);
                mStartTv.setBackgroundColor(getResources().getColor(R.color.theme_color));
                showNot();
            }
        }
    }

    private void showToast(int i) {
        // Runs once per draw. It saves the index as current and reloads through getData, whose
        // refresh puts the wheels back on that index and updates the counter and the records.
        if(!isShow) {
            current = i;
            isShow = true;
            Toast.makeText(getApplicationContext(), "恭喜你,中奖了", Toast.LENGTH_SHORT).show();
            getData();
        }
    }

    private void showNot() {
        // Runs once per draw. Only the third wheel is moved, and only when it matches the second.
        if(!isShowEnd) {
            isShowEnd = true;
            int two = mDrawTwo.getCurrentItem();
            int three = mDrawThree.getCurrentItem();
            // Make sure the wheels don't show a winning line on a lost draw
            if(two == three){
                // With 5 slots, two = three = 0 gives three = 1; two = three = 4 gives three = 3;
                // and two = three = 2 also gives three = 3.
                if(two == 0){
                    three = 1;
                }else if(two == slotList.size() - 1){
                    three = slotList.size() - 2;
                }else{
                    three = two + 1;
                }
            }

            mDrawThree.setCurrentItem(three);
            Toast.makeText(getApplicationContext(), "很遗憾,未中奖", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels whichever of the two requests was made, so neither keeps running after the
        // screen is gone.
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        if (callModelCall != null) {
            callModelCall.cancel();
        }
    }

    /**
     * Binds one SlotRecord row of the winners list. The layout and the views come from the
     * annotations.
     */
    @LayoutId(R.layout.item_draw_result)
    public static class DrawResultViewHolder extends ItemViewHolder<SlotRecord> {
        @ViewId(R.id.feature_img)
        ImageView featureImg;
        @ViewId(R.id.image)
        ImageView imageView;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.comment)
        TextView comment;
        @ViewId(R.id.time)
        TextView time;

        public DrawResultViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(SlotRecord slotRecord, PositionInfo positionInfo) {
            // The avatar and the prize image are loaded into separate views of the same row.
            ImageLoaderUtil.getInstance().displayImageView(getContext(), slotRecord.getAvatar(), imageView);
            name.setText(slotRecord.getUsername());
            comment.setText("恭喜你抽中" + slotRecord.getName());
            // create_time must be a numeric string, because Long.valueOf throws otherwise. The
            // result of DateUtil.getBeforeDate is followed by a fixed suffix.
            time.setText(DateUtil.getBeforeDate(Long.valueOf(slotRecord.getCreate_time())) + "前");
            ImageLoaderUtil.getInstance().displayImageView(getContext(), slotRecord.getImage_url(), featureImg);
        }
    }

}

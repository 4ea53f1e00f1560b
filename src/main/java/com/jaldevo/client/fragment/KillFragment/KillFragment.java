/*
 * Shows a flash-sale list with a banner, two tabs and a per-row countdown to each item's start or
 * finish time. initData wires the views and calls getKillData, whose success stores mallData and
 * has refreshView replace featureList with its seckill items and initSliderData fill the banner.
 * Load-more and tab clicks call getKillDataPage, which sends the current type and offset and
 * appends the page only if neither changed while the request was in flight. Each bound row in
 * MyKillAdapter starts a CountDownTimer that is also put in the static countDownMap, so
 * cancelAllTimers can stop them all before a refresh, before a tab switch and when the view is
 * destroyed. FeatureViewHolder renders the same rows for an easyadapter list, ticking a
 * Handler-posted runnable instead, and reports clicks through FeatureListener.
 */
package com.jaldevo.client.fragment.KillFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.TimeUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.KillData;
import com.jaldevo.client.bean.Slider;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.ObjectUtils;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.util.UpdateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * 秒杀
 */

public class KillFragment extends BaseLazyFragment {

    /**
     * ButterKnife fills these fields in initViewsAndEvents and clears them on unbind in
     * onDestroyView; the network callbacks test mSmartLayout for null to detect that the view is
     * gone.
     */
    @BindView(R.id.mall_bnr)
    Banner mMallBnr;
    @BindView(R.id.mall_hot)
    TextView mHotTv;
    @BindView(R.id.mall_new)
    TextView mNewTv;
    @BindView(R.id.mall_feature)
    RecyclerView mMallFeature;
    @BindView(R.id.mall_nsc)
    NestedScrollView mMallNsc;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.kill_title)
    TextView mMallTitle;

    private Unbinder unbinder;

    private MyKillAdapter mFeatureAdapter;
    /**
     * The same list instance is handed to MyKillAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the rows change.
     */
    private List<Feature> featureList = new ArrayList<>(); //特色商品
    /**
     * Number of items already shown; after each successful load it becomes featureList.size(), and
     * a tab switch sets it back to 0.
     */
    private int offset = 0; //分页偏移量

    /**
     * Also decides which tab text refreshView colours with the theme colour.
     */
    private int type = 1; //1热卖,2新品
    /**
     * Set only by a successful getKillData; refreshView and initSliderData read it, so they must
     * run after that assignment.
     */
    private KillData mallData = null;

    private LayoutInflater layoutInflater;

    /**
     * Static, so it is shared by every KillFragment instance and outlives any one view; keys are
     * the hash codes of row time views.
     */
    private static SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public static KillFragment newInstance() {
        return new KillFragment();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    private Typeface typeface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kill;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black),0);
        layoutInflater = LayoutInflater.from(getActivity());
        mMallFeature.setNestedScrollingEnabled(false);
        // Stays in the loading state until the first getKillData callback moves it to Success,
        // Error or No_Network.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Font loaded from the app assets; only the title uses this instance, while the row
        // binders load the same file again on each bind.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/OG.TTF");
        mMallTitle.setTypeface(typeface);

        // The adapter must exist before getKillData's response arrives, because refreshView
        // notifies it.
        mFeatureAdapter = new MyKillAdapter(getContext(),featureList);
        mMallFeature.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mMallFeature.setAdapter(mFeatureAdapter);
        mMallFeature.setNestedScrollingEnabled(false);
        getKillData();
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload always returns to the hot tab; refreshView then colours the tabs to
                // match and resets offset from the new list.
                type = 1;
                getKillData();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                type = 1;
                // Stops the old rows' timers first, since refreshView replaces every row and the
                // map would otherwise still hold timers for items no longer shown.
                cancelAllTimers();
                getKillData();
            }
        });
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Continues with whatever type and offset are current, appending after the items
                // already in featureList.
                getKillDataPage();
            }
        });

        UpdateUtil updateUtil = new UpdateUtil(getActivity());
        updateUtil.checkUpdateInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind comes before cancelling timers; cancelAllTimers works only on the static map, so
        // it needs none of the bound views.
        unbinder.unbind();
        cancelAllTimers();
    }

    @OnClick(R.id.mall_hot)
    void onHotClick(){
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        if (type != 1) {
            mHotTv.setTextColor(getResources().getColor(R.color.theme_color,getContext().getTheme()));
            mNewTv.setTextColor(getResources().getColor(R.color.black,getContext().getTheme()));

            type = 1;
            // type and offset must be set before getKillDataPage, which reads them synchronously
            // into the query and into the values it compares against on response.
            offset = 0;
            featureList.clear();
            cancelAllTimers();
            getKillDataPage();
            // The request runs asynchronously, so this notify shows the empty list until the page
            // arrives and is appended.
            mFeatureAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.mall_new)
    void onNewClick(){
        if (type != 2) {
            mHotTv.setTextColor(getResources().getColor(R.color.black,getContext().getTheme()));
            mNewTv.setTextColor(getResources().getColor(R.color.theme_color,getContext().getTheme()));

            type = 2;
            offset = 0;
            featureList.clear();
            cancelAllTimers();
            getKillDataPage();
            mFeatureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * get kill data
     */
    private void getKillData() {
        // Sent with no type or offset; the response carries both the first seckill items and the
        // banner slides.
        Map<String, Object> queryMap = new HashMap<>();

        ApiService.GetKillData service = ApiWrapper.getInstance().create(ApiService.GetKillData.class);
        Call<BaseCallModel<KillData>> call = service.getData(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<KillData>>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuc(Response<BaseCallModel<KillData>> response) {
                // A null field means the view was destroyed while the request ran, so no UI is
                // touched.
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Reads the body without a null check, relying on BaseCallback to route empty
                // bodies to onEmpty or onFail.
                mallData = response.body().getData();
                refreshView();
            }

            @Override
            public void onFail(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                // An empty response uses the same No_Network screen as a network failure.
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });
    }

    /**
     * get kill data page
     */
    private void getKillDataPage() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("type",type);
        queryMap.put("offset",offset);
        // Captured so the response can detect a stale request; for example, a request sent with
        // type 1, offset 10 is dropped if the user meanwhile switched to type 2, which reset
        // offset to 0.
        final int requestType = type;
        final int requestOffset = offset;

        ApiService.GetKillDataPage service = ApiWrapper.getInstance().create(ApiService.GetKillDataPage.class);
        Call<BaseCallModel<List<Feature>>> call = service.getData(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                if (mSmartLayout == null) {
                    return;
                }
                // Ends the load-more spinner even for a stale response, before the staleness check
                // returns.
                mSmartLayout.finishLoadmore();
                // Also drops a second overlapping load-more for the same offset, because the first
                // success has already advanced offset.
                if (requestType != type || requestOffset != offset) {
                    return;
                }
                featureList.addAll(response.body().getData());
                mFeatureAdapter.notifyDataSetChanged();
                // Next offset is the total count; for example, 10 items plus a page of 8 gives
                // offset 18.
                offset = featureList.size();
            }

            @Override
            public void onFail(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishLoadmore();
                // Failures keep the current list and only show the message as a toast.
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishLoadmore();
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishLoadmore();
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * refresh data
     */
    private void refreshView() {
        if(type == 1) {
            mHotTv.setTextColor(getResources().getColor(R.color.theme_color,getContext().getTheme()));
            mNewTv.setTextColor(getResources().getColor(R.color.black,getContext().getTheme()));
        } else {
            mHotTv.setTextColor(getResources().getColor(R.color.black,getContext().getTheme()));
            mNewTv.setTextColor(getResources().getColor(R.color.theme_color,getContext().getTheme()));
        }
        // Replaces rather than appends, so a pull-to-refresh starts the list over from the first
        // batch.
        featureList.clear();
        featureList.addAll(mallData.getSeckill());
        mFeatureAdapter.notifyDataSetChanged();
        // Ensures the next load-more starts after the items just shown, whatever offset was
        // before.
        offset = featureList.size();
        initSliderData();
    }

    /**
     * init slider data
     */
    private void initSliderData() {
        if (!ObjectUtils.isEmpty(mallData.getSlider())) {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // The slides are copied into a list in the same order as images, so the banner
            // position passed to OnBannerClick indexes the matching Slider.
            List<Slider> sliderList = new ArrayList<>();
            sliderList.addAll(mallData.getSlider());
            if (sliderList.size()!=0) {
                for (Slider slider:sliderList) {
                    images.add(slider.getPicture_url());
                    titles.add(slider.getTitle());
                }
                mMallBnr.setImageLoader(ImageLoaderUtil.getInstance());
                mMallBnr.setImages(images);
                mMallBnr.setIndicatorGravity(6);
                mMallBnr.start();
                mMallBnr.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The slide's target id is sent as feature_id with type "skill" to the
                        // detail screen.
                        Slider slider = sliderList.get(position);
                        Bundle data = new Bundle();
                        data.putString("type","skill");
                        data.putString("feature_id",slider.getUrl().getTarget_id());
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),FeatureDetailActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Binds Feature rows and picks one of three states by comparing the current time in seconds
     * with the item's start and finish times, which arrive as numeric strings.
     */
    public class MyKillAdapter extends RecyclerView.Adapter<MyKillAdapter.ViewHolder> {
        private Context mContext;
        private List<Feature> mDatas;

        public MyKillAdapter(Context context, List<Feature> datas) {
            mDatas = datas;
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kill_feature, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            //设置数据

            Feature item = mDatas.get(position);

            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getPicture_url(),holder.featureImg);
            holder.title.setText(item.getTitle());
            holder.price.setText("¥ "+item.getSale_price());
            holder.costPrice.setText("¥ "+item.getPrice());
            holder.costPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线

            // Loads the asset font again on every bind.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/OG.TTF");
            holder.start.setTypeface(typeface);

            if ("1".equals(item.getElect())) {

                holder.markImg.setVisibility(View.VISIBLE);
            } else {
                holder.markImg.setVisibility(View.GONE);
            }

            // A recycled holder may still run the previous item's timer; cancelling it stops that
            // timer from writing into the views now shown for this item.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }

            // Before start: with start 1000 and a clock of 999500 ms, 999 is less than 1000, and
            // tempTime becomes 1000000 minus 999500, which is 500 ms.
            if (TimeUtils.getNowTimeMills()/1000 < Long.valueOf(item.getSeckill_start_time())) {

                long tempTime = Long.valueOf(item.getSeckill_start_time())*1000 - TimeUtils.getNowTimeMills();

                if (tempTime > 0) {
                    // Ticks every 1000 ms with the time left until start; onFinish switches the
                    // row to buy-now but starts no countdown to the finish time, so the row stays
                    // in that state until it is bound again.
                    holder.countDownTimer = new CountDownTimer(tempTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timeTv.setText(formatLongToTimeStr(Long.valueOf(millisUntilFinished)));
                        }

                        @Override
                        public void onFinish() {
                            holder.timeTv.setText("00："+"00："+"00");

                            holder.start.setBackgroundResource(R.color.theme_color);
                            holder.price.setTextColor(getContext().getResources().getColor(R.color.theme_color,null));
                            holder.start.setText("立即抢购");
                            holder.timeLl.setVisibility(View.GONE);
                        }
                    }.start();

                    // Keyed by the row's time view, so rebinding the same row replaces its entry;
                    // cancelAllTimers reaches timers only through this map, and empties it
                    // after cancelling.
                    countDownMap.put(holder.timeTv.hashCode(), holder.countDownTimer);

                    // Before-start state: theme colours, "即将开抢" on the button and the countdown
                    // visible.
                    holder.start.setBackgroundResource(R.color.theme_color);
                    holder.price.setTextColor(getContext().getResources().getColor(R.color.theme_color,null));
                    holder.start.setText("即将开抢");
                    holder.timeLl.setVisibility(View.VISIBLE);
                }

            } else if (TimeUtils.getNowTimeMills()/1000 < Long.valueOf(item.getSeckill_finish_time())){

                // In progress: counts down the milliseconds left until the finish time.
                long tempTime = Long.valueOf(item.getSeckill_finish_time())*1000 - TimeUtils.getNowTimeMills();

                if (tempTime > 0) {
                    holder.countDownTimer = new CountDownTimer(tempTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.timeTv.setText(formatLongToTimeStr(Long.valueOf(millisUntilFinished)));
                        }

                        @Override
                        public void onFinish() {
                            holder.timeTv.setText("00："+"00："+"00");

                            holder.start.setBackgroundResource(R.color.gray);
                            holder.price.setTextColor(getContext().getResources().getColor(R.color.gray));
                            holder.start.setText("已经结束");
                            holder.timeLl.setVisibility(View.GONE);
                        }
                    }.start();

                    countDownMap.put(holder.timeTv.hashCode(), holder.countDownTimer);

                    // Out of stock: the timer just started is cancelled but stays in countDownMap;
                    // the row shows sold out with the countdown hidden.
                    if (Integer.valueOf(item.getCountStock()) <= 0) {
                        holder.countDownTimer.cancel();
                        holder.start.setBackgroundResource(R.color.black);
                        holder.price.setTextColor(getContext().getResources().getColor(R.color.gray));
                        holder.start.setText("已经抢光");
                        holder.timeLl.setVisibility(View.GONE);
                    } else {
                        holder.start.setBackgroundResource(R.color.theme_color);
                        holder.price.setTextColor(getContext().getResources().getColor(R.color.theme_color,null));
                        holder.start.setText("立即抢购");
                        holder.timeLl.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                // Already finished: no timer is started, and holder.countDownTimer keeps the
                // reference cancelled above.
                holder.start.setBackgroundResource(R.color.gray);
                holder.price.setTextColor(getContext().getResources().getColor(R.color.gray));
                holder.start.setText("已经结束");
                holder.timeLl.setVisibility(View.GONE);
            }

            // A new listener is set on each bind so it captures this row's item; the start-time
            // comparison is made at click time, and once started the button's current text is
            // passed as status.
            holder.start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle data = new Bundle();
                    data.putString("feature_id",item.getFeature_id());
                    if (TimeUtils.getNowTimeMills()/1000 < Long.valueOf(item.getSeckill_start_time())) {
                        data.putString("type","skillNot");
                    } else {
                        data.putString("type","skillStart");
                        data.putString("status",holder.start.getText().toString());
                    }
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),FeatureDetailActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero rows.
            return null != mDatas && !mDatas.isEmpty() ? mDatas.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Kept on the holder so the next bind can cancel the timer this holder started.
             */
            public CountDownTimer countDownTimer;

            private TextView timeTv,title,price,start,costPrice;
            private ImageView featureImg;
            private ImageView markImg;
            private LinearLayout timeLl;

            public ViewHolder(View itemView) {
                super(itemView);
                timeTv = (TextView) itemView.findViewById(R.id.time_tv);
                featureImg = (ImageView) itemView.findViewById(R.id.feature_img);
                markImg = (ImageView) itemView.findViewById(R.id.mark_img);

                title = (TextView) itemView.findViewById(R.id.title);
                price = (TextView) itemView.findViewById(R.id.price_tv);
                start = (TextView) itemView.findViewById(R.id.start_tv);
                costPrice = (TextView) itemView.findViewById(R.id.cost_price_tv);
                timeLl = (LinearLayout) itemView.findViewById(R.id.time_ll);
            }
        }

        /**
         * Splits milliseconds into days, hours, minutes and seconds but returns only the last
         * three, so whole days are dropped; for example, 90061000 ms is 1 day, 1 h, 1 min, 1 s and
         * gives "01：01：01".
         */
        public String getMinuteSecond(long time) {
            int ss = 1000;//毫秒
            int mi = ss * 60;
            int hh = mi * 60;
            int dd = hh * 24;

            long day = time / dd;
            long hour = (time - day * dd) / hh;
            long minute = (time - day * dd - hour * hh) / mi;
            long second = (time - day * dd - hour * hh - minute * mi) / ss;

            String strHour = hour < 10 ? "0" + hour + "" : hour + "";//小时
            String strMinute = minute < 10 ? "0" + minute + "" : minute + "";//分钟
            String strSecond = second < 10 ? "0" + second + "" : second + "";//秒

            return strHour + "："+strMinute+"："+strSecond;
        }
    }

    /**
     * Converts milliseconds to whole seconds and carries into minutes, then hours, then days;
     * 3723000 ms gives 3723 s, then 62 min 3 s, then "01：02：03". Days split off only above 24
     * hours, so exactly 24 h prints "24：00：00", and 90000000 ms gives 25 h, printed as "1天
     * 01：00：00". The parts are joined with a full-width colon, which FeatureViewHolder splits on.
     */
    public static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        int day = 0;
        second = (int) (l / 1000);

        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }

        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        if (hour > 24) {
            day = hour / 24;
            hour = hour % 24;
        }

        String strDay = day == 0 ? "" : day + "天 ";
        String strHour = hour < 10 ? "0" + hour : hour + "";//小时
        String strMinute = minute < 10 ? "0" + minute : minute + "";//分钟
        String strSecond = second < 10 ? "0" + second : second + "";//秒
        return strDay+strHour+"："+strMinute+"："+strSecond;
    }

    /**
     * Cancels every timer in the shared map and then empties it; cancelling one that has already
     * finished has no effect.
     */
    public void cancelAllTimers() {
        int length = 0;
        if (countDownMap != null) {
            length = countDownMap.size();

            // Walks the map by index through keyAt, so every stored entry is visited whatever its
            // key.
            for (int i = 0; i < length; i++) {

                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {

                    cdt.cancel();
                }
            }
            countDownMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses "skillNot" or "skillStart" by the same start-time test as the adapter's button, but
     * sends no status and starts the detail screen through the context.
     */
    private FeatureViewHolder.FeatureListener featureListener = new FeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle data = new Bundle();
            data.putString("feature_id",item.getFeature_id());

            if (TimeUtils.getNowTimeMills()/1000 < Long.valueOf(item.getSeckill_start_time())) {
                data.putString("type","skillNot");
            } else {
                data.putString("type","skillStart");
            }
            Intent intent = new Intent();
            intent.setClass(getContext(),FeatureDetailActivity.class);
            intent.putExtras(data);
            getContext().startActivity(intent);
        }
    };

    /**
     * Renders the countdown into separate hour, minute and second views from a runnable reposted
     * on the holder's Handler; these runnables are not in countDownMap, so cancelAllTimers does
     * not stop them.
     */
    @LayoutId(R.layout.item_kill_feature)
    public static class FeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.hour)
        TextView hour;
        @ViewId(R.id.minute)
        TextView minute;
        @ViewId(R.id.second)
        TextView second;

        @ViewId(R.id.mark_img)
        ImageView markImg;
        @ViewId(R.id.time_ll)
        LinearLayout timeLl;
        @ViewId(R.id.title)
        TextView title;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.start_tv)
        TextView start;
        @ViewId(R.id.cost_price_tv)
        TextView costPrice;

        /**
         * Created when the holder is constructed, on that thread's looper, and reused for every
         * item later bound to this holder.
         */
        private final Handler handler = new Handler();

        public FeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(final Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getPicture_url(),imageView);
            title.setText(item.getTitle());
            price.setText("¥".concat(item.getSale_price()));
            costPrice.setText("¥".concat(item.getPrice()));
            costPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/OG.TTF");
            start.setTypeface(typeface);

            if ("1".equals(item.getElect())) {
                markImg.setVisibility(View.VISIBLE);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // The holder keeps one Handler across binds; the runnables below repost themselves
            // every second until their target time passes.
            handler.removeCallbacksAndMessages(null);

            if (TimeUtils.getNowTimeMills()/1000 < Long.valueOf(item.getSeckill_start_time())) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        //计算剩余时间
                        long startTime = Long.valueOf(item.getSeckill_start_time()) - (TimeUtils.getNowTimeMills()/1000+1);
                        // The split yields hour, minute and second parts; when a day prefix is
                        // present it stays attached to the first part, for example "1天 01".
                        String[] timeArray = formatLongToTimeStr(startTime * 1000).split("：");
                        hour.setText(timeArray[0]);
                        minute.setText(timeArray[1]);
                        second.setText(timeArray[2]);
                        if (startTime>0){
                            handler.postDelayed(this, 1000);
                        } else {
                            // Stops repeating once the start time is reached and switches the row
                            // to the buy-now state.
                            handler.removeCallbacks(this);
                            start.setBackgroundResource(R.color.theme_color);
                            price.setTextColor(getContext().getResources().getColor(R.color.theme_color,null));
                            start.setText("立即抢购");
                            timeLl.setVisibility(View.GONE);
                        }
                    }
                };

                //先销毁任务，再开启
                handler.removeCallbacksAndMessages(null);
                // The first tick runs one second after binding, so until then the time views keep
                // the text they already had.
                handler.postDelayed(runnable, 1000);

                start.setBackgroundResource(R.color.theme_color);
                price.setTextColor(getContext().getResources().getColor(R.color.theme_color,null));
                start.setText("即将开抢");
                // Only the before-start state sets this background, so a recycled holder keeps it
                // in the other states.
                timeLl.setBackgroundResource(R.color.light_theme_color);
                timeLl.setVisibility(View.VISIBLE);

            } else if (TimeUtils.getNowTimeMills()/1000 < Long.valueOf(item.getSeckill_finish_time())){

                Runnable startRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //计算剩余时间
                        long startTime = Long.valueOf(item.getSeckill_finish_time()) - (TimeUtils.getNowTimeMills()/1000 +1);
                        String[] timeArray = formatLongToTimeStr(startTime * 1000).split("：");
                        hour.setText(timeArray[0]);
                        minute.setText(timeArray[1]);
                        second.setText(timeArray[2]);
                        if (startTime>0){
                            handler.postDelayed(this, 1000);
                        } else {
                            handler.removeCallbacks(this);
                            start.setBackgroundResource(R.color.gray);
                            price.setTextColor(getContext().getResources().getColor(R.color.gray,null));
                            start.setText("已经结束");
                            timeLl.setVisibility(View.GONE);
                        }
                    }
                };

                // Sold out: the runnable was never posted, so no countdown to the finish time runs
                // for this row.
                if (Integer.valueOf(item.getCountStock()) <= 0) {
                    handler.removeCallbacks(startRunnable);
                    start.setBackgroundResource(R.color.black);
                    price.setTextColor(getContext().getResources().getColor(R.color.gray));
                    start.setText("已经抢光");
                    timeLl.setVisibility(View.GONE);
                } else {
                    // In stock: ticks every second toward the finish time and turns the row to
                    // ended when it is reached.
                    handler.postDelayed(startRunnable, 1000);
                    start.setBackgroundResource(R.color.theme_color);
                    price.setTextColor(getContext().getResources().getColor(R.color.theme_color,null));
                    start.setText("立即抢购");
                    timeLl.setVisibility(View.VISIBLE);
                }

            }else {
                start.setBackgroundResource(R.color.gray);
                price.setTextColor(getContext().getResources().getColor(R.color.gray));
                start.setText("已经结束");
                timeLl.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // On each click the FeatureListener registered with the adapter is looked up, and the
            // currently bound item is passed to it.
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * Implemented by featureListener, which opens the detail screen for the clicked item.
         */
        public interface FeatureListener {
            void onClicked(Feature item);
        }
    }
}

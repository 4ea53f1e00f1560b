/*
 * Shows the price chart screen for one item, chosen by an id. init reads the id from the intent
 * extras and wires two adapters to lists held in fields. getData then posts that id, and on
 * success refresh fills the title, banner, price and gain views, the line chart, the striped price
 * table and the horizontal strip of related items. Tapping a related item swaps the id and reruns
 * getData in this same activity. The collect and share buttons first check for a stored user hash
 * code and otherwise offer the login screen; sharing also waits until a detail has loaded.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.KData;
import com.jaldevo.client.bean.KShoeDetail;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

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

/**
 * K线详情
 */
public class LineDetailActivity extends BaseLoadActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.line_nsc)
    NestedScrollView mLineNsc;
    @BindView(R.id.feature_banner)
    Banner mFeatureBanner;
    @BindView(R.id.title)
    TextView mFeatureTitle;
    @BindView(R.id.price)
    TextView mAvePriceTv;
    @BindView(R.id.add_price)
    TextView mPrePriceTv;
    @BindView(R.id.sale_view)
    View mSaleView;
    @BindView(R.id.sale_ll)
    LinearLayout mSaleLl;
    @BindView(R.id.gain_rl)
    RelativeLayout mGainRl;
    @BindView(R.id.gains_tv)
    TextView mGainTv;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.price_rel)
    RecyclerView mPriceRel;
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.sn_tv)
    TextView mSnTv;
    @BindView(R.id.create_tv)
    TextView mCreateTV;
    @BindView(R.id.max_tv)
    TextView mMaxTv;
    @BindView(R.id.min_tv)
    TextView mMinTv;
    @BindView(R.id.gain_img)
    ImageView mGainImg;
    @BindView(R.id.add_tv)
    TextView mAddTv;

    /**
     * Backing lists for the two adapters. The adapters receive these list objects in init, so
     * refresh changes them in place and then notifies instead of assigning new lists.
     */
    private List<KData> kDatas = new ArrayList<>();
    private List<KShoeDetail> kShoeDetails = new ArrayList<>();

    /**
     * Created once in init and reused for every reload of the screen.
     */
    private EasyRecyclerAdapter mPriceAdapter;
    private EasyRecyclerAdapter mFeatureAdapter;
    /**
     * Feature id sent by getData and by the collect request. It comes from the intent in init and
     * is replaced when a related item is tapped.
     */
    private String id;
    /**
     * Detail from the last successful load. It stays null until the first success, so the share
     * button does nothing before then.
     */
    private KShoeDetail kShoeDetail;

    @OnClick(R.id.back_img)
    void onBackClick(){
        finish();
    }

    /**
     * A non-empty user hash code counts as being logged in. A logged-in user confirms in a dialog,
     * and the current id is then posted to the collect endpoint; each outcome (success, failure,
     * network failure, empty) becomes a short toast. Otherwise a dialog offers to open
     * UserLoginActivity.
     */
    @OnClick(R.id.add_tv)
    void onAddClick(){
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            new MaterialDialog.Builder(this)
                    .content("是否添加关注")
                    .positiveText("确定").negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The body holds only the current id. After a related item was tapped,
                            // this is that item's id, even if its detail has not finished loading.
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", id);
                            ApiService.CollectLine collectLine = ApiWrapper
                                    .getInstance().create(ApiService.CollectLine.class);
                            Call<BaseCallModel<Object>> callModelCall = collectLine.collectLine(map);
                            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                @Override
                                public void onSuc(Response<BaseCallModel<Object>> response) {
                                    Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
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
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    })
                    .show();

        } else {
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定").negativeText("取消")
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

    /**
     * Shares a web link built from the loaded detail's feature id, using its picture as thumbnail
     * and its title as description and text. The panel is limited to the five listed platforms,
     * and outcomes go to shareListener. Without a login it shows the same login prompt as the
     * collect button.
     */
    @OnClick(R.id.right_img)
    void onRightClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            // Returns silently while no detail has loaded, for example during the first request or
            // after it failed.
            if (kShoeDetail == null) {
                return;
            }
            UMWeb web = new UMWeb("http://www.shoechart.example/chart/" + kShoeDetail.getK_feature_id());
            web.setTitle("球鞋K线图");
            UMImage umImage = new UMImage(getApplicationContext(), kShoeDetail.getPicture_url());
            web.setThumb(umImage);
            web.setDescription(kShoeDetail.getTitle());
            new ShareAction(this).withMedia(web)
                    .withText(kShoeDetail.getTitle())
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(shareListener).open();
        } else {
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定").negativeText("取消")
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
        // After the normal handling, every activity result is also passed to the share API, for
        // shares opened from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns share outcomes into toasts. onStart is empty, so nothing appears when a share begins.
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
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

    /**
     * Handed to the related-items adapter. A tap reloads this same screen with the tapped item's
     * id rather than opening a new activity, and the views are overwritten once that request
     * succeeds.
     */
    private RelateViewHolder.RelateListener relateListener = new RelateViewHolder.RelateListener() {
        @Override
        public void onItemClick(String featureId) {
            id = featureId;
            getData();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_detail;
    }

    /**
     * Expects the launching intent to carry a Bundle with an "id" string. The price list is
     * vertical and the related list horizontal. Both have nested scrolling turned off so they move
     * with the surrounding NestedScrollView.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        id = getIntent().getExtras().getString("id");
        mPriceAdapter = new EasyRecyclerAdapter(this, LineViewHolder.class, kDatas);
        mPriceRel.setLayoutManager(new LinearLayoutManager(this));
        mPriceRel.setAdapter(mPriceAdapter);
        mPriceRel.setNestedScrollingEnabled(false);
        // The related adapter gets relateListener, which each RelateViewHolder looks up with
        // getListener when its row is clicked.
        mFeatureAdapter = new EasyRecyclerAdapter(this, RelateViewHolder.class, kShoeDetails, relateListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFeatureRel.setLayoutManager(manager);
        mFeatureRel.setAdapter(mFeatureAdapter);
        mFeatureRel.setNestedScrollingEnabled(false);
    }

    /**
     * Fetches the detail for the current id and sets the LoadingLayout to success, error, no
     * network or empty to match the callback. It depends on init having run, since it reads id and
     * refresh writes to the adapters created there.
     */
    @Override
    protected void getData() {
        // 4: loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiService.GetLineDetail getLineDetail = ApiWrapper.getInstance().create(ApiService.GetLineDetail.class);
        Call<BaseCallModel<KShoeDetail>> callModelCall = getLineDetail.getDetail(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<KShoeDetail>>() {
            @Override
            public void onSuc(Response<BaseCallModel<KShoeDetail>> response) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // refresh works on its own parameter and runs before the field is assigned; the
                // field matters only to the share button.
                refresh(response.body().getData());
                kShoeDetail = response.body().getData();
            }

            @Override
            public void onFail(String message) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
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

    /**
     * Copies one detail into every view on the screen. Price-change and gain strings are parsed as
     * whole numbers and shown without a sign, so direction is shown only by colour, arrow and the
     * +/- label. Each call rewrites the views, chart and both lists, so a reload from a related
     * tap replaces the earlier item.
     */
    private void refresh(KShoeDetail kShoeDetail) {
        mTitleTv.setText(kShoeDetail.getTitle());

        // Banner URLs are copied into a fresh list, then shown with 4000 ms between slides.
        List<String> strings = new ArrayList<>();
        strings.addAll(kShoeDetail.getBanner());
        mFeatureBanner.setImageLoader(ImageLoaderUtil.getInstance());
        mFeatureBanner.setImages(strings);
        mFeatureBanner.setDelayTime(4000);
        mFeatureBanner.start();

        mFeatureTitle.setText(kShoeDetail.getTitle());
        mAvePriceTv.setText(kShoeDetail.getAve_price());
        // Shown as an absolute amount: "-30" becomes "¥30". Its colour is set by the gains check
        // below.
        mPrePriceTv.setText("¥" + String.valueOf(Math.abs(Integer.valueOf(kShoeDetail.getPre_ave_price()))));

        // A non-empty sale feature id shows the sale row and its divider, and tapping the row
        // opens FeatureDetailActivity with that id under "feature_id". A null or empty id hides
        // both.
        if (!TextUtils.isEmpty(kShoeDetail.getSale_feature_id())) {
            mSaleLl.setVisibility(View.VISIBLE);
            mSaleView.setVisibility(View.VISIBLE);
            mSaleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle data = new Bundle();
                    data.putString("feature_id", kShoeDetail.getSale_feature_id());
                    Intent intent = new Intent(LineDetailActivity.this,
                            FeatureDetailActivity.class);
                    intent.putExtras(data);
                    LineDetailActivity.this.startActivity(intent);
                }
            });
        } else {
            mSaleLl.setVisibility(View.GONE);
            mSaleView.setVisibility(View.GONE);
        }

        // Gains starting with "-" choose the falling style (k_blue, arrow_bottom, "-"). Anything
        // else, including "0", chooses the rising style (k_color, arrow_top, "+").
        if (kShoeDetail.getGains().startsWith("-")) {
            mGainRl.setBackgroundColor(getResources().getColor(R.color.k_blue));
            mGainImg.setImageResource(R.drawable.arrow_bottom);
            mPrePriceTv.setTextColor(getResources().getColor(R.color.k_blue));
            mAddTv.setTextColor(getResources().getColor(R.color.k_blue));
            mAddTv.setText("-");
        } else {
            mGainRl.setBackgroundColor(getResources().getColor(R.color.k_color));
            mPrePriceTv.setTextColor(getResources().getColor(R.color.k_color));
            mAddTv.setTextColor(getResources().getColor(R.color.k_color));
            mGainImg.setImageResource(R.drawable.arrow_top);
            mAddTv.setText("+");
        }
        // Example: gains "-12" takes the blue branch above and shows "12%" here, because Math.abs
        // drops the sign.
        mGainTv.setText(String.valueOf(Math.abs(Integer.valueOf(kShoeDetail.getGains()))) + "%");

        mPriceTv.setText("发售价格: " + kShoeDetail.getPrice());
        mTimeTv.setText("日期: " + kShoeDetail.getRelease_date());
        mSnTv.setText("货号: " + kShoeDetail.getSn());

        // Weekly summary: the day, then the highest and lowest price with High and Low labels.
        mCreateTV.setText(kShoeDetail.getWeek().getDay());
        mMaxTv.setText("High: " + kShoeDetail.getWeek().getMax_price());
        mMinTv.setText("Low: " + kShoeDetail.getWeek().getMin_price());

        // Chart setup allows touch, drag and pinch zoom. X labels sit at the bottom without grid
        // lines, only the left y axis is shown, with dashed grid lines, and there is no
        // description or legend.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);
        XAxis xl = mLineChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setTextSize(6f);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.getLegend().setEnabled(false);
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setTextSize(6f);
        List<Entry> datas = new ArrayList<>();
        // With no K points the chart gets no data and shows the "暂无数据" text. The price table below
        // is refilled inside this branch and emptied otherwise.
        if (kShoeDetail.getK().size() > 0) {
            for (int i = 0; i < kShoeDetail.getK().size(); i++) {
                // Each point uses its list index as x and the parsed price as y, so point 0 is the
                // first K entry. The axis formatter below relies on this to turn x back into an
                // index.
                Entry entry = new Entry(i, Float.valueOf(kShoeDetail.getK().get(i).getPrice()));
                datas.add(entry);
            }

            LineDataSet set = new LineDataSet(datas, "");
            LineData data = new LineData(set);

            // Maps an x value back to the create time of the K entry at that index by truncating
            // the float; for example, 2.0 shows the third point's create time. It captures this
            // call's detail, so the labels match the data set on the chart.
            IAxisValueFormatter iAxisValueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return kShoeDetail.getK().get((int) value).getCreate_time();
                }
            };
            // This is the same axis object as xl above. Its formatter is replaced on each load
            // with one bound to the new detail.
            XAxis x = mLineChart.getXAxis();
            x.setValueFormatter(iAxisValueFormatter);
            set.setHighlightEnabled(false);//不显示十字交叉线
            set.setColor(getResources().getColor(R.color.blue_theme));
            set.setDrawCircles(false);//不显示中心圆点
            set.setDrawFilled(true);//开启填充区域
            set.setDrawValues(false);//不显示数值
            set.setFillColor(getResources().getColor(R.color.blue_theme));
            //显示数据点圆点
            set.setDrawCircles(true);
            set.setCircleColor(getResources().getColor(R.color.blue_theme));
            set.setCircleRadius(2f);
            // Setting the data and then animating both axes over 1000 ms each draws the line in on
            // every load.
            mLineChart.setData(data);
            mLineChart.animateXY(1000, 1000);

            // The table is filled from K_list, a different list from the chart's K points, and
            // striped by index. Index 0 gets deep=false and shows white, index 1 gets deep=true
            // and shows color_ddd, and so on; LineViewHolder reads the flag.
            kDatas.clear();
            kDatas.addAll(kShoeDetail.getK_list());
            for (int i = 0; i < kDatas.size(); i++) {
                if (i % 2 == 0) {
                    kDatas.get(i).setDeep(false);
                } else {
                    kDatas.get(i).setDeep(true);
                }
                mPriceAdapter.notifyDataSetChanged();
            }
        } else {
            // With no K points the chart is cleared so lines from an earlier item do not remain,
            // and the price table is emptied.
            mLineChart.clear();
            kDatas.clear();
            mPriceAdapter.notifyDataSetChanged();
        }
        // Related items are replaced on every refresh, whether or not K points exist.
        kShoeDetails.clear();
        kShoeDetails.addAll(kShoeDetail.getRelationFeature());
        mFeatureAdapter.notifyDataSetChanged();
    }

    /**
     * Row in the horizontal related strip: round-cornered picture, title, average price and
     * absolute gain. When gains start with "-" the row uses k_blue and a falling arrow; otherwise
     * it uses k_color and a rising arrow.
     */
    @LayoutId(R.layout.item_relate_line)
    public static class RelateViewHolder extends ItemViewHolder<KShoeDetail> {

        public interface RelateListener {
            void onItemClick(String featureId);
        }

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.line_img)
        ImageView lineImg;
        @ViewId(R.id.price_money)
        TextView money;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.line_tv)
        TextView lineTv;

        public RelateViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(KShoeDetail item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);

            if (item.getGains().startsWith("-")) {
                money.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                price.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                lineTv.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                lineImg.setBackground(getContext().getResources().getDrawable(R.drawable.blue_bottom));
            } else {
                money.setTextColor(getContext().getResources().getColor(R.color.k_color));
                price.setTextColor(getContext().getResources().getColor(R.color.k_color));
                lineTv.setTextColor(getContext().getResources().getColor(R.color.k_color));
                lineImg.setBackground(getContext().getResources().getDrawable(R.drawable.red_top));
            }

            name.setText(item.getTitle());
            // The price is parsed and reprinted as an int, so leading zeros drop: "0450" shows as
            // "450".
            price.setText(String.valueOf(Integer.valueOf(item.getAve_price())));
            lineTv.setText(String.valueOf(Math.abs(Integer.valueOf(item.getGains()))) + "%");
        }


        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The whole row is clickable. A click fetches the RelateListener the adapter was
            // created with and passes this row's feature id, which the activity uses to reload.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelateListener relateListener = getListener(RelateListener.class);
                    relateListener.onItemClick(getItem().getK_feature_id());
                }
            });
        }
    }

    /**
     * Row of the price table. Its background comes from the deep flag set in refresh, the time
     * string is parsed as a long and formatted by DateUtil.date, and min, max and average price
     * are shown as received.
     */
    @LayoutId(R.layout.item_kline)
    public static class LineViewHolder extends ItemViewHolder<KData> {

        @ViewId(R.id.item_ll)
        LinearLayout linearLayout;
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.min)
        TextView min;
        @ViewId(R.id.max)
        TextView max;
        @ViewId(R.id.pre)
        TextView pre;

        public LineViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(KData item, PositionInfo positionInfo) {
            if (item.isDeep()) {
                linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_ddd));
            } else {
                linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }

            time.setText(DateUtil.date(Long.valueOf(item.getTime())));
            min.setText(item.getMin_price());
            max.setText(item.getMax_price());
            pre.setText(item.getAve_price());
        }
    }
}

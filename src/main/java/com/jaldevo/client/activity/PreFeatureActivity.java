/*
 * Shows a two-column grid of features for one zone, whose id comes from the intent extra "id",
 * with a sliding filter menu beside it. getData loads the first unfiltered page and the keyword
 * lists; once the keywords arrive, refresh builds the sex, discount and size tag groups and the
 * price seek bar from them. Tag taps and seek-bar releases only change pending fields;
 * onConfirmClick copies them into the confirmed fields, sets isFilter and reloads the first page
 * with them. Load-more pages by offset and reuses the confirmed filters only while isFilter is
 * true, and tapping a cell opens FeatureDetailActivity with that feature's feature_id.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.KeyWord;
import com.jaldevo.client.bean.PreFeatureData;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.SlidingMenu;
import com.jaldevo.client.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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

public class PreFeatureActivity extends BaseLoadActivity {

    public static final String TAG = "BrandDetailActivity";
    @BindView(R.id.pre_rel)
    RecyclerView mPreRel;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.sex_flow)
    TagFlowLayout mSexFlow;
    @BindView(R.id.discount_flow)
    TagFlowLayout mDiscountFlow;
    @BindView(R.id.size_flow)
    TagFlowLayout mSizeFlow;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.brand_sliding)
    SlidingMenu mSlidingMenu;
    @BindView(R.id.menu_ll)
    LinearLayout mMenuLl;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.main_ll)
    LinearLayout mMainLl;
    @BindView(R.id.min_tv)
    TextView mMinTv;
    @BindView(R.id.max_tv)
    TextView mMaxTv;
    private EasyRecyclerAdapter mAdapter;
    private List<Feature> featureList = new ArrayList<>();
    private List<KeyWord> keyWords = new ArrayList<>();
    private String featureZoneID;
    private LayoutInflater layoutInflater;
    /**
     * Pending selection of each tag group; null means no option is picked, and these values reach
     * a request only through onConfirmClick.
     */
    private String sexText;
    private String discountText;
    private String sizeText;
    /**
     * Snapshot taken at confirm time, so later taps that are not confirmed do not change what
     * load-more sends.
     */
    private String confirmedSexText;
    private String confirmedDiscountText;
    private String confirmedSizeText;
    /**
     * Zero means no price cap, and no maxPrice is sent in that case.
     */
    private int confirmedMoney = 0;
    /**
     * True after confirm and false after reset; load-more adds the confirmed filters only while
     * this is true.
     */
    private boolean isFilter;
    /**
     * Pending price cap, written only when the seek bar is released; zero leaves the cap out of
     * the request.
     */
    private int money = 0;

    @OnClick(R.id.iv_back)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.iv_right)
    void onMenuClick() {
        mSlidingMenu.toggle();
    }

    @OnClick(R.id.cancel_tv)
    void onCancelClick() {
        mSlidingMenu.toggle();
    }

    /**
     * Redraws the three tag groups and clears the pending filters, then reloads unfiltered data
     * through getData. The confirmed fields keep their old values, but clearing isFilter stops
     * load-more from sending them, and the menu is not toggled here.
     */
    @OnClick(R.id.reset_tv)
    void onResetClick() {
        mSexFlow.onChanged();
        mDiscountFlow.onChanged();
        mSizeFlow.onChanged();
        sexText = null;
        discountText = null;
        sizeText = null;
        isFilter = false;
        money = 0;
        mSeekBar.setProgress(0);
        getData();
    }

    @OnClick(R.id.confirm_tv)
    void onConfirmClick() {
        // Freezes the pending choices so later load-more pages ask for the same filter as this
        // first page.
        isFilter = true;
        confirmedSexText = sexText;
        confirmedDiscountText = discountText;
        confirmedSizeText = sizeText;
        confirmedMoney = money;
        // Allows paging again in case an earlier load-more hit an empty page and stopped it.
        mSmartLayout.setLoadmoreFinished(false);
        //重置状态
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        //获取数据
        Map<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(sexText)) {
            map.put("gender", sexText);
        }
        if (!TextUtils.isEmpty(discountText)) {
            map.put("discount", discountText);
        }
        if (!TextUtils.isEmpty(sizeText)) {
            map.put("size", sizeText);
        }

        map.put("featureZoneID", featureZoneID);

        // A cap of 0 is treated as no limit rather than a maximum price of zero.
        if (money != 0) {
            map.put("maxPrice", money);
        }
        mSlidingMenu.toggle();

        ApiService.GetPreFeature getPreFeature = ApiWrapper.getInstance().create(ApiService.GetPreFeature.class);
        Call<BaseCallModel<PreFeatureData>> call = getPreFeature.getYhList(map);
        call.enqueue(new BaseCallback<BaseCallModel<PreFeatureData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<PreFeatureData>> response) {
                // An empty result shows the Empty state, but featureList is not cleared, so the
                // earlier rows stay in the adapter behind that state.
                if (response.body().getData().getFeatures().size() > 0) {
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    featureList.clear();
                    featureList.addAll(response.body().getData().getFeatures());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_feature;
    }

    /**
     * Runs setup before any data arrives: it reads the zone id, binds featureList to the adapter
     * and wires up paging and reload; the screen starts in the Loading state.
     */
    @Override
    protected void init() {
        layoutInflater = LayoutInflater.from(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // Every request on this screen sends this value as featureZoneID.
        featureZoneID = getIntent().getExtras().getString("id");
        mPreRel.setNestedScrollingEnabled(false);
        // The adapter holds a reference to featureList, so each later clear or addAll on the list
        // must be followed by notifyDataSetChanged to show up.
        mAdapter = new EasyRecyclerAdapter<Feature>(
                getApplicationContext(),
                FeatureViewHolder.class,
                featureList,
                featureListener);
        mPreRel.setAdapter(mAdapter);
        mPreRel.addItemDecoration(new SpacesItemDecoration(9));
        // Two columns, matching the half-screen cell width that FeatureViewHolder computes.
        mPreRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Pull-to-refresh is off, so the only gesture this layout handles is load-more.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                Map<String, Object> map = new HashMap<>();

                // Filters are sent only after a confirm; before any confirm, or after a reset,
                // pages are unfiltered.
                if (isFilter) {
                    if (!TextUtils.isEmpty(confirmedSexText)) {
                        map.put("gender", confirmedSexText);
                    }
                    if (!TextUtils.isEmpty(confirmedDiscountText)) {
                        map.put("discount", confirmedDiscountText);
                    }
                    if (!TextUtils.isEmpty(confirmedSizeText)) {
                        map.put("size", confirmedSizeText);
                    }
                    if (confirmedMoney != 0) {
                        map.put("maxPrice", confirmedMoney);
                    }
                }

                map.put("featureZoneID", featureZoneID);
                // The offset is the number of rows already held; with 20 rows loaded the next
                // request asks from offset 20, so the list must not be trimmed between pages.
                map.put("offset", featureList.size());

                ApiService.GetYhList yhListService = ApiWrapper.getInstance().create(ApiService.GetYhList.class);
                Call<BaseCallModel<List<Feature>>> call = yhListService.getYhList(map);
                call.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        featureList.addAll(response.body().getData());
                        mAdapter.notifyDataSetChanged();
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String message) {
                        // An empty page marks paging as finished; only getData or onConfirmClick
                        // turns it back on.
                        mSmartLayout.finishLoadmore();
                        mSmartLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload runs the full getData, so the keyword request is sent again as well.
                getData();
            }
        });

        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void getData() {
        // Re-enables load-more that an earlier empty page may have switched off.
        mSmartLayout.setLoadmoreFinished(false);
        Map<String, Object> map = new HashMap<>();
        map.put("featureZoneID", featureZoneID);
        ApiService.GetPreFeature getPreFeature = ApiWrapper.getInstance().create(ApiService.GetPreFeature.class);
        Call<BaseCallModel<PreFeatureData>> call = getPreFeature.getYhList(map);
        // The two requests in this method run independently and can finish in either order.
        call.enqueue(new BaseCallback<BaseCallModel<PreFeatureData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<PreFeatureData>> response) {
                // Replaces the rows without checking the count, and takes the title from the zone
                // name in the same response.
                featureList.clear();
                featureList.addAll(response.body().getData().getFeatures());
                mAdapter.notifyDataSetChanged();
                mCenterTv.setText(response.body().getData().getZone_name());
                mLoadingLayout.setStatus(LoadingLayout.Success);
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

        Map<String, Object> keyWordQuery = new HashMap<>();
        ApiService.GetKeyWord getKeyWord = ApiWrapper.getInstance().create(ApiService.GetKeyWord.class);
        Call<BaseCallModel<List<KeyWord>>> keyWordCall = getKeyWord.getKeyWord(keyWordQuery);
        // If this request fails or returns empty, refresh never runs and the filter menu has no
        // tags or price range.
        keyWordCall.enqueue(new BaseCallback<BaseCallModel<List<KeyWord>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<KeyWord>>> response) {
                // Appends rather than replaces, so each getData call adds the returned keywords to
                // the list again.
                keyWords.addAll(response.body().getData());
                refresh();
            }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onNetFail(String message) {
            }

            @Override
            public void onEmpty(String message) {
            }
        });
    }

    /**
     * Builds the filter menu from keyWords and needs at least three entries: index 0 feeds the sex
     * tags, 1 the discount tags and 2 the size tags. The last entry's options must hold the
     * minimum label at 0 and the maximum label at 1, and the maximum must parse as an integer.
     */
    private void refresh() {
        mMinTv.setText(keyWords.get(keyWords.size() - 1).getOptions().get(0));
        mMaxTv.setText(keyWords.get(keyWords.size() - 1).getOptions().get(1));
        // Asks mMenuLl and its ancestors not to intercept the touch, so a drag on the bar is not
        // taken by a parent. Returning false leaves the event for the SeekBar itself to handle.
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mMenuLl.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scales progress on a 0 to 100 range to the maximum price: with a maximum of 3000
                // and progress 50, (50 * 3000) / 100 gives 1500.
                int maxMoney = Integer.valueOf(keyWords.get(keyWords.size() - 1).getOptions().get(1));
                // This local variable hides the field, so dragging only updates the label; the
                // field changes when the touch ends.
                int money = (progress * maxMoney) / 100;
                mNumberTv.setText(String.valueOf(money));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int maxMoney = Integer.valueOf(keyWords.get(keyWords.size() - 1).getOptions().get(1));
                // Integer division truncates: progress 33 with a maximum of 1000 gives 330.
                money = (seekBar.getProgress() * maxMoney) / 100;
            }
        });

        mSexFlow.setAdapter(new TagAdapter<String>(keyWords.get(0).getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_tag_bg,
                        mSexFlow, false);
                tv.setText(s);
                return tv;
            }
        });

        // Tapping the chosen option clears it, and tapping a different one replaces it, so each
        // group holds at most one pending value. Returning true marks the tap as handled.
        mSexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The comparison is against the stored option text, so two options with equal text
                // count as the same choice.
                if (keyWords.get(0).getOptions().get(position).equals(sexText)) {
                    sexText = null;
                } else {
                    sexText = keyWords.get(0).getOptions().get(position);
                }
                return true;
            }
        });

        mDiscountFlow.setAdapter(new TagAdapter<String>(keyWords.get(1).getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_tag_bg,
                        mDiscountFlow, false);
                tv.setText(s);
                return tv;
            }
        });

        mDiscountFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same toggle rule as the sex tags, applied to the discount group at keyword index
                // 1.
                if (keyWords.get(1).getOptions().get(position).equals(discountText)) {
                    discountText = null;
                } else {
                    discountText = keyWords.get(1).getOptions().get(position);
                }
                return true;
            }
        });

        mSizeFlow.setAdapter(new TagAdapter<String>(keyWords.get(2).getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_tag_bg,
                        mSizeFlow, false);
                tv.setText(s);
                return tv;
            }
        });

        mSizeFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same toggle rule, for the size group at keyword index 2.
                if (keyWords.get(2).getOptions().get(position).equals(sizeText)) {
                    sizeText = null;
                } else {
                    sizeText = keyWords.get(2).getOptions().get(position);
                }
                return true;
            }
        });
    }

    /**
     * Passed to the adapter in init and fetched by each holder's click handler. It opens the
     * detail screen with the tapped item's feature_id under the key "feature_id".
     */
    private FeatureViewHolder.FeatureListener featureListener = new FeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle b = new Bundle();
            b.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    /**
     * Binds one Feature to a grid cell. It switches between a discount display and a like-count
     * display, and shows or hides the mark, draw and advance-sale badges.
     */
    @LayoutId(R.layout.item_channel_feature)
    public static class FeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;

        @ViewId(R.id.name_tv)
        TextView name;

        @ViewId(R.id.like_tv)
        TextView like;

        @ViewId(R.id.like_img)
        ImageView likeImg;

        @ViewId(R.id.price_tv)
        TextView price;

        @ViewId(R.id.discount_tv)
        TextView discountTV;

        @ViewId(R.id.price_cost_tv)
        TextView costPrice;

        @ViewId(R.id.mark_img)
        ImageView markImg;

        @ViewId(R.id.advance_img)
        ImageView advanceImg;

        @ViewId(R.id.yh_img)
        ImageView yhImg;

        /**
         * Makes the cell and a square image each (screen width - 54dp) / 2 wide. On a 1080px
         * screen at density 3, 54dp is 162px, so both are (1080 - 162) / 2 = 459px. This relies on
         * the inflated view and imageView already having layout params.
         */
        public FeatureViewHolder(View view) {
            super(view);
            int width = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = (width - ConvertUtils.dp2px(54)) / 2;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(lp);

            ViewGroup.LayoutParams lpImg = imageView.getLayoutParams();
            lpImg.width = (width - ConvertUtils.dp2px(54)) / 2;
            lpImg.height = (width - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(lpImg);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo pos) {
            // Each branch below sets visibility both ways, because holders are reused and would
            // otherwise keep the state of the item shown before.
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getSale_price());
            like.setText(item.getCollectCount());

            // A rate of "100" or "0" counts as no discount and shows the like count; any other
            // value shows the discount. The rate must parse as a float in the else-free branch,
            // and it is compared as exact text, so "100.0" would count as discounted.
            if (!item.getDiscount_rate().equals("100") && !item.getDiscount_rate().equals("0")) {
                likeImg.setVisibility(View.GONE);
                like.setVisibility(View.GONE);
                discountTV.setVisibility(View.VISIBLE);
                costPrice.setVisibility(View.VISIBLE);
                costPrice.setText(item.getPrice());
                // ORs in the strike-through flag while keeping the other paint flags; in the
                // like-count branch the field is hidden, so the leftover flag does not show.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The rate is divided by ten for display: "85" becomes 8.5 and shows as "8.5折".
                float discount_num = (Float.valueOf(item.getDiscount_rate())) / 10;
                discountTV.setText(discount_num + "折");
            } else {
                likeImg.setVisibility(View.VISIBLE);
                like.setVisibility(View.VISIBLE);
                discountTV.setVisibility(View.GONE);
                costPrice.setVisibility(View.GONE);
            }

            // An empty or null mark URL hides the mark image instead of loading it.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(),
                        item.getMark_image_url(),
                        markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // "1" shows the badge. Any other flag, empty too, hides it.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                if (item.getYaohaoing().equals("1")) {
                    yhImg.setVisibility(View.VISIBLE);
                } else {
                    yhImg.setVisibility(View.GONE);
                }
            } else {
                yhImg.setVisibility(View.GONE);
            }

            // Same rule as the badge above: "1" shows the advance-sale mark, and any other value
            // hides it.
            if (!TextUtils.isEmpty(item.getAdvance_sale())) {
                if (item.getAdvance_sale().equals("1")) {
                    advanceImg.setVisibility(View.VISIBLE);
                } else {
                    advanceImg.setVisibility(View.GONE);
                }
            } else {
                advanceImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Makes the whole cell clickable instead of a single child view.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gets the FeatureListener passed to the EasyRecyclerAdapter constructor and
                    // hands it the item bound to this holder.
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        /**
         * Callback for cell taps; in this activity it is implemented by featureListener, which
         * opens the detail screen.
         */
        public interface FeatureListener {
            void onClicked(Feature item);
        }
    }
}

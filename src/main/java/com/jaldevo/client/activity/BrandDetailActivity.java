/*
 * Shows one brand's or tag's items in a two-column grid, with sort tabs (new, top, price), a
 * sliding filter menu and paged load-more. getData empties the list and fetches the first page by
 * orderBy and sort. It also fetches keyword options, which refresh turns into the menu's tag
 * groups and price bar. onConfirmClick fetches a first page with the chosen filters instead.
 * Load-more repeats whichever query is active, using the list size as offset. The shared
 * requestSeq counter drops responses to superseded requests, and BrandDetailViewHolder draws each
 * cell and sends taps back through BrandListener.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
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
import com.jaldevo.client.bean.Brand;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.KeyWord;
import com.jaldevo.client.listener.AppBarStateChangeListener;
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

public class BrandDetailActivity extends BaseLoadActivity {
    @BindView(R.id.main_ll)
    LinearLayout mMainLl;
    @BindView(R.id.brand_al)
    AppBarLayout mBrandAl;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.brand_sliding)
    SlidingMenu mSlidingMenu;
    @BindView(R.id.small_img)
    ImageView mSmallImg;
    @BindView(R.id.brand_rel)
    RecyclerView mBrandRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.center_view)
    View mCenterView;
    @BindView(R.id.new_tv)
    TextView mNewTv;
    @BindView(R.id.top_tv)
    TextView mTopTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.price_img)
    ImageView mPriceImg;
    @BindView(R.id.filter_tv)
    TextView mFilterTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.min_tv)
    TextView mMinTv;
    @BindView(R.id.max_tv)
    TextView mMaxTv;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.menu_ll)
    LinearLayout mMenuLl;
    @BindView(R.id.sex_flow)
    TagFlowLayout mSexFlow;
    @BindView(R.id.discount_flow)
    TagFlowLayout mDiscountFlow;
    @BindView(R.id.size_flow)
    TagFlowLayout mSizeFlow;

    /**
     * Read from the intent extras in init; every query sends its id as either tagID or brandID.
     */
    private Brand brand;
    /**
     * Backing list handed to mBrandAdapter; first-page requests replace its contents, load-more
     * appends, and its size is the next offset.
     */
    private List<Feature> featureList = new ArrayList<>();
    private EasyRecyclerAdapter mBrandAdapter;
    /**
     * True only after onConfirmClick; it makes load-more resend the filter values instead of
     * orderBy and sort. The sort tabs, reset and reload set it back to false.
     */
    private boolean isFilter;
    /**
     * Chooses the id key: tagID when the intent carried any "type" string, brandID otherwise.
     */
    private boolean isTag;
    /**
     * Sent as orderBy: "" from the new tab, "top" or "price" from the other tabs.
     */
    private String type = "";
    /**
     * Picks the sort sent by getData: asc when true, desc when false; it starts false.
     */
    private boolean isDouble;
    /** The sort of the first page, which load-more repeats. */
    private String sort;
    /**
     * Bumped by each first-page request; callbacks compare the value they captured and ignore the
     * result if it changed. Example: tapping top then price gives seq 1 and 2, so a late reply for
     * 1 is dropped.
     */
    private int requestSeq;

    private LayoutInflater layoutInflater;
    private List<KeyWord> keyWords = new ArrayList<>();

    /**
     * Selected option text from each tag group; null or empty leaves that key out of the filter
     * query.
     */
    private String sexText;
    private String sizeText;
    private String discountText;
    /**
     * Max price chosen on the seek bar; 0 means no maxPrice key is sent.
     */
    private int money;

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.menu_tv)
    void onMenuClick() {
        mSlidingMenu.toggle();
    }

    @OnClick(R.id.qx_tv)
    void onCancelClick() {
        mSlidingMenu.toggle();
    }

    @OnClick(R.id.cz_tv)
    void onResetClick() {
        // Rebuilds each tag group so no tag stays shown as selected, matching the texts nulled
        // below.
        mSexFlow.onChanged();
        mDiscountFlow.onChanged();
        mSizeFlow.onChanged();
        sexText = null;
        discountText = null;
        sizeText = null;
        isFilter = false;
        money = 0;
        mSeekBar.setProgress(0);
        // Reloads the unfiltered first page with the current type and sort.
        getData();
    }

    @OnClick(R.id.qd_tv)
    void onConfirmClick() {
        isFilter = true;
        // Loading shows while the request runs. onSuc sets Success, and onFail, onNetFail and
        // onEmpty set Error, No_Network and Empty, here and in getData.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // The filter query carries only the id and the chosen filters, with no orderBy or sort;
        // load-more rebuilds the same keys while isFilter stays true.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(sexText)) {
            map.put("gender", sexText);
        }
        if (!TextUtils.isEmpty(discountText)) {
            map.put("discount", discountText);
        }
        if (!TextUtils.isEmpty(sizeText)) {
            map.put("size", sizeText);
        }
        if (isTag) {
            map.put("tagID", brand.getBrand_id());
        } else {
            map.put("brandID", brand.getBrand_id());
        }
        if (money != 0) {
            map.put("maxPrice", money);
        }

        mSlidingMenu.toggle();
        setTextColor();
        mFilterTv.setTextColor(getResources().getColor(R.color.azureTwo));

        // Bumping the counter here makes any pending first page or load-more reply stale.
        final int seq = ++requestSeq;
        ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                if (seq != requestSeq) {
                    return;
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // The old items are kept until this reply arrives and are then replaced all at
                // once.
                featureList.clear();

                featureList.addAll(response.body().getData());
                mBrandAdapter.notifyDataSetChanged();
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

    @OnClick(R.id.new_ll)
    void onNewClick() {
        // The sort value still follows isDouble as the last price tap left it, so new and top can
        // go out as asc.
        type = "";
        isFilter = false;
        getData();
        setTextColor();
        mNewTv.setTextColor(getResources().getColor(R.color.azureTwo));
    }

    @OnClick(R.id.top_ll)
    void onTopClick() {
        type = "top";
        isFilter = false;
        getData();
        setTextColor();
        mTopTv.setTextColor(getResources().getColor(R.color.azureTwo));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.price_ll)
    void onPriceClick() {
        // Trace from start: first tap sends desc, shows down_img, sets isDouble true; second tap
        // sends asc, shows up_img, sets it false.
        type = "price";
        isFilter = false;
        getData();
        setTextColor();
        mPriceTv.setTextColor(getResources().getColor(R.color.azureTwo));
        // Each price tap flips isDouble after the reload. getData sends sort=asc while it is true
        // and desc otherwise, and load-more repeats the sort of the first page.
        if (isDouble) {
            mPriceImg.setBackground(getResources().getDrawable(R.drawable.up_img));
            isDouble = false;
        } else {
            mPriceImg.setBackground(getResources().getDrawable(R.drawable.down_img));
            isDouble = true;
        }
    }

    /**
     * Resets all four tab labels to the default colour; each caller then highlights its own label.
     */
    private void setTextColor() {
        mNewTv.setTextColor(getResources().getColor(R.color.font_text));
        mTopTv.setTextColor(getResources().getColor(R.color.font_text));
        mPriceTv.setTextColor(getResources().getColor(R.color.font_text));
        mFilterTv.setTextColor(getResources().getColor(R.color.font_text));
    }

    @Override
    protected void init() {
        // Kept for the tag adapters built in refresh.
        layoutInflater = LayoutInflater.from(this);
        if (getIntent().getExtras() != null) {
            brand = (Brand) getIntent().getExtras().getSerializable("brand");
        }
        // Any non-null "type" extra counts as a tag, whatever its value.
        if (getIntent().getExtras().getString("type") != null) {
            isTag = true;
        } else {
            isTag = false;
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color));
        ImageLoaderUtil.getInstance().displayImageView(this, brand.getPicture_url(), mSmallImg);

        mNameTv.setText(brand.getBrand_name());
        if (TextUtils.isEmpty(brand.getRemarks())) {
            // Fallback text when the brand has no remarks.
            mContentTv.setText("没有更多的关于" + brand.getBrand_name() + "信息可以展示了~");
        } else {
            mContentTv.setText(brand.getRemarks());
        }
        // The adapter shares featureList, so later changes only need notifyDataSetChanged.
        // brandListener is the listener each holder fetches in onSetListeners.
        mBrandAdapter = new EasyRecyclerAdapter(BrandDetailActivity.this, BrandDetailViewHolder.class, featureList, brandListener);
        // Two columns, matching the half-screen cell width set in BrandDetailViewHolder.
        mBrandRel.setLayoutManager(new GridLayoutManager(this, 2));
        mBrandRel.setAdapter(mBrandAdapter);
        mBrandRel.addItemDecoration(new SpacesItemDecoration(9));

        mBrandAl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The centred title and its view show only when the app bar is fully collapsed;
                // expanded and in-between states hide them.
                if (state == State.EXPANDED) {
                    mCenterTv.setVisibility(View.GONE);
                    mCenterView.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mCenterTv.setVisibility(View.VISIBLE);
                    mCenterTv.setText(brand.getBrand_name());
                    mCenterView.setVisibility(View.VISIBLE);
                } else {
                    mCenterTv.setVisibility(View.GONE);
                    mCenterView.setVisibility(View.GONE);
                }
            }
        });

        // Pull-to-refresh is off; the layout is used only for load-more.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Rebuilds the active query from current state, not from a saved request, so the
                // filter fields must not change between confirm and load-more.
                Map<String, Object> queryMap = new HashMap<>();
                if (isFilter) {
                    if (!TextUtils.isEmpty(sexText)) {
                        queryMap.put("gender", sexText);
                    }
                    if (!TextUtils.isEmpty(discountText)) {
                        queryMap.put("discount", discountText);
                    }
                    if (!TextUtils.isEmpty(sizeText)) {
                        queryMap.put("size", sizeText);
                    }
                    if (isTag) {
                        queryMap.put("tagID", brand.getBrand_id());
                    } else {
                        queryMap.put("brandID", brand.getBrand_id());
                    }
                    if (money != 0) {
                        queryMap.put("maxPrice", money);
                    }
                } else {
                    if (isTag) {
                        queryMap.put("tagID", brand.getBrand_id());
                    } else {
                        queryMap.put("brandID", brand.getBrand_id());
                    }
                    queryMap.put("orderBy", type);
                    queryMap.put("sort", sort);
                }
                // Example: after a first page of 20 items, offset is 20.
                queryMap.put("offset", featureList.size());
                // Captured without bumping, so a load-more never makes a first-page request stale,
                // but a new first page makes this one stale.
                final int seq = requestSeq;

                ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
                Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        // Appends only if no first-page request started meanwhile; otherwise the
                        // page belongs to an old query.
                        if (seq == requestSeq) {
                            featureList.addAll(response.body().getData());
                            mBrandAdapter.notifyDataSetChanged();
                        }
                        // Called on every outcome so the load-more footer always stops.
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
                        mSmartLayout.finishLoadmore();
                    }
                });
            }
        });

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry view drops any filter and reloads the sorted first page.
                isFilter = false;
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // Emptied before the request, so load-more offsets count only items from this query.
        featureList.clear();
        final int seq = ++requestSeq;

        mLoadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> queryMap = new HashMap<>();
        if (isTag) {
            queryMap.put("tagID", brand.getBrand_id());
        } else {
            queryMap.put("brandID", brand.getBrand_id());
        }
        queryMap.put("orderBy", type);
        // Stored because onPriceClick flips isDouble right after this call; reading isDouble at
        // load-more time would fetch the opposite order.
        sort = isDouble ? "asc" : "desc";
        queryMap.put("sort", sort);

        ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // A newer first-page or filter request has begun, so this reply is ignored.
                if (seq != requestSeq) {
                    return;
                }
                featureList.addAll(response.body().getData());
                mBrandAdapter.notifyDataSetChanged();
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

        // Requested with an empty query on each getData call and with no sequence check. Failures
        // do nothing, so the menu keeps its previous options.
        Map<String, Object> map = new HashMap<>();
        ApiService.GetKeyWord keyService = ApiWrapper.getInstance().create(ApiService.GetKeyWord.class);
        Call<BaseCallModel<List<KeyWord>>> call = keyService.getKeyWord(map);
        call.enqueue(new BaseCallback<BaseCallModel<List<KeyWord>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<KeyWord>>> response) {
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

    private void refresh() {
        // The last keyword's first two options label the ends of the price bar.
        mMinTv.setText(keyWords.get(keyWords.size() - 1).getOptions().get(0));
        mMaxTv.setText(keyWords.get(keyWords.size() - 1).getOptions().get(1));
        // Stops mMenuLl from intercepting the drag so the bar can slide. Returning false lets the
        // SeekBar still handle the touch.
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 告诉父view不需要拦截onTouchEvent()事件
                mMenuLl.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The last keyword's second option must be an integer string, or Integer.valueOf
                // throws.
                int maxMoney = Integer.valueOf(keyWords.get(keyWords.size() - 1).getOptions().get(1));
                // A local value used only for the live label. Example: progress 33 with max 1000
                // gives 33000/100 = 330, and integer division drops any remainder.
                int money = (progress * maxMoney) / 100;
                mNumberTv.setText(String.valueOf(money));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int maxMoney = Integer.valueOf(keyWords.get(keyWords.size() - 1).getOptions().get(1));
                // The field is set only on release; onConfirmClick sends it as maxPrice, and
                // progress 0 gives 0, which omits the key.
                money = (seekBar.getProgress() * maxMoney) / 100;
            }
        });

        // Keyword entries are read by position: index 0 feeds gender, 1 discount, 2 size and the
        // last one price. Entries are appended on every getData success and never cleared; only
        // those four positions are read.
        // Rebuilding the tags clears their visible selection, so the selected texts are cleared too.
        sexText = null;
        discountText = null;
        sizeText = null;
        // Index 0 options; the list given to the adapter is also the one the click listener below
        // indexes by position.
        mSexFlow.setAdapter(new TagAdapter<String>(keyWords.get(0).getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag_bg, mSexFlow, false);
                textView.setText(s);
                return textView;
            }
        });
        mSexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the selected option again clears it; tapping another option replaces it,
                // so at most one value is kept per group.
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
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag_bg, mDiscountFlow, false);
                textView.setText(s);
                return textView;
            }
        });
        mDiscountFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same one-value toggle as the gender group, applied to the discount options at
                // index 1.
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
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag_bg, mSizeFlow, false);
                textView.setText(s);
                return textView;
            }
        });
        mSizeFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same toggle again, for the size options at index 2.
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
     * Opens FeatureDetailActivity with the tapped item's feature_id as the only extra.
     */
    private BrandDetailViewHolder.BrandListener brandListener = new BrandDetailViewHolder.BrandListener() {
        @Override
        public void onFeatureClick(Feature feature) {
            Bundle data = new Bundle();
            data.putString("feature_id", feature.getFeature_id());
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            BrandDetailActivity.this.startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_detail;
    }


    /**
     * One grid cell, sized in the constructor and filled per item in onSetValues.
     */
    @LayoutId(R.layout.item_channel_feature)
    public static class BrandDetailViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.like_tv)
        TextView like;
        @ViewId(R.id.like_img)
        ImageView likeImg;
        @ViewId(R.id.price_cost_tv)
        TextView costPrice;
        @ViewId(R.id.discount_tv)
        TextView discountTV;
        @ViewId(R.id.mark_img)
        ImageView markImg;
        @ViewId(R.id.advance_img)
        ImageView advanceImg;
        @ViewId(R.id.yh_img)
        ImageView yhImg;

        public BrandDetailViewHolder(View view) {
            super(view);
            // Cell width is half of the screen minus 54dp. Example: a 1080px screen at density 3
            // gives 54dp = 162px, so (1080 − 162) / 2 = 459px. The image is 459 by 459.
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);

            name.setText(item.getTitle());
            price.setText(item.getSale_price());
            like.setText(item.getCollectCount());

            // A rate of "100" or "0" counts as no discount and shows the like count; any other
            // rate shows the struck-out original price and a discount label.
            if (item.getDiscount_rate().equals("100") || item.getDiscount_rate().equals("0")) {
                likeImg.setVisibility(View.VISIBLE);
                like.setVisibility(View.VISIBLE);
                discountTV.setVisibility(View.GONE);
                costPrice.setVisibility(View.GONE);
            } else {
                likeImg.setVisibility(View.GONE);
                like.setVisibility(View.GONE);
                discountTV.setVisibility(View.VISIBLE);
                costPrice.setVisibility(View.VISIBLE);

                costPrice.setText(item.getPrice());
                // The strike-through flag is added to the paint's existing flags.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The rate is divided by ten for the label; example: "85" becomes 8.5, shown as
                // "8.5折". A non-numeric rate makes Float.valueOf throw.
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }

            // The mark badge is shown and loaded only when its URL is non-empty.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // Only "1" shows the badge. An empty value hides it, and the same holds for
            // advance_sale below.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                if (item.getYaohaoing().equals("1")) {
                    yhImg.setVisibility(View.VISIBLE);
                } else {
                    yhImg.setVisibility(View.GONE);
                }
            } else {
                yhImg.setVisibility(View.GONE);
            }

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
            // The click handler looks up the BrandListener passed to the adapter and hands it the
            // item bound at the time of the tap.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandListener brandListener = getListener(BrandListener.class);
                    brandListener.onFeatureClick(getItem());
                }
            });
        }

        /**
         * Callback the activity supplies to the adapter through brandListener.
         */
        public interface BrandListener {
            void onFeatureClick(Feature feature);
        }
    }
}

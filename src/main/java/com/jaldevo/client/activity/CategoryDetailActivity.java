/*
 * Shows the features of one category, passed in as a CategoryName extra, in a two-column grid
 * under a collapsing header with the category picture and remarks. A first page comes from
 * getData(), which uses the current sort tab, or from onConfirmClick(), which uses the filters
 * chosen in the sliding menu. Load-more then repeats whichever query last ran, with isFilter
 * choosing which, and sends the current list size as the offset. Each first-page request bumps
 * requestSeq, and callbacks compare their captured value with it, so a late reply to an older
 * query cannot replace or extend the newer list. getData() also fetches the keyword groups that
 * refresh() turns into the gender, discount and size tags and the price slider.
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
import com.jaldevo.client.bean.CategoryName;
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

/**
 * Fills the hooks of BaseLoadActivity: getLayoutId() names the layout, init() wires the views and
 * listeners, and getData() loads the first page.
 */
public class CategoryDetailActivity extends BaseLoadActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.category_rel)
    RecyclerView mCategoryRel;
    @BindView(R.id.small_img)
    ImageView mSmallImg;
    @BindView(R.id.category_tv)
    TextView mCategoryTv;
    @BindView(R.id.category_al)
    AppBarLayout mCategoryAl;
    @BindView(R.id.brand_sliding)
    SlidingMenu mSlidingMenu;
    @BindView(R.id.menu_ll)
    LinearLayout mMenuLl;
    @BindView(R.id.sex_flow)
    TagFlowLayout mSexFlow;
    @BindView(R.id.discount_flow)
    TagFlowLayout mDiscountFlow;
    @BindView(R.id.size_flow)
    TagFlowLayout mSizeFlow;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.min_tv)
    TextView mMinTv;
    @BindView(R.id.max_tv)
    TextView mMaxTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.new_tv)
    TextView mNewTv;
    @BindView(R.id.top_tv)
    TextView mTopTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.price_img)
    ImageView mPriceImg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.filter_tv)
    TextView mFilterTv;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.main_ll)
    LinearLayout mMainLl;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.center_view)
    View mCenterView;

    /**
     * Category taken from the launching intent's "category" extra. Its id goes into every search
     * request, and its name and picture fill the header.
     */
    private CategoryName categoryName;
    private EasyRecyclerAdapter mCategoryAdapter;
    /**
     * Backing list of the grid adapter. Handlers clear it or append to it and then call
     * notifyDataSetChanged(), and its size is the offset that load-more sends.
     */
    private List<Feature> featureList = new ArrayList<>();
    /**
     * Price direction flag that getData() reads. Only onPriceClick() changes it, so the new and
     * top tabs also send the direction left by the last price tap.
     */
    private boolean isDouble;
    /** The sort of the first page, which load-more repeats. */
    private String sort;
    /**
     * Counts first-page requests. getData() and onConfirmClick() increment it and capture the new
     * value, while load-more captures it without incrementing, so a page is appended only if no
     * new first page started in the meantime.
     */
    private int requestSeq;
    /**
     * orderBy value sent by getData() and by unfiltered load-more: "" from onNewClick(), "top" or
     * "price".
     */
    private String type = "";
    /**
     * Keyword groups from the keyword request. refresh() reads index 0 as gender options, 1 as
     * discount, 2 as size, and the last entry as the price range, with the minimum at option 0 and
     * the maximum at option 1.
     */
    private List<KeyWord> keyWords = new ArrayList<>();
    /**
     * Selected tag text for each filter group, or null when nothing is selected; only non-empty
     * values are sent.
     */
    private String sexText;
    private String discountText;
    private String sizeText;
    /**
     * Maximum price from the seek bar, set when a drag ends; 0 means no maxPrice is sent.
     */
    private int money;
    private LayoutInflater layoutInflater;
    /**
     * True after onConfirmClick(), so load-more repeats the filter query. Tab taps, reset and
     * reload set it false, so load-more repeats the sorted query.
     */
    private boolean isFilter;

    /**
     * Receives taps forwarded by CategoryViewHolder and opens FeatureDetailActivity with the
     * tapped feature's id under "feature_id".
     */
    private CategoryViewHolder.CategoryListener categoryListener = new CategoryViewHolder.CategoryListener() {
        @Override
        public void onFeatureClick(Feature feature) {
            Bundle data = new Bundle();
            data.putString("feature_id", feature.getFeature_id());
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.menu_tv)
    void onMenuClick() {
        mSlidingMenu.toggle();
    }

    @OnClick(R.id.cancel_btn)
    void onCancelClick() {
        mSlidingMenu.toggle();
    }

    /**
     * Clears every filter selection and the price limit, then reloads the sorted first page for
     * the current tab. onChanged() asks each tag flow to rebuild its tags from its adapter, and
     * setProgress(0) resets the slider that feeds money.
     */
    @OnClick(R.id.reset_btn)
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

    /**
     * Runs the filter query from the sliding menu as a new first page. Unlike getData() it sends
     * no orderBy or sort, and the old items stay in featureList until a successful reply replaces
     * them.
     */
    @OnClick(R.id.confirm_btn)
    void onConfirmClick() {
        isFilter = true;
        // Loading is the same state getData() sets. Each callback below then sets its own status.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mSmartLayout.setLoadmoreFinished(false);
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
        // categoryID is always sent, and maxPrice only when a limit was chosen. For example, with
        // sexText set, the other texts null and money 700, the map holds gender, categoryID and
        // maxPrice.
        map.put("categoryID", categoryName.getCategory_id());
        if (money != 0) {
            map.put("maxPrice", money);
        }
        // Toggles the sliding menu and leaves only the filter label highlighted.
        mSlidingMenu.toggle();
        setTextColor();
        mFilterTv.setTextColor(getResources().getColor(R.color.azureTwo));
        // Incrementing here makes any reply to an earlier first-page or load-more request stale.
        final int seq = ++requestSeq;
        ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // A newer request has started since this one, so this result is dropped.
                if (seq != requestSeq) {
                    return;
                }
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Replaces rather than appends, because this reply is a whole new first page.
                featureList.clear();
                featureList.addAll(response.body().getData());
                mCategoryAdapter.notifyDataSetChanged();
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
     * Selects the tab that sends an empty orderBy, switches back to the sorted query and reloads
     * before recolouring the labels.
     */
    @OnClick(R.id.new_tv)
    void onNewClick() {
        type = "";
        isFilter = false;
        getData();
        setTextColor();
        mNewTv.setTextColor(getResources().getColor(R.color.azureTwo));
    }

    /**
     * Same as onNewClick(), but with orderBy "top".
     */
    @OnClick(R.id.top_tv)
    void onTopClick() {
        type = "top";
        isFilter = false;
        getData();
        setTextColor();
        mTopTv.setTextColor(getResources().getColor(R.color.azureTwo));
    }

    /**
     * Selects price ordering. getData() runs before isDouble changes, so it uses the old value:
     * the first tap sends desc and then shows the down arrow, the next sends asc and shows the up
     * arrow, and so on.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.price_view)
    void onPriceClick() {
        type = "price";
        isFilter = false;
        getData();
        setTextColor();
        mPriceTv.setTextColor(getResources().getColor(R.color.azureTwo));
        // isDouble flips after each price tap's reload, and the arrow icon follows it. getData()
        // sends sort=asc when it is true, desc otherwise; load-more repeats the first page's sort.
        if (isDouble) {
            mPriceImg.setBackground(getResources().getDrawable(R.drawable.up_img));
            isDouble = false;
        } else {
            mPriceImg.setBackground(getResources().getDrawable(R.drawable.down_img));
            isDouble = true;
        }
    }

    /**
     * Resets all four tab labels to the normal font colour; each caller then highlights the one it
     * selects.
     */
    private void setTextColor() {
        mNewTv.setTextColor(getResources().getColor(R.color.font_text));
        mTopTv.setTextColor(getResources().getColor(R.color.font_text));
        mPriceTv.setTextColor(getResources().getColor(R.color.font_text));
        mFilterTv.setTextColor(getResources().getColor(R.color.font_text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    /**
     * Reads the category, binds the grid to featureList through the adapter and
     * CategoryViewHolder, fills the header, and registers the app bar, load-more and reload
     * listeners. categoryName is used straight away, so the activity expects the "category" extra.
     */
    @Override
    protected void init() {
        layoutInflater = LayoutInflater.from(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryName = (CategoryName) bundle.getSerializable("category");
        }
        mCategoryAdapter = new EasyRecyclerAdapter<>(this, CategoryViewHolder.class, featureList, categoryListener);
        mCategoryRel.setLayoutManager(new GridLayoutManager(this, 2));
        mCategoryRel.setAdapter(mCategoryAdapter);
        mCategoryRel.addItemDecoration(new SpacesItemDecoration(9));
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), categoryName.getPicture(), mSmallImg);
        // With no remarks, the header shows a fallback sentence that names the category.
        if (TextUtils.isEmpty(categoryName.getRemarks())) {
            mCategoryTv.setText("没有更多的关于" + categoryName.getCategory_name() + "信息可以展示了~");
        } else {
            mCategoryTv.setText(categoryName.getRemarks());
        }
        mNameTv.setText(categoryName.getCategory_name());
        // Shows the category name and divider in the toolbar centre only while the app bar is
        // fully collapsed, and hides them when it is expanded or in between.
        mCategoryAl.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mCenterTv.setVisibility(View.GONE);
                    mCenterView.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mCenterTv.setVisibility(View.VISIBLE);
                    mCenterTv.setText(categoryName.getCategory_name());
                    mCenterView.setVisibility(View.VISIBLE);
                } else {
                    mCenterTv.setVisibility(View.GONE);
                    mCenterView.setVisibility(View.GONE);
                }
            }
        });
        // Pull-to-refresh is off. Only load-more at the bottom is used, and the first page reloads
        // through the tabs, reset, confirm or the loading layout's retry.
        mSmartLayout.setEnableRefresh(false);
        // 加载数据
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 接口请求处理
                Map<String, Object> queryMap = new HashMap<>();
                // Repeats the last first-page query: the filter fields when isFilter is set,
                // otherwise the tab's orderBy and the stored sort. The stored sort is used rather
                // than one recomputed from isDouble, which a price tap changes right after its
                // reload.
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
                    queryMap.put("categoryID", categoryName.getCategory_id());
                    if (money != 0) {
                        queryMap.put("maxPrice", money);
                    }
                } else {
                    queryMap.put("categoryID", categoryName.getCategory_id());
                    queryMap.put("orderBy", type);
                    queryMap.put("sort", sort);
                }
                // The offset is the number of items already shown, for example 20 after a 20-item
                // first page, so the next page starts after them.
                queryMap.put("offset", featureList.size());
                // Not incremented: load-more continues the current query, and comparing with
                // requestSeq later tells whether a new first page has replaced it.
                final int seq = requestSeq;
                ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
                Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        // Appends only if this is still the current query; the load-more spinner
                        // is finished in every case.
                        if (seq == requestSeq) {
                            featureList.addAll(response.body().getData());
                            mCategoryAdapter.notifyDataSetChanged();
                        }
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
                        // An empty page means there are no more items, so load-more stays disabled
                        // until getData() or onConfirmClick() enables it again.
                        mSmartLayout.finishLoadmore();
                        mSmartLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
        // 重新加载
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry from the loading layout falls back to the sorted query for the current
                // tab and drops any applied filter from the request.
                isFilter = false;
                getData();
            }
        });
    }

    /**
     * Loads the first page for the current tab and sort direction, then requests the keyword
     * groups for the filter menu.
     */
    @Override
    protected void getData() {
        // 设置正在加载
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mSmartLayout.setLoadmoreFinished(false);
        // Cleared before the request. The adapter is notified only in onSuc, which also sets
        // Success. The other callbacks set Error, No_Network or Empty.
        featureList.clear();
        Map<String, Object> queryMap = new HashMap<>();
        // The sorted query always sends categoryID, orderBy and sort. For example, the price tab
        // with isDouble true sends orderBy "price" and sort "asc".
        queryMap.put("categoryID", categoryName.getCategory_id());
        queryMap.put("orderBy", type);
        sort = isDouble ? "asc" : "desc";
        queryMap.put("sort", sort);
        // Capturing the incremented value lets a reply to an older getData(), onConfirmClick() or
        // load-more be recognised as stale.
        final int seq = ++requestSeq;
        ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                if (seq != requestSeq) {
                    return;
                }
                // featureList was emptied before the request, so this fills it with the new first
                // page.
                featureList.addAll(response.body().getData());
                mCategoryAdapter.notifyDataSetChanged();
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
        // 获取关键字
        Map<String, Object> map = new HashMap<>();
        // The keyword request takes no parameters. Its failure and empty callbacks do nothing,
        // which leaves the filter menu as it was.
        ApiService.GetKeyWord keyService = ApiWrapper.getInstance().create(ApiService.GetKeyWord.class);
        Call<BaseCallModel<List<KeyWord>>> call = keyService.getKeyWord(map);
        call.enqueue(new BaseCallback<BaseCallModel<List<KeyWord>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<KeyWord>>> response) {
                // Clears all tag selections before refresh() rebuilds the menu, so a tab change,
                // reset or retry also drops choices that were never confirmed.
                keyWords.addAll(response.body().getData());
                sexText = null;
                discountText = null;
                sizeText = null;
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
     * Builds the filter menu from keyWords: the price labels and slider from the last group, then
     * one tag flow each for groups 0, 1 and 2. It reads those indexes directly, so the reply must
     * hold those groups, and the last group's options must include a minimum and a maximum.
     */
    private void refresh() {
        // 设置钱数
        mMinTv.setText(keyWords.get(keyWords.size() - 1).getOptions().get(0));
        mMaxTv.setText(keyWords.get(keyWords.size() - 1).getOptions().get(1));
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the menu container and its ancestors from taking over the touch while the
                // slider is dragged; returning false still lets the seek bar handle the event.
                mMenuLl.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int maxMoney = Integer.valueOf(keyWords.get(keyWords.size() - 1).getOptions().get(1));
                // Maps progress onto the range up to the maximum with integer maths: progress 35
                // and maximum 2000 give 35 * 2000 / 100 = 700. This local money only updates the
                // label.
                int money = progress * maxMoney / 100;
                mNumberTv.setText(String.valueOf(money));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int maxMoney = Integer.valueOf(keyWords.get(keyWords.size() - 1).getOptions().get(1));
                // The field is set only here, when the drag ends, so confirm and load-more use the
                // released value. Small maximums truncate: a maximum of 50 at progress 1 gives 0,
                // which means no limit.
                money = seekBar.getProgress() * maxMoney / 100;
            }
        });
        // 设置性别
        mSexFlow.setAdapter(new TagAdapter<String>(keyWords.get(0).getOptions()) {
            // Each option is drawn as an item_tag_bg text view, inflated without attaching it, so
            // the flow layout can add and place it.
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag_bg,
                        mSexFlow, false);
                textView.setText(s);
                return textView;
            }
        });
        // Tapping the selected option again clears it, and tapping another replaces it, so at most
        // one gender is held.
        mSexFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (keyWords.get(0).getOptions().get(position).equals(sexText)) {
                    sexText = null;
                } else {
                    sexText = keyWords.get(0).getOptions().get(position);
                }
                return true;
            }
        });
        // 设置折扣
        mDiscountFlow.setAdapter(new TagAdapter<String>(keyWords.get(1).getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag_bg,
                        mDiscountFlow, false);
                textView.setText(s);
                return textView;
            }
        });
        // Same single-choice toggle for the discount group at index 1.
        mDiscountFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (keyWords.get(1).getOptions().get(position).equals(discountText)) {
                    discountText = null;
                } else {
                    discountText = keyWords.get(1).getOptions().get(position);
                }
                return true;
            }
        });
        // 设置尺码
        mSizeFlow.setAdapter(new TagAdapter<String>(keyWords.get(2).getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag_bg,
                        mSizeFlow, false);
                textView.setText(s);
                return textView;
            }
        });
        // Same single-choice toggle for the size group at index 2.
        mSizeFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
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
     * Grid cell for one Feature, built by EasyRecyclerAdapter from the item_channel_feature
     * layout. Taps go to the CategoryListener given to the adapter.
     */
    @LayoutId(R.layout.item_channel_feature)
    public static
    class CategoryViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.yh_img)
        ImageView yhImg;
        @ViewId(R.id.mark_img)
        ImageView markImg;
        @ViewId(R.id.like_tv)
        TextView like;
        @ViewId(R.id.advance_img)
        ImageView advanceImg;
        @ViewId(R.id.price_cost_tv)
        TextView costPrice;
        @ViewId(R.id.discount_tv)
        TextView discountTV;
        @ViewId(R.id.like_img)
        ImageView likeImg;


        /**
         * Sizes each cell to half the screen width less 54dp, with a square image. For example, on
         * a 1080px screen at density 3, 54dp becomes 162px, giving (1080 - 162) / 2 = 459px.
         */
        public CategoryViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
            // A rate of "100" or "0" counts as no discount: the like count shows, and the old
            // price and discount label are hidden. Both branches set all four views, because a
            // recycled cell keeps the state of its last item.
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
                // ORs the strike-through flag into the existing paint flags, so the other flags
                // stay set.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                // The rate is divided by ten for the label: "85" gives 8.5 and shows 8.5折, and
                // "80" gives 8.0折.
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }
            // The mark image is shown and loaded only when a URL is present and hidden otherwise,
            // which again resets recycled cells.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }
            // yhImg shows only when yaohaoing is exactly "1"; an empty or other value hides it.
            // advanceImg below follows advance_sale in the same way.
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
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the listener passed to the adapter in init(), which is
                    // categoryListener, and hands it this cell's Feature.
                    CategoryListener categoryListener = getListener(CategoryListener.class);
                    categoryListener.onFeatureClick(getItem());
                }
            });
        }

        /**
         * Callback for a tapped cell, implemented by the activity's categoryListener field.
         */
        public interface CategoryListener {
            void onFeatureClick(Feature feature);
        }

    }

}

/*
 * Shows search results for one keyword in two tabs: products (Feature) in a two-column grid and
 * articles (Subject) in a single-column list, each list inside its own SmartRefreshLayout that
 * only pages forward. The keyword comes from the intent extras and is replaced when the user
 * submits the search field. getData routes to the tab chosen by type, and each tab loader clears
 * its list, issues a Retrofit search call and reports the outcome through the shared
 * LoadingLayout. The load-more handlers append the next page, using the current list size as the
 * offset. The nested view holders render rows and pass taps to the listener fields, which open the
 * detail screens.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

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
 * 搜索结果页
 */
public class SearchResultActivity extends BaseLoadActivity {
    private static final String SEARCH_RESULT_FRAGMENT = "SearchResultActivity";

    @BindView(R.id.search_edt)
    EditText mSearchEdt;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.result_rel)
    RecyclerView mResultRel;
    @BindView(R.id.subject_rel)
    RecyclerView mSubjectRel;
    @BindView(R.id.feature_tv)
    TextView mFeatureTv;//产品
    @BindView(R.id.subject_tv)
    TextView mSubjectTv;//资讯
    @BindView(R.id.feature_view)
    View mFeatureView;
    @BindView(R.id.subject_view)
    View mSubjectView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.subject_layout)
    SmartRefreshLayout mSubjectLayout;
    /**
     * Backing lists handed to the adapters in init. They are only changed in place (clear/addAll),
     * so each adapter keeps seeing the same instance, and their sizes double as the paging offset.
     */
    private List<Feature> featureList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();

    /**
     * Created in init. Every search callback calls notifyDataSetChanged on these, so they must
     * exist before any request is sent.
     */
    private EasyRecyclerAdapter mFeatureAdapter;
    private EasyRecyclerAdapter subjectAdapter;


    //搜索关键词
    private String keyWord;
    //0 代表搜索特性  1代表 搜索 资讯
    private int type = 0;

    /**
     * Highlights the product tab, dims the article tab and shows only the product refresh layout.
     * It sets type to 0 so that a later retry through getData reloads this same tab, then reloads
     * products from the start.
     */
    @OnClick(R.id.feature_rl)
    void onFeatureClick() {
        mFeatureTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mFeatureView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        mSubjectTv.setTextColor(getResources().getColor(R.color.text_color));
        mSubjectView.setBackgroundColor(getResources().getColor(R.color.divider));
        mSmartLayout.setVisibility(View.VISIBLE);
        mSubjectLayout.setVisibility(View.GONE);
        type = 0;
        getFeatureData();
        //搜索产品
    }

    /**
     * Mirror of onFeatureClick for the article tab. It sets type to 1, so getData and the retry
     * listener route to getSubjectData.
     */
    @OnClick(R.id.subject_rl)
    void onSubjectClick() {
        mFeatureTv.setTextColor(getResources().getColor(R.color.text_color));
        mFeatureView.setBackgroundColor(getResources().getColor(R.color.divider));
        mSubjectTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mSubjectView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        mSmartLayout.setVisibility(View.GONE);
        mSubjectLayout.setVisibility(View.VISIBLE);
        type = 1;
        getSubjectData();
        //搜索资讯
    }

    /**
     * The cancel text leaves the results screen without any other cleanup.
     */
    @OnClick(R.id.cancel_tv)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Wires the views after binding: the editor action, the starting keyword, both adapters and
     * layouts, the two load-more handlers, the disabled pull-to-refresh and the retry handler.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true). Any other action returns
                // false and keeps its default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty. It shows a toast and leaves the
                    // previous keyword and results untouched.
                    if (!TextUtils.isEmpty(mSearchEdt.getText().toString().trim())) {
                        //搜索
                        keyWord = mSearchEdt.getText().toString().trim();
                        // Reloads whichever tab type currently selects, using the new keyword.
                        getData();
                    } else {
                        Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                    flag = true;
                }
                return flag;
            }
        });
        // The keyword extra is stored under the key "SearchResultActivity". getExtras() is
        // dereferenced directly, so the starting intent must carry extras.
        keyWord = getIntent().getExtras().getString("SearchResultActivity");

        // Two columns here match the holder constructor, which sizes each cell to roughly half the
        // screen width.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), SearchFeatureViewHolder.class, featureList, featureListener);
        mResultRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mResultRel.addItemDecoration(new SpacesItemDecoration(9));
        mResultRel.setAdapter(mFeatureAdapter);

        mSubjectRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        subjectAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), SearchSubjectViewHolder.class, subjectList, subjectListener);
        mSubjectRel.setAdapter(subjectAdapter);

        // Product paging sends the current list size as offset. For example, after a first page of
        // 10 items the next request asks for offset 10. Every outcome ends the load-more
        // animation, and only onEmpty also marks paging as finished.
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("keyWord", keyWord);
                queryMap.put("offset", featureList.size());
                ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
                Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        // The page is appended rather than replacing the list, so rows already
                        // shown keep their positions.
                        featureList.addAll(response.body().getData());
                        //展示适配器
                        mFeatureAdapter.notifyDataSetChanged();
                        mSmartLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEmpty(String message) {
                        // Stops further load-more triggers once the server reports no more
                        // results. getFeatureData resets this flag for a fresh search.
                        mSmartLayout.setLoadmoreFinished(true);
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        // Same paging scheme as the product list, with offset equal to subjectList.size(), plus
        // extra upkeep of the divider flags.
        mSubjectLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("keyWord", keyWord);
                queryMap.put("offset", subjectList.size());
                ApiService.SearchSubject service = ApiWrapper.getInstance().create(ApiService.SearchSubject.class);
                Call<BaseCallModel<List<Subject>>> callModelCall = service.searchSubject(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                        // The divider stays hidden only under the final row. The old last row gets
                        // its line back before appending, and the new last row loses it. For
                        // example, with 10 rows (row 9 hidden) and a page of 5, row 9 shows its
                        // line again and row 14 hides it.
                        if (!subjectList.isEmpty()) {
                            subjectList.get(subjectList.size() - 1).setShowLine(true);
                        }
                        subjectList.addAll(response.body().getData());
                        if (!subjectList.isEmpty()) {
                            subjectList.get(subjectList.size() - 1).setShowLine(false);
                        }
                        //展示适配器
                        subjectAdapter.notifyDataSetChanged();
                        mSubjectLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        mSubjectLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSubjectLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEmpty(String message) {
                        // Marks article paging as finished. getSubjectData clears this when a new
                        // search starts.
                        mSubjectLayout.setLoadmoreFinished(true);
                        mSubjectLayout.finishLoadmore();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //取消下拉刷新
        mSmartLayout.setEnableRefresh(false);
        // Both lists only grow through load-more; a new search goes through getData or the tab
        // clicks instead.
        mSubjectLayout.setEnableRefresh(false);

        //错误重试
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the tab that type points to, with the current keyword.
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // 4: 加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Type 0 loads products. Any other value loads articles.
        if (type == 0) {
            //特性搜索
            getFeatureData();
        } else {
            //资讯搜索
            getSubjectData();
        }
    }

    /**
     * Starts a fresh product search: it clears the list and re-enables paging that an earlier
     * empty page may have switched off. The request carries no offset, unlike the load-more call.
     * The adapter is notified only on success, while the LoadingLayout status covers the list in
     * the meantime.
     */
    private void getFeatureData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        featureList.clear();
        mSmartLayout.setLoadmoreFinished(false);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("keyWord", keyWord);
        ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // The first page fills the list that was just cleared.
                featureList.addAll(response.body().getData());
                //展示适配器
                mFeatureAdapter.notifyDataSetChanged();
                // Success reveals the list. The other three outcomes leave the cleared list behind
                // an error, no-network or empty state.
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
    }

    /**
     * Fresh article search with the same reset steps as getFeatureData: it clears the list,
     * re-enables paging and shows Loading until the call returns.
     */
    private void getSubjectData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        subjectList.clear();
        mSubjectLayout.setLoadmoreFinished(false);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("keyWord", keyWord);
        ApiService.SearchSubject service = ApiWrapper.getInstance().create(ApiService.SearchSubject.class);
        Call<BaseCallModel<List<Subject>>> callModelCall = service.searchSubject(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                subjectList.addAll(response.body().getData());
                //隐藏最后一条的分割线
                if (subjectList.size() == 1) {
                    subjectList.get(0).setShowLine(false);
                } else {
                    subjectList.get(subjectList.size() - 1).setShowLine(false);
                }
                //展示适配器
                subjectAdapter.notifyDataSetChanged();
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
    }

    /**
     * Opens the product detail screen, passing the product id as the string extra "feature_id".
     */
    private SearchFeatureViewHolder.FeatureListener featureListener = new SearchFeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            //点击进入产品详情页 传递产品id
            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };
    /**
     * Opens the article detail screen. The id is stored as a Serializable under the key
     * "SubjectDetailFragment", which the detail screen has to read with that same key.
     */
    private SearchSubjectViewHolder.onSubjectListener subjectListener = new SearchSubjectViewHolder.onSubjectListener() {
        @Override
        public void onSubjectClick(Subject subject) {
            //跳转到资讯详情
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), SubjectDetailActivity.class);
            bundle.putSerializable("SubjectDetailFragment", subject.getSubject_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @LayoutId(R.layout.item_channel_feature)
    public static class SearchFeatureViewHolder extends ItemViewHolder<Feature> {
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
        @ViewId(R.id.yh_img)
        ImageView yhImg;
        @ViewId(R.id.advance_img)
        ImageView advanceImg;

        /**
         * Sizes the cell and a square image to half of the screen width minus 54 dp. For example,
         * a 1080 px screen at density 3 gives dp2px(54) = 162, so (1080 - 162) / 2 = 459 px for
         * the cell width and for both image sides. The item view must already have layout params
         * for this to run.
         */
        public SearchFeatureViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(30 + 24)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(30 + 24)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(30 + 24)) / 2;
            imageView.setLayoutParams(imgParams);

        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getSale_price());
            like.setText(item.getCollectCount());

            // A rate of "100" or "0" means no discount: the row shows the like count and hides the
            // discount tag and the original price. Any other value shows both price fields and
            // hides the like count.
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
                // OR-ing keeps the paint's existing flags and only adds the strike-through.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                // The rate is divided by 10 for display. For example, "85" becomes 8.5 and is
                // shown as "8.5折".
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }

            // Each row sets GONE explicitly because holders are reused, and a row without a mark
            // would otherwise keep the previous row's mark.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // Only "1" shows the badge. When the field is empty, the badge is hidden.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                if (item.getYaohaoing().equals("1")) {
                    yhImg.setVisibility(View.VISIBLE);
                } else {
                    yhImg.setVisibility(View.GONE);
                }
            } else {
                yhImg.setVisibility(View.GONE);
            }

            // Same rule as the badge above: only "1" shows the advance-sale image, and an empty or
            // other value hides it.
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

        /**
         * A tap on the whole cell looks up the FeatureListener the adapter was built with
         * (featureListener) and hands it the currently bound Feature.
         */
        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultActivity.SearchFeatureViewHolder.FeatureListener listener =
                            getListener(SearchResultActivity.SearchFeatureViewHolder.FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        public interface FeatureListener {
            void onClicked(Feature feature);
        }

    }

    /**
     * List row for one article, showing its category, picture, title, description, collect state
     * and an optional divider.
     */
    @LayoutId(R.layout.item_subject)
    public static class SearchSubjectViewHolder extends ItemViewHolder<Subject> {
        @ViewId(R.id.category_img)
        CircleImageView categoryImg;
        @ViewId(R.id.category_tv)
        TextView categoryTv;
        @ViewId(R.id.subject_img)
        ImageView subjectImg;
        @ViewId(R.id.subject_name)
        TextView subjectName;
        @ViewId(R.id.subject_text)
        TextView subjectText;
        @ViewId(R.id.collect_tv)
        TextView collectTv;
        @ViewId(R.id.collect_img)
        ImageView collectImg;
        @ViewId(R.id.line_ll)
        LinearLayout lineLl;

        public SearchSubjectViewHolder(View view) {
            super(view);
        }

        /**
         * The category icon goes through ImageLoaderUtil, while the article picture is loaded with
         * Glide, center-cropped with a cross-fade.
         */
        @Override
        public void onSetValues(Subject item, PositionInfo positionInfo) {
            //分类图标
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getCategory().getPicture(), categoryImg);
            categoryTv.setText(item.getCategory().getCategory_name());
            Glide.with(getContext()).load(item.getPicture()).centerCrop().crossFade().into(subjectImg);
            subjectName.setText(item.getTitle());
            subjectText.setText(item.getDescription());
            collectTv.setText(item.getCollectCount());

            // Only "0" shows the gray uncollected icon. Any other value shows the checked icon and
            // the collect color.
            if (item.getIs_collect().equals("0")) {
                collectImg.setBackground(getContext().getResources().getDrawable(R.drawable.collect_gray));
                collectTv.setTextColor(getContext().getResources().getColor(R.color.gray));
            } else {
                collectImg.setBackground(getContext().getResources().getDrawable(R.drawable.collect_check));
                collectTv.setTextColor(getContext().getResources().getColor(R.color.collect_color));
            }

            //是否显示分割线
            boolean isShowLine = item.isShowLine();
            // The activity keeps the showLine flags so that only the last row in the list is
            // false.
            if (isShowLine) {
                lineLl.setVisibility(View.VISIBLE);
            } else {
                lineLl.setVisibility(View.GONE);
            }

        }

        /**
         * The click handler is installed when the adapter hands over its listener. On tap, it
         * looks up the onSubjectListener and passes it the currently bound Subject.
         */
        @Override
        protected void setListener(Object listener) {
            super.setListener(listener);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultActivity.SearchSubjectViewHolder.onSubjectListener listener =
                            getListener(SearchResultActivity.SearchSubjectViewHolder.onSubjectListener.class);
                    listener.onSubjectClick(getItem());
                }
            });
        }

        public interface onSubjectListener {
            void onSubjectClick(Subject subject);
        }

    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the video player has not handled the back press itself.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}

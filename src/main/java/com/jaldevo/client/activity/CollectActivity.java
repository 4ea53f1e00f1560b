/*
 * Shows the user's collected features in a two-column grid and collected subjects in a list, with
 * two tabs switching between them. The type field records the active tab, and getData reloads only
 * that tab's list. Each list loads a first page by clearing itself and bumping a request counter.
 * Later pages come from the refresh layout's load-more, using the list size as the offset.
 * Callbacks compare the counter they captured with the current one so that replies from replaced
 * loads are ignored. View holders bind items and report row clicks to listeners that open detail
 * activities, and the video player is released on pause and consulted on back press.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jaldevo.client.bean.User;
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

public class CollectActivity extends BaseLoadActivity {

    @BindView(R.id.feature_tv)
    TextView mFeatureTv;

    @BindView(R.id.subject_tv)
    TextView mSubjectTv;

    @BindView(R.id.result_rel)
    RecyclerView mResultRel;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.subject_rel)
    RecyclerView mSubjectRel;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;

    @BindView(R.id.subject_layout)
    SmartRefreshLayout mSubjectLayout;

    @BindView(R.id.feature_view)
    View mFeatureView;

    @BindView(R.id.subject_view)
    View mSubjectView;

    /**
     * Each adapter wraps its list object directly, so the list is always changed in place and
     * followed by notifyDataSetChanged.
     */
    private EasyRecyclerAdapter mFeatureAdapter;

    private EasyRecyclerAdapter subjectAdapter;

    /**
     * Cleared and refilled, never reassigned, so the adapters keep seeing the same instances.
     */
    private List<Feature> featureList = new ArrayList<>();

    private List<Subject> subjectList = new ArrayList<>();

    /**
     * 0 means the feature tab and 1 means the subject tab. getData reads it to pick which list to
     * reload.
     */
    private int type = 0;

    /**
     * Each first-page load increments its counter, and every callback checks the value it
     * captured. Example: two quick taps on the feature tab capture 1 and then 2, so when the first
     * reply arrives featureRequest is already 2 and that reply is dropped.
     */
    private int featureRequest = 0;
    private int subjectRequest = 0;

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    /**
     * Highlights the feature tab, shows its refresh layout, hides the subject one, and reloads the
     * feature list from scratch on every tap.
     */
    @OnClick(R.id.feature_tv)
    void onFeatureClick() {
        mFeatureTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mFeatureView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        mSubjectTv.setTextColor(getResources().getColor(R.color.text_color));
        mSubjectView.setBackgroundColor(getResources().getColor(R.color.divider));
        mSmartLayout.setVisibility(View.VISIBLE);
        mSubjectLayout.setVisibility(View.GONE);
        type = 0;
        getFeatureData();
    }

    /**
     * Mirrors onFeatureClick for the subject tab: it swaps the highlight colours and visibility,
     * then reloads the subject list.
     */
    @OnClick(R.id.subject_tv)
    void onSubjectClick() {
        mFeatureTv.setTextColor(getResources().getColor(R.color.text_color));
        mFeatureView.setBackgroundColor(getResources().getColor(R.color.divider));
        mSubjectTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mSubjectView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        mSmartLayout.setVisibility(View.GONE);
        mSubjectLayout.setVisibility(View.VISIBLE);
        type = 1;
        getSubjectData();
    }

    /**
     * Handed to the feature adapter so that each view holder can fetch it with getListener. It
     * opens FeatureDetailActivity with the item's id under "feature_id".
     */
    private CollectFeatureViewHolder.FeatureListener featureListener = new CollectFeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    /**
     * Opens SubjectDetailActivity and passes the subject id as a Serializable extra under the key
     * "SubjectDetailFragment".
     */
    private SearchSubjectViewHolder.onSubjectListener subjectListener = new SearchSubjectViewHolder.onSubjectListener() {
        @Override
        public void onSubjectClick(Subject subject) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), SubjectDetailActivity.class);
            bundle.putSerializable("SubjectDetailFragment", subject.getSubject_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mFeatureAdapter = new EasyRecyclerAdapter<>(this, CollectFeatureViewHolder.class, featureList, featureListener);
        // Two columns per row, which matches the half-screen cell width that
        // CollectFeatureViewHolder computes.
        mResultRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mResultRel.addItemDecoration(new SpacesItemDecoration(9));
        mResultRel.setAdapter(mFeatureAdapter);

        mSubjectRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        subjectAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), SearchSubjectViewHolder.class, subjectList, subjectListener);
        mSubjectRel.setAdapter(subjectAdapter);

        // Fetches the next feature page. The offset is the number of items already held, so with
        // 20 loaded the request asks for items from offset 20.
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("cllectedForUserID", User.getInstance().getUser_id());
                queryMap.put("offset", featureList.size());
                // Captures the counter without incrementing it, so a first-page reload that starts
                // meanwhile invalidates this page.
                final int request = featureRequest;
                ApiService.UserCollect service = ApiWrapper.getInstance().create(ApiService.UserCollect.class);
                Call<BaseCallModel<List<Feature>>> callModelCall = service.userCollect(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        // A stale page is discarded, but the load-more spinner is still stopped.
                        if (request == featureRequest) {
                            featureList.addAll(response.body().getData());
                            mFeatureAdapter.notifyDataSetChanged();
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
                        // Paging is marked finished only if this reply belongs to the current
                        // list, so an old empty reply cannot stop paging on a freshly loaded one.
                        mSmartLayout.finishLoadmore();
                        if (request == featureRequest) {
                            mSmartLayout.setLoadmoreFinished(true);
                        }
                    }
                });
            }
        });

        // Subject paging works like feature paging, except that the query carries only the offset.
        mSubjectLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("offset", subjectList.size());
                final int request = subjectRequest;
                ApiService.GetCollectSubject service = ApiWrapper.getInstance().create(ApiService.GetCollectSubject.class);
                Call<BaseCallModel<List<Subject>>> callModelCall = service.moreSubject(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                        // Moves the no-separator mark to the new end. Example: with 10 items,
                        // index 9 gets its line back, the page is appended, and the new last
                        // index, say 19, loses its line.
                        if (request == subjectRequest) {
                            if (!subjectList.isEmpty()) {
                                subjectList.get(subjectList.size() - 1).setShowLine(true);
                            }
                            subjectList.addAll(response.body().getData());
                            if (!subjectList.isEmpty()) {
                                subjectList.get(subjectList.size() - 1).setShowLine(false);
                            }
                            subjectAdapter.notifyDataSetChanged();
                        }
                        mSubjectLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String message) {
                        mSubjectLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        mSubjectLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String message) {
                        mSubjectLayout.finishLoadmore();
                        if (request == subjectRequest) {
                            mSubjectLayout.setLoadmoreFinished(true);
                        }
                    }
                });
            }
        });

        // Pull-to-refresh is off. New first pages come only from tab clicks and the reload button.
        mSmartLayout.setEnableRefresh(false);
        mSubjectLayout.setEnableRefresh(false);

        // The reload action in the loading layout's error or empty views reruns getData for
        // whichever tab is active.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // Loading is set before each request. The callbacks then set Success, Empty, Error or
        // No_Network.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Dispatches on the active tab, so reload only refetches what is visible.
        if (type == 0) {
            getFeatureData();
        } else {
            getSubjectData();
        }
    }

    /**
     * Loads the first page of collected features and replaces the current contents.
     */
    private void getFeatureData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // The list is cleared and the adapter notified before the request, so old items disappear
        // while loading.
        featureList.clear();
        mFeatureAdapter.notifyDataSetChanged();
        // Re-enables load-more, which an earlier empty page may have switched off.
        mSmartLayout.setLoadmoreFinished(false);
        // Incrementing the counter makes every earlier first-page and load-more request stale.
        final int request = ++featureRequest;
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("cllectedForUserID", User.getInstance().getUser_id());
        ApiService.UserCollect service = ApiWrapper.getInstance().create(ApiService.UserCollect.class);
        Call<BaseCallModel<List<Feature>>> callModelCall = service.userCollect(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // A newer load has started, so this reply would mix with its data.
                if (request != featureRequest) {
                    return;
                }
                featureList.addAll(response.body().getData());
                mFeatureAdapter.notifyDataSetChanged();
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
     * Loads the first page of collected subjects. The query map is empty, so no offset is sent.
     */
    private void getSubjectData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        subjectList.clear();
        subjectAdapter.notifyDataSetChanged();
        mSubjectLayout.setLoadmoreFinished(false);
        final int request = ++subjectRequest;
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetCollectSubject service = ApiWrapper.getInstance().create(ApiService.GetCollectSubject.class);
        Call<BaseCallModel<List<Subject>>> callModelCall = service.moreSubject(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                // A newer subject load has started, so this reply is dropped.
                if (request != subjectRequest) {
                    return;
                }
                subjectList.addAll(response.body().getData());
                // Both branches mark the final item, so the bottom row of the first page draws no
                // separator line. Load-more moves that mark to its own last item.
                if (subjectList.size() == 1) {
                    subjectList.get(0).setShowLine(false);
                } else {
                    subjectList.get(subjectList.size() - 1).setShowLine(false);
                }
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
     * Grid cell for a collected feature: image, title, price, discount or like count, and optional
     * badges.
     */
    @LayoutId(R.layout.item_channel_feature)
    public static class CollectFeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;

        @ViewId(R.id.name_tv)
        TextView name;

        @ViewId(R.id.price_tv)
        TextView price;

        @ViewId(R.id.like_img)
        ImageView likeImg;

        @ViewId(R.id.like_tv)
        TextView like;

        @ViewId(R.id.discount_tv)
        TextView discountTV;

        @ViewId(R.id.price_cost_tv)
        TextView costPrice;

        @ViewId(R.id.mark_img)
        ImageView markImg;

        @ViewId(R.id.yh_img)
        ImageView yhImg;

        @ViewId(R.id.advance_img)
        ImageView advanceImg;

        public CollectFeatureViewHolder(View view) {
            super(view);
            // Cell width is half of the screen width minus 54dp. Example: a 1080px screen at 3x
            // density gives (1080 − 162) / 2 = 459px, and the image is made a 459px square.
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

            // A discount rate of "100" or "0" shows the like count. Any other rate shows the
            // discount label and the crossed-out original price.
            like.setText(item.getCollectCount());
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
                // The strike-through flag is ORed in, so the paint's other flags are kept.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The rate is divided by 10 for the "折" label, so "85" shows 8.5. A rate that is
                // not a number makes Float.valueOf throw NumberFormatException.
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }

            // The mark image appears only when its URL is non-empty.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // A value of "1" shows the badge and any other value, empty too, hides it.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                if (item.getYaohaoing().equals("1")) {
                    yhImg.setVisibility(View.VISIBLE);
                } else {
                    yhImg.setVisibility(View.GONE);
                }
            } else {
                yhImg.setVisibility(View.GONE);
            }
            // Same rule for the advance-sale badge: only "1" shows it.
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
            // A click anywhere on the row looks up the FeatureListener given to the adapter and
            // passes it the item bound at that moment.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeatureListener featureListener = getListener(FeatureListener.class);
                    featureListener.onClicked(getItem());
                }
            });
        }

        public interface FeatureListener {
            void onClicked(Feature item);
        }
    }

    /**
     * List row for a collected subject: category icon and name, picture, title, description,
     * collect state, and an optional separator.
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

        @ViewId(R.id.collect_img)
        ImageView collectImg;

        @ViewId(R.id.collect_tv)
        TextView collectTv;

        @ViewId(R.id.line_ll)
        LinearLayout lineLl;

        public SearchSubjectViewHolder(View view) {
            super(view);

        }

        @Override
        public void onSetValues(Subject item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getCategory().getPicture(), categoryImg);
            categoryTv.setText(item.getCategory().getCategory_name());
            // Glide centre-crops the picture into subjectImg and fades it in.
            Glide.with(getContext()).load(item.getPicture()).centerCrop()
                    .crossFade().into(subjectImg);
            subjectName.setText(item.getTitle());
            subjectText.setText(item.getDescription());

            collectTv.setText(item.getCollectCount());
            // "0" shows the gray icon and gray count. Any other value shows the checked icon and
            // collect colour.
            if (item.getIs_collect().equals("0")) {
                collectImg.setBackground(getContext().getResources().getDrawable(R.drawable.collect_gray));
                collectTv.setTextColor(getContext().getResources().getColor(R.color.gray));
            } else {
                collectImg.setBackground(getContext().getResources().getDrawable(R.drawable.collect_check));
                collectTv.setTextColor(getContext().getResources().getColor(R.color.collect_color));
            }

            // The activity maintains showLine, and only the final item has it set to false.
            if (item.isShowLine()) {
                lineLl.setVisibility(View.VISIBLE);
            } else {
                lineLl.setVisibility(View.GONE);
            }
        }

        /**
         * Calls super first so that the listener is stored before the click handler fetches it
         * with getListener.
         */
        @Override
        protected void setListener(Object listener) {
            super.setListener(listener);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubjectListener subjectListener = getListener(onSubjectListener.class);
                    subjectListener.onSubjectClick(getItem());
                }
            });
        }

        public interface onSubjectListener {
            void onSubjectClick(Subject subject);
        }
    }

    /**
     * If the video player handles the back press, the activity stays open. Otherwise normal back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Releasing all videos on pause stops playback once the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}

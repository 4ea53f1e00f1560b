/*
 * Shows one article. A request keyed by the current article id fills a header image, title, author
 * and age, a list of content blocks, optional related-article and related-feature lists, and a
 * collect count and icon. init wires the three lists to adapters over list fields that refresh
 * later clears and refills. getData's success callback stores the response in articleData and then
 * calls refresh. Tapping a related article swaps article_id and reloads this same screen. Tapping
 * a feature, either inside the body or in the horizontal list, opens FeatureDetailActivity with a
 * "feature_id" extra. Share and collect first require a non-empty user hash code; otherwise a
 * dialog offers the login screen.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.jaldevo.client.adapter.SubjectDetailAdapter;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Article;
import com.jaldevo.client.bean.ArticleData;
import com.jaldevo.client.bean.Content;
import com.jaldevo.client.bean.Related_Feature;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * Also acts as the body adapter's feature listener, so feature taps inside the article blocks
 * arrive at onFeatureClick(String).
 */
public class ContentDetailActivity extends BaseLoadActivity implements SubjectDetailAdapter.FeatureListener {

    @BindView(R.id.content_img)
    ImageView mContentImg;
    @BindView(R.id.content_name)
    TextView mContentName;
    @BindView(R.id.category_img)
    CircleImageView mCategoryImg;
    @BindView(R.id.category_tv)
    TextView mCategoryTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.content_rel)
    RecyclerView mContentRel;
    @BindView(R.id.relate_content_rel)
    RecyclerView mRelateContentRel;
    @BindView(R.id.relate_content_ll)
    LinearLayout mRelateContentLl;
    @BindView(R.id.relate_feature_rel)
    OGHorizontalRecyclerView mRelateFeatureRel;
    @BindView(R.id.relate_feature_ll)
    LinearLayout mRelateFeatureLl;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.collect_img)
    ImageView mCollectImg;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Last article returned by getData. It stays null until the first success, which is why
     * sharing returns early while it is null and why collecting reads the count from here.
     */
    private ArticleData articleData;
    /**
     * Backing list of the body adapter. refresh clears and refills this same object, so it is not
     * reassigned after init; the same holds for articleList and featureList.
     */
    private List<Content> contents = new ArrayList<>();
    private List<Article> articleList = new ArrayList<>();
    /**
     * Article shown now. It is read from the "ContentDetailFragment" extra in init and replaced
     * when a related article is tapped. It is sent as the id by getData, by collecting and by the
     * share record.
     */
    private String article_id;
    private List<Related_Feature> featureList = new ArrayList<>();
    private SubjectDetailAdapter subjectDetailAdapter;
    private EasyRecyclerAdapter mRelateContentAdapter;
    private EasyRecyclerAdapter mFeatureAdapter;

    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.share_img)
    void onShareClick() {
        // A non-empty hash code on the user singleton is the only login test here, and collecting
        // uses the same test.
        if (!TextUtils.isEmpty(com.jaldevo.client.bean.User.getInstance().getHashCode())) {
            // Before the first successful load there is no title, picture or description to share,
            // so the tap does nothing.
            if (articleData == null) {
                return;
            }
            // The shared page link is built from the article id, with the article's title, picture
            // and description attached.
            UMWeb web = new UMWeb("http://www.article-host.example/article/" + articleData.getArticle_id());
            web.setTitle(articleData.getTitle());
            UMImage umImage = new UMImage(getApplicationContext(), articleData.getPicture());
            web.setThumb(umImage);
            web.setDescription(articleData.getDescription());
            // Opens the share panel with six targets; its outcome goes to shareListener.
            new ShareAction(this)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE, SHARE_MEDIA.TWITTER)
                    .setCallback(shareListener).open();
        } else {
            // The dialog asks the user to log in. Only the positive button acts, opening
            // UserLoginActivity.
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getApplicationContext(), UserLoginActivity.class));
                        }
                    }).show();
        }
    }

    /**
     * Marks the current article as collected on the server, then updates the count and icon
     * locally without reloading.
     */
    @OnClick(R.id.collect_rl)
    void onCollectClick() {
        if (!TextUtils.isEmpty(com.jaldevo.client.bean.User.getInstance().getHashCode())) {
            Map<String, Object> queryMap = new HashMap();
            queryMap.put("id", article_id);
            ApiService.ContentCollect service = ApiWrapper.getInstance().create(ApiService.ContentCollect.class);
            Call<BaseCallModel<Object>> callModelCall = service.contentCollect(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    // The shown count is the last loaded count plus one. For example, "12" becomes
                    // 13, and a null count becomes 1.
                    int number;
                    if (articleData.getCollectCount() != null) {
                        number = Integer.valueOf(articleData.getCollectCount()) + 1;
                    } else {
                        number = 1;
                    }
                    mCollectTv.setText(String.valueOf(number));
                    mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_check));
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        } else {
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getApplicationContext(), UserLoginActivity.class));
                        }
                    }).show();
        }
    }

    /**
     * Reports a finished share to the server. Errors and cancellations only show a toast, and
     * onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Map<String, Object> queryMap = new HashMap();
            queryMap.put("source_id", article_id);
            // Records the share against article_id with the fixed type value "6".
            queryMap.put("type", "6");
            ApiService.UserShare service = ApiWrapper.getInstance().create(ApiService.UserShare.class);
            Call<BaseCallModel<Object>> callModelCall = service.userShare(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reloads this same screen for the tapped related article instead of starting a new activity.
     * It shows the loading state until getData's callbacks replace it.
     */
    private RelateContentViewHolder.ContentListener contentListener = new RelateContentViewHolder.ContentListener() {
        @Override
        public void onContentClick(Article article) {
            article_id = article.getArticle_id();
            loadingLayout.setStatus(LoadingLayout.Loading);
            getData();
        }
    };

    /**
     * Opens feature details for a tapped item in the horizontal feature list, passing its id under
     * "feature_id".
     */
    private RelateFeatureViewHolder.FeatureListener featureListener = new RelateFeatureViewHolder.FeatureListener() {
        @Override
        public void onFeatureClick(Related_Feature related_feature) {
            Bundle data = new Bundle();
            data.putString("feature_id", related_feature.getFeature_id());
            Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    @LayoutId(R.layout.item_relate_content)
    public static class RelateContentViewHolder extends ItemViewHolder<Article> {
        @ViewId(R.id.relate_img)
        ImageView imageView;
        @ViewId(R.id.relate_title)
        TextView title;
        @ViewId(R.id.relate_like)
        TextView like;
        @ViewId(R.id.relate_time)
        TextView time;

        public RelateContentViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Article item, PositionInfo positionInfo) {
            Glide.with(getContext())
                    .load(item.getPicture())
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
            title.setText(item.getTitle());
            // create_time is a string that is parsed as a long before formatting. The like label
            // is a fixed prefix followed by the collect count.
            time.setText(DateUtil.formatTimeStamp(Long.valueOf(item.getCreate_time())));
            like.setText("喜欢" + item.getCollectCount());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The listener is looked up once when listeners are set. Each click passes the row's
            // current item, so a reused row reports the article it shows now.
            final ContentListener listener = getListener(ContentListener.class);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(getItem());
                }
            });
        }

        public interface ContentListener {
            void onContentClick(Article article);
        }
    }

    /**
     * Row for a related feature in the horizontal list, bound the same way as
     * RelateContentViewHolder.
     */
    @LayoutId(R.layout.item_relate_feature)
    public static class RelateFeatureViewHolder extends ItemViewHolder<Related_Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;

        public RelateFeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Related_Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            // The sale price is shown as the raw string from the item.
            price.setText(item.getSale_price());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            final FeatureListener featureListener = getListener(FeatureListener.class);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    featureListener.onFeatureClick(getItem());
                }
            });
        }

        public interface FeatureListener {
            void onFeatureClick(Related_Feature related_feature);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_detail;
    }

    /**
     * Runs before any data arrives. It reads the article id, builds each adapter over the field
     * lists and sets the loading state.
     */
    @Override
    protected void init() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            article_id = (String) bundle.getSerializable("ContentDetailFragment");
        }
        subjectDetailAdapter = new SubjectDetailAdapter(getApplicationContext(), contents);
        // With nested scrolling off, the body list does not scroll on its own and moves with the
        // surrounding page.
        mContentRel.setNestedScrollingEnabled(false);
        mContentRel.setAdapter(subjectDetailAdapter);
        subjectDetailAdapter.setFeatureListener(this);
        mContentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The related-article adapter receives contentListener here; this is the object its rows
        // retrieve with getListener.
        mRelateContentAdapter = new EasyRecyclerAdapter(getApplicationContext(), RelateContentViewHolder.class, articleList, contentListener);
        mRelateContentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRelateContentRel.setAdapter(mRelateContentAdapter);
        mFeatureAdapter = new EasyRecyclerAdapter(getApplicationContext(), RelateFeatureViewHolder.class, featureList, featureListener);
        // Features scroll sideways, so this list gets its own horizontal layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRelateFeatureRel.setLayoutManager(layoutManager);
        mRelateFeatureRel.setAdapter(mFeatureAdapter);
        loadingLayout.setStatus(LoadingLayout.Loading);
        // A reload from the error, empty or no-network state repeats getData with the current
        // article_id.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    /**
     * Requests the detail for article_id with type 1, and maps each callback to a LoadingLayout
     * state.
     */
    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap();
        queryMap.put("id", article_id);
        queryMap.put("type", 1);
        ApiService.GetContentDetail service = ApiWrapper.getInstance().create(ApiService.GetContentDetail.class);
        Call<BaseCallModel<ArticleData>> callModelCall = service.getContentDetail(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<ArticleData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ArticleData>> response) {
                // articleData is assigned before refresh so that share and collect see the same
                // data the screen shows. Success is set only after the views are filled.
                articleData = response.body().getData();
                refresh(response.body().getData());
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                // empty-data status
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Rebuilds the whole screen from one response. It runs for the first load and again after each
     * related-article tap, so every section is reset rather than appended to.
     */
    private void refresh(ArticleData articleData) {
        // Clearing first keeps a reload from stacking the new article's blocks and related items
        // after the old ones.
        articleList.clear();
        featureList.clear();
        contents.clear();
        mContentName.setText(articleData.getTitle());
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), articleData.getAuthor().getAvatar(), mCategoryImg);
        mCategoryTv.setText(articleData.getAuthor().getNick_name());
        // The age is computed from create_time parsed as a long, and a suffix is appended to it.
        mTimeTv.setText(DateUtil.getBeforeDate(Long.valueOf(articleData.getCreate_time())) + "前");
        List<Content> contentList = new ArrayList<>();
        // Works on a new list, so removing the header picture does not change the list returned by
        // getContent.
        contentList.addAll(articleData.getContent());
        // Example: the blocks [text, pic A, text, pic B] make A the header and leave [text, text,
        // pic B] in the body.
        String imgUrl = null;
        // the first picture becomes the header image and is dropped from the body
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).getType().equals("pic")) {
                imgUrl = contentList.get(i).getValue();
                contentList.remove(i);
                break;
            }
        }
        // With no picture block, the header image view is cleared.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getApplicationContext())
                    .load(imgUrl)
                    .fitCenter()
                    .crossFade()
                    .into(mContentImg);
        } else {
            // Clearing Glide's pending request as well as the drawable keeps an earlier article's
            // picture from showing or arriving late.
            Glide.clear(mContentImg);
            mContentImg.setImageDrawable(null);
        }
        contents.addAll(contentList);
        subjectDetailAdapter.notifyDataSetChanged();
        mCollectTv.setText(articleData.getCollectCount());
        // Each related section is shown only when its list is non-null and non-empty, and is
        // hidden otherwise. A reload can therefore hide a section that the previous article
        // showed.
        if (articleData.getRelationAr() != null) {
            if (articleData.getRelationAr().size() != 0) {
                mRelateContentLl.setVisibility(View.VISIBLE);
                articleList.addAll(articleData.getRelationAr());
                mRelateContentAdapter.notifyDataSetChanged();
            } else {
                mRelateContentLl.setVisibility(View.GONE);
            }
        } else {
            mRelateContentLl.setVisibility(View.GONE);
        }
        if (articleData.getRelationFeature() != null) {
            if (articleData.getRelationFeature().size() != 0) {
                mRelateFeatureLl.setVisibility(View.VISIBLE);
                featureList.addAll(articleData.getRelationFeature());
                mFeatureAdapter.notifyDataSetChanged();
            } else {
                mRelateFeatureLl.setVisibility(View.GONE);
            }
        } else {
            mRelateFeatureLl.setVisibility(View.GONE);
        }
        // An Is_collect value of "0" shows the gray icon; any other value shows the checked one.
        if (articleData.getIs_collect().equals("0")) {
            mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_gray));
        } else {
            mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_check));
        }
    }


    /**
     * Passes activity results on to the sharing library, which needs them to finish shares that
     * went through other apps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the body adapter for a feature inside the article. It opens the same screen as
     * featureListener, with the same "feature_id" extra.
     */
    @Override
    public void onFeatureClick(String feature_id) {
        Bundle data = new Bundle();
        data.putString("feature_id", feature_id);
        Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }
}

/*
 * Shows one subject's detail page. init wires the body list and two related-item lists to adapters
 * backed by field lists, puts the loading layout into its loading state and registers a reload
 * hook that calls getData. getData requests the subject for subject_id; on success it stores the
 * result in subjectData and passes it to refresh, which clears and refills the three backing
 * lists, fills the header views and sets the collect icon. Tapping a related subject swaps
 * subject_id and reloads this same screen instead of opening a new one. Share and collect first
 * check for a login hash code, otherwise they offer a dialog that leads to the login screen.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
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
import com.jaldevo.client.bean.Content;
import com.jaldevo.client.bean.Related_Feature;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.bean.SubjectData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.HeadZoomScrollView;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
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
 * 学堂详情
 */
public class SubjectDetailActivity extends BaseLoadActivity implements SubjectDetailAdapter.FeatureListener {

    /**
     * Scroll container that is reset to the top when a related subject is opened, so the reloaded
     * page starts at its header.
     */
    @BindView(R.id.detail_scl)
    HeadZoomScrollView mDetailScl;
    /**
     * Shows the loading, success, error, no-network or empty state set by getData's callbacks; its
     * reload action calls getData again.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Header image, filled from the first "pic" item of the content, or cleared when there is
     * none.
     */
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
    /**
     * Body list; the picture used as the header is taken out of its data before display.
     */
    @BindView(R.id.content_rel)
    RecyclerView mContentRel;
    @BindView(R.id.relate_content_rel)
    RecyclerView mRelateContentRel;
    /**
     * Wrapper that is hidden whenever the related-subject list is null or empty.
     */
    @BindView(R.id.relate_content_ll)
    LinearLayout mRelateContentLl;
    @BindView(R.id.relate_feature_rel)
    OGHorizontalRecyclerView mRelateFeatureRel;
    /**
     * Wrapper that is hidden whenever the related-feature list is null or empty.
     */
    @BindView(R.id.relate_feature_ll)
    LinearLayout mRelateFeatureLl;
    /**
     * Shows the collect count, which is raised locally by one after a successful collect call.
     */
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.collect_img)
    ImageView mCollectImg;

    /**
     * Adapter over contents; it also reports feature taps inside body items back through
     * onFeatureClick.
     */
    private SubjectDetailAdapter subjectDetailAdapter;
    /**
     * Id of the subject shown. It is read from the launch extras in init, replaced when a related
     * subject is tapped, and sent with the detail, collect and share requests.
     */
    private String subject_id;
    /**
     * The backing lists are created once and only cleared and refilled, because the adapters keep
     * references to these same instances.
     */
    private List<Content> contents = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();
    private List<Related_Feature> featureList = new ArrayList<>();
    private EasyRecyclerAdapter mRelateContentAdapter;
    private EasyRecyclerAdapter mFeatureAdapter;
    /**
     * Last loaded detail; it stays null until the first successful load, so sharing does nothing
     * before then.
     */
    private SubjectData subjectData;

    /**
     * Bound to the back icon; finish closes the screen directly, without the video check done in
     * onBackPressed.
     */
    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.share_img)
    void onShareClick() {
        // A non-empty hash code counts as logged in; otherwise a dialog offers to open the login
        // screen.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            // There is nothing to share until the detail has loaded.
            if (subjectData == null) {
                return;
            }
            // The share link is built from the loaded subject's id, and its title, picture and
            // description make up the share card.
            UMWeb web = new UMWeb("http://www.subject-share.example/subject/" + subjectData.getSubject_id());
            web.setTitle(subjectData.getTitle());
            UMImage umImage = new UMImage(getApplicationContext(), subjectData.getPicture());
            web.setThumb(umImage);
            web.setDescription(subjectData.getDescription());
            // Opens the share panel limited to six platforms; the outcome arrives in
            // shareListener.
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TWITTER)
                    .setCallback(shareListener).open();
        } else {
            // The positive button opens the login screen; the negative button only closes the
            // dialog.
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

    @OnClick(R.id.collect_rl)
    void onCollectClick() {
        // Same login check as sharing; without a hash code, only the login dialog is shown.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> queryMap = new HashMap<>();
            // Collects the current subject_id, which differs from the one first opened if a
            // related subject was tapped.
            queryMap.put("singleID", subject_id);
            ApiService.SubjectCollect service = ApiWrapper.getInstance().create(ApiService.SubjectCollect.class);
            Call<BaseCallModel<Object>> callModelCall = service.subjectCollect(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    // The shown count is the loaded collect count plus one, for example "12" shows
                    // 13, or 1 when the server sent no count; subjectData is not changed here, so
                    // later taps compute from the same loaded value.
                    int number;
                    if (subjectData.getCollectCount() != null) {
                        number = Integer.valueOf(subjectData.getCollectCount()) + 1;
                    } else {
                        number = 1;
                    }
                    mCollectTv.setText(String.valueOf(number));
                    mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_check));
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                }

                // The server's message is shown as is; network failures and empty replies below
                // show nothing.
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
     * Layout for this screen; it must hold every id looked up in the view binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_detail;
    }

    @Override
    protected void init() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id arrives as a Serializable extra under this key; with no extras it stays null.
            subject_id = (String) bundle.getSerializable("SubjectDetailFragment");
        }
        subjectDetailAdapter = new SubjectDetailAdapter(this, contents);
        // Nested scrolling is off, so the list moves with the outer scroll view instead of
        // scrolling on its own.
        mContentRel.setNestedScrollingEnabled(false);
        mContentRel.setAdapter(subjectDetailAdapter);
        // Feature taps inside body items come back to this activity's onFeatureClick.
        subjectDetailAdapter.setFeatureListener(this);
        mContentRel.setLayoutManager(new LinearLayoutManager(this));
        mContentRel.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
        // Related subjects use a vertical list; EasyRecyclerAdapter hands contentListener to each
        // holder, which reads it back with getListener.
        mRelateContentAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), RelateContentViewHolder.class, subjectList, contentListener);
        mRelateContentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRelateContentRel.setAdapter(mRelateContentAdapter);
        // Related features scroll horizontally, and their taps go to featureListener.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), RelateFeatureViewHolder.class, featureList, featureListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRelateFeatureRel.setLayoutManager(layoutManager);
        mRelateFeatureRel.setAdapter(mFeatureAdapter);
        // 4: loading
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The reload action repeats getData with whatever subject_id is current at that moment.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share API, so that platform flows returning to this activity
        // can report their outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reacts to the share panel's outcome; only a completed share is reported to the server.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Map<String, Object> queryMap = new HashMap<>();
            // Records the share of the current subject with type "6"; success and server failures
            // are shown as toasts, while network failures and empty replies are ignored.
            queryMap.put("source_id", subject_id);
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
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void getData() {
        // Requests the detail with type "2" and the current subject_id; each callback sets exactly
        // one loading-layout state.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("type", "2");
        queryMap.put("id", subject_id);
        ApiService.GetSubjectDetail service = ApiWrapper.getInstance().create(ApiService.GetSubjectDetail.class);
        Call<BaseCallModel<SubjectData>> callModelCall = service.getSubjectDetail(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<SubjectData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<SubjectData>> response) {
                // Stored before refresh, so that share and collect use the newly loaded subject.
                subjectData = response.body().getData();
                refresh(response.body().getData());
                // 0: content shown
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                // 2: error
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                // 3: no network
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                // 1: empty
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * 刷新界面：控件和数据
     */
    private void refresh(SubjectData subjectData) {
        // All three backing lists are cleared first, so loading a related subject replaces the old
        // entries instead of adding to them.
        contents.clear();
        subjectList.clear();
        featureList.clear();
        mContentName.setText(subjectData.getTitle());
        // getAuthor must not be null, since the avatar and nick name are read from it directly.
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), subjectData.getAuthor().getAvatar(), mCategoryImg);
        mCategoryTv.setText(subjectData.getAuthor().getNick_name());
        // The create time must parse as a long; it is turned into a relative age with a suffix
        // added.
        mTimeTv.setText(DateUtil.getBeforeDate(Long.valueOf(subjectData.getCreate_time())) + "前");
        // Works on a copy, so removing the header picture leaves the content list inside
        // subjectData untouched.
        List<Content> contentList = new ArrayList<>();
        contentList.addAll(subjectData.getContent());
        String imgUrl = null;
        // 第一张图片作为头图，不再放入内容列表
        for (int i = 0; i < contentList.size(); i++) {
            // Only the first "pic" item is taken, and break ends the scan right after the removal,
            // so shifted indices never matter; for types [text, pic, pic] the first pic becomes
            // the header and the body keeps [text, pic]. Every item's type must be non-null.
            if (contentList.get(i).getType().equals("pic")) {
                imgUrl = contentList.get(i).getValue();
                contentList.remove(i);
                break;
            }
        }
        // When there is no picture, mContentImg is cleared.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getApplicationContext())
                    .load(imgUrl)
                    .fitCenter()
                    .crossFade()
                    .into(mContentImg);
        } else {
            // Clearing the pending Glide request keeps an earlier subject's image from arriving
            // after the drawable is reset.
            Glide.clear(mContentImg);
            mContentImg.setImageDrawable(null);
        }
        // Body items reach contents only after the header picture has been removed.
        contents.addAll(contentList);
        subjectDetailAdapter.notifyDataSetChanged();
        // Shows the raw count string; a successful collect later adds one to this same value.
        mCollectTv.setText(subjectData.getCollectCount());
        // Each related section is shown only for a non-empty list; null and empty both hide it.
        if (subjectData.getRelationAr() != null) {
            if (subjectData.getRelationAr().size() != 0) {
                mRelateContentLl.setVisibility(View.VISIBLE);
                subjectList.addAll(subjectData.getRelationAr());
                mRelateContentAdapter.notifyDataSetChanged();
            } else {
                mRelateContentLl.setVisibility(View.GONE);
            }
        } else {
            mRelateContentLl.setVisibility(View.GONE);
        }
        if (subjectData.getRelationFeature() != null) {
            if (subjectData.getRelationFeature().size() != 0) {
                mRelateFeatureLl.setVisibility(View.VISIBLE);
                featureList.addAll(subjectData.getRelationFeature());
                mFeatureAdapter.notifyDataSetChanged();
            } else {
                mRelateFeatureLl.setVisibility(View.GONE);
            }
        } else {
            mRelateFeatureLl.setVisibility(View.GONE);
        }
        // getIs_collect must not be null; any value other than "0" shows the checked icon.
        if (subjectData.getIs_collect().equals("0")) {
            mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_gray));
        } else {
            mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_check));
        }
    }

    /**
     * 内容列表中的特征点击监听
     */
    @Override
    public void onFeatureClick(String id) {
        // Opens the feature detail screen for an id reported by a body item, passed as the
        // "feature_id" extra, the same target that featureListener uses.
        Bundle data = new Bundle();
        data.putString("feature_id", id);
        Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    //列表控件绑定。
    private RelateContentViewHolder.ContentListener contentListener = new RelateContentViewHolder.ContentListener() {
        @Override
        public void onContentClick(Subject subject) {
            // Reuses this screen: it swaps the id, shows the loading state, jumps to the top and
            // reloads, so back then leaves the screen instead of returning to the earlier subject.
            subject_id = subject.getSubject_id();
            loadingLayout.setStatus(LoadingLayout.Loading);
            mDetailScl.scrollTo(0, 0);
            getData();
        }
    };
    /**
     * Handles a tap on a related feature the same way as onFeatureClick, using the item's feature
     * id.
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

    @Override
    public void onBackPressed() {
        // A video in full screen takes the back press first; only if it does not is the screen
        // closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every playing video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen, and the event is still passed on to the base
            // implementation.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 相关内容控件
     */
    @LayoutId(R.layout.item_relate_content)
    public static class RelateContentViewHolder extends ItemViewHolder<Subject> {
        @ViewId(R.id.relate_img)
        ImageView imageView;
        @ViewId(R.id.relate_title)
        TextView title;
        @ViewId(R.id.relate_time)
        TextView time;
        @ViewId(R.id.relate_like)
        TextView like;

        public RelateContentViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Subject item, PositionInfo positionInfo) {
            // Shows one related subject; create_time must parse as a long, and the collect count
            // is shown with a suffix added.
            Glide.with(getContext()).load(item.getPicture()).centerCrop().crossFade().into(imageView);
            title.setText(item.getTitle());
            time.setText(DateUtil.formatTimeStamp(Long.valueOf(item.getCreate_time())));
            like.setText(item.getCollectCount() + "人喜欢");
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The listener is the contentListener given to the adapter; a click reports the
            // holder's current item.
            final ContentListener listener = getListener(ContentListener.class);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(getItem());
                }
            });
        }

        public interface ContentListener {
            void onContentClick(Subject subject);
        }
    }

    /**
     * 相关特征控件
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
            // Shows one related feature as a round image with its title, and the sale price as
            // given.
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getSale_price());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The listener is the featureListener given to the adapter; a click reports the
            // holder's current item.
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
}

/*
 * Shows a content screen with three lists filled from one server reply: a swipeable stack of
 * article cards, a horizontal timeline, and a vertical subject feed that may hold one ad row.
 * initData binds each list to an adapter over a field list that is only cleared and refilled in
 * place, then starts getData, whose success path runs refresh to rebuild all three lists. Pull to
 * refresh and the reload button run getData again, while load more asks for further subjects with
 * an offset and appends them. Row taps reach the fragment through listener interfaces that the
 * view holders fetch from their adapters, and each tap opens a detail activity with the item's id
 * in the extras. Every network callback first checks refreshLayout, which unbinding sets to null,
 * so a reply that arrives after the view is gone does nothing.
 */
package com.jaldevo.client.fragment.ContentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mcxtzhang.layoutmanager.swipecard.CardConfig;
import com.mcxtzhang.layoutmanager.swipecard.OverLayCardLayoutManager;
import com.mcxtzhang.layoutmanager.swipecard.RenRenCallback;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.ContentDetailActivity;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.LineDetailActivity;
import com.jaldevo.client.activity.OGRuleActivity;
import com.jaldevo.client.activity.RelateContentActivity;
import com.jaldevo.client.activity.ShoesLineActivity;
import com.jaldevo.client.activity.SubjectDetailActivity;
import com.jaldevo.client.activity.TimeDetailActivity;
import com.jaldevo.client.activity.TimeLineActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.ArticleData;
import com.jaldevo.client.bean.Category;
import com.jaldevo.client.bean.ContentData;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.bean.TimeLine;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.widget.OGContentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class ContentFragment extends BaseLazyFragment {
    @BindView(R.id.article_rel)
    OGContentRecyclerView mArticleRel;
    @BindView(R.id.timeline_rel)
    RecyclerView mTimeLineRel;
    @BindView(R.id.subject_rel)
    RecyclerView mSubjectRel;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in initViewsAndEvents and released in onDestroyView, which nulls every bound view field,
     * including refreshLayout.
     */
    private Unbinder unbinder;

    /**
     * These three lists are the adapters' backing data and are changed only in place with clear,
     * add and addAll, so the adapters and the swipe callback keep working on the same objects;
     * each change must be followed by a notify on the matching adapter.
     */
    private List<ArticleData> articleDataList = new ArrayList<>(); //精选
    private List<TimeLine> timeLineList = new ArrayList<>(); //时间线
    private List<Subject> subjectList = new ArrayList<>(); //话题 脚步

    /**
     * Created in initData; refresh and the load-more reply call notifyDataSetChanged on them, so
     * they must exist before any reply is handled.
     */
    private EasyRecyclerAdapter articleAdapter;
    private EasyRecyclerAdapter subjectAdapter;
    private EasyRecyclerAdapter timeAdapter;


    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    /**
     * The view binding hooks this to the timeline_rl view through a debouncing click listener.
     */
    @OnClick(R.id.timeline_rl)
    void onTimeLineClick(){
        startActivity(new Intent(getActivity(), TimeLineActivity.class));
    }


    @Override
    protected void initViewsAndEvents(View view) {
        // Assigns the @BindView fields, which initData reads, so the binding has to be in place
        // before initData runs.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    protected void initData() {
        // The loading state stays until a getData callback switches it to success, error, no
        // network or empty.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // getData only enqueues the request, so the adapters created further down already exist
        // when its callback calls refresh.
        getData();
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload repeats the full first-page request, and on success refresh replaces
                // all three lists.
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh uses the same request as the first load; getData closes the
                // refresh indicator in every callback.
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                // The offset is the number of subjects already shown; the inserted ad row is not one.
                int offset = 0;
                for (Subject subject : subjectList) {
                    if (!subject.isAD()) {
                        offset++;
                    }
                }
                // The load-more request carries only this offset; for example, five subjects plus
                // the ad row give offset 5.
                queryMap.put("offset", offset);
                // Each load more builds a new service proxy from the shared ApiWrapper instance.
                ApiService.GetMoreContent service = ApiWrapper.getInstance().create(ApiService.GetMoreContent.class);
                Call<BaseCallModel<List<Subject>>> callModelCall = service.getData(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                        // refreshLayout is null once the binding has been released, so a reply
                        // after the view is destroyed is dropped before it touches any view.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishLoadmore();
                        // New subjects are appended after the current rows, the ad row included,
                        // and are marked as non-ads so the holder draws them as normal subjects
                        // and the next offset counts them.
                        for (Subject subject : response.body().getData()) {
                            subject.setAD(false);
                            subjectList.add(subject);
                        }
                        subjectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String message) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String message) {
                        if (refreshLayout == null) {
                            return;
                        }
                        // An empty page marks load more as finished, so the gesture stops sending
                        // requests until a successful getData clears the flag again.
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });

        // The adapter, the swipe callback and the card layout all work on articleDataList.
        articleAdapter = new EasyRecyclerAdapter<>(getActivity(), ContentViewHolder.class, articleDataList, contentListener);
        mArticleRel.setLayoutManager(new OverLayCardLayoutManager());
        // CardConfig settings are static: initConfig reads its values from the context, and
        // MAX_SHOW_COUNT is then overwritten with 3, so the override must come after initConfig.
        CardConfig.initConfig(getActivity());
        CardConfig.MAX_SHOW_COUNT = 3;
        // The callback is handed the same RecyclerView, adapter and list that the card stack uses,
        // so a swipe gesture acts on those shared objects.
        ItemTouchHelper.Callback callback = new RenRenCallback(mArticleRel, articleAdapter, articleDataList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mArticleRel);
        mArticleRel.setAdapter(articleAdapter);

        subjectAdapter = new EasyRecyclerAdapter<>(getContext(), SubjectViewHolder.class, subjectList, onSubjectListener);
        mSubjectRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSubjectRel.setAdapter(subjectAdapter);
        // With nested scrolling off, the subject list does not pass its scrolls to its parents as
        // nested scrolls.
        mSubjectRel.setNestedScrollingEnabled(false);

        //时间线列表
        timeAdapter = new EasyRecyclerAdapter<>(getActivity(), TimeLineViewHolder.class, timeLineList, timeLineListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The timeline scrolls sideways, and refresh scrolls it to show the entry it marks.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTimeLineRel.setLayoutManager(linearLayoutManager);
        mTimeLineRel.setAdapter(timeAdapter);
    }

    private void getData() {
        // The first page is requested with no query parameters; only load more adds an offset.
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetContent service = ApiWrapper.getInstance().create(ApiService.GetContent.class);
        Call<BaseCallModel<ContentData>> callModelCall = service.getContent(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<ContentData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ContentData>> response) {
                if (refreshLayout == null) {
                    return;
                }
                // The lists are replaced before the refresh indicator closes and the loading
                // layout turns to success.
                refresh(response.body().getData());
                refreshLayout.finishRefresh();
                // Re-enables load more, which an empty load-more reply may have switched off.
                refreshLayout.setLoadmoreFinished(false);
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // On failure the lists keep their previous content; only the loading layout
                // changes to the error state.
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // A network failure shows the no-network state, from which the reload button runs
                // getData again.
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // An empty reply shows the empty state and leaves the lists as they were.
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls refreshLayout, which the pending network callbacks check before they
        // touch the views.
        unbinder.unbind();
    }


    private void refresh(ContentData contentData) {
        // All three lists are emptied first, so a refresh replaces rather than appends; the
        // timeline is refilled only when the reply has entries.
        articleDataList.clear();
        timeLineList.clear();
        subjectList.clear();

        // The article cards are replaced and their adapter notified right away.
        articleDataList.addAll(contentData.getArticlesData());
        articleAdapter.notifyDataSetChanged();

        if (contentData.getTimeLineData().size() != 0) {
            timeLineList.addAll(contentData.getTimeLineData());
            // The timeline entry whose release date lies nearest to now is marked. Each date
            // string is parsed as midnight of that day in the default time zone, and its distance
            // from the current time is taken as an absolute value. The first loop keeps the
            // smallest distance in number, and the second finds the last index that holds it; with
            // distances of 3 days, 1 day and 1 day, number is 1 day and index is 2.
            String myPattern = "yyyy-MM-dd";
            Date curDate = new Date(System.currentTimeMillis());
            List<Long> longList = new ArrayList<>();
            long number = 0;
            for (int i = 0; i < timeLineList.size(); i++) {
                longList.add(Math.abs(string2Millis(timeLineList.get(i).getRelease_date(), myPattern) - date2Millis(curDate)));
                if (i == 0) {
                    // The first entry seeds the running minimum, and later entries replace it only
                    // when they are as close or closer.
                    number = Math.abs(string2Millis(timeLineList.get(i).getRelease_date(), myPattern) - date2Millis(curDate));
                } else {
                    if (number >= Math.abs(string2Millis(timeLineList.get(i).getRelease_date(), myPattern) - date2Millis(curDate))) {
                        number = Math.abs(string2Millis(timeLineList.get(i).getRelease_date(), myPattern) - date2Millis(curDate));
                    }
                }
            }
            int index = 0;
            // The loop has no break, so when two entries tie, the later index wins.
            for (int i = 0; i < longList.size(); i++) {
                if (number == longList.get(i)) {
                    index = i;
                }
            }
            // Only this one entry is marked, and TimeLineViewHolder highlights its date.
            timeLineList.get(index).setCheck(true);
            timeAdapter.notifyDataSetChanged();
            mTimeLineRel.scrollToPosition(index-1);
        }

        // Subjects from the reply are marked as non-ads so the holder draws them as normal rows
        // and load more counts them in its offset.
        for (Subject subject : contentData.getSubjectData()) {
            subject.setAD(false);
            subjectList.add(subject);
        }

        // At most one ad row is built, from the reply's article ad, and only when that ad carries
        // a url.
        if (contentData.getArticleAD() != null) {
            Subject subject = new Subject();
            if (contentData.getArticleAD().getUrl() != null) {
                // Ad types map to flags, and onSubjectClick routes on those flags. A type outside
                // these four leaves isAD false, and such an ad is not added below.
                if (contentData.getArticleAD().getUrl().getType().equals("11")) {
                    subject.setAD(true);
                } else if (contentData.getArticleAD().getUrl().getType().equals("2")) {
                    subject.setAD(true);
                    subject.setFeatureAD(true);
                } else if (contentData.getArticleAD().getUrl().getType().equals("4")) {
                    subject.setAD(true);
                    subject.setSubjectAD(true);
                }else if (contentData.getArticleAD().getUrl().getType().equals("21")) {
                    subject.setAD(true);
                    subject.setKline(true);
                }
                // These are the fields the holder and onSubjectClick read for an ad row: picture,
                // target id and title. Collect and video are set to "0", so the row shows the gray
                // collect style and hides the player.
                subject.setPicture(contentData.getArticleAD().getPicture_url());
                subject.setSubject_id(contentData.getArticleAD().getUrl().getTarget_id());
                subject.setTitle(contentData.getArticleAD().getTitle());
                subject.setIs_collect("0");
                subject.setIs_video("0");
                if (subject.isAD()) {
                    // The ad goes after the first subject, or at the top when there are no
                    // subjects; for example, with 5 subjects it lands at position 1 and the feed
                    // has 6 rows.
                    subjectList.add(Math.min(1, subjectList.size()), subject);
                }
            }
        }

        // One notify covers both the new subjects and the ad row.
        subjectAdapter.notifyDataSetChanged();
    }

    /**
     * Card in the article stack, showing the title, the description and a center-cropped picture.
     */
    @LayoutId(R.layout.item_content)
    public static class ContentViewHolder extends ItemViewHolder<ArticleData> {
        @ViewId(R.id.content_img)
        ImageView imageView;
        @ViewId(R.id.content_title)
        TextView title;
        @ViewId(R.id.content_text)
        TextView textView;

        public ContentViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(ArticleData item, PositionInfo positionInfo) {
            title.setText(item.getTitle());
            textView.setText(item.getDescription());
            Glide.with(getContext()).load(item.getPicture()).centerCrop().crossFade().into(imageView);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener returns the listener given to the adapter, here contentListener.
                    OnContentClickListener listener = getListener(OnContentClickListener.class);
                    listener.onContentClick(getItem());
                }
            });
        }

        public interface OnContentClickListener {
            void onContentClick(ArticleData articleData);
        }
    }

    /**
     * Opens the article detail and passes the article id under the key ContentDetailFragment.
     */
    private ContentViewHolder.OnContentClickListener contentListener = new ContentViewHolder.OnContentClickListener() {
        @Override
        public void onContentClick(ArticleData articleData) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
            bundle.putSerializable("ContentDetailFragment", articleData.getArticle_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Row in the subject feed; the same holder draws both normal subjects and the ad row.
     */
    @LayoutId(R.layout.item_subject)
    public static class SubjectViewHolder extends ItemViewHolder<Subject> {
        @ViewId(R.id.category_img)
        CircleImageView categoryImg;
        @ViewId(R.id.category_tv)
        TextView categoryTv;
        @ViewId(R.id.subject_img)
        ImageView subjectImg;
        @ViewId(R.id.video)
        JCVideoPlayerStandard video;
        @ViewId(R.id.ad_img)
        ImageView adImg;
        @ViewId(R.id.collect_img)
        ImageView collectImg;
        @ViewId(R.id.subject_name)
        TextView subjectName;
        @ViewId(R.id.subject_text)
        TextView subjectText;
        @ViewId(R.id.collect_tv)
        TextView collectTv;
        @ViewId(R.id.subject_rl)
        RelativeLayout subjectRl;
        @ViewId(R.id.subject_img_rl)
        RelativeLayout subjectImgRl;
        @ViewId(R.id.subject_ll)
        LinearLayout subjectLl;

        public SubjectViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Subject item, PositionInfo positionInfo) {
            // Ad rows hide every subject part and show only the fitted ad picture, and normal rows
            // do the reverse. Both branches set every visibility because a holder can be reused
            // between the two kinds of row.
            if (item.isAD()) {
                subjectRl.setVisibility(View.GONE);
                subjectLl.setVisibility(View.GONE);
                subjectImg.setVisibility(View.GONE);
                subjectImgRl.setVisibility(View.GONE);
                adImg.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(item.getPicture()).fitCenter().crossFade().into(adImg);
            } else {
                subjectRl.setVisibility(View.VISIBLE);
                subjectLl.setVisibility(View.VISIBLE);
                subjectImg.setVisibility(View.VISIBLE);
                subjectImgRl.setVisibility(View.VISIBLE);
                adImg.setVisibility(View.GONE);
                ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getCategory().getPicture(), categoryImg);
                categoryTv.setText(item.getCategory().getCategory_name());
                Glide.with(getContext()).load(item.getPicture()).centerCrop().crossFade().into(subjectImg);
                subjectName.setText(item.getTitle());
                subjectText.setText(item.getDescription());
                // The count text is written only when the subject has a count.
                if (item.getCollectCount() != null) {
                    collectTv.setText(item.getCollectCount());
                }
            }
            // Is_collect "0" gives the gray icon and text, and any other value gives the checked
            // style.
            if (item.getIs_collect().equals("0")) {
                collectImg.setBackground(getContext().getResources().getDrawable(R.drawable.collect_gray));
                collectTv.setTextColor(getContext().getResources().getColor(R.color.gray));
            } else {
                collectImg.setBackground(getContext().getResources().getDrawable(R.drawable.collect_check));
                collectTv.setTextColor(getContext().getResources().getColor(R.color.collect_color));
            }

            // Any value other than "0" shows the player, set up with the video url and its
            // thumbnail.
            if (item.getIs_video().equals("0")) {
                video.setVisibility(View.GONE);
            } else {
                video.setVisibility(View.VISIBLE);
                video.setUp(item.getVideo_url(), 1, "");
                Glide.with(getContext()).load(item.getVideo_url_pic()).centerCrop().crossFade().into(video.thumbImageView);
            }
        }


        /**
         * Click handlers are attached when the adapter's listener is set, and each click fetches
         * that listener again.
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
            // The category header opens related content; ad rows hide this header, so only normal
            // rows can reach onHeadClick.
            subjectRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubjectListener subjectListener = getListener(onSubjectListener.class);
                    subjectListener.onHeadClick(getItem().getCategory());
                }
            });
        }

        public interface onSubjectListener {
            void onSubjectClick(Subject subject);

            void onHeadClick(Category categoryBean);
        }
    }

    private SubjectViewHolder.onSubjectListener onSubjectListener = new SubjectViewHolder.onSubjectListener() {
        @Override
        public void onSubjectClick(final Subject subject) {
            // Ad rows are routed on the flags refresh set from the ad type: feature ads open the
            // feature detail, subject ads the subject detail, and line ads the line list or one
            // line. An ad with only the ad flag, type 11, opens OGRuleActivity.
            if (subject.isAD()) {
                if (subject.isFeatureAD()) {
                    Bundle data = new Bundle();
                    data.putString("feature_id", subject.getSubject_id());
                    Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                } else if(subject.isSubjectAD()) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
                    bundle.putSerializable("SubjectDetailFragment", subject.getSubject_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if(subject.isKline()){
                    // A line ad with an empty target id opens the full line list instead of a
                    // single line detail.
                    if (TextUtils.isEmpty(subject.getSubject_id())){
                        startActivity(new Intent(getActivity(), ShoesLineActivity.class));
                    }else{
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getActivity(), LineDetailActivity.class);
                        bundle.putString("id", subject.getSubject_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
                else{
                    // The target id is passed as the url extra, with the type extra set to "ad".
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), OGRuleActivity.class);
                    bundle.putString("type", "ad");
                    bundle.putString("url", subject.getSubject_id());
                    bundle.putString("title", subject.getTitle());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // Normal subjects open the same subject detail as subject ads, keyed by the
                // subject id.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
                bundle.putSerializable("SubjectDetailFragment", subject.getSubject_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onHeadClick(final Category category) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), RelateContentActivity.class);
            // The category id and name are passed as extras for RelateContentActivity.
            bundle.putSerializable("id", category.getCategory_id());
            bundle.putSerializable("name", category.getCategory_name());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


    /**
     * Timeline entry showing a round picture, the title and the release date.
     */
    @LayoutId(R.layout.item_time_feature)
    public static class TimeLineViewHolder extends ItemViewHolder<TimeLine> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView title;
        @ViewId(R.id.time_tv)
        TextView time;

        public TimeLineViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(TimeLine item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            title.setText(item.getTitle());
            time.setText(item.getRelease_date());
            // The entry marked in refresh gets a highlighted date, and every other entry is reset
            // to white, so a reused holder loses any old highlight.
            if (item.isCheck()) {
                time.setBackgroundColor(getContext().getResources().getColor(R.color.azureTwo));
                time.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                time.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                time.setTextColor(getContext().getResources().getColor(R.color.font_text));
            }
            // The click handler is set again on each bind and looks up timeLineListener from the
            // adapter.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeLineListener timeLineListener = getListener(TimeLineViewHolder.TimeLineListener.class);
                    timeLineListener.onFeatureClick(getItem());
                }
            });
        }

        public interface TimeLineListener {
            void onFeatureClick(TimeLine timeLine);
        }
    }

    /**
     * Opens the timeline detail keyed by the entry's feature id.
     */
    private TimeLineViewHolder.TimeLineListener timeLineListener = new TimeLineViewHolder.TimeLineListener() {
        @Override
        public void onFeatureClick(TimeLine timeLine) {
            Bundle data = new Bundle();
            data.putString("feature_id", timeLine.getFeature_id());
            Intent intent = new Intent(getActivity(), TimeDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };


    /**
     * 指定格式的时间字符串 转 毫秒数
     *
     * @param time  时间字符串
     * @param pattern 指定格式
     * @return 毫秒数，解析失败时为 -1
     */
    public static long string2Millis(String time, String pattern) {
        long time1=-1;
        try {
            // A new SimpleDateFormat is made on every call, so no formatter is shared; parsing
            // uses the default locale and time zone.
            time1 = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }


    /**
     * date类型转成long类型
     *  date
     *            要转换的类型
     * @return milliseconds
     */
    public static long date2Millis(Date date) {
        // Milliseconds since the epoch, on the same scale as string2Millis, so refresh can
        // subtract the two values.
        return date.getTime();
    }


}

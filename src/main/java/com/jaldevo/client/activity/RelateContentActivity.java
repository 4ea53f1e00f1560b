/*
 * Shows a scrolling list of subjects for one category, whose id and title arrive as intent extras.
 * getData fetches the first batch and moves the LoadingLayout into a loading, success, error,
 * no-network or empty state. The load-more listener set in init fetches later batches, passing the
 * current list size as the offset. Both fetches append to the one subjectList handed to the
 * adapter, and a row tap opens SubjectDetailActivity with that subject's id. Video playback
 * through JCVideoPlayer is tied to back presses and to pausing.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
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

public class RelateContentActivity extends BaseLoadActivity {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.content_rel)
    RecyclerView contentRel;
    @BindView(R.id.center_tv)
    TextView centerTv;
    /**
     * Category id sent as category_id in every request; it stays null when the intent carries no
     * extras.
     */
    private String id=null;
    private String name;

    /**
     * Backing list for the adapter and the source of the load-more offset; in this class it only
     * grows, batch by batch, and is never cleared.
     */
    private List<Subject> subjectList=new ArrayList<>();
    private EasyRecyclerAdapter subjectAdapter;
    @OnClick(R.id.left_rl)
    void onBackClick(){
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_content;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Both extras are read with getSerializable and cast to String, so the sender has to
            // store String values or the cast throws ClassCastException.
            id= (String) bundle.getSerializable("id");
            name= (String) bundle.getSerializable("name");
        }
        centerTv.setText(name);

        // onSubjectListener is what SubjectViewHolder looks up when a row is tapped.
        subjectAdapter = new EasyRecyclerAdapter<Subject>(getApplicationContext(), SubjectViewHolder.class,subjectList,onSubjectListener);
        contentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        contentRel.setAdapter(subjectAdapter);


        // Starts in the loading state; in this class only getData's callbacks move the
        // LoadingLayout out of it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Pull-to-refresh is off, so the layout only triggers load-more at the bottom of the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("category_id",id);
                // The offset is the number of subjects already held: after a first batch of 10 the
                // next request asks from offset 10, and after a second batch of 10 from offset 20.
                queryMap.put("offset",subjectList.size());
                ApiService.GetRelateContent getRelateContent = ApiWrapper.getInstance().create(ApiService.GetRelateContent.class);
                Call<BaseCallModel<List<Subject>>> callModelCall = getRelateContent.getContent(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                        // Appending keeps earlier rows at their positions and makes the next
                        // offset grow by this batch's size.
                        subjectList.addAll(response.body().getData());
                        subjectAdapter.notifyDataSetChanged();
                        // Every branch calls finishLoadmore so the footer leaves its loading state
                        // whatever the outcome.
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFail(String s) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNetFail(String s) {
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onEmpty(String s) {
                        smartRefreshLayout.finishLoadmore();
                        // An empty batch also marks load-more as finished, so the layout stops
                        // offering further loads.
                        smartRefreshLayout.setLoadmoreFinished(true);
                    }
                });
            }
        });
    }

    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("category_id",id);
        ApiService.GetRelateContent getRelateContent = ApiWrapper.getInstance().create(ApiService.GetRelateContent.class);
        Call<BaseCallModel<List<Subject>>> callModelCall = getRelateContent.getContent(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Subject>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Subject>>> response) {
                loadingLayout.setStatus(LoadingLayout.Success);
                subjectList.addAll(response.body().getData());
                subjectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String s) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String s) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String s) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }


    /**
     * Binds one Subject to an item_subject row (category icon and name, subject picture, title,
     * description and collect count) and forwards row taps to the adapter's listener.
     */
    @LayoutId(R.layout.item_subject)
    public static class SubjectViewHolder extends ItemViewHolder<Subject> {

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


        public SubjectViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Subject subject, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),
                    subject.getCategory().getPicture(),categoryImg);
            categoryTv.setText(subject.getCategory().getCategory_name());
            // centerCrop fills the image view by cropping the picture's edges, and crossFade fades
            // the picture in once it has loaded.
            Glide.with(getContext()).load(subject.getPicture()).centerCrop().crossFade().into(subjectImg);
            subjectName.setText(subject.getTitle());
            subjectText.setText(subject.getDescription());
            collectTv.setText(subject.getCollectCount());
        }
        /**
         * Contract the activity implements to learn which subject a tapped row refers to.
         */
        public interface onSubjectListener {
            void onSubjectClick(Subject subject);
        }
        /**
         * Keeps the base behaviour, then puts a click handler on the whole row that looks up the
         * listener as onSubjectListener and passes the item bound at tap time, so a recycled row
         * reports its latest subject.
         */
        @Override
        protected void setListener(Object listener) {
            super.setListener(listener);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubjectViewHolder.onSubjectListener subjectListener = getListener(SubjectViewHolder.onSubjectListener.class);
                    subjectListener.onSubjectClick(getItem());
                }
            });
        }
    }
    /**
     * Opens SubjectDetailActivity with the subject id stored under the key SubjectDetailFragment,
     * so the detail screen has to read that same key.
     */
    private SubjectViewHolder.onSubjectListener onSubjectListener = new SubjectViewHolder.onSubjectListener() {
        @Override
        public void onSubjectClick(Subject subject) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), SubjectDetailActivity.class);
            bundle.putSerializable("SubjectDetailFragment",subject.getSubject_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void onBackPressed() {
        // Back goes to JCVideoPlayer first; only when backPress returns false is it passed on to
        // the superclass.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity pauses, so video does not keep playing behind
        // other screens.
        JCVideoPlayer.releaseAllVideos();
    }
}

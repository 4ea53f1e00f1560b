/*
 * Shows the user's share reward balances and a list of features the user can share, and loads the
 * list page by page. getData fetches the first page into shareData, and refresh copies its feature
 * list into features, the list the adapter displays. The touch listener on the scroll view appends
 * later pages to that same list, using the list size as the offset. Tapping a row goes through
 * ShareFeatureViewHolder to itemListener, which builds an invite link and opens a share board.
 * shareListener reports the outcome in a toast, and onActivityResult passes activity results on to
 * UMShareAPI.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.ShareData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.net.URLEncoder;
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

public class ShareActivity extends AppCompatActivity {
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.sum_tv)
    TextView mSumTv;
    @BindView(R.id.freeze_tv)
    TextView mFreezeTv;
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    @BindView(R.id.share_nsc)
    NestedScrollView mShareMsc;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    private Unbinder mUnBinder;

    /**
     * Allows only one paging request at a time; it is set to true before the request is queued and
     * cleared in every callback.
     */
    private boolean isLoading;
    /**
     * This list instance is handed to the adapter, so it is only cleared or appended to in place;
     * assigning a new list would disconnect it from the adapter.
     */
    private List<Feature> features = new ArrayList<>();
    /**
     * Null until the first getData succeeds; refresh reads it without a null check, so it must be
     * called only after this field is set.
     */
    private ShareData shareData;
    private ShareFeatureViewHolder.ItemListener itemListener = new ShareFeatureViewHolder.ItemListener() {
        @Override
        public void itemClick(Feature feature) {
            // For example, user 7, feature 12 and share code "a b" give
            // ".../invite/7/12?inviteCode=a+b"; the one-argument encode uses the platform's
            // default charset.
            String url = "http://www.app-host.example/user/invite/" +
                    User.getInstance().getUser_id() + "/" + feature.getFeature_id()+"?inviteCode="+ URLEncoder.encode(feature.getShareCode());
            UMWeb umWeb = new UMWeb(url);
            // The card shows the username as the title, the feature picture as the thumbnail and
            // the feature title as the description.
            umWeb.setTitle(User.getInstance().getUsername()+"邀请你购买此商品,送出专属优惠券");
            UMImage umImage = new UMImage(ShareActivity.this.getApplicationContext(),feature.getPicture_url());
            umWeb.setThumb(umImage);
            umWeb.setDescription(feature.getTitle());

            // Styles the share board: a title prompting the user to choose how to share, a cancel
            // button in the theme colour, and white backgrounds.
            ShareBoardConfig mShareBoardConfig = new ShareBoardConfig() ;
            mShareBoardConfig.setTitleText("选择分享方式");
            mShareBoardConfig.setTitleTextColor(getResources().getColor(R.color.text_color));
            mShareBoardConfig.setMenuItemTextColor(getResources().getColor(R.color.gray));
            mShareBoardConfig.setIndicatorVisibility(false);
            mShareBoardConfig.setCancelButtonText("取消");
            mShareBoardConfig.setCancelButtonBackground(getResources().getColor(R.color.theme_color));
            mShareBoardConfig.setCancelButtonTextColor(getResources().getColor(R.color.color_white));
            mShareBoardConfig.setShareboardBackgroundColor(getResources().getColor(R.color.color_white));

            ShareAction shareAction = new ShareAction(ShareActivity.this);
            // Offers only these five platforms; the result of the share arrives in shareListener.
            shareAction.withMedia(umWeb)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(shareListener)
                    .open(mShareBoardConfig);
        }
    };

    @OnClick(R.id.query_tv)
    void onQueryClick(){
        startActivity(new Intent(getApplicationContext(),ShareRecordActivity.class));
    }

    @OnClick(R.id.back_rl)
    void onBackClick(){
        finish();
    }

    @OnClick(R.id.more_rl)
    void onRightClick(){
        // The "type" extra set to "share" is the only data passed to OGRuleActivity.
        Intent intent = new Intent(getApplicationContext(),OGRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type","share");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private EasyRecyclerAdapter mFeatureAdapter;


    /**
     * Does nothing on start, and shows a toast for success, error or cancellation.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(),"分享成功",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getApplicationContext(),"分享出错",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        mUnBinder = ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        StatusBarUtil.setColor(ShareActivity.this,getResources().getColor(R.color.theme_color));
        // The adapter is given itemListener, and each view holder gets it back with getListener
        // when a row is tapped.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), ShareFeatureViewHolder.class,features,itemListener);
        mFeatureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView, whose
        // scroll position the paging check below reads.
        mFeatureRel.setNestedScrollingEnabled(false);
        mFeatureRel.setAdapter(mFeatureAdapter);

        // Load the next page once the scroll view is released at its bottom
        mShareMsc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        View view = mShareMsc.getChildAt(0);
                        // Checks for the bottom: the content height is at most the scroll offset
                        // plus the viewport height. For example, with content 2000, viewport 800
                        // and scrollY 1200, 2000 <= 2000 starts loading.
                        if (view != null && view.getMeasuredHeight() <= mShareMsc.getScrollY() + mShareMsc.getHeight()) {
                            // Paging never starts before the first page has filled the list, or
                            // while a request is still running.
                            if(features.size()==0||isLoading) return false;
                            isLoading = true;
                            Map<String,Object> queryMap = new HashMap<>();
                            // The offset is the number of rows already loaded; with 20 rows
                            // loaded, the next page is asked for from offset 20.
                            queryMap.put("offset",features.size());
                            ApiService.GetUserShare userShare = ApiWrapper.getInstance().create(ApiService.GetUserShare.class);
                            Call<BaseCallModel<ShareData>> callModelCall = userShare.getShare(queryMap);
                            callModelCall.enqueue(new BaseCallback<BaseCallModel<ShareData>>() {
                                @Override
                                public void onSuc(Response<BaseCallModel<ShareData>> response) {
                                    // Cleared first in every callback, so that a failed or empty
                                    // response does not block later paging attempts.
                                    isLoading = false;
                                    // A null list appends nothing, but the adapter is still
                                    // notified.
                                    if(response.body().getData().getOrderFeature()!=null){
                                        features.addAll(response.body().getData().getOrderFeature());
                                    }
                                    mFeatureAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFail(String msg) {
                                    isLoading = false;
                                    // The server's no-data message is replaced by a toast saying
                                    // there is nothing more to show; any other message is shown
                                    // unchanged.
                                    if(msg.equals("暂无数据")){
                                        Toast.makeText(getApplicationContext(),"没有更多数据可以展示了",Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onNetFail(String msg) {
                                    isLoading = false;
                                }

                                @Override
                                public void onEmpty(String msg) {
                                    isLoading = false;
                                }
                            });
                        }
                        break;
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        getData();
    }

    private void getData(){
        // An empty query has no offset, so the request asks for the first page.
        Map<String,Object> queryMap = new HashMap<>();
        ApiService.GetUserShare userShare = ApiWrapper.getInstance().create(ApiService.GetUserShare.class);
        Call<BaseCallModel<ShareData>> callModelCall = userShare.getShare(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<ShareData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ShareData>> response) {
                // A late response after onDestroy must not touch the unbound views.
                if(isDestroyed()) return;
                // Replaces any earlier snapshot, so refresh always shows the latest first page.
                shareData = response.body().getData();
                refresh();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String msg) {

            }

            @Override
            public void onEmpty(String msg) {

            }
        });
    }

    private void refresh(){
        // When the list is null, the list and the empty view are left unchanged and only the
        // balances are updated. A non-empty list replaces the rows, and an empty list shows the
        // empty view.
        if(shareData.getOrderFeature()!=null){
            if(shareData.getOrderFeature().size()>0){
                mEmptyTv.setVisibility(View.GONE);
                mFeatureRel.setVisibility(View.VISIBLE);
                features.clear();
                features.addAll(shareData.getOrderFeature());
                mFeatureAdapter.notifyDataSetChanged();
            }else{
                mEmptyTv.setVisibility(View.VISIBLE);
                mFeatureRel.setVisibility(View.GONE);
            }
        }
        mMoneyTv.setText(shareData.getCountBountyAvailable());
        // The accumulated and frozen amounts are shown after their labels, with yuan as the unit.
        mSumTv.setText("累计(元) "+shareData.getUserBounty());
        mFreezeTv.setText("冻结(元) "+shareData.getCountBountyFreeze());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that return through another app finish only after the result reaches
        // UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind, the view fields are null; the first-page callback checks isDestroyed for
        // this reason.
        mUnBinder.unbind();
    }

    @LayoutId(R.layout.item_share_feature)
    public static class ShareFeatureViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.feature_name)
        TextView name;
        @ViewId(R.id.number_tv)
        TextView number;

        public ShareFeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Feature feature, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),feature.getPicture_url(),imageView);
            name.setText(feature.getTitle());
            number.setText("每成交一单,赚取"+feature.getEncourage()+"元鼓励金");
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The listener is attached to the row's root view, so a tap anywhere on the row passes
            // the bound Feature to the activity's itemListener.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemListener itemListener = getListener(ItemListener.class);
                    itemListener.itemClick(getItem());
                }
            });
        }

        /**
         * Implemented by the activity and passed to the adapter, which makes it available to view
         * holders through getListener.
         */
        public interface ItemListener {
            void itemClick(Feature feature);
        }
    }
}

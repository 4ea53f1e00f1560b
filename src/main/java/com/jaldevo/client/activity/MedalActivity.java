/*
 * Shows the user's medals in a three-column grid and lets each medal be shared through the Umeng
 * share SDK. init builds an adapter over medalList and starts the medal request, whose success
 * callback appends the returned medals and refreshes the grid. A tap on a cell goes from
 * ModuleViewHolder through ModuleListener to a dialog showing that medal; confirming opens the
 * share panel. When a share succeeds, shareListener reports it to the server. The id field carries
 * the tapped medal's user medal id from the dialog to that report, so the most recently tapped
 * medal is the one reported.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.Medal;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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

public class MedalActivity extends AppCompatActivity {

    @BindView(R.id.medal_rel)
    RecyclerView mMedalRel;

    /**
     * getData adds into this same list and then notifies the adapter, rather than assigning a new
     * list.
     */
    private List<Medal> medalList = new ArrayList<>();
    private EasyRecyclerAdapter mMedalAdapter;
    private Unbinder mUnBinder;
    /**
     * Set on each tap and read by shareListener.onResult as source_id; it stays null until the
     * first tap.
     */
    private String id=null;

    /**
     * Handed to the adapter, which gives it back to each ModuleViewHolder through getListener.
     */
    private ModuleViewHolder.ModuleListener moduleListener = new ModuleViewHolder.ModuleListener() {
        @Override
        public void onItemListener(final Medal medal) {
            // Stored before the dialog opens because the share result arrives later in
            // shareListener, which has no access to the medal.
            id=medal.getUser_medal_id();
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_share_medal, null);
            // false keeps the custom view from being wrapped in a scroll view.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(MedalActivity.this)
                    .customView(view, false);

            final MaterialDialog materialDialog = builder.build();
            TextView start = (TextView) view.findViewById(R.id.start);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(medal.getMedal_title());
            ImageView imageView = (ImageView) view.findViewById(R.id.medal_img);
            ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(),medal.getMedal_url(),imageView);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared link ends with the user medal id, so each share points at that
                    // specific medal.
                    UMWeb web = new UMWeb("http://www.shareapp.example/medal/"+medal.getUser_medal_id());
                    web.setTitle(medal.getMedal_title());//标题
                    UMImage umImage= new UMImage(getApplicationContext(), medal.getMedal_url());
                    web.setThumb(umImage);  //缩略图
                    web.setDescription("分享勋章获G币");//描述
                    new ShareAction(MedalActivity.this)
                            .withMedia(web)
                            .withText(medal.getMedal_title())
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .open();
                    // The dialog is closed only after the share panel is opened; cancel closes it
                    // without sharing.
                    materialDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            materialDialog.show();
        }
    };

    @OnClick(R.id.main_back_img)
    void onBackClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        // Binding must follow setContentView because it looks the views up in the content just
        // set; the unbinder is kept for onDestroy.
        mUnBinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mMedalAdapter = new EasyRecyclerAdapter<Medal>(getApplicationContext(), ModuleViewHolder.class, medalList, moduleListener);
        // Three columns per row, so for example seven medals fill three rows of 3, 3 and 1.
        mMedalRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mMedalRel.setAdapter(mMedalAdapter);
        // The request is sent after the adapter is attached, so the success callback can notify
        // it.
        getData();
    }

    private void getData() {
        // The medal request is sent with an empty query map.
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetUserMedal service = ApiWrapper.getInstance().create(ApiService.GetUserMedal.class);
        final Call<BaseCallModel<List<Medal>>> callModelCall = service.getData(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Medal>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Medal>>> response) {
                // Appends rather than replaces; getData runs once per onCreate on a fresh
                // instance, so the list starts empty.
                medalList.addAll(response.body().getData());
                mMedalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errEvent) {
                Toast.makeText(getApplicationContext(),errEvent,Toast.LENGTH_SHORT).show();
            }

            // Network failures and empty results are ignored here, leaving the grid empty with no
            // message.
            @Override
            public void onNetFail(String errEvent) {

            }

            @Override
            public void onEmpty(String errEvent) {

            }
        });
    }
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Reports the share with the stored medal id as source_id and the fixed string "3" as
            // type.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("source_id", id);
            queryMap.put("type", "3");
            ApiService.UserShare service = ApiWrapper.getInstance().create(ApiService.UserShare.class);
            final Call<BaseCallModel<Object>> callModelCall = service.userShare(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(),"分享成功",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String errEvent) {
                    Toast.makeText(getApplicationContext(),errEvent,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String errEvent) {

                }

                @Override
                public void onEmpty(String errEvent) {

                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Share errors and cancellations only show a toast and send no report to the server.
            Toast.makeText(getApplicationContext(),"分享出错",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can finish flows that returned from the
        // apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views, including mMedalRel, when the activity is destroyed.
        mUnBinder.unbind();
    }

    /**
     * Grid cell holder: the adapter inflates item_medal and fills the two ViewId fields from it.
     */
    @LayoutId(R.layout.item_medal)
    public static class ModuleViewHolder extends ItemViewHolder<Medal> {
        @ViewId(R.id.module_img)
        ImageView imageView;
        @ViewId(R.id.module_tv)
        TextView textView;

        public ModuleViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Medal medal, PositionInfo positionInfo) {
            // Each cell shows the medal's image and title.
            ImageLoaderUtil.getInstance().displayImageView(getContext(), medal.getMedal_url(), imageView);
            textView.setText(medal.getMedal_title());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on every click, and it is the moduleListener
                    // object given to the adapter's constructor.
                    ModuleListener moduleListener = getListener(ModuleListener.class);
                    moduleListener.onItemListener(getItem());
                }
            });
        }

        /**
         * Lets the activity react to a tapped cell without the static holder referencing the
         * activity directly.
         */
        public interface ModuleListener {
            void onItemListener(Medal medal);
        }
    }
}

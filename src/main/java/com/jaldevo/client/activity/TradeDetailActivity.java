/*
 * Shows one trade post in detail and lets the user act on it. init binds two list adapters to
 * shared lists and sets the loading layout to loading. onResume calls getData; on success it
 * stores tradeData and hands it to refresh, which rewrites the header views and refills the
 * picture and comment lists in place. The share, more, submit, collect and comment handlers first
 * check the user's hash code, and when it is empty they offer a login dialog instead. Handlers
 * that post to the server build a parameter map keyed by socially_id and send it through a
 * Retrofit service created by ApiWrapper, and each successful comment post calls getData so the
 * page reloads.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Comment;
import com.jaldevo.client.bean.Quote;
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.ObjectUtils;
import com.jaldevo.client.util.StatusBarUtil;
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
 * Page for a single trade post chosen by the intent's "id" extra; overrides the getLayoutId, init
 * and getData hooks of BaseLoadActivity and renders pictures and comments through the two static
 * holders at the end.
 */
public class TradeDetailActivity extends BaseLoadActivity {
    /**
     * This image and the text below it form the appraisal badge, whose text and drawable refresh
     * picks from the post's identified code.
     */
    @BindView(R.id.image)
    ImageView mAppriseImage;
    @BindView(R.id.apprise)
    TextView mAppriseTv;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.time)
    TextView mTimeTv;
    @BindView(R.id.price)
    TextView mPriceTv;
    @BindView(R.id.summary)
    TextView mSummaryTv;
    /**
     * Vertical list of the post's pictures; its adapter reads stringList.
     */
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    @BindView(R.id.number)
    TextView mNumberTv;
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Vertical list of comments; its adapter reads commentList and its rows call back into
     * listener.
     */
    @BindView(R.id.comment_rel)
    RecyclerView mCommentRel;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    /**
     * Wired and shown by refresh once at least one comment has loaded; a click fetches further
     * comments and appends them.
     */
    @BindView(R.id.more_comment)
    TextView mMoreComment;
    /**
     * Post id from the launching intent; sent as socially_id when loading the detail and when
     * loading more comments. Stays null if the intent carried no extras.
     */
    private String id;
    /**
     * Picture URLs backing mPictureAdapter. refresh clears and refills this same object, because
     * the adapter keeps the reference it was given in init; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<String> stringList = new ArrayList<>();
    private EasyRecyclerAdapter mPictureAdapter;
    /**
     * Stays null until the first successful getData(). Share returns while it is null; the more,
     * submit, collect and comment handlers all read it, so they assume the detail has loaded.
     */
    private TradeData tradeData = null;
    /**
     * Comments backing mCommentAdapter, kept by reference like stringList. Its size doubles as the
     * offset sent when more comments are requested.
     */
    private List<Comment> commentList = new ArrayList<>();
    private EasyRecyclerAdapter mCommentAdapter;

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    /**
     * With a hash code present and the detail loaded, opens the share panel for a web page made
     * from id, using the post title as title, text and description. Without a hash code it shows
     * the login prompt; with no detail yet it does nothing.
     */
    @OnClick(R.id.share)
    void onShareClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            if (tradeData == null) {
                return;
            }
            UMWeb web = new UMWeb("http://www.tradeapp.example/socially/" + id);
            web.setTitle(tradeData.getSocially().getTitle());//标题
            // The thumbnail is the first entry of the post's picture list, loaded from that URL.
            UMImage umImage = new UMImage(getApplicationContext(), tradeData.getSocially().getPic().get(0));
            web.setThumb(umImage);  //缩略图
            web.setDescription(tradeData.getSocially().getTitle());//描述
            // The panel lists exactly the five platforms given here; shareListener reports how the
            // share ended.
            new ShareAction(this).withMedia(web)
                    .withText(tradeData.getSocially().getTitle())
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(shareListener)
                    .open();
        } else {
            // Login prompt: the positive button opens UserLoginActivity, and the negative button
            // only closes the dialog. The same prompt is repeated in each handler that needs a
            // user.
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
                    })
                    .show();
        }
    }

    /**
     * Outcome callbacks for the panel opened in onShareClick; success, error and cancel each show
     * a short toast, and start does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the share SDK, so shares that return through
        // another activity can complete and reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens the post's action menu. It first re-fetches the current user's info, then branches:
     * the poster gets edit and delete; another user whose is_talent is "0" gets a
     * confirm-to-report dialog; any other non-empty is_talent gets report and delete; an empty
     * is_talent opens nothing.
     */
    @OnClick(R.id.more)
    void onMoreClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> map = new HashMap<>();
            // Only the current user id is sent; the reply is fed to updateInfo, so the owner and
            // is_talent checks below read the refreshed values.
            map.put("userID", User.getInstance().getUser_id());
            ApiService.getInfo getInfoService = ApiWrapper.getInstance().create(ApiService.getInfo.class);
            Call<BaseCallModel<User>> callModelCall = getInfoService.getInfo(map);
            // Every menu below is built inside onSuc, so nothing appears until this user-info
            // round trip has succeeded.
            callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    User.getInstance().updateInfo(response.body().getData());
                    // Ownership is decided by equal user ids of the cached user and the post's
                    // poster.
                    if (User.getInstance().getUser_id().equals(tradeData.getUser().getUser_id())) {
                        // Reuses the report/delete menu layout, relabelling its first item as edit
                        // for the owner.
                        View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_feature, null);
                        TextView report = (TextView) childView.findViewById(R.id.report);
                        report.setText("编辑");
                        TextView delete = (TextView) childView.findViewById(R.id.delete);
                        // The second argument to customView turns off the dialog's own scroll
                        // wrapper around the inflated view.
                        final MaterialDialog dialog = new MaterialDialog.Builder(TradeDetailActivity.this)
                                .customView(childView, false)
                                .show();
                        report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(getApplicationContext(), SetTradeActivity.class);
                                // The whole TradeData travels as a Serializable under "trade".
                                // When the edit page closes, onResume calls getData and the page
                                // shows the saved post.
                                bundle.putSerializable("trade", tradeData);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Map<String, Object> map = new HashMap<>();
                                // Deletion is keyed by the loaded post's socially_id. Success
                                // closes this page because the post is gone; failure toasts the
                                // server message; network errors and empty replies are silent.
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                ApiService.DeleteTrade deleteTrade = ApiWrapper.getInstance().create(ApiService.DeleteTrade.class);
                                Call<BaseCallModel<Object>> delelte = deleteTrade.deleteTrade(map);
                                delelte.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                        finish();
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
                        });
                    } else {
                        // An empty is_talent ends the handler here with no dialog at all.
                        if (!TextUtils.isEmpty(User.getInstance().getIs_talent())) {
                            // For "0", reporting needs one confirmation and then leads straight to
                            // the helpdesk chat.
                            if (User.getInstance().getIs_talent().equals("0")) {
                                new MaterialDialog.Builder(TradeDetailActivity.this)
                                        .content("是否举报该贴")
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .positiveColor(getResources().getColor(R.color.azureTwo))
                                        .negativeColor(getResources().getColor(R.color.azureTwo))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                                // Reporting opens a chat with a fixed service
                                                // contact rather than sending an ApiService request;
                                                // the kit instance is keyed by the current user's
                                                // Ali account id.
                                                EServiceContact serviceContact = new EServiceContact("服务号:helpdesk", 162456040);
                                                YWIMKit ywimKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_IM_APP_KEY");
                                                Intent intent = ywimKit.getChattingActivityIntent(serviceContact);
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            } else {
                                // Any other non-empty value gets the same two-item menu as the
                                // owner, with report in place of edit; its delete item sends the
                                // same request as the owner's.
                                View Dialog = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_feature, null);
                                TextView report = (TextView) Dialog.findViewById(R.id.report);
                                TextView delete = (TextView) Dialog.findViewById(R.id.delete);
                                report.setText("举报");
                                final MaterialDialog dialog = new MaterialDialog.Builder(TradeDetailActivity.this)
                                        .customView(Dialog, false)
                                        .show();
                                report.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Same helpdesk chat as the confirm dialog above.
                                        EServiceContact serviceContact = new EServiceContact("服务号:helpdesk", 162456040);
                                        YWIMKit ywimKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_IM_APP_KEY");
                                        Intent intent = ywimKit.getChattingActivityIntent(serviceContact);
                                        startActivity(intent);
                                    }
                                });
                                delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Map<String, Object> map = new HashMap<>();
                                        // Identical request and outcome handling to the owner's
                                        // delete.
                                        map.put("socially_id", tradeData.getSocially().getSocially_id());
                                        ApiService.DeleteTrade deleteTrade = ApiWrapper.getInstance().create(ApiService.DeleteTrade.class);
                                        Call<BaseCallModel<Object>> delelte = deleteTrade.deleteTrade(map);
                                        delelte.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                            @Override
                                            public void onSuc(Response<BaseCallModel<Object>> response) {
                                                Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                                finish();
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
                                });


                            }
                        }
                    }

                }

                // If the user-info refresh fails only the message is shown and no menu opens;
                // network errors and empty replies open nothing and say nothing.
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
                    })
                    .show();
        }

    }

    /**
     * Opens an IM chat with the post's poster, addressed by the poster's user id, from a kit
     * instance keyed by the current user's Ali id.
     */
    @OnClick(R.id.submit)
    void onSubmitClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_IM_APP_KEY");
            Intent intent = mIMKit.getChattingActivityIntent(tradeData.getUser().getUser_id(), "YOUR_IM_APP_KEY");
            startActivity(intent);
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
                    })
                    .show();
        }

    }

    /**
     * Posts the post's socially_id to the collect endpoint. Success is reported only by a toast;
     * the collect count label keeps its old text until the next getData.
     */
    @OnClick(R.id.collect)
    void onCollectClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("socially_id", tradeData.getSocially().getSocially_id());
            ApiService.CollectTrade collectTrade = ApiWrapper.getInstance().create(ApiService.CollectTrade.class);
            Call<BaseCallModel<Object>> collect = collectTrade.collectTrade(map);
            collect.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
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
                    })
                    .show();
        }

    }

    /**
     * Shows the comment dialog and posts its trimmed text as a new top-level comment, with no
     * comment_id in the map.
     */
    @OnClick(R.id.add_comment)
    void onAddClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Whitespace-only input fails this check and is dropped with no
                            // request and no message.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                map.put("text", editText.getText().toString().trim());
                                ApiService.TradeComment tradeComment = ApiWrapper.getInstance().create(ApiService.TradeComment.class);
                                Call<BaseCallModel<Object>> comment = tradeComment.tradeComment(map);
                                comment.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        // On success the whole detail is reloaded; refresh clears
                                        // commentList first, so any comments added with more are
                                        // replaced by the server's first page.
                                        getData();
                                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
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

                        }
                    })

                    .show();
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
                    })
                    .show();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    /**
     * Reads the post id, colours the status bar black and wires both lists before any data
     * arrives; fetching is left to onResume.
     */
    @Override
    protected void init() {
        // Without extras id stays null, and getData then sends a null socially_id.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // Each adapter gets its list by reference and its click listener here; the holders later
        // fetch that listener with getListener.
        mPictureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), PictureViewHolder.class, stringList, pictureListener);
        mPictureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPictureRel.setAdapter(mPictureAdapter);
        // Nested scrolling is turned off on both lists so they do not scroll on their own inside
        // the page.
        mPictureRel.setNestedScrollingEnabled(false);
        mCommentAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), CommentViewHolder.class, commentList, listener);
        mCommentRel.setNestedScrollingEnabled(false);
        mCommentRel.setAdapter(mCommentAdapter);
        mCommentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // loading state
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    /**
     * Reloads the post each time the page returns to the foreground, so edits, deletions and new
     * comments made elsewhere show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Opens ZoomImageActivity with the clicked picture's URL under "url".
     */
    private PictureViewHolder.itemListener pictureListener = new PictureViewHolder.itemListener() {
        @Override
        public void onItemClick(String url) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
            bundle.putString("url", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Reply actions for comment rows: a row click replies to that comment, and a quote click
     * replies to the quoted comment. Both post socially_id, trimmed text and the target's
     * comment_id through the same TradeComment call used for new comments, then reload on success.
     */
    private CommentViewHolder.CommentListener listener = new CommentViewHolder.CommentListener() {
        @Override
        public void onItemClick(final Comment comment) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            TextView mQuote = (TextView) childView.findViewById(R.id.quote);
            // The dialog's quote line names the user being replied to.
            mQuote.setText("回复" + comment.getUsername() + "的评论");
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(TradeDetailActivity.this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                map.put("text", editText.getText().toString().trim());
                                // comment_id marks this post as a reply; without it the server
                                // receives the same map as a top-level comment.
                                map.put("comment_id", comment.getComment_id());
                                ApiService.TradeComment commentReply = ApiWrapper.getInstance().create(ApiService.TradeComment.class);
                                Call<BaseCallModel<Object>> callModelCall = commentReply.tradeComment(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        getData();
                                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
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
                                // Here blank input gets the text_comment_empty toast and nothing
                                // is sent.
                                ToastUtils.showShortToast(R.string.text_comment_empty);
                            }

                        }
                    })

                    .show();
        }

        @Override
        public void onQuoteClick(final Quote quote) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            TextView mQuote = (TextView) childView.findViewById(R.id.quote);
            mQuote.setText("回复" + quote.getUsername() + "的评论");
            new MaterialDialog.Builder(TradeDetailActivity.this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Unlike a row reply, blank input in a quote reply is dropped without
                            // a message.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                map.put("text", editText.getText().toString().trim());
                                // The quote's own comment_id is sent, so the reply targets the
                                // quoted comment, not the row that shows it.
                                map.put("comment_id", quote.getComment_id());
                                ApiService.TradeComment commentReply = ApiWrapper.getInstance().create(ApiService.TradeComment.class);
                                Call<BaseCallModel<Object>> callModelCall = commentReply.tradeComment(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        getData();
                                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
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

                        }
                    })

                    .show();

        }
    };

    /**
     * Fetches the detail for id and moves the loading layout to the state that matches the
     * outcome; only success assigns tradeData and touches the other views.
     */
    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("socially_id", id);
        ApiService.GetTradeDetail detail = ApiWrapper.getInstance().create(ApiService.GetTradeDetail.class);
        Call<BaseCallModel<TradeData>> callModelCall = detail.getTradeDetail(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<TradeData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<TradeData>> response) {
                // success state
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // tradeData is assigned before refresh runs, so the click handlers can use the
                // post from the moment it is displayed.
                tradeData = response.body().getData();
                refresh(response.body().getData());
            }

            @Override
            public void onFail(String message) {
                // error state
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                // network error state
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                // empty state
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Rewrites every header view from one TradeData, refills both lists in place and notifies the
     * adapters; called only from getData's success path.
     */
    private void refresh(TradeData data) {
        // Clearing first makes a reload replace the lists instead of appending to them.
        stringList.clear();
        commentList.clear();
        // identified picks the badge: "-1" hides it; "0" to "3" set waiting, genuine, fake or
        // incomplete text with a matching drawable. Any other value matches no case and leaves the
        // badge as it was.
        switch (data.getSocially().getIdentified()) {
            case "-1":
                mAppriseTv.setVisibility(View.GONE);
                mAppriseImage.setVisibility(View.GONE);
                break;
            case "0":
                mAppriseTv.setText("等待鉴定");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_wait));
                break;
            case "1":
                mAppriseTv.setText("鉴定为真");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_ture));
                break;
            case "2":
                mAppriseTv.setText("鉴定为假");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_false));
                break;
            case "3":
                mAppriseTv.setText("资料不全");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_none));
                break;
        }
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), data.getUser().getAvatar(), mHeadImg);
        mNameTv.setText(data.getUser().getUsername());
        // create_time is parsed as a long, so a non-numeric value throws NumberFormatException;
        // DateUtil turns it into elapsed text and the character for "ago" follows.
        mTimeTv.setText(DateUtil.getBeforeDate(Long.valueOf(data.getSocially().getCreate_time())) + "前");
        // Price is shown after a yuan sign, for example "120" becomes ¥120.
        mPriceTv.setText("¥" + data.getSocially().getPrice());
        mSummaryTv.setText(data.getSocially().getTitle());
        stringList.addAll(data.getSocially().getPic());
        mPictureAdapter.notifyDataSetChanged();
        // The count is followed by a phrase meaning people reviewed, for example 5 shows as 5人点评.
        mNumberTv.setText(data.getCommentCount() + "人点评");
        mCollectTv.setText(data.getCollectCount());
        commentList.addAll(data.getComment());
        mCommentAdapter.notifyDataSetChanged();
        // The more button is shown and wired only when at least one comment loaded; with none, its
        // visibility is left as it was.
        if (commentList.size() > 0) {
            mMoreComment.setVisibility(View.VISIBLE);
            mMoreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("socially_id", id);
                    // Offset is the number of comments already shown: with 10 rows, offset 10 is
                    // sent, and the reply is appended after them.
                    map.put("offset", commentList.size());
                    ApiService.MoreTradeComment comment = ApiWrapper.getInstance().create(ApiService.MoreTradeComment.class);
                    Call<BaseCallModel<List<Comment>>> listCall = comment.moreTrade(map);
                    listCall.enqueue(new BaseCallback<BaseCallModel<List<Comment>>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<List<Comment>>> response) {
                            // Appending raises commentList's size, so the next click sends the
                            // larger count as offset.
                            commentList.addAll(response.body().getData());
                            mCommentAdapter.notifyDataSetChanged();
                        }

                        // Failures and network errors are silent; only an empty reply shows its
                        // message.
                        @Override
                        public void onFail(String message) {

                        }

                        @Override
                        public void onNetFail(String message) {

                        }

                        @Override
                        public void onEmpty(String message) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });
        }

    }


    /**
     * Row for one picture URL, inflated from item_trade_detail, with its image view bound through
     * ViewId.
     */
    @LayoutId(R.layout.item_trade_detail)
    public static class PictureViewHolder extends ItemViewHolder<String> {

        @ViewId(R.id.image)
        ImageView image;

        public PictureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(String string, PositionInfo positionInfo) {
            // Glide loads the URL scaled to fit inside the view with a cross-fade; a reused holder
            // simply loads the new URL.
            Glide.with(getContext()).load(string).fitCenter().crossFade().into(image);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener returns the pictureListener given to the adapter in init, and
                    // the row's URL is passed to it.
                    itemListener listener = getListener(itemListener.class);
                    listener.onItemClick(getItem());
                }
            });
        }

        /**
         * Implemented by pictureListener in the activity; receives the clicked picture's URL.
         */
        public interface itemListener {
            void onItemClick(String url);
        }
    }

    /**
     * Row for one Comment, inflated from item_trade_comment, showing avatar, name, elapsed time,
     * the first text entry and, when present, the quoted comment.
     */
    @LayoutId(R.layout.item_trade_comment)
    public static class CommentViewHolder extends ItemViewHolder<Comment> {

        @ViewId(R.id.image)
        CircleImageView image;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.comment)
        TextView comment;
        @ViewId(R.id.comment_name)
        TextView commentName;
        @ViewId(R.id.quote)
        TextView quote;
        @ViewId(R.id.quote_ll)
        LinearLayout quoteLl;

        /**
         * Implemented by the activity's listener field; onItemClick gets the row's Comment and
         * onQuoteClick gets its Quote.
         */
        public interface CommentListener {
            void onItemClick(Comment comment);

            void onQuoteClick(Quote quote);
        }

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Every view is set on each bind, including the blank and hidden cases, because a holder's
         * views are reused for other comments.
         */
        @Override
        public void onSetValues(Comment data, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), data.getAvatar(), image);
            // Same elapsed-time format as the post header; a non-numeric create_time throws while
            // binding.
            time.setText(DateUtil.getBeforeDate(Long.valueOf(data.getCreate_time())) + "前");
            name.setText(data.getUsername());
            // Only the first entry of the content's text list is shown; an empty list leaves the
            // comment line blank.
            if (ObjectUtils.isNotEmpty(data.getContent().getText())) {
                comment.setText(data.getContent().getText().get(0));
            } else {
                comment.setText("");
            }
            // The quote block appears only when a Quote is attached, showing @ plus the quoted
            // username and that quote's first text entry; otherwise it is hidden.
            if (data.getQuote() != null) {
                quoteLl.setVisibility(View.VISIBLE);
                commentName.setText("@" + data.getQuote().getUsername());
                if (ObjectUtils.isNotEmpty(data.getQuote().getContent().getText())) {
                    quote.setText(data.getQuote().getContent().getText().get(0));

                } else {
                    quote.setText("");
                }
            } else {
                quoteLl.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListener listener = getListener(CommentListener.class);
                    // A row click hands over the bound Comment, so the reply dialog targets this
                    // comment.
                    listener.onItemClick(getItem());
                }
            });
            // The quote block has its own listener, so a tap on it replies to the quoted comment
            // rather than the row; it can be tapped only while visible, which needs a non-null
            // quote.
            quoteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListener listener = getListener(CommentListener.class);
                    listener.onQuoteClick(getItem().getQuote());
                }
            });
        }
    }
}

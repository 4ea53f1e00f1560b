/*
 * Shows one appraisal post and lets the viewer act on it. The post is loaded by the "id" extra of
 * the launching intent, and the screen fills a header, a verdict panel, a picture list and a
 * comment list; it also offers share, collect, comment, reply, edit, delete, report and appraise
 * actions. onResume calls getData. When getData succeeds it stores tradeData and hands it to
 * refresh, which clears and refills stringList and commentList, the lists given to the two
 * EasyRecyclerAdapters built in init. Share, more, collect and submit first check that the User
 * singleton has a non-empty hash code and otherwise offer a login prompt. A posted comment or
 * reply calls getData again to rebuild the page.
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
import android.widget.RelativeLayout;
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
 * Description:鉴定详情
 */

public class AppriseDetailActivity extends BaseLoadActivity {
    /**
     * init sets this layout to Loading, and each outcome of getData's request sets it to Success,
     * Error, No_Network or Empty.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.name)
    TextView mNameTv;
    /**
     * Set visible in refresh only when the post has a verdict and its author is the current user.
     */
    @BindView(R.id.share_apprise_img)
    ImageView mShareAppriseImg;
    @BindView(R.id.time)
    TextView mTimeTv;
    /**
     * refresh sets its background to the true or false drawable for verdicts "1" and "2", and
     * hides it for verdict "3".
     */
    @BindView(R.id.feature_img)
    ImageView mFeatureImg;
    /**
     * Verdict badge: refresh swaps its background drawable for each identify code. This is not the
     * appraiser's avatar, which is mAppriseImg below.
     */
    @BindView(R.id.image)
    ImageView mAppriseImage;
    /**
     * Avatar of the appraiser, taken from tradeData.getIdentify() for verdicts "1" to "3".
     */
    @BindView(R.id.head)
    CircleImageView mAppriseImg;
    @BindView(R.id.username)
    TextView mAppriseName;
    /**
     * Hidden together with mAppriseRl and mAppriseComment when the post has not been appraised,
     * and reset to visible at the start of every refresh.
     */
    @BindView(R.id.apprise_tv)
    TextView mAppriseText;
    /**
     * Shows the appraiser's written content from getIdentify().getContent().
     */
    @BindView(R.id.apprise_comment)
    TextView mAppriseComment;
    @BindView(R.id.apprise_rl)
    RelativeLayout mAppriseRl;
    @BindView(R.id.apprise)
    TextView mAppriseTv;
    @BindView(R.id.money)
    TextView mMoneyTv;
    @BindView(R.id.summary)
    TextView mSummaryTv;
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    /**
     * Shows the comment count from the server, not commentList.size(), so it stays the same when
     * more comments are paged in.
     */
    @BindView(R.id.number)
    TextView mNumberTv;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.comment_rel)
    RecyclerView mCommentRel;
    /**
     * Made visible once refresh has loaded at least one comment. A click fetches the next page of
     * comments, using the current list size as the offset.
     */
    @BindView(R.id.more_comment)
    TextView mMoreComment;
    /**
     * Built in init over stringList with pictureListener. refresh fills stringList in place and
     * then notifies this adapter.
     */
    private EasyRecyclerAdapter mPictureAdapter;
    /**
     * Built in init over commentList with the reply listener. Both refresh and the more-comments
     * request add to commentList and then notify this adapter.
     */
    private EasyRecyclerAdapter mCommentAdapter;
    /**
     * Read from the intent extras in init. getData sends it as socially_id, and the share link is
     * built from it.
     */
    private String id;//贴子id
    /**
     * Picture URLs of the post. refresh clears the list and refills it from getSocially().getPic()
     * on every load.
     */
    private List<String> stringList = new ArrayList<>();//详情照片集合
    /**
     * Stays null until the first successful load in getData. Share returns while it is null; the
     * collect, more-menu and comment handlers read it without a null check, so they rely on that
     * load having finished.
     */
    private TradeData tradeData = null;
    /**
     * Loaded comments plus any pages appended by the more-comments request. Its size is sent as
     * the paging offset.
     */
    private List<Comment> commentList = new ArrayList<>();//评论集合

    @OnClick(R.id.submit)
    //提交评论
    void onSubmitClick() {
        // addComment does its own login check, so this handler needs no guard of its own.
        addComment();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.share_img)
    //分享
    void onShareClick() {
        // A non-empty hash code on the User singleton counts as logged in here and in the other
        // guarded actions.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            if (tradeData == null) {
                return;
            }
            // The link is built from the id extra. The title and description below both use the
            // post title.
            UMWeb web = new UMWeb("http://www.sharesite.example/socially/" + id);
            web.setTitle(tradeData.getSocially().getTitle());
            // The thumbnail is the first picture URL, so this path assumes the loaded post has at
            // least one picture.
            UMImage umImage = new UMImage(getApplicationContext(), tradeData.getSocially().getPic().get(0));//网络图片
            web.setThumb(umImage);
            web.setDescription(tradeData.getSocially().getTitle());
            // Limits the share panel to the five platforms listed. The outcome is reported through
            // shareListener.
            new ShareAction(this).withMedia(web).withText(tradeData.getSocially().getTitle()).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(shareListener).open();
        } else {
            // Login prompt shared by the guarded actions: the positive button opens
            // UserLoginActivity and the negative button only closes the dialog.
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
     * Called by the share SDK with the outcome of the share opened in onShareClick. Each outcome
     * except start shows a short toast.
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
        // Forwards the result to the share SDK, which needs it to finish a share and report it to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.more_img)
    //更多
    void onMoreClick() {
        // Refreshes the current user's profile before building the menu, so the owner and talent
        // checks below use the server's values rather than cached ones.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("userID", User.getInstance().getUser_id());
            // ApiWrapper creates the service interface. enqueue runs the request asynchronously,
            // and BaseCallback routes the outcome to onSuc, onFail, onNetFail or onEmpty.
            ApiService.getInfo service = ApiWrapper.getInstance().create(ApiService.getInfo.class);
            Call<BaseCallModel<User>> callModelCall = service.getInfo(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    // Updates the singleton first, because the id and is_talent checks below read
                    // it.
                    User.getInstance().updateInfo(response.body().getData());

                    // Three menus follow: the author gets edit and delete, an ordinary user gets a
                    // report prompt, and any other user gets report, delete and appraise. This
                    // line compares the current user's id with the post author's id.
                    if (User.getInstance().getUser_id().equals(tradeData.getUser().getUser_id())) {
                        // Reuses the report item of this layout as the edit entry by relabeling
                        // it.
                        View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_feature, null);

                        TextView report = (TextView) childView.findViewById(R.id.report);
                        report.setText("编辑");
                        TextView delete = (TextView) childView.findViewById(R.id.delete);
                        // Kept final so the item listeners can dismiss the dialog before they act.
                        final MaterialDialog dialog = new MaterialDialog.Builder(AppriseDetailActivity.this)
                                .customView(childView, false)
                                .show();
                        //修改
                        report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(getApplicationContext(), SetAppriseActivity.class);
                                // Passes the whole loaded post to the edit screen as a
                                // Serializable extra under "trade". When the edit screen returns,
                                // onResume reloads the page.
                                bundle.putSerializable("trade", tradeData);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        //删除
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Map<String, Object> map = new HashMap<String, Object>();
                                // The delete request is keyed by the socially_id of the loaded
                                // post, not by the id extra.
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                ApiService.DeleteTrade service1 = ApiWrapper.getInstance().create(ApiService.DeleteTrade.class);
                                Call<BaseCallModel<Object>> callModelCall = service1.deleteTrade(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                        // Closes the detail page once the server confirms the
                                        // delete, since the post no longer exists.
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    // Network failure and empty responses are ignored here, so the
                                    // user sees no message in those cases.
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
                        // An is_talent value of exactly "0" gets only the report prompt. Any other
                        // value gets the full menu below.
                        if (User.getInstance().getIs_talent().equals("0")) {
                            new MaterialDialog.Builder(AppriseDetailActivity.this)
                                    .content("是否举报该贴")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .positiveColor(getResources().getColor(R.color.azureTwo))
                                    .negativeColor(getResources().getColor(R.color.azureTwo))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Opens an IM chat with a fixed service contact. The
                                            // IM kit is obtained for the current user's Ali
                                            // account id.
                                            EServiceContact contact = new EServiceContact("服务号:helpdesk", 162456040);
                                            YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_IM_APP_KEY");
                                            Intent intent = mIMKit.getChattingActivityIntent(contact);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        } else {
                            // This is the menu for users whose is_talent is not "0". It uses a
                            // separate layout with report, delete and appraise entries.
                            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_apprise_feature, null);
                            TextView report = (TextView) childView.findViewById(R.id.report);
                            TextView delete = (TextView) childView.findViewById(R.id.delete);
                            TextView apprise = (TextView) childView.findViewById(R.id.apprise);
                            final MaterialDialog dialog = new MaterialDialog.Builder(AppriseDetailActivity.this)
                                    .customView(childView, false)
                                    .show();

                            // Report opens the same service chat as the prompt in the branch
                            // above.
                            report.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    //客服
                                    EServiceContact contact = new EServiceContact("服务号:helpdesk", 162456040);
                                    YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_IM_APP_KEY");
                                    Intent intent = mIMKit.getChattingActivityIntent(contact);
                                    startActivity(intent);
                                }
                            });
                            // Sends the same delete request as the author's menu. On success the
                            // page also closes.
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("socially_id", tradeData.getSocially().getSocially_id());
                                    ApiService.DeleteTrade service1 = ApiWrapper.getInstance().create(ApiService.DeleteTrade.class);
                                    Call<BaseCallModel<Object>> callModelCall = service1.deleteTrade(map);
                                    callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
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
                            // Opens AppriseFeatureActivity with the post id under "id". This page
                            // reloads in onResume when the user comes back.
                            apprise.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(getApplicationContext(), AppriseFeatureActivity.class);
                                    bundle.putString("id", tradeData.getSocially().getSocially_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }

                // If the profile refresh fails, no menu is shown.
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

    @OnClick(R.id.collect_img)
    //收藏
    void onCollectClick() {
        // Sends a collect request for the loaded post. The collect count label keeps its old value
        // until the next getData, for example on the next resume.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("socially_id", tradeData.getSocially().getSocially_id());
            ApiService.CollectTrade service = ApiWrapper.getInstance().create(ApiService.CollectTrade.class);
            Call<BaseCallModel<Object>> callModelCall = service.collectTrade(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    // Shows the server's failure message as it is.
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

    @LayoutId(R.layout.item_trade_detail)
    public static class PictureViewHolder extends ItemViewHolder<String> {
        @ViewId(R.id.image)
        ImageView image;

        public PictureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(String item, PositionInfo positionInfo) {
            // Glide loads the URL and fits it inside the view.
            Glide.with(getContext()).load(item).fitCenter().crossFade().into(image);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getListener returns the listener given to the EasyRecyclerAdapter
                    // constructor, which is pictureListener in init.
                    itemListener listener = getListener(itemListener.class);
                    listener.onItemClick(getItem());
                }
            });
        }

        public interface itemListener {
            void onItemClick(String string);
        }
    }


    /**
     * Opens ZoomImageActivity with the tapped picture's URL under "url".
     */
    private PictureViewHolder.itemListener pictureListener = new PictureViewHolder.itemListener() {
        @Override
        public void onItemClick(String string) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
            bundle.putString("url", string);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * One row per Comment. A non-null quote adds the quoted user's name and the first line of the
     * quoted text.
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

        public CommentViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Comment item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getAvatar(), image);
            // create_time must be a numeric string, because Long.valueOf parses it. The relative
            // text from DateUtil is given the suffix "前".
            time.setText(DateUtil.getBeforeDate(Long.valueOf(item.getCreate_time())) + "前");
            name.setText(item.getUsername());
            // Only the first text entry is shown. An empty text list clears the view's text.
            if (ObjectUtils.isNotEmpty(item.getContent().getText())) {
                comment.setText(item.getContent().getText().get(0));
            } else {
                comment.setText("");
            }

            // Visibility is set in both branches because RecyclerView reuses holders. Without the
            // GONE branch, a row reused from a quoting comment would keep showing an old quote.
            if (item.getQuote() != null) {
                quoteLl.setVisibility(View.VISIBLE);
                commentName.setText("@" + item.getQuote().getUsername());
                // Same first-entry rule as the main text, applied to the quoted comment's content.
                if (ObjectUtils.isNotEmpty(item.getQuote().getContent().getText())) {
                    quote.setText(item.getQuote().getContent().getText().get(0));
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
            // Tapping the row starts a reply to this comment; tapping the quote block starts a
            // reply to the quoted comment.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentListener listener = getListener(CommentListener.class);
                    listener.onItemClick(getItem());
                }
            });

            // getQuote() is null only for rows where quoteLl is GONE, and such rows cannot be
            // tapped, so the quote passed on is set.
            quoteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentListener listener = getListener(CommentListener.class);
                    listener.onQuoteClick(getItem().getQuote());
                }
            });
        }

        public interface CommentListener {
            void onItemClick(Comment comment);

            void onQuoteClick(Quote quote);
        }
    }

    /**
     * Both callbacks open the same reply dialog and post to the comment endpoint with a
     * comment_id. They differ only in which comment's id is sent.
     */
    private CommentViewHolder.CommentListener listener = new CommentViewHolder.CommentListener() {
        @Override
        public void onItemClick(final Comment comment) {

            final View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            TextView textView = (TextView) childView.findViewById(R.id.quote);
            // The dialog header names the user being replied to.
            textView.setText("回复" + comment.getUsername() + "的评论");
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(AppriseDetailActivity.this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The input is trimmed before the check and before it is sent, so
                            // whitespace-only input such as "   " counts as empty.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                map.put("text", editText.getText().toString().trim());
                                // comment_id makes this post a reply. addComment leaves the key
                                // out for a top-level comment.
                                map.put("comment_id", comment.getComment_id());
                                ApiService.TradeComment service = ApiWrapper.getInstance().create(ApiService.TradeComment.class);
                                Call<BaseCallModel<Object>> callModelCall = service.tradeComment(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        // Reloads the whole post. refresh clears both lists first,
                                        // so the new reply appears once and no duplicates build
                                        // up.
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
                                // Only this reply path warns on empty input. The quote reply and
                                // addComment close silently when the input is empty.
                                ToastUtils.showShortToast(R.string.text_comment_empty);
                            }
                        }
                    })
                    .show();
        }

        // Same flow as onItemClick, but it replies to the quoted comment's id.
        @Override
        public void onQuoteClick(final Quote quote) {
            final View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            TextView textView = (TextView) childView.findViewById(R.id.quote);
            textView.setText("回复" + quote.getUsername() + "的评论");
            new MaterialDialog.Builder(AppriseDetailActivity.this)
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
                                // Sends the id of the quoted comment, not the id of the comment
                                // whose row was tapped.
                                map.put("comment_id", quote.getComment_id());
                                ApiService.TradeComment service = ApiWrapper.getInstance().create(ApiService.TradeComment.class);
                                Call<BaseCallModel<Object>> callModelCall = service.tradeComment(map);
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


    @Override
    protected int getLayoutId() {
        // Layout that BaseLoadActivity inflates for this screen. The @BindView ids above refer to
        // views in it.
        return R.layout.activity_apprise_detail;
    }


    @Override
    protected void init() {

        // If the intent has no extras, id stays null and getData sends a null socially_id.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        // Colors the status bar black on this screen.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // The adapter is given pictureListener, which PictureViewHolder gets back through
        // getListener.
        mPictureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), PictureViewHolder.class, stringList, pictureListener);
        mPictureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPictureRel.setAdapter(mPictureAdapter);
        // Turns off nested scrolling for the picture list. mCommentRel gets the same setting
        // below.
        mPictureRel.setNestedScrollingEnabled(false);


        // The comment adapter is given the reply listener, which CommentViewHolder gets back
        // through getListener.
        mCommentAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), CommentViewHolder.class, commentList, listener);
        mCommentRel.setNestedScrollingEnabled(false);
        mCommentRel.setAdapter(mCommentAdapter);
        mCommentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        // loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);

    }

    //添加评论
    private void addComment() {
        // Requires login. It then opens the reply dialog layout for a top-level comment, with its
        // quote header left as the layout defines it.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(AppriseDetailActivity.this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                // Reads the loaded post's socially_id, so submit assumes getData
                                // has succeeded at least once.
                                map.put("socially_id", tradeData.getSocially().getSocially_id());
                                map.put("text", editText.getText().toString().trim());
                                ApiService.TradeComment service = ApiWrapper.getInstance().create(ApiService.TradeComment.class);
                                Call<BaseCallModel<Object>> callModelCall = service.tradeComment(map);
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
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the edit, appraise or login screens show up
        // on return.
        getData();
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the id extra; the response becomes tradeData.
        map.put("socially_id", id);
        ApiService.GetTradeDetail service = ApiWrapper.getInstance().create(ApiService.GetTradeDetail.class);
        Call<BaseCallModel<TradeData>> callModelCall = service.getTradeDetail(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<TradeData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<TradeData>> response) {
                // Stored before refresh so that the share, collect, menu and comment handlers see
                // the same object that is displayed.
                tradeData = response.body().getData();
                refresh(response.body().getData());
                // success
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                // error
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                // no network
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                // empty data
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Rebuilds every view from one loaded post. Both lists are cleared first because this runs on
     * each resume and after each posted comment.
     */
    private void refresh(TradeData tradeData) {
        stringList.clear();
        commentList.clear();
        // The header shows the post author's avatar and name. The appraiser's avatar and name are
        // shown separately in the verdict panel.
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), tradeData.getUser().getAvatar(), mHeadImg);
        mNameTv.setText(tradeData.getUser().getUsername());
        // Same relative time format as comment rows; the post's create_time must be numeric for
        // Long.valueOf.
        mTimeTv.setText(DateUtil.getBeforeDate(Long.valueOf(tradeData.getSocially().getCreate_time())) + "前");
        // Identify is a string code. A value outside "0" to "3" matches no case and leaves the
        // badge as it was. Cases "1" to "3" read getIdentify(), so the response must carry that
        // data for them; case "0" never touches it and hides the appraiser's views.
        mAppriseRl.setVisibility(View.VISIBLE);
        // The visibility reset runs before the switch. Without it, a post hidden as "0" on one
        // load would keep these views hidden after a later load shows a verdict.
        mAppriseComment.setVisibility(View.VISIBLE);
        mAppriseText.setVisibility(View.VISIBLE);
        // A switch on a String requires a non-null value, so getSocially().getIdentify() must be
        // set in every response.
        switch (tradeData.getSocially().getIdentify()) {
            //0未鉴定 1鉴定为真  2鉴定为假 3资料不全
            case "0":
                mAppriseTv.setText("等待鉴定");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_wait));
                mAppriseRl.setVisibility(View.GONE);
                mAppriseComment.setVisibility(View.GONE);
                mAppriseText.setVisibility(View.GONE);
                break;
            case "1":
                mAppriseTv.setText("鉴定为真");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_ture));
                ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), tradeData.getIdentify().getAvatar(), mAppriseImg);
                mAppriseName.setText(tradeData.getIdentify().getUsername());
                mAppriseComment.setText(tradeData.getIdentify().getContent());
                mFeatureImg.setBackground(getResources().getDrawable(R.drawable.feature_ture));
                break;
            case "2":
                mAppriseTv.setText("鉴定为假");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_false));
                ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), tradeData.getIdentify().getAvatar(), mAppriseImg);
                mAppriseName.setText(tradeData.getIdentify().getUsername());
                mAppriseComment.setText(tradeData.getIdentify().getContent());
                mFeatureImg.setBackground(getResources().getDrawable(R.drawable.feature_false));
                break;
            case "3":
                mAppriseTv.setText("资料不全");
                mAppriseImage.setBackground(getResources().getDrawable(R.drawable.apprise_none));
                ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), tradeData.getIdentify().getAvatar(), mAppriseImg);
                mAppriseName.setText(tradeData.getIdentify().getUsername());
                mAppriseComment.setText(tradeData.getIdentify().getContent());
                mFeatureImg.setVisibility(View.GONE);
                break;
        }

        // Both conditions must hold. For example, identify "2" on a post whose author id equals
        // the current user's id shows the share badge, while identify "0" never does.
        if (!tradeData.getSocially().getIdentify().equals("0") && tradeData.getUser().getUser_id().equals(User.getInstance().getUser_id())) {
            mShareAppriseImg.setVisibility(View.VISIBLE);
        }


        // Builds the reward label from the price. A price of 50 becomes "悬赏: 50G".
        mMoneyTv.setText("悬赏: " + tradeData.getSocially().getPrice() + "G");
        mSummaryTv.setText(tradeData.getSocially().getTitle());

        // Fills the picture list in place and redraws it. The list was cleared at the top of this
        // method.
        stringList.addAll(tradeData.getSocially().getPic());
        mPictureAdapter.notifyDataSetChanged();


        // Appends "人点评" to the server's comment count. A count of 5 becomes "5人点评".
        mNumberTv.setText(tradeData.getCommentCount() + "人点评");
        mCollectTv.setText(tradeData.getCollectCount());

        // Shows the first batch of comments from the detail response; later batches come from the
        // more-comments request.
        commentList.addAll(tradeData.getComment());
        mCommentAdapter.notifyDataSetChanged();

        // The button appears only when at least one comment loaded. The click listener is set
        // again on each refresh, so it always reads the current commentList.
        if (commentList.size() > 0) {
            mMoreComment.setVisibility(View.VISIBLE);
            mMoreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("socially_id", id);
                    // The offset is the number of comments already loaded. With 10 loaded, offset
                    // 10 asks for the comments after them.
                    map.put("offset", commentList.size());
                    ApiService.MoreTradeComment service = ApiWrapper.getInstance().create(ApiService.MoreTradeComment.class);
                    Call<BaseCallModel<List<Comment>>> callModelCall = service.moreTrade(map);
                    callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Comment>>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<List<Comment>>> response) {
                            // Appends the new page to the existing list. The next refresh clears
                            // it and starts again from the first batch.
                            commentList.addAll(response.body().getData());
                            mCommentAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onFail(String message) {

                        }

                        @Override
                        public void onNetFail(String message) {

                        }

                        @Override
                        public void onEmpty(String message) {
                            // An empty page shows the server's message; failure and network errors
                            // show nothing.
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }
}

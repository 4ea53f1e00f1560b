/*
 * Shows one product, loaded by id from the server, and lets the user pick a color and size, add it
 * to the cart, buy it, join a timed seckill, collect it, claim coupons, comment, share or chat
 * about it. init wires every adapter and both popups once. getData fetches the detail, and
 * refreshView clears all shared lists and rebuilds the page from the result, so every reload
 * (retry, new comment, related-item tap) takes the same path. setPopEvent fills the buy popup,
 * whose controls share colorString, sizeString, checkStock, number and type with the bottom-bar
 * handlers that open it. Seckill items use three Handlers (start countdown, elapsed-seconds
 * ticker, result polling), and onDestroy removes the callbacks of all three.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.hawk.Hawk;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.Brand;
import com.jaldevo.client.bean.Color;
import com.jaldevo.client.bean.Content;
import com.jaldevo.client.bean.Favour;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.bean.Related_Feature;
import com.jaldevo.client.bean.Service;
import com.jaldevo.client.bean.ShareImg;
import com.jaldevo.client.bean.Size;
import com.jaldevo.client.bean.SourceComment;
import com.jaldevo.client.bean.SourceQuote;
import com.jaldevo.client.bean.Stock;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.bean.Tag;
import com.jaldevo.client.bean.Tags;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.CartRefreshEvent;
import com.jaldevo.client.event.MainCartEvent;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.FixImageView;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.jaldevo.client.widget.OGScrollView;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * Implements the scroll listener so the top bar can fade from transparent to white as the detail
 * scrolls; init registers this activity on mDetailScl.
 */
public class FeatureDetailActivity extends BaseLoadActivity implements OGScrollView.ScrollViewListener {

    /**
     * Carousel fed with the banner image URLs that refreshView collects into urls; it is restarted
     * with the new list on every load.
     */
    @BindView(R.id.feature_banner)
    Banner mFeatureBanner;
    @BindView(R.id.detail_title)
    TextView mDetailTitle;
    /**
     * Shows either a single price or a "min~max" range from the stock info, falling back to the
     * sale price.
     */
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.brand_img)
    ImageView mBrandImg;
    @BindView(R.id.brand_tv)
    TextView mBrandTv;
    @BindView(R.id.collect_img)
    ImageView mCollectImg;
    @BindView(R.id.collect_rl)
    LinearLayout mCollectRl;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    /**
     * Original price, struck through and shown only when the discount rate is between 1 and 99.
     */
    @BindView(R.id.price_cost_tv)
    TextView mPriceCostTv;
    @BindView(R.id.feature_sn)
    TextView mFeatureSn;
    /**
     * Price-trend block, shown only when the detail carries a K object; tapping it opens
     * LineDetailActivity.
     */
    @BindView(R.id.k_rl)
    RelativeLayout mKRl;
    @BindView(R.id.gain)
    TextView mGain;
    @BindView(R.id.gain_img)
    ImageView mGainImg;
    @BindView(R.id.price)
    TextView mGainPrice;
    @BindView(R.id.service_rl)
    RelativeLayout mServiceRl;
    @BindView(R.id.summary)
    TextView mSummary;
    @BindView(R.id.subject_ll)
    LinearLayout mSubjectLl;
    /**
     * Regular bottom buy row; refreshView hides it whenever featureType is set and shows it for
     * regular items only when stocks exist.
     */
    @BindView(R.id.all_ll)
    LinearLayout mAllBuyLl;
    /**
     * Countdown block shown before a seckill starts; tapping it offers a start reminder.
     */
    @BindView(R.id.time_ll)
    LinearLayout mTimeLl;
    @BindView(R.id.comment_number)
    TextView mCommentNumber;
    @BindView(R.id.more_comment)
    TextView mMoreComment;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.detail_scl)
    OGScrollView mDetailScl;
    /**
     * Seckill buy button, disabled until the countdown ends and replaced by mSkillNull when the
     * item is sold out or a closing status was passed in.
     */
    @BindView(R.id.skill_buy)
    TextView mSkillBuy;
    @BindView(R.id.skill_null)
    TextView mSkillNull;
    /**
     * The hour, minute and second views of the countdown; in the skillNot branch refreshView gives
     * them the bundled font asset.
     */
    @BindView(R.id.feature_hour)
    TextView mHourTv;
    @BindView(R.id.hour_point)
    TextView mHourPoint;
    @BindView(R.id.feature_minute)
    TextView mMinuteTv;
    @BindView(R.id.minute_point)
    TextView mMinutePoint;
    @BindView(R.id.feature_second)
    TextView mSecondTv;
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    @BindView(R.id.comment_rel)
    RecyclerView mCommentRel;
    @BindView(R.id.subject_rel)
    OGHorizontalRecyclerView mSubjectRel;
    /**
     * Tag chips built from the detail's tags; each chip opens BrandDetailActivity for that tag.
     */
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.flow_view)
    View mFlowView;
    @BindView(R.id.feature_rel)
    OGHorizontalRecyclerView mFeatureRel;
    @BindView(R.id.service_rel)
    RecyclerView mServiceRel;
    @BindView(R.id.feature_rl)
    RelativeLayout mFeatureRl;
    @BindView(R.id.favour_tv)
    TextView mFavourTv;
    @BindView(R.id.favour_rl)
    RelativeLayout mFavourRl;
    /**
     * Video player, shown only when the detail has a video URL, with a Glide-loaded thumbnail.
     */
    @BindView(R.id.video)
    JCVideoPlayerStandard video;
    /**
     * Entry to the draw screens; refreshView makes it visible only when the yaohaoing flag is "1".
     */
    @BindView(R.id.yaohao_ll)
    LinearLayout mYaoHaoLl;
    @BindView(R.id.cart_img)
    ImageView mCartImg;
    /**
     * Top bar whose background, title and icons onScrollChanged switches by scroll position.
     */
    @BindView(R.id.bar_rl)
    RelativeLayout mBarRl;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * Size-chart image, loaded as a bitmap in refreshView and opened in ZoomImageActivity on tap.
     */
    @BindView(R.id.size_img)
    FixImageView mSizeImg;
    @BindView(R.id.share_tv)
    TextView mShareTv;
    @BindView(R.id.bottom_view)
    View mBottomView;
    @BindView(R.id.bar_view)
    View mBarView;
    @BindView(R.id.share_img)
    ImageView mShareImg;
    /**
     * Bottom frame holding the buy controls; for regular items refreshView hides it when the item
     * has no stock entries.
     */
    @BindView(R.id.bottom_fl)
    FrameLayout mBottomFl;
    /**
     * Inflater created from the activity in init; it builds the tag chips and the contact card, so
     * both need init to have run.
     */
    private LayoutInflater layoutInflater;
    /**
     * Adapter for the horizontal related-product list; its DetailListener reloads this same
     * activity with the tapped item.
     */
    private EasyRecyclerAdapter mFeatureAdapter;
    /**
     * Adapter for the content rows (pictures and text) under the price block, backed by
     * mContentList.
     */
    private EasyRecyclerAdapter mPicAdapter;
    /**
     * Adapter for the comment list, backed by commentList; the "more" button appends pages to the
     * same list.
     */
    private EasyRecyclerAdapter commentAdapter;
    /**
     * Adapter for the horizontal subject list, backed by subjectList.
     */
    private EasyRecyclerAdapter mSubjectAdapter;
    /**
     * Adapter for the service chips grid, backed by serviceList; tapping any chip opens the full
     * service dialog.
     */
    private EasyRecyclerAdapter mFeatureServiceAdapter;

    /**
     * Buy popup view, inflated once in init and reused for every load; setPopEvent looks up its
     * children and rebinds their listeners.
     */
    private View mPopupView;
    /**
     * Focusable popup anchored at the bottom; its dismiss listener restores the window alpha that
     * the opening handlers lower.
     */
    private PopupWindow mPopupWindow;
    /**
     * Grid adapter over shareList inside the share popup.
     */
    private EasyRecyclerAdapter mPopShareAdapter;
    /**
     * Color and size adapters of the buy popup; both are created in setPopEvent, so the color and
     * size listeners depend on a load that had stock data.
     */
    private EasyRecyclerAdapter mPopColorAdapter;
    private EasyRecyclerAdapter mPopSizeAdapter;
    /**
     * Summary line in the buy popup showing the chosen color and size; assigned in setPopEvent and
     * rewritten by both selection listeners.
     */
    private TextView colorTv;
    /**
     * Holds only the last chip view inflated by the tag adapter; each getView call overwrites it.
     */
    private TextView tagText;

    /**
     * Share popup view, inflated once in init, with a grid of platforms and a cancel button.
     */
    private View mSharePopupView;
    private PopupWindow mSharePopupWindow;
    /**
     * Parallel arrays: index i of shareMediaList, shareImgList and sharePlatformList describe one
     * platform. init loops over sharePlatformList.length and stores i as the share id, which
     * mShareClickListener uses to index shareMediaList, so all three must keep the same order and
     * length.
     */
    private SHARE_MEDIA[] shareMediaList = {
            SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    private int[] shareImgList = {R.drawable.umeng_socialize_sina, R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
                                  R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};
    /**
     * Labels shown under each share icon, in the same order as the platforms above.
     */
    private String[] sharePlatformList = {"新浪", "微信", "微信朋友圈", "QQ", "QQ空间"};
    /**
     * Related products backing mFeatureAdapter; cleared and refilled on every load.
     */
    private List<Related_Feature> featureList = new ArrayList<>();
    /**
     * Built once in init and never cleared, so it holds exactly one entry per platform.
     */
    private List<ShareImg> shareList = new ArrayList<>();
    /**
     * Rows of the buy popup's color grid; refreshView clears it and setPopEvent refills it, with
     * the first color preselected.
     */
    private List<Color> colorList = new ArrayList<>();
    /**
     * Rows of the buy popup's size grid; rebuilt for the chosen color by setPopEvent and by
     * colorListener.
     */
    private List<Size> sizeList = new ArrayList<>();
    /**
     * Id of the product on screen, read from the intent and replaced when a related item is
     * tapped. getData and collect send it as singleID, shareListener sends it as source_id, and
     * startPush parses it as an int, so it must be numeric there.
     */
    private String feature_id;
    /**
     * Banner image URLs; cleared before each refill so a reload does not repeat images.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Quantity chosen in the buy popup: starts at 1, cannot go below 1, and rises only within the
     * buy limit and the stock sum; it is sent with cart and buy requests.
     */
    private int number = 1;

    /**
     * Color selected in the popup; setPopEvent sets it to the first color and colorListener
     * changes it.
     */
    private String colorString;
    /**
     * Size selected in the popup; null until a size is tapped and reset on every load and every
     * color change, so buying always needs a fresh size pick.
     */
    private String sizeString;
    /**
     * Last loaded detail; getData assigns it before refreshView, and most click handlers read it,
     * so they rely on a successful load.
     */
    private Feature featureResult;
    /**
     * Mode of the buy popup: 0 add to cart, 1 buy now, 3 seckill. The button that opens the popup
     * sets it, and the popup's buy button branches on it.
     */
    private int type;
    /**
     * Price row in the popup, shown by sizeListener when the chosen stock entry has a price.
     */
    private TextView priceTv;
    /**
     * Preview image in the popup, switched to the style picture of the chosen color when one
     * exists.
     */
    private ImageView popImg;
    /**
     * Tag id returned by AddSkill, which getSkill polls with; cleared before each new seckill
     * attempt.
     */
    private String tagId;
    /**
     * Seconds elapsed during a seckill attempt, shown in the dialog; reset to 0 at the start of
     * each attempt.
     */
    private int skillNumber;
    /**
     * Elapsed-seconds ticker posted on skillHandler; stopped on loss, on request failure, on
     * cancel and in onDestroy.
     */
    private Runnable runnable;
    /**
     * Stock entry matching the chosen color and size; set by sizeListener and cleared on every
     * load and every size tap. The buy button reads its stock count.
     */
    private Stock checkStock;
    /**
     * Null for regular items, otherwise the "type" intent extra; refreshView resolves "skill" into
     * "skillNot" or "skillStart" and keeps the resolved value.
     */
    private String featureType = null;
    /**
     * The "status" intent extra; in the skillStart branch it is compared with two fixed status
     * texts and, when it matches, shown in mSkillNull instead of the buy button.
     */
    private String featureStatus = null;
    /**
     * All three Handlers are built while the activity is constructed on the main thread, so their
     * runnables run on the UI thread and may update views directly.
     */
    private Handler skillHandler = new Handler();
    private Handler startHandler = new Handler();
    private Handler endHandler = new Handler();
    /**
     * Seconds left before the seckill starts, recomputed from the server start time on every
     * countdown tick.
     */
    private long startTime;
    private Runnable startRunnable;
    private Runnable endRunnable;
    /**
     * Content rows for mPicAdapter, either taken from the detail or built from the banners when
     * the detail has none.
     */
    private List<Content> mContentList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Whether the current id is already in the stored footprint list; reset before each scan in
     * refreshView.
     */
    private boolean isExist = false;
    private List<SourceComment> commentList = new ArrayList<>();
    private List<Service> serviceList = new ArrayList<>();
    /**
     * One entry per key of the style-picture map, holding a color and its image URL; it only picks
     * the popup image. The purchasable stock comes from featureResult.getStockInfo().getStocks()
     * instead.
     */
    private List<Stock> stockList = new ArrayList<>();

    /**
     * Opens the cart for signed-in users by starting MainActivity and posting a MainCartEvent on
     * the default EventBus for its subscribers. An empty hash code counts as signed out.
     */
    @OnClick(R.id.cart_img)
    void onCartClick() {
        if (TextUtils.isEmpty(User.getInstance().getHashCode())) {
            // Login prompt shared by every guarded action here: the positive button opens
            // UserLoginActivity, and the negative button only closes the dialog.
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
        } else {
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new MainCartEvent());
        }
    }

    /**
     * Routes a signed-in user into the draw flow after fetching the customer record with an empty
     * query map.
     */
    @OnClick(R.id.yaohao_ll)
    void onYaohaoClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> queryMap = new HashMap<>();
            ApiService.GetCustomer service = ApiWrapper.getInstance().create(ApiService.GetCustomer.class);
            Call<BaseCallModel<com.jaldevo.client.bean.User>> callModelCall = service.getCustomer(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<com.jaldevo.client.bean.User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<com.jaldevo.client.bean.User>> response) {
                    // The fresh draw user is stored on the User singleton before the check, so the
                    // check reads the server copy. Only a certificated draw user reaches
                    // YaoHaoListActivity; a missing or uncertificated one goes to YaoHaoActivity.
                    if (response.body().getData().getDrawUser() != null) {
                        User.getInstance().updateDrawUser(response.body().getData().getDrawUser());
                        if (User.getInstance().getDrawUser().is_certificated()) {
                            startActivity(new Intent(getApplicationContext(), YaoHaoListActivity.class));
                        } else {
                            startActivity(new Intent(getApplicationContext(), YaoHaoActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getApplicationContext(), YaoHaoActivity.class));
                    }
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                // Network failures and empty responses are ignored here, so the tap just does
                // nothing; many callbacks in this activity follow the same pattern.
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
     * Opens the buy popup in cart mode for signed-in users: type 0 makes the popup's buy button
     * call AddCart.
     */
    @OnClick(R.id.add_cart)
    void onAddCart() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            // The popup sits at the bottom of mFeatureRl and the window is dimmed to alpha 0.2;
            // the popup's dismiss listener from init restores alpha 1.
            mPopupWindow.showAtLocation(mFeatureRl, Gravity.BOTTOM, 0, 0);
            darkenBackground(0.2f);
            type = 0;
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
     * Same popup in buy-now mode: type 1 routes the popup's buy button to AddBuyCart and then to
     * OrderActivity.
     */
    @OnClick(R.id.buy_now)
    void onBuyClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            mPopupWindow.showAtLocation(mFeatureRl, Gravity.BOTTOM, 0, 0);
            darkenBackground(0.2f);
            type = 1;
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
     * The share text and the share icon open the same popup; sign-in is checked only when a
     * platform is picked.
     */
    @OnClick(R.id.share_tv)
    void onShareTvClick() {
        mSharePopupWindow.showAtLocation(mFeatureRl, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.2f);
    }

    @OnClick(R.id.share_img)
    void onShareClick() {
        mSharePopupWindow.showAtLocation(mFeatureRl, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.2f);
    }

    /**
     * Forwards activity results to UMShareAPI so results from the platform apps reach
     * shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens customer-service chat through the IM kit under the signed-in user's Ali id. A product
     * card is set as the kit's custom view first; this reads featureResult, so it needs a loaded
     * detail.
     */
    @OnClick(R.id.contact)
    void onContactClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            // The service contact is fixed, so every product chat goes to the same account.
            final EServiceContact contact = new EServiceContact("demo_shop:service", 162456040);
            final YWIMKit ywimKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_IM_APP_KEY");
            // Card with the product image, title and "¥ price"; its submit button sends the
            // product into the chat.
            View child = layoutInflater.inflate(R.layout.item_contact_feature, null);
            ImageView imageView = (ImageView) child.findViewById(R.id.feature_img);
            TextView name = (TextView) child.findViewById(R.id.feature_name);
            TextView price = (TextView) child.findViewById(R.id.feature_price);
            final TextView submit = (TextView) child.findViewById(R.id.submit_tv);
            ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), featureResult.getPicture_url(), imageView);
            name.setText(featureResult.getTitle());
            price.setText("¥ " + featureResult.getSale_price());
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message body is the title, a newline and the product URL built from the
                    // feature id.
                    final YWMessage message = YWMessageChannel.createTextMessage(
                            featureResult.getTitle() + "\n" + "http://mall.example/feature/" + featureResult.getFeature_id());//消息的具体内容
                    YWConversationCreater conversationCreater = ywimKit.getConversationService().getConversationCreater();
                    YWConversation conversation = conversationCreater.createConversationIfNotExist(contact);
                    // All three send callbacks are empty, so the user is not told whether the
                    // message went out.
                    conversation.getMessageSender().sendMessage(message, 100, new IWxCallback() {
                        //100为消息发送超时超时设置
                        @Override
                        public void onSuccess(Object... arg0) {
                            //消息发送成功
                        }

                        @Override
                        public void onProgress(int arg0) {
                            //消息发送进度
                        }

                        @Override
                        public void onError(int arg0, String arg1) {
                            //消息发送失败
                        }
                    });
                    // The card is hidden right after the send is queued, not after the send
                    // succeeds.
                    ywimKit.hideCustomView();
                }
            });
            // The card is registered on the kit before the chat screen is started from the kit's
            // intent for the same contact.
            ywimKit.showCustomView(child);
            Intent intent = ywimKit.getChattingActivityIntent(contact);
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
     * Shows every service item with its description in a dialog, using a new adapter over the
     * shared serviceList; serviceListener does the same for chip taps.
     */
    @OnClick(R.id.service_ll)
    void onServiceClick() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_feature_service, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        EasyRecyclerAdapter adapter = new EasyRecyclerAdapter<>(getApplicationContext(), DialogServiceViewHolder.class, serviceList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.notifyDataSetChanged();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .customView(view, false);
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Passes the first brand of the loaded detail to BrandDetailActivity as a Serializable extra;
     * like refreshView, it expects the brands list to have an entry.
     */
    @OnClick(R.id.brand_rl)
    void onBrandClick() {
        Intent intent = new Intent(getApplicationContext(), BrandDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("brand", featureResult.getBrands().get(0));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    /**
     * Comment dialog for signed-in users; text that is empty after trimming sends nothing and the
     * dialog simply closes.
     */
    @OnClick(R.id.add_comment)
    void onAddCommentClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            TextView textView = (TextView) childView.findViewById(R.id.quote);
            textView.setText("请输入评论");
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                // A top-level comment carries only singleID and content; replies
                                // from commentListener add reply_to.
                                map.put("singleID", featureResult.getFeature_id());
                                map.put("content", editText.getText().toString().trim());
                                ApiService.FeatureComment service = ApiWrapper.getInstance().create(ApiService.FeatureComment.class);
                                Call<BaseCallModel<Object>> callModelCall = service.featureComment(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        // Success reloads the whole page through getData, which
                                        // clears and refills commentList, so the new comment
                                        // appears without local edits.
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

    /**
     * Coupon dialog listing featureResult's coupons; tapping a row claims that coupon by id.
     */
    @OnClick(R.id.favour_rl)
    void onFavourClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_favour, null);
            RecyclerView recyclerView = (RecyclerView) childView.findViewById(R.id.favour_rel);
            final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                    .customView(childView, false).build();
            materialDialog.show();
            // The listener is handed to the adapter below, and FeatureFavourViewHolder fetches it
            // by type to report row taps.
            FeatureFavourViewHolder.FeatureFavourListener featureFavourListener = new FeatureFavourViewHolder.FeatureFavourListener() {
                @Override
                public void onFavourClick(Favour favour) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", favour.getCoupon_id());
                    ApiService.GetCoupon service = ApiWrapper.getInstance().create(ApiService.GetCoupon.class);
                    Call<BaseCallModel<Object>> callbackCall = service.getCoupon(map);
                    callbackCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<Object>> response) {
                            Toast.makeText(getApplicationContext(), "领取成功", Toast.LENGTH_SHORT).show();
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
                    // The dialog closes right after the request is queued, so the success or error
                    // toast appears after it is gone.
                    materialDialog.dismiss();
                }
            };
            EasyRecyclerAdapter adapter = new EasyRecyclerAdapter<>(getApplicationContext(), FeatureFavourViewHolder.class, featureResult.getCoupon(),
                    featureFavourListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
        return R.layout.activity_feature_detail;
    }

    /**
     * Reads the intent extras, where feature_id is required and type and status are optional, then
     * builds every adapter and both popups. It sets the loading state, and getData later replaces
     * it.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        Bundle bundle = getIntent().getExtras();
        feature_id = bundle.getString("feature_id");
        // Missing extras leave featureType and featureStatus null, which refreshView treats as a
        // regular item.
        if (bundle.getString("type") != null) {
            featureType = bundle.getString("type");
        }
        if (bundle.getString("status") != null) {
            featureStatus = bundle.getString("status");
        }
        layoutInflater = LayoutInflater.from(this);
        // Scroll events drive the fading top bar in onScrollChanged.
        mDetailScl.setScrollViewListener(this);

        // Related products scroll horizontally; the listener field reloads this activity with the
        // tapped item.
        mFeatureAdapter = new EasyRecyclerAdapter<>(this, DetailViewHolder.class, featureList, listener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFeatureRel.setLayoutManager(linearLayoutManager);
        mFeatureRel.setAdapter(mFeatureAdapter);

        // Service chips in a two-column grid.
        mServiceRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mFeatureServiceAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), FeatureServiceViewHolder.class, serviceList, serviceListener);
        mServiceRel.setAdapter(mFeatureServiceAdapter);
        // The buy popup is created once here. With focusable true, a transparent background and
        // outside touch on, a tap outside dismisses it, and onDismiss restores the window alpha
        // whichever way it closes.
        mPopupView = getLayoutInflater().inflate(R.layout.pop_buy_feature, null, false);
        mPopupView.setBackgroundColor(getResources().getColor(R.color.white));
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Builds one ShareImg per platform: the index becomes the share id and the drawable
        // resource id is stored as a string, which PopShareViewHolder parses back.
        for (int i = 0; i < sharePlatformList.length; i++) {
            ShareImg share = new ShareImg();
            share.setShare_id(String.valueOf(i));
            share.setImage(String.valueOf(shareImgList[i]));
            share.setPlatform(sharePlatformList[i]);
            shareList.add(share);
        }
        // The share popup gets the same setup and dismiss behavior as the buy popup.
        mSharePopupView = getLayoutInflater().inflate(R.layout.pop_share_platform, null, false);
        mSharePopupView.setBackgroundColor(getResources().getColor(R.color.white));
        mSharePopupWindow = new PopupWindow(mSharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSharePopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mSharePopupWindow.setOutsideTouchable(true);
        mSharePopupWindow.setAnimationStyle(R.style.popupAnimation);
        mSharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        RecyclerView shareRecyclerView = (RecyclerView) mSharePopupView.findViewById(R.id.pop_grid);
        mPopShareAdapter = new EasyRecyclerAdapter<ShareImg>(this, PopShareViewHolder.class, shareList, mShareClickListener);
        // Five platforms in a four-column grid, so the last one wraps to a second row.
        shareRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        shareRecyclerView.setAdapter(mPopShareAdapter);

        // Nested scrolling is off for the inner lists so they move with the outer OGScrollView
        // instead of scrolling on their own.
        mPictureRel.setNestedScrollingEnabled(false);
        TextView cancel = (TextView) mSharePopupView.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss already triggers the onDismiss listener, which sets alpha 1, so the
                // explicit call repeats that.
                mSharePopupWindow.dismiss();
                darkenBackground(1f);
            }
        });
        // Content rows; tapping a picture opens it in ZoomImageActivity through imgListener.
        mPicAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), ContentDetailViewHolder.class, mContentList, imgListener);
        mPictureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPictureRel.setAdapter(mPicAdapter);
        mPictureRel.setNestedScrollingEnabled(false);
        // Related subjects in a horizontal list, opened through subjectListener.
        mSubjectAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), SubjectViewHolder.class, subjectList, subjectListener);
        mSubjectRel.setAdapter(mSubjectAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSubjectRel.setLayoutManager(layoutManager);
        // Comments in a vertical list; row and quote taps open reply dialogs through
        // commentListener.
        commentAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), CommentViewHolder.class, commentList, commentListener);
        mCommentRel.setAdapter(commentAdapter);
        mCommentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mCommentRel.setNestedScrollingEnabled(false);
        // 4: loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Retry on the error, empty or no-network screen reruns getData, which sets the layout
        // state from its own result.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    /**
     * Lets the video player take the back press first, for example to leave full screen; the
     * activity handles it only when the player did not.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, the elapsed-time ticker and the seckill polling when the page is
        // destroyed.
        startHandler.removeCallbacks(startRunnable);
        skillHandler.removeCallbacks(runnable);
        endHandler.removeCallbacks(endRunnable);
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Fetches the detail for feature_id. Success stores featureResult, rebuilds the page and shows
     * content; failure, no network and an empty response each map to their own LoadingLayout
     * state.
     */
    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("singleID", feature_id);
        ApiService.GetFeatureDetail service = ApiWrapper.getInstance().create(ApiService.GetFeatureDetail.class);
        Call<BaseCallModel<Feature>> call = service.getFeatureDetail(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<Feature>>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuc(Response<BaseCallModel<Feature>> response) {
                // The response can arrive after the activity is destroyed, and this guard keeps it
                // away from released views.
                if (isDestroyed()) {
                    return;
                }
                // featureResult must be set before refreshView, because setPopEvent and several
                // listeners read the field rather than the parameter.
                featureResult = response.body().getData();
                refreshView(response.body().getData());
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onNetFail(String message) {
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.No_Network);
                }
            }

            @Override
            public void onEmpty(String message) {
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            }
        });
    }

    /**
     * Rebuilds the whole page from one detail: media, price, discount, services, brand, trend
     * block, content, related items, the buy popup, the seckill or regular bottom bar, tags,
     * subjects, the stored footprint list and comments. Each section is hidden when its data is
     * null or empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void refreshView(final Feature feature) {
        // Every list is cleared first so a reload replaces rows instead of appending them;
        // sizeString and checkStock are reset because the popup rows are rebuilt below.
        featureList.clear();
        urls.clear();
        serviceList.clear();
        sizeList.clear();
        colorList.clear();
        mContentList.clear();
        subjectList.clear();
        commentList.clear();
        stockList.clear();
        sizeString = null;
        checkStock = null;
        // Cancels a countdown left from a previous load, since this call may post a new one.
        startHandler.removeCallbacks(startRunnable);
        // The style-picture map goes from color to image URL, and each key becomes one stockList
        // entry.
        if (feature.getStylePics() != null) {
            for (String key : feature.getStylePics().keySet()) {
                Stock stock = new Stock();
                stock.setColor(key);
                stock.setUrl(feature.getStylePics().get(key));
                stockList.add(stock);
            }
        }
        // The player shows only with a video URL; the thumbnail is loaded only when a separate
        // thumbnail URL exists.
        if (!TextUtils.isEmpty(feature.getVideo_url())) {
            video.setVisibility(View.VISIBLE);
            video.setUp(feature.getVideo_url(), 0, "");
            if (!TextUtils.isEmpty(feature.getVideo_url_url())) {
                Glide.with(this).load(feature.getVideo_url_url()).centerCrop().crossFade().into(video.thumbImageView);
            }
        } else {
            video.setVisibility(View.GONE);
        }
        if (feature.getBanners() != null && feature.getBanners().size() > 0) {
            for (com.jaldevo.client.bean.Banner banners : feature.getBanners()) {
                urls.add(banners.getImage_url());
            }
        }
        // The banner rotates every 4000 ms and shows nothing when urls is empty.
        mFeatureBanner.setImageLoader(ImageLoaderUtil.getInstance());
        mFeatureBanner.setImages(urls);
        mFeatureBanner.setDelayTime(4000);
        mFeatureBanner.start();
        mDetailTitle.setText(feature.getTitle());
        // The item number gets a label prefix and is hidden when empty.
        if (!TextUtils.isEmpty(feature.getSn())) {
            mFeatureSn.setText("货号:" + feature.getSn());
        } else {
            mFeatureSn.setVisibility(View.GONE);
        }
        // Only the first coupon is summarized, as "full amount / reduce amount" text; the row is
        // only made visible here and never hidden.
        if (feature.getCoupon() != null && feature.getCoupon().size() > 0) {
            mFavourRl.setVisibility(View.VISIBLE);
            mFavourTv.setText("满" + feature.getCoupon().get(0).getFull_amount() + "减" + feature.getCoupon().get(0).getReduce_amount() + "优惠券");
        }
        // Example: min "99" and max "199" show "99~199", equal values show "99", and a missing max
        // or a missing stock info shows the sale price.
        if (feature.getStockInfo() != null) {
            if (!TextUtils.isEmpty(feature.getStockInfo().getMax_price())) {
                if (feature.getStockInfo().getMax_price().equals(feature.getStockInfo().getMin_price())) {
                    mPriceTv.setText(feature.getStockInfo().getMin_price());
                } else {
                    mPriceTv.setText(feature.getStockInfo().getMin_price() + "~" + feature.getStockInfo().getMax_price());
                }
            } else {
                mPriceTv.setText(feature.getSale_price());
            }
        } else {
            mPriceTv.setText(feature.getSale_price());
        }
        // The discount rate is an integer string. "100", "0" and anything above 100 hide both the
        // original price and the discount label.
        if (feature.getDiscount_rate().equals("100") || feature.getDiscount_rate().equals("0")) {
            mPriceCostTv.setVisibility(View.GONE);
            mDiscountTv.setVisibility(View.GONE);
        } else {
            if (Integer.valueOf(feature.getDiscount_rate()) > 100) {
                mPriceCostTv.setVisibility(View.GONE);
                mDiscountTv.setVisibility(View.GONE);
            } else {
                mPriceCostTv.setVisibility(View.VISIBLE);
                mPriceCostTv.setText(feature.getPrice());
                // The strike-through flag is OR'd into the existing paint flags so the others stay
                // set.
                mPriceCostTv.getPaint().setFlags(mPriceCostTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mDiscountTv.setVisibility(View.VISIBLE);
                // The rate divided by 10 gives the label: "85" becomes 8.5 followed by the
                // discount suffix.
                float discount = Float.valueOf(feature.getDiscount_rate()) / 10;
                mDiscountTv.setText(discount + "折");
            }
        }
        // A null or empty service list hides the service row; otherwise the chips show each
        // service name.
        if (feature.getService_items() != null) {
            if (feature.getService_items().size() == 0) {
                mServiceRl.setVisibility(View.GONE);
            } else {
                serviceList.addAll(feature.getService_items());
                mFeatureServiceAdapter.notifyDataSetChanged();
            }
        } else {
            mServiceRl.setVisibility(View.GONE);
        }
        // The brand block uses the first brand; the collect count is shown as the server sent it.
        ImageLoaderUtil.getInstance().displayImageView(this, feature.getBrands().get(0).getPicture_url(), mBrandImg);
        mBrandTv.setText(feature.getBrands().get(0).getBrand_name());
        mCollectTv.setText(feature.getCollectCount());
        // Set on every load; setOnClickListener replaces the earlier listener, so taps never
        // stack.
        mCollectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        // The size chart goes into a SimpleTarget that is not tied to the view, so the bitmap is
        // set when it arrives; SOURCE caches the original download.
        Glide.with(this).load(feature.getSize_picture()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mSizeImg.setImageBitmap(resource);
            }
        });
        mSizeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                bundle.putString("url", feature.getSize_picture());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Trend block: gains is an integer string. "0" hides the gain views, a leading "-" uses
        // the blue styling and anything else the k_color styling. The label shows the absolute
        // value, so "-12" displays "12%".
        if (feature.getK() != null) {
            mKRl.setVisibility(View.VISIBLE);
            if (feature.getK().getGains().equals("0")) {
                mGainPrice.setVisibility(View.GONE);
                mGainImg.setVisibility(View.GONE);
                mGain.setVisibility(View.GONE);
            } else {
                mGainPrice.setVisibility(View.VISIBLE);
                mGainImg.setVisibility(View.VISIBLE);
                mGain.setVisibility(View.VISIBLE);
                if (feature.getK().getGains().startsWith("-")) {
                    mGainPrice.setTextColor(getResources().getColor(R.color.k_blue));
                    mGain.setTextColor(getResources().getColor(R.color.k_blue));
                    mGainImg.setBackground(getResources().getDrawable(R.drawable.blue_bottom));
                } else {
                    mGainPrice.setTextColor(getResources().getColor(R.color.k_color));
                    mGain.setTextColor(getResources().getColor(R.color.k_color));
                    mGainImg.setBackground(getResources().getDrawable(R.drawable.red_top));
                }
                mGainPrice.setText("¥ " + feature.getK().getAve_price());
                mGain.setText(String.valueOf(Math.abs(Integer.valueOf(feature.getK().getGains()))) + "%");
            }
            // Tapping the block opens LineDetailActivity with the K object's own feature id, not
            // feature_id.
            mKRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("id", feature.getK().getK_feature_id());
                    Intent intent = new Intent(getApplicationContext(), LineDetailActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });
        } else {
            mKRl.setVisibility(View.GONE);
        }
        // The summary view shows only when the summary is non-empty.
        if (!TextUtils.isEmpty(feature.getSummary())) {
            mSummary.setVisibility(View.VISIBLE);
            mSummary.setText(feature.getSummary());
        } else {
            mSummary.setVisibility(View.GONE);
        }
        // Only the value "1" changes visibility here; any other value leaves the entry as it
        // already was.
        if (!TextUtils.isEmpty(feature.getYaohaoing())) {
            if (feature.getYaohaoing().equals("1")) {
                mYaoHaoLl.setVisibility(View.VISIBLE);
            }
        }
        // Content rows come from the detail when it has any. Otherwise each banner becomes a "pic"
        // row and the summary is put first as a "text" row: two banners and no contents give
        // [summary, pic1, pic2]. With no banners either, the list stays empty.
        if (feature.getContents() != null) {
            if (feature.getContents().size() > 0) {
                mContentList.addAll(feature.getContents());
            } else {
                if (feature.getBanners() != null && feature.getBanners().size() > 0) {
                    for (com.jaldevo.client.bean.Banner banners : feature.getBanners()) {
                        Content content = new Content();
                        content.setType("pic");
                        content.setValue(banners.getImage_url());
                        mContentList.add(content);
                    }
                    Content content = new Content();
                    content.setType("text");
                    content.setValue(feature.getSummary());
                    mContentList.add(0, content);
                }
            }
        } else {
            if (feature.getBanners() != null && feature.getBanners().size() > 0) {
                for (com.jaldevo.client.bean.Banner banners : feature.getBanners()) {
                    Content content = new Content();
                    content.setType("pic");
                    content.setValue(banners.getImage_url());
                    mContentList.add(content);
                }
                Content content = new Content();
                content.setType("text");
                content.setValue(feature.getSummary());
                mContentList.add(0, content);
            }
        }
        // One notify after all content branches covers every case above, including the empty one.
        mPicAdapter.notifyDataSetChanged();
        // Related products are appended without a null check, so the detail is expected to carry
        // the list.
        featureList.addAll(feature.getRelated_feature());
        mFeatureAdapter.notifyDataSetChanged();
        // Rebuilds the buy popup after the lists were cleared above and after featureResult was
        // set in getData.
        setPopEvent(mPopupWindow, mPopupView, feature);
        // Any non-empty featureType hides the regular buy row and uses the seckill controls
        // instead.
        if (!TextUtils.isEmpty(featureType)) {
            if ("skill".equals(featureType)) {
                // Both sides are compared in seconds. With a start time of 10000 and a current
                // time of 9999 s the item becomes "skillNot". The resolved value is kept, so later
                // reloads of this item skip this check.
                if ((TimeUtils.getNowTimeMills() / 1000) < Long.valueOf(feature.getSeckill_start_time())) {
                    featureType = "skillNot";
                } else {
                    featureType = "skillStart";
                }
            }
            mAllBuyLl.setVisibility(View.GONE);
            if ("skillNot".equals(featureType)) {
                mTimeLl.setVisibility(View.VISIBLE);
                // The countdown block offers a reminder dialog to signed-in users; others get the
                // login prompt.
                mTimeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_start_notice, null);
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(FeatureDetailActivity.this).customView(view, false);
                            final MaterialDialog dialog = builder.build();
                            TextView start = (TextView) view.findViewById(R.id.start);
                            TextView cancel = (TextView) view.findViewById(R.id.cancel);
                            start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, Object> queryMap = new HashMap<>();
                                    // Registers this device's push registration id first. On
                                    // success startPush subscribes to this item and the dialog
                                    // closes; on failure a toast shows and the dialog stays open.
                                    queryMap.put("android_push", PushAgent.getInstance(getApplicationContext()).getRegistrationId());
                                    ApiService.UserNotice service = ApiWrapper.getInstance().create(ApiService.UserNotice.class);
                                    Call<BaseCallModel<Object>> callModelCall = service.userNotice(queryMap);
                                    callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                        @Override
                                        public void onSuc(Response<BaseCallModel<Object>> response) {
                                            startPush();
                                            dialog.dismiss();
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
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            new MaterialDialog.Builder(FeatureDetailActivity.this)
                                    .content("您还未登录，请先登录")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .positiveColor(getResources().getColor(R.color.azureTwo))
                                    .negativeColor(getResources().getColor(R.color.azureTwo))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            startActivity(new Intent(FeatureDetailActivity.this, UserLoginActivity.class));
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                // The buy button stays disabled until the countdown reaches zero.
                mSkillBuy.setEnabled(false);
                // The local Typeface named type shadows the int field type until the end of this
                // branch; the seckill listener below sets the field because it lies outside this
                // branch.
                Typeface type = Typeface.createFromAsset(getAssets(), "font/OG.TTF");
                mHourTv.setTypeface(type);
                mHourPoint.setTypeface(type);
                mMinuteTv.setTypeface(type);
                mMinutePoint.setTypeface(type);
                mSecondTv.setTypeface(type);
                // Each tick recomputes the remaining time from the server start time and the
                // clock, so late posts do not add drift, then subtracts one second. Example: start
                // 10000 s and now 9900 s give 100, minus 1 is 99, formatted "0：1：39" and shown as
                // "00", "01", "39".
                startRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startTime = (Long.valueOf(featureResult.getSeckill_start_time()) - TimeUtils.getNowTimeMills() / 1000);
                        startTime--;
                        // Splits on the full-width colon that formatLongToTimeStr emits; single
                        // digits get a leading zero, and hours above 99 show in full.
                        String[] split = formatLongToTimeStr(startTime).split("：");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                if (split[0].length() == 1) {
                                    mHourTv.setText("0" + split[0]);
                                } else {
                                    mHourTv.setText(split[0]);
                                }

                            }
                            if (i == 1) {
                                if (split[1].length() == 1) {
                                    mMinuteTv.setText("0" + split[1]);
                                } else {
                                    mMinuteTv.setText(split[1]);
                                }
                            }
                            if (i == 2) {
                                if (split[2].length() == 1) {
                                    mSecondTv.setText("0" + split[2]);
                                } else {
                                    mSecondTv.setText(split[2]);
                                }
                            }
                        }
                        // While time remains the tick reposts itself every second; at zero or
                        // below it swaps the countdown for the enabled buy button and stops.
                        if (startTime > 0) {
                            startHandler.postDelayed(this, 1000);
                        } else {
                            mSkillBuy.setVisibility(View.VISIBLE);
                            mSkillBuy.setEnabled(true);
                            mTimeLl.setVisibility(View.GONE);
                            mSkillNull.setVisibility(View.GONE);
                            mAllBuyLl.setVisibility(View.GONE);
                            startHandler.removeCallbacks(startRunnable);
                        }
                    }
                };
                // The first tick runs after one second, so the digit views keep their layout text
                // until then.
                startHandler.postDelayed(startRunnable, 1000);
            } else if ("skillStart".equals(featureType)) {
                mSkillBuy.setVisibility(View.VISIBLE);
                mSkillBuy.setEnabled(true);
                mTimeLl.setVisibility(View.GONE);
                mSkillNull.setVisibility(View.GONE);
                mAllBuyLl.setVisibility(View.GONE);
                if ("已经抢光".equals(featureStatus) || "已经结束".equals(featureStatus)) {
                    mSkillNull.setVisibility(View.VISIBLE);
                    mSkillNull.setText(featureStatus);
                    mSkillBuy.setVisibility(View.GONE);
                }
            }
            // This runs after the branches above, so the sold-out flag decides visibility in both.
            // In skillNot a "0" flag makes the button visible but it stays disabled until the
            // countdown ends.
            if (feature.getSell_out() != null) {
                if (feature.getSell_out().equals("1")) {
                    mSkillNull.setVisibility(View.VISIBLE);
                    mSkillBuy.setVisibility(View.GONE);
                } else {
                    mSkillNull.setVisibility(View.GONE);
                    mSkillBuy.setVisibility(View.VISIBLE);
                }
            }
            // The seckill button opens the same buy popup in mode 3, which sends the popup's buy
            // button down the AddSkill path.
            mSkillBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                        mPopupWindow.showAtLocation(mFeatureRl, Gravity.BOTTOM, 0, 0);
                        darkenBackground(0.2f);
                        type = 3;
                    } else {
                        new MaterialDialog.Builder(FeatureDetailActivity.this)
                                .content("您还未登录，请先登录")
                                .positiveText("确定")
                                .negativeText("取消")
                                .positiveColor(getResources().getColor(R.color.azureTwo))
                                .negativeColor(getResources().getColor(R.color.azureTwo))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        startActivity(new Intent(FeatureDetailActivity.this, UserLoginActivity.class));
                                    }
                                })
                                .show();
                    }
                }
            });
        } else {
            // Regular items show the bottom bar only when the stock info has at least one stock
            // entry; a null or empty list hides it and its divider.
            if (feature.getStockInfo() != null) {
                if (feature.getStockInfo().getStocks() != null) {
                    if (feature.getStockInfo().getStocks().size() > 0) {
                        mBottomFl.setVisibility(View.VISIBLE);
                        mAllBuyLl.setVisibility(View.VISIBLE);
                        mBottomView.setVisibility(View.VISIBLE);
                    } else {
                        mBottomFl.setVisibility(View.GONE);
                        mBottomView.setVisibility(View.GONE);
                    }
                } else {
                    mBottomFl.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                }
            } else {
                mBottomFl.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
            }
        }
        // Tag chips are built per load. A tap copies the tag's id, name, remarks and banner
        // picture into a new Brand, so BrandDetailActivity can read it under the same "brand" key
        // as a real brand.
        if (feature.getTags() != null) {
            if (feature.getTags().size() > 0) {
                mFlowLayout.setAdapter(new TagAdapter<Tags>(feature.getTags()) {

                    @Override
                    public View getView(FlowLayout parent, int position, Tags s) {
                        tagText = (TextView) layoutInflater.inflate(R.layout.item_key_bg, mFlowLayout, false);
                        tagText.setText(s.getTag_name());
                        return tagText;
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Intent intent = new Intent(getApplicationContext(), BrandDetailActivity.class);
                        Bundle bundle = new Bundle();
                        Brand brand = new Brand();
                        brand.setBrand_id(feature.getTags().get(position).getTag_id());
                        brand.setBrand_name(feature.getTags().get(position).getTag_name());
                        brand.setRemarks(feature.getTags().get(position).getRemarks());
                        brand.setPicture_url(feature.getTags().get(position).getBanner_picture());
                        bundle.putSerializable("brand", brand);
                        // The extra "type" set to "tag" goes with the Brand built from the tag.
                        bundle.putSerializable("type", "tag");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }
                });
            } else {
                mFlowLayout.setVisibility(View.GONE);
                mFlowView.setVisibility(View.GONE);
            }
        } else {
            mFlowLayout.setVisibility(View.GONE);
            mFlowView.setVisibility(View.GONE);
        }
        if (feature.getSubjects() != null) {
            if (feature.getSubjects().size() > 0) {
                subjectList.addAll(feature.getSubjects());
                mSubjectAdapter.notifyDataSetChanged();
            } else {
                mSubjectLl.setVisibility(View.GONE);
            }
        } else {
            mSubjectLl.setVisibility(View.GONE);
        }
        // Footprint: reads the id list stored under "kFootFeature", puts the current id first only
        // if absent, keeps the first 30 and writes it back. Example: [7, 5] viewing 9 gives [9, 7,
        // 5]; viewing 5 leaves [7, 5] unchanged.
        List<String> idList = new ArrayList<>();
        if (Hawk.get("kFootFeature") != null) {
            // Unchecked cast: this key holds the List<String> written at the end of this method.
            idList.addAll((List<String>) Hawk.get("kFootFeature"));
        }
        if (idList.size() > 0) {
            isExist = false;
            for (String id : idList) {
                if (id.equals(feature.getFeature_id())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                idList.add(0, feature.getFeature_id());
            }
        } else {
            idList.add(0, feature.getFeature_id());
        }
        // With 31 ids after adding, the last (oldest) one is dropped.
        List<String> stringList = new ArrayList<>();
        if (idList.size() > 30) {
            for (int i = 0; i < 30; i++) {
                stringList.add(idList.get(i));
            }
        } else {
            stringList.addAll(idList);
        }
        Hawk.chain().put("kFootFeature", stringList).commit();

        // The count text uses the number of comments in this response, not a server total.
        if (feature.getComments() != null) {
            if (feature.getComments().size() > 0) {
                mCommentNumber.setText(feature.getComments().size() + "人点评");
                mMoreComment.setVisibility(View.VISIBLE);
                mMoreComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> queryMap = new HashMap<>();
                        queryMap.put("singleID", featureResult.getFeature_id());
                        // The offset is the number of comments already shown, so each appended
                        // page moves the next request forward.
                        queryMap.put("offset", commentList.size());
                        ApiService.moreFeatureComment service = ApiWrapper.getInstance().create(ApiService.moreFeatureComment.class);
                        Call<BaseCallModel<List<SourceComment>>> callModelCall = service.getContent(queryMap);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<SourceComment>>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<List<SourceComment>>> response) {
                                commentList.addAll(response.body().getData());
                                commentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(String message) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNetFail(String message) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onEmpty(String message) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                commentList.addAll(feature.getComments());
                commentAdapter.notifyDataSetChanged();
            } else {
                // Even with no comments the adapter is notified, because commentList was cleared
                // above and must stop showing old rows.
                mCommentNumber.setText("0人点评");
                mMoreComment.setVisibility(View.GONE);
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            mCommentNumber.setText("0人点评");
            mMoreComment.setVisibility(View.GONE);
            commentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Subscribes a start reminder for this product: target_id is feature_id parsed as an int, with
     * type 0. It runs only after UserNotice succeeded.
     */
    private void startPush() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("target_id", Integer.valueOf(feature_id));
        queryMap.put("type", 0);
        ApiService.UserPush service = ApiWrapper.getInstance().create(ApiService.UserPush.class);
        Call<BaseCallModel<Object>> callModelCall = service.userPush(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Object>> response) {
                Toast.makeText(getApplicationContext(), "开启提醒成功", Toast.LENGTH_SHORT).show();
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

    /**
     * Polls the seckill result for the tag id returned by AddSkill. The first request goes out 5 s
     * after this call and repeats every 5 s while the status stays "1". A new Handler is stored in
     * endHandler on each call, and onDestroy removes endRunnable from whichever handler is current at
     * that moment.
     */
    private void getSkill(final String id, final MaterialDialog dialog, final PopupWindow popupWindow) {
        endHandler = new Handler();
        // The runnable is kept in a field so the cancel button and onDestroy can remove it, and on
        // status "1" it reposts itself through that field.
        endRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("seckillID", id);
                ApiService.GetSkill skill = ApiWrapper.getInstance().create(ApiService.GetSkill.class);
                Call<BaseCallModel<Order>> call = skill.getSkill(map);
                call.enqueue(new BaseCallback<BaseCallModel<Order>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<Order>> response) {
                        // A null status counts as a win: the Order singleton is filled before
                        // OrderActivity starts, and this activity finishes.
                        if (response.body().getData().getStatus() == null) {
                            Order.getInstance().update(response.body().getData());
                            Toast.makeText(getApplicationContext(), "恭喜你，抢中了", Toast.LENGTH_SHORT).show();
                            // The popup's dismiss listener already restores alpha 1, so the
                            // explicit call repeats it.
                            dialog.dismiss();
                            popupWindow.dismiss();
                            darkenBackground(1f);
                            Intent intent = new Intent(FeatureDetailActivity.this, OrderActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // "1" polls again after 5000 ms, and "3" stops the ticker and closes
                            // the dialog and popup. Any other value matches no case, so no further
                            // poll is scheduled.
                            switch (response.body().getData().getStatus()) {
                                case "1":
                                    endHandler.postDelayed(endRunnable, 5000);
                                    break;
                                case "3":
                                    Toast.makeText(getApplicationContext(), "很遗憾，没有抢中", Toast.LENGTH_SHORT).show();
                                    skillHandler.removeCallbacks(runnable);
                                    dialog.dismiss();
                                    popupWindow.dismiss();
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Failure and network failure stop the elapsed ticker but leave the dialog
                        // open; the user closes it with its cancel button.
                        skillHandler.removeCallbacks(runnable);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {
                        skillHandler.removeCallbacks(runnable);
                    }

                    @Override
                    public void onEmpty(String message) {

                    }
                });
            }
        };
        endHandler.postDelayed(endRunnable, 5000);
    }

    /**
     * Turns a count of seconds into "h：m：s" with full-width colons and no zero padding; hours are
     * not wrapped at 24. Examples: 3725 gives "1：2：5" and 90061 gives "25：1：1".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // intValue keeps only the low 32 bits, which is enough for countdown ranges in seconds.
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String startTime = hour + "：" + minute + "：" + second;
        return startTime;
    }

    /**
     * A related-item tap reloads this activity in place. featureType is cleared so the new item
     * shows as regular, the pending countdown is removed and the page scrolls to the top before
     * the new data arrives.
     */
    private FeatureDetailActivity.DetailViewHolder.DetailListener listener = new FeatureDetailActivity.DetailViewHolder.DetailListener() {
        @Override
        public void onClicked(Related_Feature item) {
            feature_id = item.getFeature_id();
            featureType = null;
            startHandler.removeCallbacks(startRunnable);
            mDetailScl.scrollTo(0, 0);
            getData();
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onScrollChanged(OGScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Ignored until the first detail loads, since the title comes from featureResult.
        if (featureResult != null) {
            // At the top the bar is transparent with white icons and no title.
            if (y <= 0) {
                mTitleTv.setText("");
                mBarView.setVisibility(View.GONE);
                mBarRl.setBackgroundColor(getResources().getColor(R.color.transparent));
                mBackImg.setBackground(getResources().getDrawable(R.drawable.detail_back_white));
                mShareImg.setBackground(getResources().getDrawable(R.drawable.share_white));
                mCartImg.setBackground(getResources().getDrawable(R.drawable.cart_white));
            } else if ((y > 0) && (y <= SizeUtils.dp2px(50))) {
                mBarView.setVisibility(View.GONE);
                float scale = (float) y / SizeUtils.dp2px(50);
                float alpha = (255 * scale);
                mTitleTv.setText("");
                mBarRl.setBackgroundColor(android.graphics.Color.argb((int) alpha, 255, 255, 255));
            } else {
                mBarView.setVisibility(View.VISIBLE);
                mTitleTv.setText(featureResult.getTitle());
                mTitleTv.setTextColor(getResources().getColor(R.color.font_text));
                mBarRl.setBackgroundColor(getResources().getColor(R.color.white));
                mBackImg.setBackground(getResources().getDrawable(R.drawable.detail_back_green));
                mShareImg.setBackground(getResources().getDrawable(R.drawable.share));
                mCartImg.setBackground(getResources().getDrawable(R.drawable.cart_focus));
            }
        }
    }

    /**
     * 设置窗口背景透明度，用于弹窗时变暗
     */
    private void darkenBackground(Float bgColor) {
        // Sets the whole window's alpha: 0.2 while a popup is open and 1 to restore it.
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgColor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Fills the reused buy popup for one detail; it does nothing unless the stock info and its
     * stocks are non-null. Its click listeners replace the ones bound on the previous load, and
     * they read the shared selection fields when tapped.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setPopEvent(final PopupWindow popupWindow, final View view, final Feature feature) {
        // The close icon dismisses the popup, and alpha is restored twice: here and in the dismiss
        // listener.
        ImageView cancel = (ImageView) view.findViewById(R.id.pop_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                darkenBackground(1f);
            }
        });

        popImg = (ImageView) view.findViewById(R.id.pop_img);
        TextView name = (TextView) view.findViewById(R.id.pop_name_tv);
        name.setText(feature.getTitle());
        if (feature.getStockInfo() != null) {
            if (feature.getStockInfo().getStocks() != null) {
                // One row per color, with the first checked; colors must have at least one entry
                // because colorString takes the first color.
                for (int i = 0; i < feature.getStockInfo().getColors().size(); i++) {
                    Color color = new Color();
                    color.setColor(feature.getStockInfo().getColors().get(i));
                    if (i == 0) {
                        color.setCheck(true);
                    } else {
                        color.setCheck(false);
                    }
                    colorList.add(color);
                }
                colorString = colorList.get(0).getColor();
                final RecyclerView colorRecyclerView = (RecyclerView) view.findViewById(R.id.pop_color_rel);
                mPopColorAdapter = new EasyRecyclerAdapter<>(this, PopColorViewHolder.class, colorList, colorListener);
                colorRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                colorRecyclerView.setAdapter(mPopColorAdapter);
                mPopColorAdapter.notifyDataSetChanged();
                // A size is enabled only when some stock entry matches the chosen color and that
                // size and has a non-empty stock count. Example: sizes [S, M] and a single red-S
                // entry with count "3" enable S and disable M for red.
                for (int i = 0; i < featureResult.getStockInfo().getSizes().size(); i++) {
                    Size size = new Size();
                    size.setUnable(true);
                    size.setSize(featureResult.getStockInfo().getSizes().get(i));
                    for (Stock stock : featureResult.getStockInfo().getStocks()) {
                        if (stock.getColor().equals(colorString) && stock.getSize().equals(featureResult.getStockInfo().getSizes().get(i))) {
                            if (!TextUtils.isEmpty(stock.getStock_count())) {
                                size.setUnable(false);
                            }
                        }
                    }
                    sizeList.add(size);
                }
                RecyclerView sizeRecyclerView = (RecyclerView) view.findViewById(R.id.pop_size_rel);
                mPopSizeAdapter = new EasyRecyclerAdapter<>(this, PopSizeViewHolder.class, sizeList, sizeListener);
                sizeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                sizeRecyclerView.setAdapter(mPopSizeAdapter);
                mPopSizeAdapter.notifyDataSetChanged();
                colorTv = (TextView) view.findViewById(R.id.pop_color_tv);
                priceTv = (TextView) view.findViewById(R.id.price_tv);
                // Before a size is picked, the summary shows the size label with nothing after it.
                colorTv.setText("颜色: " + colorString + "    " + (TextUtils.isEmpty(sizeString) ? "尺寸: " : "尺寸: " + sizeString));
                // stockList comes from map keys, so at most one color matches; with no match the
                // preview keeps its previous image.
                if (stockList.size() > 0) {
                    for (Stock stock : stockList) {
                        if (stock.getColor().equals(colorString)) {
                            ImageLoaderUtil.getInstance().displayImageView(this, stock.getUrl(), popImg);
                        }
                    }
                } else {
                    ImageLoaderUtil.getInstance().displayImageView(this, feature.getPicture_url(), popImg);
                }

                // Shows the current quantity field, which this method does not reset.
                final TextView numberTv = (TextView) view.findViewById(R.id.pop_number);
                numberTv.setText(String.valueOf(number));
                RelativeLayout minusRl = (RelativeLayout) view.findViewById(R.id.pop_minus_rl);
                minusRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A quantity of 1 cannot go lower; the toast shows and the value stays.
                        if (number == 1) {
                            Toast.makeText(getApplicationContext(), "数量不能小于0", Toast.LENGTH_SHORT).show();
                        } else {
                            number--;
                            numberTv.setText(String.valueOf(number));
                        }
                    }
                });

                RelativeLayout plusRl = (RelativeLayout) view.findViewById(R.id.pop_plus_rl);
                plusRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stock sum comes from the entry matching the chosen color and size;
                        // with no size picked or no match, the stock toast shows.
                        String sum = null;
                        for (Stock stock : featureResult.getStockInfo().getStocks()) {
                            if (stock.getColor().equals(colorString) && stock.getSize().equals(sizeString)) {
                                sum = stock.getStock_sum();
                            }
                        }
                        if (!TextUtils.isEmpty(sum)) {
                            // A limit of 0 means no limit. Example: limit 2 with quantity 2 shows
                            // the limit toast; no limit, sum "5" and quantity 5 shows the stock
                            // toast; quantity 4 becomes 5.
                            int count = Integer.valueOf(featureResult.getLimitbuy_count());
                            if (count != 0 && count <= number) {
                                Toast.makeText(getApplicationContext(), "此商品限购数量为" + count, Toast.LENGTH_SHORT).show();
                            } else {
                                if (Integer.valueOf(sum) <= number) {
                                    Toast.makeText(getApplicationContext(), "库存不足", Toast.LENGTH_SHORT).show();
                                } else {
                                    number++;
                                    numberTv.setText(String.valueOf(number));
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "库存不足", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.pop_buy_rl);
                // Buying needs a size, then a color, then a non-empty stock count on the chosen
                // entry, checked in that order.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (TextUtils.isEmpty(sizeString)) {
                            Toast.makeText(getApplicationContext(), "尺码不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(colorString)) {
                            Toast.makeText(getApplicationContext(), "颜色不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(checkStock.getStock_count())) {
                            Toast.makeText(getApplicationContext(), "库存不足", Toast.LENGTH_SHORT).show();
                        } else {
                            // Seckill attempt: resets the tag and ticker, shows the progress
                            // dialog with an elapsed-seconds counter and sends AddSkill.
                            if (type == 3) {
                                tagId = null;
                                skillHandler.removeCallbacks(runnable);
                                skillNumber = 0;
                                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_skill, null);
                                TextView textView = (TextView) view.findViewById(R.id.cancel);
                                // This local TextView named number shadows the int quantity field
                                // inside this branch; the quantity is not sent with a seckill.
                                final TextView number = (TextView) view.findViewById(R.id.number);
                                // The local Typeface named type shadows the int field type for the
                                // rest of this branch.
                                Typeface type = Typeface.createFromAsset(getAssets(), "font/OG.TTF");
                                number.setTypeface(type);
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(FeatureDetailActivity.this).customView(view, false);
                                final MaterialDialog dialog = builder.build();
                                dialog.show();
                                // Elapsed-seconds display while the seckill request and polling
                                // are in progress. It reposts itself every second until the
                                // attempt ends, or it is removed here on the next attempt or in
                                // onDestroy.
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        skillNumber++;
                                        number.setText(String.valueOf(skillNumber));
                                        skillHandler.postDelayed(this, 1000);
                                    }
                                };
                                skillHandler.postDelayed(runnable, 1000);
                                // Cancel removes the ticker and any pending poll and closes the
                                // dialog; a poll already in flight still delivers its response.
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        skillHandler.removeCallbacks(runnable);
                                        endHandler.removeCallbacks(endRunnable);
                                        dialog.dismiss();
                                    }
                                });
                                // The seckill request sends size, style and singleID only.
                                Map<String, Object> queryMap = new HashMap<>();
                                queryMap.put("size", sizeString);
                                queryMap.put("style", colorString);
                                queryMap.put("singleID", featureResult.getFeature_id());
                                ApiService.AddSkill service = ApiWrapper.getInstance().create(ApiService.AddSkill.class);
                                Call<BaseCallModel<Tag>> callModelCall = service.addSkill(queryMap);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Tag>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Tag>> response) {
                                        tagId = response.body().getData().getTagID();
                                        // Polling starts only if the dialog is still showing, so a
                                        // cancel before the tag arrives ends the flow.
                                        if (dialog.isShowing()) {
                                            getSkill(tagId, dialog, popupWindow);
                                        }
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        skillHandler.removeCallbacks(runnable);
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNetFail(String message) {
                                        skillHandler.removeCallbacks(runnable);
                                    }

                                    @Override
                                    public void onEmpty(String message) {

                                    }
                                });
                            } else {
                                // Cart and buy requests share one map with featureID, number and
                                // type; type 0 goes to AddCart and any other value to AddBuyCart.
                                Map<String, Object> queryMap = new HashMap<>();
                                queryMap.put("size", sizeString);
                                queryMap.put("style", colorString);
                                queryMap.put("featureID", featureResult.getFeature_id());
                                queryMap.put("number", number);
                                queryMap.put("type", type);
                                if (type == 0) {
                                    ApiService.AddCart service = ApiWrapper.getInstance().create(ApiService.AddCart.class);
                                    Call<BaseCallModel<Baskets>> callModelCall = service.addToCart(queryMap);
                                    callModelCall.enqueue(new BaseCallback<BaseCallModel<Baskets>>() {
                                        @Override
                                        public void onSuc(Response<BaseCallModel<Baskets>> response) {
                                            // Posts CartRefreshEvent on the default EventBus for
                                            // subscribers, then closes the popup.
                                            EventBus.getDefault().post(new CartRefreshEvent());
                                            Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                                            popupWindow.dismiss();
                                            darkenBackground(1f);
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
                                    ApiService.AddBuyCart service = ApiWrapper.getInstance().create(ApiService.AddBuyCart.class);
                                    Call<BaseCallModel<Order>> callModelCall = service.buyCart(queryMap);
                                    callModelCall.enqueue(new BaseCallback<BaseCallModel<Order>>() {
                                        @Override
                                        public void onSuc(Response<BaseCallModel<Order>> response) {
                                            // The Order singleton is filled before OrderActivity
                                            // starts; unlike a seckill win, this activity stays
                                            // open.
                                            Order.getInstance().update(response.body().getData());
                                            popupWindow.dismiss();
                                            darkenBackground(1f);
                                            Intent intent = new Intent(FeatureDetailActivity.this, OrderActivity.class);
                                            startActivity(intent);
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
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens SubjectDetailActivity with the subject id under the extra key "SubjectDetailFragment".
     */
    private SubjectViewHolder.SubjectListener subjectListener = new SubjectViewHolder.SubjectListener() {
        @Override
        public void onSubjectClick(Subject subject) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), SubjectDetailActivity.class);
            bundle.putSerializable("SubjectDetailFragment", subject.getSubject_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Opens a content picture in ZoomImageActivity with its URL as the "url" extra.
     */
    private ContentDetailViewHolder.ImgListener imgListener = new ContentDetailViewHolder.ImgListener() {
        @Override
        public void onImgClick(String url) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
            bundle.putString("url", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Same dialog as onServiceClick: every service with its description, whichever chip was
     * tapped.
     */
    private FeatureServiceViewHolder.ServiceListener serviceListener = new FeatureServiceViewHolder.ServiceListener() {
        @Override
        public void onServiceClick() {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_feature_service, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            EasyRecyclerAdapter adapter = new EasyRecyclerAdapter<>(getApplicationContext(), DialogServiceViewHolder.class, serviceList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter.notifyDataSetChanged();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(FeatureDetailActivity.this)
                    .customView(view, false);
            MaterialDialog dialog = builder.build();
            dialog.show();
        }
    };

    /**
     * Marks the tapped size and unmarks the rest by comparing size strings, then looks up the
     * stock entry for the current color and that size. It shows the entry's price when one exists
     * and refreshes the summary.
     */
    private PopSizeViewHolder.onSizeListener sizeListener = new PopSizeViewHolder.onSizeListener() {
        @Override
        public void sizeClick(Size size) {
            // Cleared first so a size with no matching entry leaves checkStock null instead of a
            // previous match.
            checkStock = null;
            sizeString = size.getSize();
            for (Size child : sizeList) {
                if (child.getSize().equals(size.getSize())) {
                    child.setCheck(true);
                } else {
                    child.setCheck(false);
                }
            }
            mPopSizeAdapter.notifyDataSetChanged();
            // If several entries match, the last one wins.
            for (Stock stock : featureResult.getStockInfo().getStocks()) {
                if (stock.getColor().equals(colorString) && stock.getSize().equals(sizeString)) {
                    checkStock = stock;
                }
            }
            if (checkStock != null) {
                if (!TextUtils.isEmpty(checkStock.getPrice())) {
                    priceTv.setVisibility(View.VISIBLE);
                    priceTv.setText("价格 ¥" + checkStock.getPrice());
                } else {
                    priceTv.setVisibility(View.GONE);
                }
            } else {
                priceTv.setVisibility(View.GONE);
            }
            colorTv.setText("颜色: " + colorString + "    " + (TextUtils.isEmpty(sizeString) ? "尺寸: " : "尺寸: " + sizeString));
        }
    };

    /**
     * Checks the tapped color, clears the chosen size, switches the preview image and rebuilds the
     * size grid with the new color's availability.
     */
    private PopColorViewHolder.onColorListener colorListener = new PopColorViewHolder.onColorListener() {
        @Override
        public void onColorClick(Color color) {
            for (Color child : colorList) {
                if (child.getColor().equals(color.getColor())) {
                    child.setCheck(true);
                } else {
                    child.setCheck(false);
                }
            }
            colorString = color.getColor();
            // The size is cleared because its availability may differ for the new color; the next
            // buy tap asks for a size again.
            sizeString = null;
            if (stockList.size() > 0) {
                for (Stock stock : stockList) {
                    if (stock.getColor().equals(colorString)) {
                        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), stock.getUrl(), popImg);
                    }
                }
            } else {
                ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), featureResult.getPicture_url(), popImg);
            }

            mPopColorAdapter.notifyDataSetChanged();
            // sizeList is refilled in place because mPopSizeAdapter holds the same list object.
            sizeList.clear();
            for (int i = 0; i < featureResult.getStockInfo().getSizes().size(); i++) {
                Size size = new Size();
                size.setUnable(true);
                size.setSize(featureResult.getStockInfo().getSizes().get(i));
                for (Stock stock : featureResult.getStockInfo().getStocks()) {
                    if (stock.getColor().equals(colorString) && stock.getSize().equals(featureResult.getStockInfo().getSizes().get(i))) {
                        if (!TextUtils.isEmpty(stock.getStock_count())) {
                            size.setUnable(false);
                        }
                    }
                }
                sizeList.add(size);
            }
            mPopSizeAdapter.notifyDataSetChanged();
            colorTv.setText("颜色: " + colorString + "    " + (TextUtils.isEmpty(sizeString) ? "尺寸: " : "尺寸: " + sizeString));
        }
    };

    /**
     * Shares for signed-in users. The WEIXIN platform gets a mini-program card whose path carries
     * the feature id, and the other platforms get a web link with title, thumbnail and summary.
     * The popup closes right after the share starts, whatever the outcome.
     */
    private PopShareViewHolder.onShareListener mShareClickListener = new PopShareViewHolder.onShareListener() {
        @Override
        public void onShareClick(ShareImg share) {
            if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                // share_id is the platform's index as a string, set in init, and here it picks the
                // entry of shareMediaList.
                if (shareMediaList[Integer.valueOf(share.getShare_id())].equals(SHARE_MEDIA.WEIXIN)) {
                    UMMin umMin = new UMMin("http://www.shop.example");
                    umMin.setThumb(new UMImage(getApplicationContext(), featureResult.getPicture_url()));
                    umMin.setTitle(featureResult.getTitle());
                    umMin.setPath("pages/featureDetail/featureDetail?title=" + featureResult.getFeature_id());
                    umMin.setDescription(featureResult.getSummary());
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                    new ShareAction(FeatureDetailActivity.this)
                            .withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                } else {
                    // The web link is the product page URL built from the feature id.
                    UMWeb web = new UMWeb("http://www.shop.example/feature/" + featureResult.getFeature_id());
                    web.setTitle(featureResult.getTitle());
                    UMImage umImage = new UMImage(getApplicationContext(), featureResult.getPicture_url());
                    web.setThumb(umImage);
                    web.setDescription(featureResult.getSummary());
                    new ShareAction(FeatureDetailActivity.this)
                            .withMedia(web)
                            .withText(featureResult.getTitle())
                            .setPlatform(shareMediaList[Integer.valueOf(share.getShare_id())])
                            .setCallback(shareListener)
                            .share();
                }
                mSharePopupWindow.dismiss();
                darkenBackground(1f);
            } else {
                new MaterialDialog.Builder(FeatureDetailActivity.this)
                        .content("您还未登录，请先登录")
                        .positiveText("确定")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.azureTwo))
                        .negativeColor(getResources().getColor(R.color.azureTwo))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startActivity(new Intent(FeatureDetailActivity.this, UserLoginActivity.class));
                            }
                        })
                        .show();
            }

        }
    };

    /**
     * Reply dialogs: a row tap replies to that comment and a quote tap replies to the quoted
     * comment. Blank text sends nothing, and success reloads the page through getData.
     */
    private CommentViewHolder.CommentListener commentListener = new CommentViewHolder.CommentListener() {
        @Override
        public void onItemClick(final SourceComment comment) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            TextView textView = (TextView) childView.findViewById(R.id.quote);
            textView.setText("回复" + comment.getUsername() + "的评论");
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(FeatureDetailActivity.this).customView(childView, false).positiveText("确定").positiveColor(getResources().getColor(R.color.azureTwo)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("singleID", featureResult.getFeature_id());
                        map.put("content", editText.getText().toString().trim());
                        // reply_to carries the id of the comment being answered.
                        map.put("reply_to", comment.getComment_id());
                        ApiService.FeatureComment service = ApiWrapper.getInstance().create(ApiService.FeatureComment.class);
                        Call<BaseCallModel<Object>> callModelCall = service.featureComment(map);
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
            }).show();

        }

        // Same flow as onItemClick, but the prompt and reply_to use the quoted comment's name and
        // id.
        @Override
        public void onQuoteClick(final SourceQuote quote) {
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            TextView textView = (TextView) childView.findViewById(R.id.quote);
            textView.setText("回复" + quote.getUsername() + "的评论");
            new MaterialDialog.Builder(FeatureDetailActivity.this).customView(childView, false).positiveText("确定").positiveColor(getResources().getColor(R.color.azureTwo)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("singleID", featureResult.getFeature_id());
                        map.put("content", editText.getText().toString().trim());
                        map.put("reply_to", quote.getComment_id());
                        ApiService.FeatureComment service = ApiWrapper.getInstance().create(ApiService.FeatureComment.class);
                        Call<BaseCallModel<Object>> callModelCall = service.featureComment(map);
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
            }).show();
        }
    };

    /**
     * Share outcome callbacks: only onResult reports to the server and shows the follow-up dialog,
     * while error and cancel just toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Reports the share with source_id feature_id and type "5", then shows a dialog offering
        // SlotActivity without waiting for the report.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Map<String, Object> map = new HashMap<>();
            map.put("source_id", feature_id);
            map.put("type", "5");
            ApiService.UserShare userShare = ApiWrapper.getInstance().create(ApiService.UserShare.class);
            Call<BaseCallModel<Object>> call = userShare.userShare(map);
            call.enqueue(new BaseCallback<BaseCallModel<Object>>() {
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
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_share, null);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(FeatureDetailActivity.this)
                    .customView(view, false);
            final MaterialDialog dialog = builder.build();
            TextView start = (TextView) view.findViewById(R.id.start);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SlotActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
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
     * Collects the product for signed-in users. On success the shown count is the loaded count
     * plus one ("12" shows "13", null shows "1") and the icon turns green. The count comes from
     * featureResult, so a second success before a reload shows the same number.
     */
    private void collect() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("singleID", feature_id);
            ApiService.FeatureCollect service = ApiWrapper.getInstance().create(ApiService.FeatureCollect.class);
            Call<BaseCallModel<Object>> callModelCall = service.featureCollect(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    int number = 1;
                    if (featureResult.getCollectCount() != null) {
                        number = Integer.valueOf(featureResult.getCollectCount()) + 1;
                    }
                    mCollectTv.setText(String.valueOf(number));
                    mCollectImg.setBackground(getResources().getDrawable(R.drawable.collect_green));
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
     * Share grid cell with the platform label and icon; a tap reports the ShareImg to the
     * adapter's onShareListener.
     */
    @LayoutId(R.layout.item_pop_share)
    public static class PopShareViewHolder extends ItemViewHolder<ShareImg> {
        @ViewId(R.id.pop_img)
        ImageView imageView;
        @ViewId(R.id.pop_tv)
        TextView textView;

        public PopShareViewHolder(View view) {
            super(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSetValues(ShareImg item, PositionInfo positionInfo) {
            textView.setText(item.getPlatform());
            // The image field holds a drawable resource id as a string, written in init, and is
            // parsed back here.
            imageView.setImageResource(Integer.valueOf(item.getImage()));
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareListener listener = getListener(onShareListener.class);
                    listener.onShareClick(getItem());
                }
            });
        }

        public interface onShareListener {
            void onShareClick(ShareImg share);
        }
    }

    /**
     * Size cell, reusing the color cell layout, in one of three looks: unavailable, checked or
     * unchecked. Taps on unavailable sizes are ignored.
     */
    @LayoutId(R.layout.item_pop_color)
    public static class PopSizeViewHolder extends ItemViewHolder<Size> {
        @ViewId(R.id.pop_tv)
        TextView textView;

        public PopSizeViewHolder(View view) {
            super(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSetValues(Size item, PositionInfo positionInfo) {
            textView.setText(item.getSize());
            if (item.isUnable()) {
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.item_flow_deep));
                textView.setTextColor(getContext().getResources().getColor(R.color.color_999));
            } else {
                if (item.isCheck()) {
                    textView.setBackground(getContext().getResources().getDrawable(R.drawable.pop_size_bg));
                    textView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    textView.setBackground(getContext().getResources().getDrawable(R.drawable.pop_color_bg));
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_999));
                }
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!getItem().isUnable()) {
                        onSizeListener listener = getListener(onSizeListener.class);
                        listener.sizeClick(getItem());
                    }
                }
            });
        }

        public interface onSizeListener {
            void sizeClick(Size size);
        }
    }

    /**
     * Color cell shown checked or unchecked; every tap goes to onColorListener, including a tap on
     * the color already checked.
     */
    @LayoutId(R.layout.item_pop_color)
    public static class PopColorViewHolder extends ItemViewHolder<Color> {
        @ViewId(R.id.pop_tv)
        TextView textView;

        public PopColorViewHolder(View view) {
            super(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSetValues(Color item, PositionInfo positionInfo) {
            textView.setText(item.getColor());
            if (item.isCheck()) {
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.pop_size_bg));
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.pop_color_bg));
                textView.setTextColor(getContext().getResources().getColor(R.color.color_999));
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            textView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    onColorListener listener = getListener(onColorListener.class);
                    listener.onColorClick(getItem());
                }
            });
        }

        public interface onColorListener {
            void onColorClick(Color color);
        }
    }

    /**
     * Related-product card with a rounded image, title and sale price; a tap reports the item to
     * DetailListener.
     */
    @LayoutId(R.layout.item_relate_feature)
    public static class DetailViewHolder extends ItemViewHolder<Related_Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;

        public DetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Related_Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getSale_price());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailListener detailListener = getListener(DetailListener.class);
                    detailListener.onClicked(getItem());
                }
            });
        }

        public interface DetailListener {
            void onClicked(Related_Feature item);
        }
    }

    /**
     * Service row in the dialog, showing name and description; the adapter is built without a
     * listener, so rows are not clickable.
     */
    @LayoutId(R.layout.item_dialog_service)
    public static class DialogServiceViewHolder extends ItemViewHolder<Service> {
        @ViewId(R.id.service_tv)
        TextView textView;
        @ViewId(R.id.description)
        TextView description;

        public DialogServiceViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Service item, PositionInfo positionInfo) {
            textView.setText(item.getName());
            description.setText(item.getDescription());
        }
    }

    /**
     * Service chip showing only the name; any tap calls ServiceListener without the item, and that
     * opens the full list.
     */
    @LayoutId(R.layout.item_feature_service)
    public static class FeatureServiceViewHolder extends ItemViewHolder<Service> {
        @ViewId(R.id.service_tv)
        TextView textView;

        public FeatureServiceViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Service item, PositionInfo positionInfo) {
            textView.setText(item.getName());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceListener listener = getListener(ServiceListener.class);
                    listener.onServiceClick();
                }
            });
        }

        public interface ServiceListener {
            void onServiceClick();
        }
    }

    /**
     * Coupon row showing the reduce amount, the minimum-spend rule and the expiry date; a tap
     * reports the Favour to FeatureFavourListener.
     */
    @LayoutId(R.layout.item_feature_favour)
    public static class FeatureFavourViewHolder extends ItemViewHolder<Favour> {
        @ViewId(R.id.number_tv)
        TextView number;
        @ViewId(R.id.full_tv)
        TextView fullTv;
        @ViewId(R.id.time_tv)
        TextView timeTv;

        public FeatureFavourViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Favour item, PositionInfo positionInfo) {
            number.setText(item.getReduce_amount());
            fullTv.setText("满" + item.getFull_amount() + "元使用");
            timeTv.setText("有效期" + item.getExpiry_date());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeatureFavourListener featureFavourListener = getListener(FeatureFavourListener.class);
                    featureFavourListener.onFavourClick(getItem());
                }
            });
        }

        public interface FeatureFavourListener {
            void onFavourClick(Favour favour);
        }
    }

    /**
     * Content row. A "pic" item shows the image and hides the text, and a "text" item does the
     * reverse; any other type changes nothing, so a recycled row keeps its earlier state. Only the
     * image is clickable, and it reports the item value as the URL.
     */
    @LayoutId(R.layout.item_feature_content)
    public static class ContentDetailViewHolder extends ItemViewHolder<Content> {
        @ViewId(R.id.content_img)
        FixImageView contentImg;
        @ViewId(R.id.content_text)
        TextView contentText;

        public ContentDetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Content item, PositionInfo positionInfo) {
            if (item.getType().equals("pic")) {
                contentImg.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                // The bitmap is set by hand when ready, and SOURCE caches the original download.
                // The target is bound to the view, so a recycled row drops its earlier request.
                Glide.with(getContext()).load(item.getValue()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(contentImg) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        contentImg.setImageBitmap(resource);
                    }
                });
            } else if (item.getType().equals("text")) {
                contentText.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                contentText.setText(item.getValue());
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            contentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImgListener listener = getListener(ImgListener.class);
                    listener.onImgClick(getItem().getValue());
                }
            });
        }

        public interface ImgListener {
            void onImgClick(String url);
        }
    }

    /**
     * Subject card whose cover is the first "pic" content of the subject, with 4 dp rounded
     * corners; the URL stays null when no such content exists. A tap reports the subject.
     */
    @LayoutId(R.layout.item_relate_subject)
    public static class SubjectViewHolder extends ItemViewHolder<Subject> {
        @ViewId(R.id.subject_img)
        ImageView imageView;
        @ViewId(R.id.subject_tv)
        TextView textView;

        public SubjectViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Subject item, PositionInfo positionInfo) {
            String url = null;
            // The loop stops at the first picture, so later pictures never become the cover.
            for (Content content : item.getContent()) {
                if (content.getType().equals("pic")) {
                    url = content.getValue();
                    break;
                }
            }
            Glide.with(getContext()).load(url).centerCrop().crossFade().bitmapTransform(new RoundedCornersTransformation(getContext(), ConvertUtils.dp2px(4), 0)).into(imageView);
            textView.setText(item.getTitle());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubjectListener listener = getListener(SubjectListener.class);
                    listener.onSubjectClick(getItem());
                }
            });
        }

        public interface SubjectListener {
            void onSubjectClick(Subject subject);
        }
    }

    /**
     * Comment row with avatar, name, text, a relative time and an optional quote block. A row tap
     * replies to the comment and a quote tap replies to the quoted one.
     */
    @LayoutId(R.layout.item_trade_comment)
    public static class CommentViewHolder extends ItemViewHolder<SourceComment> {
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
        public void onSetValues(SourceComment item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getAvatar(), image);
            // create_time is parsed as a long and formatted by DateUtil, with a suffix added after
            // it.
            time.setText(DateUtil.getBeforeDate(Long.valueOf(item.getCreate_time())) + "前");
            name.setText(item.getUsername());
            comment.setText(item.getContent());
            // The quote block shows only when the comment quotes another one, with the quoted
            // author prefixed by "@".
            if (item.getQuote() != null) {
                quoteLl.setVisibility(View.VISIBLE);
                commentName.setText("@" + item.getQuote().getUsername());
                quote.setText(item.getQuote().getContent());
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
                    listener.onItemClick(getItem());
                }
            });
            // Bound even when the quote block is hidden; it is visible, and so tappable, only for
            // rows that have a quote.
            quoteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListener listener = getListener(CommentListener.class);
                    listener.onQuoteClick(getItem().getQuote());
                }
            });
        }

        public interface CommentListener {
            void onItemClick(SourceComment comment);

            void onQuoteClick(SourceQuote quote);
        }
    }
}

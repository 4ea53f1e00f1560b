/*
 * Shows the detail screen for one item, named by the "feature_id" extra, and lets the user act on
 * it. init reads that id, puts the loading layout into its loading state and builds three list
 * adapters, each over a field list. It also wires the comment box, share, more-comments and
 * reminder buttons. getData fetches a TimeFeature with the id as "singleID", stores it in
 * mTimeFeature and calls refresh. refresh clears the three lists, refills them from the response
 * and fills the header, price chart, sale, yh and collect sections. The three nested view holders
 * draw the rows and pass taps back through listener objects handed to the adapters, which open
 * other screens or post replies that end by calling getData again.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Content;
import com.jaldevo.client.bean.SourceComment;
import com.jaldevo.client.bean.SourceQuote;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.bean.TimeFeature;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.FixImageView;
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

public class TimeDetailActivity extends BaseLoadActivity {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.feature_img)
    ImageView mFeatureImg;
    @BindView(R.id.feature_tv)
    TextView mFeatureTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.start_tv)
    TextView mStartTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.summary_tv)
    TextView mSummaryTv;
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    @BindView(R.id.subject_rel)
    RecyclerView mSubjectRel;
    @BindView(R.id.comment_rel)
    RecyclerView mCommentRel;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.search_edt)
    EditText mSearchEdt;
    @BindView(R.id.more_comment)
    TextView mMoreComment;
    @BindView(R.id.comment_ll)
    LinearLayout mCommentLl;
    @BindView(R.id.subject_ll)
    LinearLayout mSubjectLl;
    @BindView(R.id.line_ll)
    LinearLayout mLineLl;
    @BindView(R.id.sale_ll)
    LinearLayout mSaleLl;
    @BindView(R.id.yh_ll)
    LinearLayout mYhLl;
    @BindView(R.id.push_ll)
    LinearLayout mPushLl;
    @BindView(R.id.collect_img)
    ImageView mCollectImg;
    @BindView(R.id.collect_ll)
    LinearLayout mCollectLl;
    @BindView(R.id.share_rl)
    RelativeLayout mShareRl;

    /**
     * Rows for the picture/text content list. refresh clears it and refills it from the response,
     * then notifies mPicAdapter.
     */
    private List<Content> mContentList = new ArrayList<>();
    private List<Subject> mSubjectList = new ArrayList<>();
    /**
     * Rows for the comment list. refresh fills it from the first comments in the detail response,
     * and the more-comments button appends further pages. Its size is used as the paging offset.
     */
    private List<SourceComment> mCommentList = new ArrayList<>();
    /**
     * Created in init, each over the matching list above. The last constructor argument is a
     * listener object that the view holders fetch with getListener when a row or image is tapped.
     */
    private EasyRecyclerAdapter mPicAdapter, mSubAdapter, mCommentAdapter;
    /**
     * Read once in init from the "feature_id" extra. It is sent as "singleID" in the detail,
     * comment, reply, more-comments and collect requests, as an integer "target_id" in the
     * reminder request, and appended to the share link.
     */
    private String mFeatureId;
    /**
     * Set only when getData succeeds. refresh, the share button and the collect callback read it,
     * so it stays null until the first successful load.
     */
    private TimeFeature mTimeFeature;
    /**
     * Passed to the share panel by the share button. Result, error and cancel each show a short
     * toast (success, error, cancelled), and onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

    /**
     * Bound by ButterKnife to the back arrow. It closes this screen without passing any result
     * back.
     */
    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_detail;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // getExtras() must be non-null, so the starting intent has to carry a bundle.
        // FeatureDetailActivity links elsewhere in this file put the id under this same key.
        mFeatureId = getIntent().getExtras().getString("feature_id");
        // loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        mPicAdapter = new EasyRecyclerAdapter<>(
                getApplicationContext(),
                ContentDetailViewHolder.class,
                mContentList,
                imgListener
        );
        // Every list uses a vertical LinearLayoutManager on the application context with nested
        // scrolling turned off, so all three behave the same way.
        mPictureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPictureRel.setAdapter(mPicAdapter);
        mPictureRel.setNestedScrollingEnabled(false);
        mSubAdapter = new EasyRecyclerAdapter<>(
                getApplicationContext(),
                RelateContentViewHolder.class,
                mSubjectList,
                contentListener
        );
        mSubjectRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mSubjectRel.setAdapter(mSubAdapter);
        mSubjectRel.setNestedScrollingEnabled(false);
        mCommentAdapter = new EasyRecyclerAdapter<>(
                getApplicationContext(),
                CommentViewHolder.class,
                mCommentList,
                commentListener
        );
        mCommentRel.setAdapter(mCommentAdapter);
        mCommentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mCommentRel.setNestedScrollingEnabled(false);

        // Handles only the IME send action. It returns true for send, consuming the key even when
        // the text is empty, and false for any other action so the default handling still runs.
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Whitespace-only input counts as empty. It shows the "input cannot be empty"
                    // toast and sends nothing.
                    if (TextUtils.isEmpty(mSearchEdt.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "输入内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // A top-level comment sends only singleID and the trimmed text. The reply
                        // dialogs in commentListener send the same fields plus "reply_to".
                        Map<String, Object> map = new HashMap<>();
                        map.put("singleID", mFeatureId);
                        map.put("content", mSearchEdt.getText().toString().trim());
                        ApiService.TimeFeatureComment service = ApiWrapper.getInstance().create(ApiService.TimeFeatureComment.class);
                        Call<BaseCallModel<Object>> callModelCall = service.featureComment(map);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<Object>> response) {
                                // Reloads the whole detail, not just the comments, because refresh
                                // clears and refills the comment list from the response; that is
                                // how the new comment appears. The keyboard is then hidden using
                                // the decor view's window token.
                                TimeDetailActivity.this.getData();
                                Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }

                            // Network failures and empty responses are ignored for a comment post,
                            // so only server failures reach the user as a toast.
                            @Override
                            public void onNetFail(String message) {

                            }

                            @Override
                            public void onEmpty(String message) {

                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        mShareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user counts as logged in when the User singleton's hash code is non-empty. The
                // same check guards the yh and collect buttons, but not the reminder button.
                if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                    // The share card uses mTimeFeature's title, banner image and summary, so it
                    // depends on a detail load having succeeded. The link is the fixed prefix
                    // followed by mFeatureId.
                    UMWeb web = new UMWeb("http://www.timeline-share.example/timeline/" + mFeatureId);
                    web.setTitle(mTimeFeature.getTitle());
                    UMImage umImage = new UMImage(getApplicationContext(), mTimeFeature.getBanners());
                    web.setThumb(umImage);
                    web.setDescription(mTimeFeature.getSummary());
                    // Opens the share panel with six share targets and reports the outcome through
                    // shareListener. Results that come back from other screens are forwarded to
                    // the share SDK in onActivityResult.
                    new ShareAction(TimeDetailActivity.this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TWITTER)
                            .setCallback(shareListener)
                            .open();
                } else {
                    // Login prompt for the share button. Only the positive button has a callback,
                    // which opens UserLoginActivity; the negative button just closes the dialog.
                    new MaterialDialog.Builder(TimeDetailActivity.this)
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
        });
        mMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages through comments by offset. For example, after a load that returned 10
                // comments, offset is 10, and the rows returned are appended after them.
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("singleID", mFeatureId);
                queryMap.put("offset", mCommentList.size());
                ApiService.moreFeatureComment service = ApiWrapper.getInstance().create(ApiService.moreFeatureComment.class);
                Call<BaseCallModel<List<SourceComment>>> callModelCall = service.getContent(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<SourceComment>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<SourceComment>>> response) {
                        // Appends rather than replaces, so the offset grows with each page. A
                        // later refresh clears the list and the count starts again from the detail
                        // response.
                        mCommentList.addAll(response.body().getData());
                        mCommentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    // Unlike the other calls in this file, every failure path here, including
                    // network failure and an empty result, shows the server message as a toast.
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
        mPushLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> queryMap = new HashMap<>();
                // The id string is parsed as an integer for this request only. Integer.valueOf
                // throws NumberFormatException if the extra is not a decimal number, and "type" is
                // sent as the constant 1.
                queryMap.put("target_id", Integer.valueOf(mFeatureId));
                queryMap.put("type", 1);
                ApiService.UserPush service = ApiWrapper.getInstance().create(ApiService.UserPush.class);
                Call<BaseCallModel<Object>> callModelCall = service.userPush(queryMap);
                // Success only shows the "reminder enabled" toast. No view state changes, and
                // network-failure and empty callbacks do nothing.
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
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void getData() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("singleID", mFeatureId);
        ApiService.TimeDetail service = ApiWrapper.getInstance().create(ApiService.TimeDetail.class);
        Call<BaseCallModel<TimeFeature>> call = service.getDetail(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<TimeFeature>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuc(Response<BaseCallModel<TimeFeature>> response) {
                if (isDestroyed()) {
                    return;
                }
                // The response is stored before refresh runs, because refresh and every listener
                // it installs read mTimeFeature rather than the response.
                mTimeFeature = response.body().getData();
                // success
                mLoadingLayout.setStatus(LoadingLayout.Success);
                refresh();
            }

            @Override
            public void onFail(String message) {
                // error
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onNetFail(String message) {
                // no network
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.No_Network);
                }
            }

            @Override
            public void onEmpty(String message) {
                // empty data
                if (!isDestroyed()) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            }
        });
    }

    private void refresh() {
        // All three lists are cleared first, so a second call does not duplicate rows; getData
        // runs again after every comment or reply.
        mContentList.clear();
        mSubjectList.clear();
        mCommentList.clear();

        mCenterTv.setText(mTimeFeature.getTitle());
        Glide.with(this).load(mTimeFeature.getBanners()).into(mFeatureImg);
        // The font is loaded from assets on every refresh and applied to the title and price views
        // only.
        Typeface type = Typeface.createFromAsset(getAssets(), "font/OG.TTF");
        mFeatureTv.setTypeface(type);
        mPriceTv.setTypeface(type);
        mFeatureTv.setText(mTimeFeature.getTitle());
        // Price, release date and number are shown as label plus the raw server string. For
        // example, a price of "299" displays as "¥  299".
        mPriceTv.setText("¥  " + mTimeFeature.getPrice());
        mStartTv.setText("发售日期  " + mTimeFeature.getRelease_date());
        mNumberTv.setText("商品货号  " + mTimeFeature.getSn());
        // The sale row is shown only when the item has a non-empty sale feature id. Tapping it
        // opens FeatureDetailActivity with that id under the same "feature_id" key this screen
        // reads.
        if (!TextUtils.isEmpty(mTimeFeature.getSale_feature_id())) {
            mSaleLl.setVisibility(View.VISIBLE);
            mSaleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle data = new Bundle();
                    data.putString("feature_id", mTimeFeature.getSale_feature_id());
                    Intent intent = new Intent(TimeDetailActivity.this, FeatureDetailActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });
        } else {
            mSaleLl.setVisibility(View.GONE);
        }
        // A yh value of exactly "0" hides the yh row; any other value shows it and attaches the
        // click handler.
        if (mTimeFeature.getYaohao().equals("0")) {
            mYhLl.setVisibility(View.GONE);
        } else {
            mYhLl.setVisibility(View.VISIBLE);
            mYhLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a logged-in user, it fetches the customer record with an empty query. It
                    // updates the User singleton's draw user when one is returned, then picks a
                    // screen: YaoHaoListActivity if the draw user is certificated, otherwise
                    // YaoHaoActivity.
                    if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                        Map<String, Object> queryMap = new HashMap<>();
                        ApiService.GetCustomer service = ApiWrapper.getInstance().create(ApiService.GetCustomer.class);
                        Call<BaseCallModel<User>> callModelCall = service.getCustomer(queryMap);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<User>> response) {
                                // With no draw user in the response, the singleton is left
                                // unchanged and YaoHaoActivity opens.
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

                            @Override
                            public void onNetFail(String message) {

                            }

                            @Override
                            public void onEmpty(String message) {

                            }
                        });
                    } else {
                        new MaterialDialog.Builder(TimeDetailActivity.this)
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
            });
        }
        mSummaryTv.setText(mTimeFeature.getSummary());
        // The adapter is notified only when the response has content rows.
        if (mTimeFeature.getContent().size() > 0) {
            mContentList.addAll(mTimeFeature.getContent());
            mPicAdapter.notifyDataSetChanged();
        }
        // The chart is set up only when the price series getK has entries; an empty series hides
        // the whole line section instead. Touch, drag and pinch zoom are enabled, and the right
        // axis, description and legend are turned off.
        if (mTimeFeature.getK().size() > 0) {
            // enable touch gestures
            mLineChart.setTouchEnabled(true);

            // enable scaling and dragging
            mLineChart.setDragEnabled(true);
            mLineChart.setScaleEnabled(true);
            mLineChart.setPinchZoom(true);
            XAxis xl = mLineChart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setDrawGridLines(false);
            // Both axis label sizes are set to 6, and the left axis draws dashed grid lines with
            // 10-unit dashes and gaps.
            xl.setTextSize(6);
            mLineChart.getAxisRight().setEnabled(false);
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setNoDataText("暂无数据");
            mLineChart.getLegend().setEnabled(false);
            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            leftAxis.setTextSize(6);
            List<Entry> values = new ArrayList<>();
            if (mTimeFeature.getK().size() > 0) {
                for (int i = 0; i < mTimeFeature.getK().size(); i++) {
                    // Each point's x is its index in getK and its y is its price string parsed as
                    // a float. For example, prices "10", "12.5", "11" become points (0,10),
                    // (1,12.5), (2,11). A non-numeric price makes Float.valueOf throw.
                    values.add(new Entry(i, Float.valueOf(mTimeFeature.getK().get(i).getPrice())));
                }

                LineDataSet set = new LineDataSet(values, "");
                LineData lineData = new LineData(set);
                // Turns an x-axis value back into a label by casting it to an int index and
                // returning that point's create_time. For example, 1.0 labels with the second
                // point's create_time, and 1.7 is truncated to that same point.
                IAxisValueFormatter iAxisValueFormatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return mTimeFeature.getK().get((int) value).getCreate_time();
                    }
                };
                mLineChart.getXAxis().setValueFormatter(iAxisValueFormatter);
                // The line and fill both use the theme blue, and highlighting and value labels are
                // off.
                set.setHighlightEnabled(false);
                set.setColor(getResources().getColor(R.color.blue_theme));
                set.setDrawCircles(false);
                set.setDrawFilled(true);
                set.setDrawValues(false);
                set.setFillColor(getResources().getColor(R.color.blue_theme));
                // This later setDrawCircles(true) overrides the earlier false, so each point gets
                // a theme-blue dot of radius 2.
                set.setDrawCircles(true);
                set.setCircleColor(getResources().getColor(R.color.blue_theme));
                set.setCircleRadius(2f);
                mLineChart.setData(lineData);
                // Setting the data and then animating both axes over 1000 ms redraws the chart on
                // each refresh.
                mLineChart.animateXY(1000, 1000);
            }
        } else {
            mLineLl.setVisibility(View.GONE);
        }
        // Related subjects fill their list when present; an empty list hides the subject section.
        if (mTimeFeature.getSubjects().size() > 0) {
            mSubjectList.addAll(mTimeFeature.getSubjects());
            mSubAdapter.notifyDataSetChanged();
        } else {
            mSubjectLl.setVisibility(View.GONE);
        }
        // Comments set the section's visibility both ways, so a reload that now has comments shows
        // the section again.
        if (mTimeFeature.getComments().size() > 0) {
            mCommentLl.setVisibility(View.VISIBLE);
            mCommentList.addAll(mTimeFeature.getComments());
            mCommentAdapter.notifyDataSetChanged();
        } else {
            mCommentLl.setVisibility(View.GONE);
        }
        // The collect count is shown as the raw string from the response.
        mCollectTv.setText(mTimeFeature.getCollectCount());
        mCollectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect requires login, like share and yh. The request sends only singleID.
                if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                    Map<String, Object> queryMap = new HashMap<>();
                    queryMap.put("singleID", mFeatureId);
                    ApiService.TimeFeatureCollect service = ApiWrapper.getInstance().create(ApiService.TimeFeatureCollect.class);
                    Call<BaseCallModel<Object>> callModelCall = service.timeCollect(queryMap);
                    callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<Object>> response) {
                            // The displayed count is worked out from the last loaded value, not
                            // from the server reply. A loaded count of "5" shows "6", and a null
                            // count shows "1". mTimeFeature itself is not updated.
                            int number = 1;
                            if (mTimeFeature.getCollectCount() != null) {
                                number = Integer.valueOf(mTimeFeature.getCollectCount());
                                number = number + 1;
                            }
                            mCollectTv.setText(String.valueOf(number));
                            // Marks the item as collected by swapping the icon's background
                            // drawable to collect_check.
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
                    // Same login prompt as the share button: the positive button opens
                    // UserLoginActivity, and the negative button has no callback.
                    new MaterialDialog.Builder(TimeDetailActivity.this)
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
        });
    }

    /**
     * Image tap handler for content rows. It opens ZoomImageActivity with the tapped image's
     * address under "url".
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
     * Opens the tapped related subject.
     */
    private RelateContentViewHolder.ContentListener contentListener = new RelateContentViewHolder.ContentListener() {
        @Override
        public void onContentClick(Subject subject) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), SubjectDetailActivity.class);
            // The subject id is passed as a Serializable under the key "SubjectDetailFragment",
            // which is the key the opened screen has to read.
            bundle.putSerializable("SubjectDetailFragment", subject.getSubject_id());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * Both methods open the same reply dialog and post through the same comment endpoint.
     * onItemClick replies to the tapped comment and onQuoteClick to the comment it quotes, each
     * sending that comment's id as "reply_to".
     */
    private CommentViewHolder.CommentListener commentListener = new CommentViewHolder.CommentListener() {
        @Override
        public void onItemClick(final SourceComment sourceComment) {
            // The dialog layout is inflated with no parent, because MaterialDialog hosts it as its
            // custom view.
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final TextView textView = (TextView) childView.findViewById(R.id.quote);
            textView.setText("回复" + sourceComment.getUsername() + "的评论");
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            new MaterialDialog.Builder(TimeDetailActivity.this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Whitespace-only text sends nothing. Otherwise success reloads the
                            // whole detail with getData, so the reply shows up in the refreshed
                            // comment list, and the keyboard is hidden.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("singleID", mFeatureId);
                                map.put("content", editText.getText().toString().trim());
                                map.put("reply_to", sourceComment.getComment_id());
                                ApiService.TimeFeatureComment service = ApiWrapper.getInstance().create(ApiService.TimeFeatureComment.class);
                                Call<BaseCallModel<Object>> callModelCall = service.featureComment(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                                        TimeDetailActivity.this.getData();
                                        InputMethodManager imm = (InputMethodManager)
                                                getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                        }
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

        @Override
        public void onQuoteClick(final SourceQuote quote) {
            // Same dialog as onItemClick, but the header names the quoted comment's author and
            // reply_to takes the quote's comment id.
            View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_trade_comment, null);
            final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
            TextView textView = (TextView) childView.findViewById(R.id.quote);
            textView.setText("回复" + quote.getUsername() + "的评论");
            new MaterialDialog.Builder(TimeDetailActivity.this)
                    .customView(childView, false)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Same post and reload path as onItemClick. The only difference is the
                            // order: getData runs before the toast here.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("singleID", mFeatureId);
                                map.put("content", editText.getText().toString().trim());
                                map.put("reply_to", quote.getComment_id());
                                ApiService.TimeFeatureComment service = ApiWrapper.getInstance().create(ApiService.TimeFeatureComment.class);
                                Call<BaseCallModel<Object>> callModelCall = service.featureComment(map);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        TimeDetailActivity.this.getData();
                                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                                        InputMethodManager imm = (InputMethodManager)
                                                getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                        }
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
     * Draws one content row as either text or an image, chosen by the item's type. "text" shows
     * the text view and "pic" shows the image; any other type leaves both views as the previous
     * binding of this recycled row set them.
     */
    @LayoutId(R.layout.item_feature_time)
    public static class ContentDetailViewHolder extends ItemViewHolder<Content> {

        @ViewId(R.id.content_img)
        FixImageView contentImg;
        @ViewId(R.id.content_tv)
        TextView contentTv;

        public interface ImgListener {
            void onImgClick(String url);
        }

        public ContentDetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Content content, PositionInfo pos) {
            // The type is compared with equals on the value from getType.
            if (content.getType().equals("text")) {
                contentTv.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                contentTv.setText(content.getValue());
            } else if (content.getType().equals("pic")) {
                contentTv.setVisibility(View.GONE);
                contentImg.setVisibility(View.VISIBLE);
                // The image is decoded as a bitmap into a target bound to the view, so a recycled
                // row drops its earlier request, and set by hand.
                // DiskCacheStrategy.SOURCE caches the original download on disk.
                Glide.with(getContext()).load(content.getValue()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(contentImg) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        contentImg.setImageBitmap(resource);
                    }
                });
            }
        }

        /**
         * Attaches a click on the image that fetches the ImgListener given to the adapter and
         * passes it the current item's value, which is the image address used when binding.
         */
        @Override
        public void onSetListeners() {
            super.onSetListeners();
            contentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImgListener imgListener = getListener(ImgListener.class);
                    imgListener.onImgClick(getItem().getValue());
                }
            });
        }
    }

    /**
     * Draws one related subject with its picture (center-cropped, cross-faded), title and
     * formatted creation time.
     */
    @LayoutId(R.layout.item_relate_content)
    public static class RelateContentViewHolder extends ItemViewHolder<Subject> {
        @ViewId(R.id.relate_img)
        ImageView imageView;
        @ViewId(R.id.relate_title)
        TextView title;
        @ViewId(R.id.relate_time)
        TextView time;

        public RelateContentViewHolder(View itemView) {
            super(itemView);
        }

        public interface ContentListener {
            void onContentClick(Subject subject);
        }

        @Override
        public void onSetValues(Subject item, PositionInfo pos) {
            Glide.with(getContext()).load(item.getPicture()).centerCrop().crossFade().into(imageView);
            title.setText(item.getTitle());
            // create_time is parsed as a long before formatting, so it must be a decimal string;
            // Long.valueOf throws otherwise.
            time.setText(DateUtil.formatTimeStamp(Long.valueOf(item.getCreate_time())));
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The listener is fetched once when listeners are set up and then captured by the
            // click handler. CommentViewHolder instead fetches its listener on every click.
            final ContentListener listener = getListener(ContentListener.class);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(getItem());
                }
            });
        }
    }

    /**
     * Draws one comment with its avatar, author, text, relative time and, when present, the
     * comment it quotes. Taps go back to the activity's commentListener.
     */
    @LayoutId(R.layout.item_trade_comment)
    public static class CommentViewHolder extends ItemViewHolder<SourceComment> {
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.comment)
        TextView comment;
        @ViewId(R.id.image)
        CircleImageView image;
        @ViewId(R.id.comment_name)
        TextView commentName;
        @ViewId(R.id.quote)
        TextView quote;
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.quote_ll)
        LinearLayout quoteLl;

        public interface CommentListener {
            void onQuoteClick(SourceQuote quote);
            void onItemClick(SourceComment comment);
        }

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSetValues(SourceComment item, PositionInfo pos) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getAvatar(), image);
            // The create_time string is parsed as a long and passed to DateUtil.getBeforeDate, and
            // "前" is appended to the result.
            time.setText(DateUtil.getBeforeDate(Long.valueOf(item.getCreate_time())) + "前");
            name.setText(item.getUsername());
            comment.setText(item.getContent());
            // The quote block is shown or hidden on every bind, so a recycled row never keeps a
            // quote from an earlier comment.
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
            // A tap on the row reports the whole comment, and a tap on the quote block reports
            // only its quote. Both fetch the listener at click time.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CommentListener listener = getListener(CommentListener.class);
                    listener.onItemClick(getItem());
                }
            });
            quoteLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CommentListener listener = getListener(CommentListener.class);
                    listener.onQuoteClick(getItem().getQuote());
                }
            });
        }
    }
}

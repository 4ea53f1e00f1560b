/*
 * Shows one group-buy item: it requests the item by the id passed in the intent extras, fills the
 * title, prices, pictures and content list, counts down each second to the group's end time, and
 * offers a bottom popup where a logged-in user picks color, size and quantity before an order
 * preview is requested. init builds the popup and content adapter; the getData response stores the
 * item and calls refreshView, which resets the shared lists, fills the views, restarts the
 * countdown and calls setPopEvent to build the color and size adapters. The color and size
 * listeners change those lists and the selection fields, and the buy button reads them.
 */
package com.jaldevo.client.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Banner;
import com.jaldevo.client.bean.Color;
import com.jaldevo.client.bean.Content;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.GroupOrder;
import com.jaldevo.client.bean.Size;
import com.jaldevo.client.bean.Stock;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.ObjectUtils;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.FixImageView;
import com.weavey.loading.lib.LoadingLayout;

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
 * refreshView relies on init having run first, because it uses mPopupWindow, mPopupView and
 * mPicAdapter, which are created there.
 */
public class GroupDetailActivity extends BaseLoadActivity {

    public static final String TAG = "GroupDetailActivity";

    private TextView colorTv;
    private TextView priceTv;
    private View mPopupView;
    private PopupWindow mPopupWindow;

    @BindView(R.id.size_ll)
    LinearLayout mSizeLl;
    @BindView(R.id.feature_rl)
    RelativeLayout mFeatureRl;
    @BindView(R.id.group_title)
    TextView title;
    @BindView(R.id.group_tv)
    TextView groupBtnTv;
    @BindView(R.id.group_price)
    TextView groupPrice;
    @BindView(R.id.group_count)
    TextView groupCount;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.picture)
    ImageView picture;
    @BindView(R.id.size_img)
    FixImageView sizePic;
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.item_day)
    TextView itemDay;
    @BindView(R.id.item_hour)
    TextView itemHour;
    @BindView(R.id.item_minute)
    TextView itemMinute;
    @BindView(R.id.item_second)
    TextView itemSecond;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;


    private EasyRecyclerAdapter mPicAdapter;
    private EasyRecyclerAdapter mPopColorAdapter;
    private EasyRecyclerAdapter mPopSizeAdapter;
    private ImageView popImg;
    /**
     * Quantity sent in the preview request; the minus button never takes it below 1 and the plus
     * button never raises it, so in the shown code it stays 1.
     */
    private int number = 1;
    /**
     * Starts as an empty object and is replaced by the response data; colorListener and
     * sizeListener read this field, so it must hold the loaded item before the popup opens.
     */
    private Feature feature = new Feature();
    /**
     * These lists back the popup's color and size adapters; their items are edited in place and
     * the adapters are then notified, so the lists must not be swapped for new instances.
     */
    private List<Color> colorList = new ArrayList<Color>();
    private List<Size> sizeList = new ArrayList<Size>();
    /**
     * Backs mPicAdapter; each entry is shown as a picture or a text block according to its type.
     */
    private List<Content> mContentList = new ArrayList<Content>();
    /**
     * Holds only color-to-picture pairs built from getStylePics, not stock counts; real stock
     * entries are read from feature.getStockInfo().
     */
    private List<Stock> stockList = new ArrayList<Stock>();

    private String featureId;
    /**
     * colorString and sizeString are the current popup selection; barcodeID is filled only when
     * the buy button passes its checks.
     */
    private String colorString, sizeString, barcodeID, featureType;
    /**
     * Seconds left until the group ends; set in refreshView and lowered by one on each countdown
     * tick.
     */
    private long totalSecond;
    private String dayStr = "0", hourStr = "00", minuteStr = "00", secondStr = "00";
    private boolean isOverDue;
    /**
     * Sent as "type" in the preview request; set to 4 each time the popup is opened.
     */
    private int type;
    /**
     * The stock entry matching the selected color and size; reset to null on every size click and
     * left null when no stock entry matches.
     */
    private Stock checkStock;
    /**
     * Message 1 is one countdown tick: while time remains it splits totalSecond into days, hours,
     * minutes and seconds, shows them, lowers the count and posts the next tick one second later,
     * so a single message keeps the chain going.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (totalSecond > 0) {
                        long day = 0;
                        long hour = 0;
                        long minute = 0;
                        long second = 0;
                        // Example: totalSecond 90061 gives day 90061 / 86400 = 1, hour (90061 -
                        // 86400) / 3600 = 1, minute (3661 - 3600) / 60 = 1 and second 1, shown as
                        // "1天", "01", "01", "01".
                        day = totalSecond / 60 / 60 / 24;
                        dayStr = String.valueOf(day);
                        itemDay.setText(day + "天");
                        hour = (totalSecond - day * 60 * 60 * 24) / 3600;
                        // Pads one-digit values with a leading zero: 5 becomes "05" and 12 stays
                        // "12".
                        hourStr = String.valueOf(hour).length() == 1 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                        itemHour.setText(hourStr);
                        minute = (totalSecond - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
                        minuteStr = String.valueOf(minute).length() == 1 ? "0" + String.valueOf(minute) : String.valueOf(minute);
                        itemMinute.setText(minuteStr);
                        second = totalSecond - day * 60 * 60 * 24 - hour * 60 * 60 - minute * 60;
                        secondStr = String.valueOf(second).length() == 1 ? "0" + String.valueOf(second) : String.valueOf(second);
                        itemSecond.setText(secondStr);
                        // Lowering the count before posting the next tick makes each tick show one
                        // second less; the chain ends when the count reaches 0.
                        totalSecond--;
                        timeHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // Once the time runs out the clock shows all zeros and the group button is
                        // greyed and disabled, so the popup can no longer be opened from it.
                        timeHandler.removeMessages(1);
                        itemDay.setText("0天");
                        itemHour.setText("00");
                        itemMinute.setText("00");
                        itemSecond.setText("00");
                        groupBtnTv.setText("拼团已结束");
                        groupBtnTv.setBackgroundColor(getColor(R.color.color_ccc));
                        groupBtnTv.setEnabled(false);
                    }
                    break;
            }
        }
    };

    /**
     * Picking a color marks only that color as checked, clears the size choice, shows that color's
     * picture, and rebuilds the size list, because whether a size can be picked depends on the
     * color.
     */
    private PopColorViewHolder.onColorListener colorListener = new PopColorViewHolder.onColorListener() {
        @Override
        public void onColorClick(Color color) {
            for (Color c : colorList) {
                if (c.getColor().equals(color.getColor())) {
                    c.setCheck(true);
                } else {
                    c.setCheck(false);
                }
            }
            colorString = color.getColor();
            // The size must be picked again after each color change; the rebuilt Size objects
            // carry no check flag, so no size shows as selected.
            sizeString = null;
            if (stockList.size() > 0) {
                // stockList is built from the keys of a map, so at most one entry matches a color;
                // with no style pictures the item's main picture is shown instead.
                for (Stock s : stockList) {
                    if (s.getColor().equals(colorString)) {
                        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), s.getUrl(), popImg);
                    }
                }
            } else {
                ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), feature.getPicture_url(), popImg);
            }
            mPopColorAdapter.notifyDataSetChanged();
            sizeList.clear();
            // A size is selectable only when some stock entry has this color, this size and a
            // non-empty stock_count; otherwise it stays unable and its cell ignores clicks.
            for (int j = 0; j < feature.getStockInfo().getSizes().size(); j++) {
                Size size = new Size();
                size.setUnable(true);
                size.setSize(feature.getStockInfo().getSizes().get(j));
                for (Stock stock : feature.getStockInfo().getStocks()) {
                    if (stock.getColor().equals(colorString) && stock.getSize().equals(feature.getStockInfo().getSizes().get(j)) && !TextUtils.isEmpty(stock.getStock_count())) {
                        size.setUnable(false);
                    }
                }
                sizeList.add(size);
            }
            mPopSizeAdapter.notifyDataSetChanged();
            // With no size chosen the label ends at "尺寸: " with nothing after it.
            colorTv.setText("颜色: " + colorString + "    " + (TextUtils.isEmpty(sizeString) ? "尺寸: " : "尺寸: " + sizeString));
        }
    };

    /**
     * Only reached for sizes that are not unable, since PopSizeViewHolder filters clicks; it marks
     * this size checked and looks up the stock entry for the current color and size.
     */
    private PopSizeViewHolder.onSizeListener sizeListener = new PopSizeViewHolder.onSizeListener() {
        @Override
        public void sizeClick(Size size) {
            checkStock = null;
            sizeString = size.getSize();
            for (Size s : sizeList) {
                if (s.getSize().equals(size.getSize())) {
                    s.setCheck(true);
                } else {
                    s.setCheck(false);
                }
            }
            mPopSizeAdapter.notifyDataSetChanged();
            // If several stock entries match, the last one in the list becomes checkStock.
            for (Stock stock : feature.getStockInfo().getStocks()) {
                if (stock.getColor().equals(colorString) && stock.getSize().equals(sizeString)) {
                    checkStock = stock;
                }
            }
            // The price line is shown only when a matching entry exists and has a price; otherwise
            // it is hidden rather than left showing an old price.
            if (checkStock != null && !TextUtils.isEmpty(checkStock.getPrice())) {
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText("价格 ¥" + checkStock.getPrice());
            } else {
                priceTv.setVisibility(View.GONE);
            }

            colorTv.setText("颜色: " + colorString + "    " + (TextUtils.isEmpty(sizeString) ? "尺寸: " : "尺寸: " + sizeString));
        }
    };

    /**
     * Opens the tapped content picture full screen by passing its url under the "url" extra.
     */
    private GroupContentDetailViewHolder.ImgListener imgListener = new GroupContentDetailViewHolder.ImgListener() {
        @Override
        public void onImgClick(String url) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
            bundle.putString("url", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    /**
     * Reads the item id from the "id" extra and keeps "type" only when present; then builds the
     * purchase popup once, so later loads reuse the same popup view.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        Bundle bundle = getIntent().getExtras();
        featureId = bundle.getString("id");
        if (bundle.getString("type") != null) {
            featureType = bundle.getString("type");
        }

        //window pop
        mPopupView = getLayoutInflater().inflate(R.layout.pop_buy_feature, null, false);
        mPopupView.setBackgroundColor(getResources().getColor(R.color.white));
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        mPopupWindow = new PopupWindow(mPopupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here a transparent one, together with outside touch lets a tap
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);

        //window恢复明亮
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });


        mPicAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), GroupContentDetailViewHolder.class, mContentList, imgListener);
        mPictureRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Nested scrolling is turned off so the content list does not scroll separately from its
        // parent.
        mPictureRel.setNestedScrollingEnabled(false);
        mPictureRel.setAdapter(mPicAdapter);
    }

    @Override
    protected void getData() {
        // The server expects the item id under the "singleID" key.
        Map<String, Object> map = new HashMap<>();
        map.put("singleID", featureId);
        ApiService.GetFeatureDetail getFeature = ApiWrapper.getInstance().create(ApiService.GetFeatureDetail.class);
        Call<BaseCallModel<Feature>> callModelCall = getFeature.getFeatureDetail(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Feature>>() {


            @Override
            public void onSuc(Response<BaseCallModel<Feature>> response) {
                // The user may have left before the answer came; a destroyed screen loads no
                // pictures and starts no countdown.
                if (isDestroyed()) {
                    return;
                }
                LogUtils.e(TAG, "respoonse:" + response.body().getData());
                // The field is set before refreshView so the popup listeners, which read the
                // field, see the same item the views were filled from.
                feature = response.body().getData();
                refreshView(feature);
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                // Each failure kind maps to its own loading-layout state, and none of them touch
                // the views of a destroyed screen.
                if (!isDestroyed()) {
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onNetFail(String message) {
                if (!isDestroyed()) {
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                }
            }

            @Override
            public void onEmpty(String message) {
                if (!isDestroyed()) {
                    loadingLayout.setStatus(LoadingLayout.Empty);
                }
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void refreshView(Feature feature) {
        // All four lists are emptied first so each call starts from a clean state and entries
        // never pile up.
        sizeList.clear();
        colorList.clear();
        stockList.clear();
        mContentList.clear();
        title.setText(feature.getGroupData().getTitle());
        groupPrice.setText("¥" + feature.getGroupData().getGroupPrice());
        groupCount.setText(feature.getGroupData().getGroupCount() + "人团");
        description.setText(feature.getGroupData().getDescription());
        originalPrice.setText("¥" + feature.getGroupData().getPrice());
        // OR-ing the flag adds a strike-through to the original price while keeping the paint's
        // other flags.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        totalPrice.setText("¥" + feature.getGroupData().getGroupPrice());
        if (!TextUtils.isEmpty(feature.getGroupData().getPictureUrl())) {
            Glide.with(this).load(feature.getGroupData().getPictureUrl()).centerCrop().crossFade().into(picture);
        }
        // The size-chart row is shown only when a chart url exists; the chart is loaded as a
        // bitmap and set by hand, and tapping it opens it full screen.
        if (!TextUtils.isEmpty(feature.getSize_picture())) {
            mSizeLl.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(feature.getSize_picture())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            sizePic.setImageBitmap(resource);
                        }
                    });
            sizePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                    bundle.putString("url", feature.getSize_picture());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            mSizeLl.setVisibility(View.GONE);
        }

        // Each style-picture key is a color name and its value the picture url shown in the popup
        // for that color.
        if (feature.getStylePics() != null) {
            for (String str : feature.getStylePics().keySet()) {
                Stock stock = new Stock();
                stock.setColor(str);
                stock.setUrl(feature.getStylePics().get(str));
                stockList.add(stock);
            }
        }
        // Prefers the item's own contents; otherwise builds one picture entry per banner and puts
        // the summary text at index 0, so two banners give [summary, banner1, banner2]. With
        // neither, the list is empty and the section is hidden.
        if (feature.getContents() != null && feature.getContents().size() > 0) {
            mContentList.addAll(feature.getContents());
        } else if (feature.getBanners() != null && feature.getBanners().size() > 0) {
            for (Banner banners : feature.getBanners()) {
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
        if (ObjectUtils.isEmpty(mContentList)) {
            mContentLl.setVisibility(View.GONE);
        } else {
            mPicAdapter.notifyDataSetChanged();
        }

        // Pending ticks are removed first so two countdown chains can never run at once.
        timeHandler.removeMessages(1);
        // The end time is compared in seconds: if it lies 1000 seconds ahead, totalSecond is 1000
        // and the first tick shows "0天" 00:16:40.
        totalSecond = Long.valueOf(feature.getGroupData().getEndTime()) - System.currentTimeMillis() / 1000;
        if (totalSecond > 0) {
            timeHandler.sendEmptyMessage(1);
        } else {
            itemDay.setText("0天");
            itemHour.setText("00");
            itemMinute.setText("00");
            itemSecond.setText("00");
            groupBtnTv.setText("拼团已结束");
            groupBtnTv.setBackgroundColor(getColor(R.color.color_ccc));
            groupBtnTv.setEnabled(false);
        }
        // Runs last, since it fills colorList and sizeList, which were emptied above, and reads
        // stockList, which was filled above.
        setPopEvent(mPopupWindow, mPopupView, feature);
    }

    @OnClick(R.id.bar_back)
    void onBackClick() {
        this.finish();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.group_tv)
    void onGroupClick() {
        // A non-empty user hash code counts as logged in; otherwise a dialog offers to open the
        // login screen and the popup stays closed.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            mPopupWindow.showAtLocation(mFeatureRl, Gravity.BOTTOM, 0, 0);
            darkenBackground(0.2f);
            type = 4;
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

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setPopEvent(final PopupWindow popupWindow, View view, final Feature feature) {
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

        if (feature.getStockInfo() != null && feature.getStockInfo().getStocks() != null) {
            //颜色适配器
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
            RecyclerView colorRecyclerView = (RecyclerView) view.findViewById(R.id.pop_color_rel);
            mPopColorAdapter = new EasyRecyclerAdapter<>(this, PopColorViewHolder.class, colorList, colorListener);
            // Colors and sizes are laid out in four-column grids.
            colorRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            colorRecyclerView.setAdapter(mPopColorAdapter);
            mPopColorAdapter.notifyDataSetChanged();

            //尺寸适配器
            for (int k = 0; k < feature.getStockInfo().getSizes().size(); k++) {
                Size size = new Size();
                size.setUnable(true);
                size.setSize(feature.getStockInfo().getSizes().get(k));
                for (Stock stock : feature.getStockInfo().getStocks()) {
                    if (stock.getColor().equals(colorString) && stock.getSize().equals(feature.getStockInfo().getSizes().get(k)) && !TextUtils.isEmpty(stock.getStock_count())) {
                        size.setUnable(false);
                    }
                }
                sizeList.add(size);
            }
            RecyclerView sizeRecyclerView = (RecyclerView) view.findViewById(R.id.pop_size_rel);
            mPopSizeAdapter = new EasyRecyclerAdapter<>(this, PopSizeViewHolder.class, sizeList, sizeListener);
            sizeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            sizeRecyclerView.setAdapter(mPopSizeAdapter);
            mPopSizeAdapter.notifyDataSetChanged();

            //颜色尺寸
            colorTv = (TextView) view.findViewById(R.id.pop_color_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            colorTv.setText("颜色: " + colorString + "    " + (TextUtils.isEmpty(sizeString) ? "尺寸: " : "尺寸: " + sizeString));

            //图片
            if (stockList.size() > 0) {
                for (Stock s : stockList) {
                    if (s.getColor().equals(colorString)) {
                        ImageLoaderUtil.getInstance().displayImageView(this, s.getUrl(), popImg);
                    }
                }
            } else {
                ImageLoaderUtil.getInstance().displayImageView(this, feature.getPicture_url(), popImg);
            }


            final TextView numberTv = (TextView) view.findViewById(R.id.pop_number);
            numberTv.setText(String.valueOf(number));

            RelativeLayout minusRl = (RelativeLayout) view.findViewById(R.id.pop_minus_rl);
            minusRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never goes below 1; pressing minus at 1 only shows a toast.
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
                    // Group orders are limited to one piece, so plus only shows the limit message.
                    Toast.makeText(getApplicationContext(), "拼团限购数量为1", Toast.LENGTH_SHORT).show();
                }
            });
            final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.pop_buy_rl);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: a size must be chosen, then a color, then the chosen
                    // stock entry must have a stock count; only then is the order preview
                    // requested.
                    if (TextUtils.isEmpty(sizeString)) {
                        Toast.makeText(getApplicationContext(), "尺码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(colorString)) {
                        Toast.makeText(getApplicationContext(), "颜色不能为空", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(checkStock.getStock_count())) {
                        Toast.makeText(getApplicationContext(), "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        if (feature.getStockInfo() != null && feature.getStockInfo().getStocks() != null) {
                            // The barcode comes from the stock entry matching both size and color;
                            // with several matches the last one wins.
                            for (Stock stock : feature.getStockInfo().getStocks()) {
                                if (stock.getSize().equals(sizeString) && stock.getColor().equals(colorString)) {
                                    barcodeID = stock.getBarcode_id();
                                }
                            }
                        }
                        // The preview request carries the barcode, the group id, the quantity and
                        // the type set when the popup opened.
                        Map<String, Object> queryMap = new HashMap<>();
                        queryMap.put("barcodeID", barcodeID);
                        queryMap.put("pieceGroupID", feature.getGroupData().getPieceGroupId());
                        queryMap.put("number", number);
                        queryMap.put("type", type);
                        ApiService.GetGroupPreview service = ApiWrapper.getInstance().create(ApiService.GetGroupPreview.class);
                        Call<BaseCallModel<GroupOrder>> callModelCall = service.getGroupPreview(queryMap);

                        callModelCall.enqueue(new BaseCallback<BaseCallModel<GroupOrder>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<GroupOrder>> response) {
                                // The preview data goes into the shared GroupOrder instance before
                                // GroupOrderActivity starts, and the popup is closed and the
                                // screen restored first.
                                GroupOrder.getInstance().update(response.body().getData());
                                popupWindow.dismiss();
                                darkenBackground(1f);
                                Intent intent = new Intent(GroupDetailActivity.this, GroupOrderActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(String message) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }

                            // Network failures and empty answers give no feedback and leave the
                            // popup open.
                            @Override
                            public void onNetFail(String message) {
                            }

                            @Override
                            public void onEmpty(String message) {

                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the countdown stops touching views once the screen is
        // destroyed.
        timeHandler.removeMessages(1);
    }

    @LayoutId(R.layout.item_feature_content)
    public static class GroupContentDetailViewHolder extends ItemViewHolder<Content> {
        @ViewId(R.id.content_img)
        FixImageView contentImg;
        @ViewId(R.id.content_text)
        TextView contentText;


        public GroupContentDetailViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Content item, PositionInfo positionInfo) {
            // The "pic" and "text" type values match those set in refreshView; an entry of any
            // other type leaves both views as they were.
            if ("pic".equals(item.getType())) {
                contentImg.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                Glide.with(getContext())
                        .load(item.getValue())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(contentImg);
            } else if ("text".equals(item.getType())) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(item.getValue());
                contentImg.setVisibility(View.GONE);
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
                    // Hands the clicked color to colorListener, which the adapter received when it
                    // was built in setPopEvent.
                    onColorListener listener = getListener(onColorListener.class);
                    listener.onColorClick(getItem());
                }
            });
        }

        public interface onColorListener {
            void onColorClick(Color color);
        }
    }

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
            // Unable takes precedence over checked, so a size with no stock for the current color
            // never looks selected.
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
                    // Unable sizes never reach sizeListener, so sizeString only ever holds a size
                    // that has stock for the current color.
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
}

/*
 * Shows the stores taking part in one draw, identified by the sn extra, and lets the user enroll
 * at a store in a chosen size or open the result screen for a store whose draw is finished.
 * getData loads the draw and hands it to refresh, which fills storeDataList, the list that backs
 * the RecyclerView adapter, and sets the header texts. EnrollViewHolder draws each StoreData and
 * passes row clicks to enrollListener. For a store with no enrollment yet, enrollListener opens a
 * bottom popup, setPopEvent wires it, and a successful apply calls getData again. Shared state:
 * yaohaoData is read by sharing, and size carries the picked size from tag click to submit.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.StoreData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.bean.YaoHao;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * Overrides getLayoutId, init and getData from BaseLoadActivity; mLoadingLayout shows the Loading,
 * Success, Error, No_Network and Empty states of the main draw request.
 */
public class YaoHaoEnrollActivity extends BaseLoadActivity {
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.store_notice)
    TextView mStoreNotice;
    @BindView(R.id.store_number)
    TextView mStoreNumber;
    @BindView(R.id.store_ll)
    LinearLayout mStoreLl;
    @BindView(R.id.enroll_rel)
    RecyclerView mEnrollRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Backing list of mEnrollAdapter; it is cleared and refilled in place, never replaced, because
     * the adapter keeps this same reference from init.
     */
    private List<StoreData> storeDataList = new ArrayList<>();
    private EasyRecyclerAdapter mEnrollAdapter;

    /**
     * Draw identifier read in init; sent with the draw query, every apply request and every result
     * query, and used in the share link.
     */
    private String sn;
    /**
     * Rebuilt on each click on an unenrolled store that is still running, together with
     * mPopupWindow.
     */
    private View mPopupView;
    private PopupWindow mPopupWindow;
    private LayoutInflater layoutInflater;
    /**
     * Written by the tag adapter for every tag it inflates, so it only ever points to the most
     * recently created tag view.
     */
    private TextView sizeText;
    /**
     * Size picked in the current online popup; reset to null whenever such a popup is wired, so a
     * pick from an earlier popup cannot be submitted by accident.
     */
    private String size;
    /**
     * Display name looked up in refresh from the city map; it is set asynchronously and may arrive
     * after the list is shown.
     */
    private String city;

    /**
     * Last draw returned by getData; read by onShareClick and shareListener, and null until the
     * first successful load.
     */
    private YaoHao yaohaoData;

    @OnClick(R.id.left)
    void onLeftClick() {
        finish();
    }

    /**
     * Builds a web share from sn and the current user id, takes title, thumbnail and description
     * from yaohaoData, and offers a single share target; the outcome goes to shareListener.
     */
    @OnClick(R.id.share_btn)
    void onShareClick() {
        UMWeb web = new UMWeb("http://www.sneakerstore.example/yaohao/" + sn + "/" + User.getInstance().getUser_id());
        web.setTitle(yaohaoData.getShare_title());
        UMImage umImage = new UMImage(getApplicationContext(), yaohaoData.getShare_image_url());
        web.setThumb(umImage);
        web.setDescription(yaohaoData.getShare_content());
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaohao_enroll;
    }

    @Override
    protected void init() {
        // The caller stores sn as a Serializable extra under "sn"; it is cast back to String, and
        // the extras bundle must be present.
        sn = (String) getIntent().getExtras().getSerializable("sn");
        layoutInflater = LayoutInflater.from(getApplicationContext());
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mEnrollRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // enrollListener is handed to the adapter here so each EnrollViewHolder can fetch it
        // through getListener.
        mEnrollAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), EnrollViewHolder.class, storeDataList, enrollListener);
        mEnrollRel.setAdapter(mEnrollAdapter);
        // Stops the RecyclerView from running its own nested scroll, so scrolling is left to any
        // scrolling parent in the layout.
        mEnrollRel.setNestedScrollingEnabled(false);

    }

    @Override
    protected void getData() {
        // loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Empties the rows while loading so old rows are not shown or tapped against stale data;
        // this also runs when getData reloads after a successful apply.
        storeDataList.clear();
        mEnrollAdapter.notifyDataSetChanged();
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("sn", sn);
        ApiService.YhEnroll service = ApiWrapper.getInstance().create(ApiService.YhEnroll.class);
        Call<BaseCallModel<YaoHao>> callModelCall = service.yhEnroll(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<YaoHao>>() {
            @Override
            public void onSuc(Response<BaseCallModel<YaoHao>> response) {
                // refresh works only from its argument, so assigning yaohaoData after it makes no
                // difference to the list.
                refresh(response.body().getData());
                yaohaoData = response.body().getData();
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Clears the list and starts a separate city request whose reply sets the header later.
     * Meanwhile it sets the notice with the store count, refills the list and counts enrollments
     * still waiting. Example: three stores, one with is_drawed "notstarted", one "lucky", one
     * without apply_info, quota 2: the counter reads 1/2.
     */
    private void refresh(YaoHao yaoHao) {
        storeDataList.clear();

        Map<String,Object> queryMap = new HashMap<>();
        ApiService.GetCity service = ApiWrapper.getInstance().create(ApiService.GetCity.class);
        Call<BaseCallModel<Map<String,String>>> callModelCall = service.getCitys(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Map<String, String>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Map<String, String>>> response) {
                // The server returns a map from city key to display name, keyed here by the draw
                // user's city; if the key is absent, get returns null and the header text begins
                // with "null".
                city = response.body().getData().get(User.getInstance().getDrawUser().getCity());
                mStoreName.setText(city + "摇号店铺");
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });

        // The store count in the notice is simply getStores().size(); the rows themselves come
        // from the same list below.
        mStoreNotice.setText("此双鞋在以下" + yaoHao.getStores().size() + "家店铺进行发售，一次只能选择2家店进行摇号，抽中后请携带本人身份证去店铺进行购买");
        storeDataList.addAll(yaoHao.getStores());
        mEnrollAdapter.notifyDataSetChanged();
        List<StoreData> storeDatas = yaoHao.getStores();
        int i = 0;
        for (StoreData storeData : storeDatas) {
            // Only stores that have apply_info with is_drawed "notstarted" count; "lucky", "pass"
            // and stores without apply_info are skipped. equals is called on getIs_drawed, so it
            // must be non-null whenever apply_info exists.
            if (storeData.getApply_info() != null && storeData.getApply_info().getIs_drawed().equals("notstarted")) {
                i++;
            }
        }

        mStoreNumber.setText("已报名" + i + "/" + yaoHao.getQuota());
    }


    /**
     * Bound by EasyAdapter: LayoutId picks the row layout and each ViewId field is filled from
     * that layout by the library.
     */
    @LayoutId(R.layout.item_store_enroll)
    public static class EnrollViewHolder extends ItemViewHolder<StoreData> {
        @ViewId(R.id.enroll_img)
        ImageView imageView;
        @ViewId(R.id.enroll_name)
        TextView name;
        @ViewId(R.id.enroll_address)
        TextView address;

        @ViewId(R.id.time_tv)
        TextView timeTv;
        @ViewId(R.id.state_tv)
        TextView stateTv;

        @ViewId(R.id.sign_ll)
        LinearLayout signLl;
        @ViewId(R.id.sign_time)
        TextView signTime;
        @ViewId(R.id.sign_address)
        TextView signAddress;
        @ViewId(R.id.sign_query)
        TextView signQuery;

        @ViewId(R.id.unsign_ll)
        LinearLayout unSignLl;
        @ViewId(R.id.unsign_query)
        TextView unSignQuery;

        @ViewId(R.id.enroll_ll)
        LinearLayout enrollLl;
        @ViewId(R.id.success_tv)
        TextView sizeTv;

        @ViewId(R.id.state_img)
        ImageView stateImg;


        @ViewId(R.id.line_rl)
        RelativeLayout lineRl;

        public EnrollViewHolder(View view) {
            super(view);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onSetValues(StoreData item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getStore().getPoster(), imageView);
            name.setText(item.getStore().getTitle());
            address.setText(item.getStore().getField1());
            timeTv.setText(item.getRelease_hours());
            signLl.setVisibility(View.GONE);
            unSignLl.setVisibility(View.GONE);

            if (item.getApply_info() != null) {
                // A winning row shows its query block only for online stores, but the purchase
                // time and address texts are filled either way.
                if (item.getApply_info().getIs_drawed().equals("lucky")) {
                    if (item.getOnline_application().equals("1")) {
                        signLl.setVisibility(View.VISIBLE);
                    }
                    signTime.setText("1.购买时间： " + item.getRelease_hours());
                    signAddress.setText("2.购买地址： " + item.getStore().getField1());
                } else if (item.getApply_info().getIs_drawed().equals("pass")) {
                    if (item.getOnline_application().equals("1")) {
                        unSignLl.setVisibility(View.VISIBLE);
                    }
                } else if (item.getApply_info().getIs_drawed().equals("notstarted")) {
                    enrollLl.setVisibility(View.VISIBLE);
                    sizeTv.setText("1.选择" + item.getApply_info().getSize() + "尺码");
                }
                // Every row that has apply_info gets the enrolled icon and its size, whatever
                // is_drawed holds.
                stateImg.setBackground(getContext().getDrawable(R.drawable.enroll));
                stateTv.setText("已报名    尺码： " + item.getApply_info().getSize());
                stateTv.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
            } else {
                stateImg.setBackground(getContext().getDrawable(R.drawable.unenroll));
                stateTv.setText("未报名");
                stateTv.setTextColor(getContext().getResources().getColor(R.color.font_text));
            }
            if (item.getYaohaoIng().equals("0")) {
                stateImg.setBackground(getContext().getResources().getDrawable(R.drawable.end));
                stateTv.setText("已结束");
                stateTv.setTextColor(getContext().getResources().getColor(R.color.font_text));
            }
            // online_application "0" marks offline-only stores, as the popup text in setPopEvent
            // says, and only those rows show lineRl.
            if (item.getOnline_application().equals("0")) {
                lineRl.setVisibility(View.VISIBLE);
            } else {
                lineRl.setVisibility(View.GONE);
            }

        }

        /**
         * Listeners are set once per holder; getItem() is read when the click happens, so the
         * row's current item is passed even after the holder has been rebound.
         */
        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEnrollListener listener = getListener(onEnrollListener.class);
                    listener.onItemClick(getItem());
                }
            });
            signQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEnrollListener listener = getListener(onEnrollListener.class);
                    listener.onSignClick(getItem());

                }
            });
            unSignQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEnrollListener listener = getListener(onEnrollListener.class);
                    listener.onUnSignClick(getItem());
                }
            });
        }

        /**
         * onItemClick comes from the whole row, onSignClick from the winning row's query link and
         * onUnSignClick from the losing row's link.
         */
        public interface onEnrollListener {
            //点击单个类目
            void onItemClick(StoreData data);

            void onSignClick(StoreData data);

            void onUnSignClick(StoreData data);
        }
    }


    /**
     * A field initializer, so it already exists when init hands it to the adapter.
     */
    private EnrollViewHolder.onEnrollListener enrollListener = new EnrollViewHolder.onEnrollListener() {
        @Override
        public void onItemClick(final StoreData storeData) {
            if (storeData.getYaohaoIng().equals("0")) {
                Toast.makeText(getApplicationContext(), "活动已结束", Toast.LENGTH_SHORT).show();
            } else {//未结束
                if (storeData.getApply_info() == null) {
                    //未报名才能点
                    if (storeData.getOnline_application().equals("0")) {
                        mPopupView = getLayoutInflater().inflate(R.layout.pop_store_line, null, false);

                    } else {
                        mPopupView = getLayoutInflater().inflate(R.layout.pop_store_enroll, null, false);
                    }
                    mPopupView.setBackgroundColor(getResources().getColor(R.color.white));
                    // Focusable, so the popup takes input. It gets a transparent background
                    // drawable, which PopupWindow needs on older platform versions before a tap
                    // outside can dismiss it.
                    mPopupWindow = new PopupWindow(mPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setAnimationStyle(R.style.popupAnimation);
                    // Brings the window alpha back to full however the popup closes: outside tap,
                    // back key or dismiss() in code.
                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            darkenBackground(1.0f);
                        }
                    });
                    // mStoreLl only provides the window token; Gravity.BOTTOM with zero offsets
                    // puts the popup at the bottom of the screen, and the window behind is then
                    // dimmed to 0.2.
                    mPopupWindow.showAtLocation(mStoreLl, Gravity.BOTTOM, 0, 0);
                    darkenBackground(0.2f);
                    setPopEvent(mPopupWindow, mPopupView, storeData);
                }
            }
        }

        @Override
        public void onSignClick(StoreData storeData) {
            // Both query links open the same result screen with the same parameters.
            queryResult(storeData);
        }

        @Override
        public void onUnSignClick(StoreData storeData) {
            queryResult(storeData);
        }
    };

    /**
     * Offline stores get fixed store text and a button that only closes the popup. Online stores
     * get size tags built from size_info keys; a tag click records size, and submit checks it and
     * then asks for confirmation in a dialog whose start button sends the apply request.
     */
    private void setPopEvent(final PopupWindow popupWindow, View view, final StoreData storeData) {
        if (storeData.getOnline_application().equals("0")) {
            TextView nameTv = (TextView) view.findViewById(R.id.store_name);
            TextView addressTv = (TextView) view.findViewById(R.id.store_address);
            TextView submitTv = (TextView) view.findViewById(R.id.submit_tv);
            nameTv.setText("1.此鞋款店铺只支持线下报名方式，请持本人身份证到" + storeData.getStore().getTitle() + "进行刷卡报名");
            addressTv.setText("2.店铺地址： " + storeData.getStore().getField1());
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The dismiss listener also restores alpha to 1.0, so running it twice just
                    // sets the same value again.
                    darkenBackground(1.0f);
                }
            });
        } else {
            size = null;
            final List<String> sizeList = new ArrayList<String>();
            // Only the keys of size_info become tags, listed in the map's own key iteration order.
            Set<String> sizeKeyList = storeData.getSize_info().keySet();
            for (String data : sizeKeyList) {
                sizeList.add(data);
            }
            final TagFlowLayout flowLayout = (TagFlowLayout) view.findViewById(R.id.size_fl);
            flowLayout.setAdapter(new TagAdapter<String>(sizeList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    sizeText = (TextView) layoutInflater.inflate(R.layout.yaohao_size_bg, flowLayout, false);
                    sizeText.setText(s);
                    return sizeText;
                }
            });
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Records the tapped size and returns true to consume the click; tapping
                    // another tag overwrites the choice.
                    size = sizeList.get(position);
                    return true;
                }
            });
            TextView textView = (TextView) view.findViewById(R.id.submit_tv);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(size)) {
                        Toast.makeText(getApplicationContext(), "请选择摇号尺码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is built before the start listener is set, so the listener
                        // can dismiss it; closing the dialog another way sends nothing.
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_yaohao_notice, null);
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(YaoHaoEnrollActivity.this).customView(view, false);
                        final MaterialDialog dialog = builder.build();
                        TextView start = (TextView) view.findViewById(R.id.start);
                        start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> queryMap = new HashMap<>();
                                // One apply entry in indexed form fields: the draw user's info id
                                // and ID number, the release id (storeData.getId()), the store id,
                                // the picked size and sn.
                                queryMap.put("data[0][info_id]", User.getInstance().getDrawUser().getInfo_id());
                                queryMap.put("data[0][idno]", User.getInstance().getDrawUser().getIdno());
                                queryMap.put("data[0][release_id]", storeData.getId());
                                queryMap.put("data[0][store_id]", storeData.getStore().getId());
                                queryMap.put("data[0][size]", size);
                                queryMap.put("data[0][sn]", sn);
                                ApiService.YhApply service = ApiWrapper.getInstance().create(ApiService.YhApply.class);
                                Call<BaseCallModel<Object>> callModelCall = service.YhApply(queryMap);
                                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        // Success closes the dialog and popup and calls getData,
                                        // which reloads the list so the store shows as enrolled.
                                        // The failure callbacks close the same views without
                                        // reloading, and only onFail shows the server message.
                                        dialog.dismiss();
                                        popupWindow.dismiss();
                                        darkenBackground(1.0f);
                                        Toast.makeText(getApplicationContext(), "报名成功", Toast.LENGTH_SHORT).show();
                                        getData();
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        dialog.dismiss();
                                        popupWindow.dismiss();
                                        darkenBackground(1.0f);
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNetFail(String message) {
                                        dialog.dismiss();
                                        popupWindow.dismiss();
                                        darkenBackground(1.0f);
                                    }

                                    @Override
                                    public void onEmpty(String message) {
                                        dialog.dismiss();
                                        popupWindow.dismiss();
                                        darkenBackground(1.0f);
                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
    }


    /**
     * Packs release id, sn and store id into a HashMap, which can be cast to Serializable because
     * HashMap implements it, and sends it to YaoHaoResultActivity under "map".
     */
    private void queryResult(StoreData storeData) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("releaseID", storeData.getId());
        queryMap.put("sn", sn);
        queryMap.put("storeID", storeData.getStore().getId());
        Bundle data = new Bundle();
        data.putSerializable("map", (Serializable) queryMap);
        Intent intent = new Intent(getApplicationContext(), YaoHaoResultActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Sets the alpha of the whole activity window: 0.2 while a popup is open, 1.0 to restore.
     * FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    private void darkenBackground(Float bgColor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgColor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * After a finished share, onResult reports the draw's sn to the server and redraws the list
     * from the reply; network and empty outcomes are silent.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //调取分享服务器
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("sn", yaohaoData.getSn());
            ApiService.YaoHaoShare service = ApiWrapper.getInstance().create(ApiService.YaoHaoShare.class);
            Call<BaseCallModel<YaoHao>> callModelCall = service.yaohaoShare(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<YaoHao>>() {
                @Override
                public void onSuc(Response<BaseCallModel<YaoHao>> response) {
                    // Only the list and texts are redrawn; yaohaoData is not reassigned, so later
                    // shares still read the draw from the last getData.
                    refresh(response.body().getData());
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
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
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Share errors and cancels only show a short toast; nothing is sent to the server for
            // them.
            Toast.makeText(getApplicationContext(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}

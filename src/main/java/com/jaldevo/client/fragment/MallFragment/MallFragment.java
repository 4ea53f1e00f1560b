/*
 * Builds the mall home screen from one server response and sends taps on each part of it to the
 * matching detail screen. initData shows the loading state and calls getMallData; a successful
 * response is stored in mallData and refreshView fills the banner, module grid, slot pager, hot
 * strip, sport strip, bargain image, section list, hot-sale grid and feature grid from it. The
 * feature grid keeps shared paging state in featureList, isHot, lastFeatureId and offset:
 * refreshView and the hot/new tab clicks reset it, and each load-more page advances it by sending
 * the last id and the item count as the cursor. Every network callback that touches views first
 * returns if mSmartLayout is null, because ButterKnife nulls bound fields once onDestroyView
 * unbinds. onResume also checks the clipboard for a text starting with "OG-" and either redeems it
 * or asks the user to log in.
 */
package com.jaldevo.client.fragment.MallFragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.BargainActivity;
import com.jaldevo.client.activity.BargainListActivity;
import com.jaldevo.client.activity.CategoryDetailActivity;
import com.jaldevo.client.activity.ChannelHotActivity;
import com.jaldevo.client.activity.DiscoveryActivity;
import com.jaldevo.client.activity.DrawLotsActivity;
import com.jaldevo.client.activity.EventActivity;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.GroupDetailActivity;
import com.jaldevo.client.activity.PreFeatureActivity;
import com.jaldevo.client.activity.RankingActivity;
import com.jaldevo.client.activity.SearchActivity;
import com.jaldevo.client.activity.SectionActivity;
import com.jaldevo.client.activity.ShoesLineActivity;
import com.jaldevo.client.activity.SlotActivity;
import com.jaldevo.client.activity.SubjectDetailActivity;
import com.jaldevo.client.activity.TimeLineActivity;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.activity.YaoHaoActivity;
import com.jaldevo.client.activity.YaoHaoListActivity;
import com.jaldevo.client.adapter.SectionAdapter;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.CategoryName;
import com.jaldevo.client.bean.ChannelHot;
import com.jaldevo.client.bean.ChannelModule;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.MallData;
import com.jaldevo.client.bean.Section;
import com.jaldevo.client.bean.Slider;
import com.jaldevo.client.bean.Slot;
import com.jaldevo.client.bean.Sport;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.UpdateUtil;
import com.jaldevo.client.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.codeboy.android.cycleviewpager.CycleViewPager;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * The unchecked warnings come from the raw EasyRecyclerAdapter fields being assigned from diamond
 * constructors. The class also implements both SectionAdapter listener interfaces, so taps on
 * section rows reach onItemClick, onCategoryClick and onSectionClick below.
 */
@SuppressWarnings("unchecked")
public class MallFragment extends BaseLazyFragment implements SectionAdapter.onSectionItemListener, SectionAdapter.onSectionListener {
    /**
     * refreshView gives this pager a touch listener that stops the parent from taking over swipe
     * gestures.
     */
    @BindView(R.id.feature_vpg)
    CycleViewPager mFeatureVpg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.mall_bnr)
    Banner mMallBnr;
    @BindView(R.id.mall_module)
    RecyclerView mMallModule;
    @BindView(R.id.mall_section)
    RecyclerView mMallSection;
    @BindView(R.id.mall_feature)
    RecyclerView mMallFeature;
    /**
     * The two tab labels swap colors on a tab click: the selected tab uses font_text and the other
     * uses gray.
     */
    @BindView(R.id.mall_new)
    TextView mNewTv;
    @BindView(R.id.mall_hot)
    TextView mHotTv;
    /**
     * Shows Loading from initData, then Success, Error or No_Network depending on which
     * getMallData callback runs.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * The RecyclerViews inside this scroll view have nested scrolling turned off, so the whole
     * page scrolls as one through this view.
     */
    @BindView(R.id.mall_nsc)
    NestedScrollView mMallNsc;
    @BindView(R.id.slot_vpg)
    CycleViewPager mSlotVpg;
    /**
     * Visible only when the response has a non-empty slot list; otherwise refreshView sets it to
     * GONE.
     */
    @BindView(R.id.slot_ll)
    LinearLayout mSlotLl;
    @BindView(R.id.hot_rel)
    RecyclerView mHotRel;
    @BindView(R.id.sport_rel)
    RecyclerView mSportRel;
    @BindView(R.id.bargain_img)
    ImageView mBargainImg;
    /**
     * refreshView always hides this container.
     */
    @BindView(R.id.skill_ll)
    LinearLayout mSkillLl;
    @BindView(R.id.bargain_ll)
    LinearLayout mBargainLl;
    @BindView(R.id.sport_ll)
    LinearLayout mSportLl;
    @BindView(R.id.hot_sale_rel)
    RecyclerView mHotSaleRel;

    @BindView(R.id.hot_sale_ll)
    LinearLayout mHotSaleLl;

    /**
     * Created in initViewsAndEvents and released in onDestroyView. After unbinding, the bound view
     * fields are null, which is what the callbacks test through mSmartLayout.
     */
    private Unbinder unbinder;

    /**
     * Rebuilt on every refreshView, over the module list of the newest response.
     */
    private EasyRecyclerAdapter mModulesAdapter;
    /**
     * Created once in initData over featureList. All later content changes mutate featureList in
     * place and call notifyDataSetChanged, so that list must never be replaced with a new
     * instance.
     */
    private EasyRecyclerAdapter mFeatureAdapter;
    private EasyRecyclerAdapter mSportAdapter;
    /**
     * Same arrangement as mFeatureAdapter, backed by hotFeature, which refreshView clears and
     * refills in place.
     */
    private EasyRecyclerAdapter mHotFeatureAdapter;
    private SectionAdapter mSectionAdapter;

    /**
     * Id of the last item in featureList, sent as lastID with the next load-more request.
     */
    private String lastFeatureId;
    /**
     * Always set to featureList.size() after the list changes. For example, once a first screen of
     * 20 items is shown the next page is requested with offset 20.
     */
    private int offset;


    /**
     * Backing list of the two-column feature grid. It holds either the hot or the new list plus
     * any pages appended by load-more.
     */
    private List<Feature> featureList = new ArrayList<>();
    private EasyRecyclerAdapter mHotAdapter;
    /**
     * Selects the tab. When true, load-more adds elect=1 to its query. It starts true to match
     * refreshView, which fills the grid from getFeaturesData.
     */
    private boolean isHot = true;
    /**
     * Null until the first successful load. Afterwards it holds the newest response, which
     * refreshView and the tab clicks read.
     */
    private MallData mallData = null;

    /**
     * Backing list of the hot-sale grid. refreshView clears and refills it.
     */
    private List<Feature> hotFeature = new ArrayList<>();


    /**
     * Set in initData. createView and createSlotView inflate through it, so they depend on
     * initData having run first.
     */
    private LayoutInflater layoutInflater;
    /**
     * Looked up again on every onResume and used there and in its callbacks to read and clear the
     * clip.
     */
    private ClipboardManager mClipboardManager;

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    /**
     * initData reads the bound view fields, so the binding done here has to come before it.
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Prepares the lists, shows the loading state and starts the first fetch, then registers the
     * reload, refresh and load-more listeners and builds the feature and hot-sale grids.
     * refreshView needs mFeatureAdapter and mHotFeatureAdapter, which are created at the end of
     * this method, so the code relies on the enqueued response arriving after initData returns.
     */
    @Override
    protected void initData() {

        layoutInflater = LayoutInflater.from(getActivity());
        mMallSection.setNestedScrollingEnabled(false);
        mMallFeature.setNestedScrollingEnabled(false);

        mLoadingLayout.setStatus(LoadingLayout.Loading);
        getMallData();

        // The reload action on the error and no-network views sends the same full request again.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getMallData();
            }
        });
        // Pull-to-refresh reloads the whole page. Each getMallData callback calls finishRefresh,
        // so the spinner stops on every outcome.
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMallData();
            }
        });

        // Requests the next page for the current tab, using lastFeatureId and offset as the
        // cursor.
        mSmartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Records which tab the request was made for. If the user switches tabs before the
                // reply arrives, the check in onSuc drops the page, so hot items never get
                // appended to the new list or the other way round.
                final boolean requestHot = isHot;
                Map<String, Object> featureMap = new HashMap<>();
                // The two branches differ only by elect=1. Both send the same lastID and offset
                // cursor.
                if (isHot) {
                    featureMap.put("elect", "1");
                    featureMap.put("lastID", lastFeatureId);
                    featureMap.put("offset", offset);
                } else {
                    featureMap.put("lastID", lastFeatureId);
                    featureMap.put("offset", offset);
                }
                ApiService.SearchFeature service = ApiWrapper.getInstance().create(ApiService.SearchFeature.class);
                Call<BaseCallModel<List<Feature>>> callModelCall = service.searchFeature(featureMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                        // A null bound field means the view was destroyed while the request was in
                        // flight, so nothing is touched.
                        if (mSmartLayout == null) {
                            return;
                        }
                        // The footer is stopped before the tab check, so it also ends when the
                        // page is thrown away.
                        mSmartLayout.finishLoadmore();
                        if (requestHot != isHot) {
                            return;
                        }
                        // Appends the page and then advances the cursor from the new list end. For
                        // example, 20 items plus a page of 10 gives 30 items, lastFeatureId
                        // becomes the id at index 29, and offset becomes 30.
                        featureList.addAll(response.body().getData());
                        mFeatureAdapter.notifyDataSetChanged();

                        lastFeatureId = featureList.get(featureList.size() - 1).getFeature_id();
                        offset = featureList.size();
                    }

                    @Override
                    public void onFail(String message) {
                        if (mSmartLayout == null) {
                            return;
                        }
                        // On failure the cursor is left unchanged, so the next pull asks for the
                        // same page again.
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {
                        if (mSmartLayout == null) {
                            return;
                        }
                        mSmartLayout.finishLoadmore();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEmpty(String message) {
                        if (mSmartLayout == null) {
                            return;
                        }
                        mSmartLayout.finishLoadmore();
                        // Marks the list as finished only if the tab did not change in the
                        // meantime. Otherwise the newly selected tab keeps load-more enabled.
                        if (requestHot == isHot) mSmartLayout.setLoadmoreFinished(true);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // EasyRecyclerAdapter keeps featureListener, and FeatureViewHolder gets it back through
        // getListener when a cell is tapped. The spacing decoration is added here rather than in
        // refreshView, so repeated refreshes do not stack several decorations.
        mFeatureAdapter = new EasyRecyclerAdapter<>(getActivity(), FeatureViewHolder.class, featureList, featureListener);
        mMallFeature.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mMallFeature.setAdapter(mFeatureAdapter);
        mMallFeature.addItemDecoration(new SpacesItemDecoration(9));
        mMallFeature.setNestedScrollingEnabled(false);

        // The hot-sale grid uses the same two-column layout and spacing as the feature grid, with
        // its own holder and listener.
        mHotFeatureAdapter = new EasyRecyclerAdapter<>(getActivity(), HotFeatureViewHolder.class, hotFeature, hotFeatureListener);
        mHotSaleRel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHotSaleRel.setAdapter(mHotFeatureAdapter);
        mHotSaleRel.addItemDecoration(new SpacesItemDecoration(9));
        mHotSaleRel.setNestedScrollingEnabled(false);

    }

    /**
     * unbind nulls every bound view. Callbacks that are still pending detect this through their
     * mSmartLayout null check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.search_img)
    void onSearchClick() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @OnClick(R.id.category_btn)
    void onCategoryClick() {
        startActivity(new Intent(getActivity(), DiscoveryActivity.class));
    }

    /**
     * Switches the grid to the hot list held in mallData, so it depends on a successful load
     * having stored that data. It also re-enables load-more, which onEmpty may have turned off,
     * and resets the paging cursor.
     */
    @OnClick(R.id.mall_hot)
    void onHotClick() {
        mHotTv.setTextColor(getResources().getColor(R.color.font_text));
        mNewTv.setTextColor(getResources().getColor(R.color.gray));
        featureList.clear();
        featureList.addAll(mallData.getFeaturesData());
        mFeatureAdapter.notifyDataSetChanged();

        isHot = true;
        mSmartLayout.setLoadmoreFinished(false);
        // On an empty list lastFeatureId keeps its previous value while offset drops to 0.
        if (!featureList.isEmpty()) {
            lastFeatureId = featureList.get(featureList.size() - 1).getFeature_id();
        }
        offset = featureList.size();
    }

    /**
     * Mirror of onHotClick, but it fills the grid from getNewFeaturesData and clears isHot, so
     * load-more omits elect.
     */
    @OnClick(R.id.mall_new)
    void onNewClick() {
        mHotTv.setTextColor(getResources().getColor(R.color.gray));
        mNewTv.setTextColor(getResources().getColor(R.color.font_text));
        featureList.clear();
        featureList.addAll(mallData.getNewFeaturesData());
        mFeatureAdapter.notifyDataSetChanged();

        isHot = false;
        mSmartLayout.setLoadmoreFinished(false);
        if (!featureList.isEmpty()) {
            lastFeatureId = featureList.get(featureList.size() - 1).getFeature_id();
        }
        offset = featureList.size();
    }

    /**
     * The user counts as logged in when User holds a non-empty hash code. Otherwise a prompt asks
     * them to log in first, and only the confirm button opens the login screen. createSlotView and
     * the module listener repeat this gate.
     */
    @OnClick(R.id.slot_all)
    void onSlotClick() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            startActivity(new Intent(getActivity(), SlotActivity.class));
        } else {
            new MaterialDialog.Builder(getActivity())
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getActivity(), UserLoginActivity.class));
                        }
                    }).show();
        }
    }

    /**
     * Sends an empty query and maps each outcome to a LoadingLayout state: success gives Success
     * and a full refreshView, failure gives Error, and both network failure and an empty result
     * give No_Network. Every branch ends the pull-to-refresh spinner first.
     */
    private void getMallData() {
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetMallData service = ApiWrapper.getInstance().create(ApiService.GetMallData.class);
        Call<BaseCallModel<MallData>> call = service.getData(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<MallData>>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuc(Response<BaseCallModel<MallData>> response) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.Success);
                // Stored before refreshView, because refreshView and the later tab clicks read
                // only this field.
                mallData = response.body().getData();
                refreshView();

                // An update check runs after each successful load, so every pull-to-refresh
                // triggers one as well.
                UpdateUtil updateUtil = new UpdateUtil(getActivity());
                updateUtil.checkUpdateInfo();
            }

            @Override
            public void onFail(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                if (mSmartLayout == null) {
                    return;
                }
                mSmartLayout.finishRefresh();
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });
    }

    /**
     * Rebuilds every section of the page from mallData, hiding sections whose data is missing or
     * empty. It runs after each successful load, so it recreates adapters and listeners rather
     * than adding to them.
     */
    private void refreshView() {
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Copied into a final local list so the banner click handler indexes the same list the
        // images came from: banner position i opens slider i.
        final List<Slider> sliderList = new ArrayList<>();
        sliderList.addAll(mallData.getSlidersData());
        // With no sliders the banner is left exactly as it was.
        if (sliderList.size() != 0) {
            for (Slider slider : sliderList) {
                urls.add(slider.getPicture_url());
                titles.add(slider.getTitle());
            }
            mMallBnr.setImageLoader(ImageLoaderUtil.getInstance());
            mMallBnr.setImages(urls);
            mMallBnr.setBannerTitles(titles);
            mMallBnr.setBannerStyle(4);
            mMallBnr.start();
            mMallBnr.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Slider slider = sliderList.get(position);
                    Bundle data = new Bundle();
                    Intent intent = new Intent();
                    // Each type code opens a different screen and passes the target id under a
                    // different extra key. Type "2" uses putString; the others use
                    // putSerializable. Any code not listed here makes the tap do nothing.
                    switch (slider.getUrl().getType()) {
                        case "2":
                            data.putString("feature_id", slider.getUrl().getTarget_id());
                            intent.setClass(getActivity(), FeatureDetailActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                            break;
                        case "4":
                            data.putSerializable("SubjectDetailFragment", slider.getUrl().getTarget_id());
                            intent.setClass(getActivity(), SubjectDetailActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                            break;
                        case "5":
                            data.putSerializable("id", slider.getUrl().getTarget_id());
                            intent.setClass(getActivity(), PreFeatureActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                            break;
                        case "20":
                            data.putSerializable("id", slider.getUrl().getTarget_id());
                            intent.setClass(getActivity(), DrawLotsActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                            break;
                        case "40":
                            data.putSerializable("id", slider.getUrl().getTarget_id());
                            data.putSerializable("type", "bargain");
                            intent.setClass(getActivity(), BargainActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                            break;
                        case "50":
                            data.putSerializable("id", slider.getUrl().getTarget_id());
                            intent.setClass(getActivity(), GroupDetailActivity.class);
                            intent.putExtras(data);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // When getYaohaoIng is "1", the first module's show flag is set, and ModuleViewHolder then
        // shows its new_tv badge. This changes the model object held in mallData itself. The grid
        // has 4 columns and gets a new adapter and layout manager on each refresh.
        if (mallData.getWidgetsData().getChannelModules() != null) {
            if (!TextUtils.isEmpty(mallData.getYaohaoIng())) {
                if (mallData.getYaohaoIng().equals("1")) {
                    mallData.getWidgetsData().getChannelModules().get(0).setShow(true);
                }
            }

            mModulesAdapter = new EasyRecyclerAdapter<>(getActivity(), ModuleViewHolder.class, mallData.getWidgetsData().getChannelModules(), moduleListener);
            mMallModule.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            mMallModule.setAdapter(mModulesAdapter);
            mModulesAdapter.notifyDataSetChanged();
        }
        // The page list is the last slot, then every slot in order, then the first slot. For slots
        // A, B and C the pager receives C, A, B, C, A, so each end is bordered by its wrap-around
        // neighbour.
        if (mallData.getSlot() != null) {
            if (mallData.getSlot().size() > 0) {
                mSlotLl.setVisibility(View.VISIBLE);
                List<View> views = new ArrayList<>();
                List<Slot> draws = new ArrayList<>();
                draws.addAll(mallData.getSlot());
                views.add(createSlotView(draws.get(draws.size() - 1)));
                for (Slot slot : draws) {
                    views.add(createSlotView(slot));
                }
                views.add(createSlotView(draws.get(0)));
                mSlotVpg.setIndicatorBackground(R.color.transparent, R.color.transparent);
                mSlotVpg.setData(views, true, true, 5000);
            } else {
                mSlotLl.setVisibility(View.GONE);
            }
        } else {
            mSlotLl.setVisibility(View.GONE);
        }

        // Horizontal strip of channel images. Taps go to hotListener, which opens a screen chosen
        // by each item's category.
        mHotAdapter = new EasyRecyclerAdapter<>(getActivity(), HotViewHolder.class, mallData.getWidgetsData().getChannelHotActivity(), hotListener);
        mHotRel.setAdapter(mHotAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotRel.setLayoutManager(linearLayoutManager);
        mHotAdapter.notifyDataSetChanged();

        // Shown only for a non-empty sport category list. Each circular image opens
        // PreFeatureActivity for its brand id.
        if (mallData.getSportCategory() != null) {
            if (mallData.getSportCategory().size() > 0) {
                mSportLl.setVisibility(View.VISIBLE);
                mSportAdapter = new EasyRecyclerAdapter<>(getActivity(), SportViewHolder.class, mallData.getSportCategory(), sportListener);
                mSportRel.setAdapter(mSportAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mSportRel.setLayoutManager(layoutManager);
                mSportAdapter.notifyDataSetChanged();
            } else {
                mSportLl.setVisibility(View.GONE);
            }
        } else {
            mSportLl.setVisibility(View.GONE);
        }

        // The bargain banner appears only when an image URL is present, and tapping it opens the
        // bargain list.
        if (!TextUtils.isEmpty(mallData.getCutting_feature_image())) {
            mBargainLl.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().displayImage(getActivity(), mallData.getCutting_feature_image(), mBargainImg);
            mBargainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BargainListActivity.class));
                }
            });
        } else {
            mBargainLl.setVisibility(View.GONE);
        }

        mSkillLl.setVisibility(View.GONE);

        // On a move event the pager asks its parent not to intercept, so the enclosing scroll view
        // does not steal horizontal swipes. Returning false lets the pager still handle the event
        // itself. setOnTouchListener replaces the previous listener, so repeated refreshes do not
        // pile them up.
        mFeatureVpg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mFeatureVpg.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });

        // A new SectionAdapter is created over getSection2 on each refresh, with this fragment
        // receiving both item and section taps.
        mSectionAdapter = new SectionAdapter(getActivity(), mallData.getWidgetsData().getSection2());
        mSectionAdapter.setOnSectionItemListener(this);
        mSectionAdapter.setOnSectionListener(this);
        mMallSection.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMallSection.setAdapter(mSectionAdapter);
        mMallSection.setNestedScrollingEnabled(false);
        mSectionAdapter.notifyDataSetChanged();

        // Any non-null list, even an empty one, shows the hot-sale container. The list is refilled
        // in place because mHotFeatureAdapter holds hotFeature.
        if (mallData.getHot_sale_feature() != null) {
            mHotSaleLl.setVisibility(View.VISIBLE);
            hotFeature.clear();
            hotFeature.addAll(mallData.getHot_sale_feature());
            mHotFeatureAdapter.notifyDataSetChanged();
        } else {
            mHotSaleLl.setVisibility(View.GONE);
        }

        // Refills the feature grid from getFeaturesData, turns load-more back on and resets the
        // paging cursor so the next page continues from these items.
        mSmartLayout.setLoadmoreFinished(false);
        featureList.clear();
        featureList.addAll(mallData.getFeaturesData());
        mFeatureAdapter.notifyDataSetChanged();

        if (!featureList.isEmpty()) {
            lastFeatureId = featureList.get(featureList.size() - 1).getFeature_id();
        }
        offset = featureList.size();
    }

    /**
     * Builds one flash-sale card. Before getSeckill_start_time it shows a countdown refreshed once
     * a second by a Handler; from that moment on it shows the large image, the price row and the
     * buy label. The card's click checks the time again when tapped.
     */
    private View createView(final Feature feature) {
        final Handler handler = new Handler();
        View view = layoutInflater.inflate(R.layout.item_skill_feature, null);
        ImageView imageView = view.findViewById(R.id.feature_img);
        final ImageView bigImg = view.findViewById(R.id.feature_big_img);
        final LinearLayout linearLayout = view.findViewById(R.id.feature_ll);
        TextView skillPrice = view.findViewById(R.id.sale_price_tv);
        TextView price = view.findViewById(R.id.price_tv);
        final TextView hour = view.findViewById(R.id.hour);
        final TextView hourPoint = view.findViewById(R.id.hour_point);
        final TextView minute = view.findViewById(R.id.minute);
        final TextView minutePoint = view.findViewById(R.id.minute_point);
        final TextView second = view.findViewById(R.id.second);
        final TextView start = view.findViewById(R.id.start_tv);
        TextView title = view.findViewById(R.id.title);
        final LinearLayout timeLl = view.findViewById(R.id.time_ll);
        final LinearLayout priceLl = view.findViewById(R.id.price_ll);
        TextView bigSale = view.findViewById(R.id.big_sale_tv);
        TextView bigPrice = view.findViewById(R.id.big_price_tv);
        // The countdown digits and the large sale price use a typeface loaded from the assets
        // folder on each call.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/OG.TTF");
        hour.setTypeface(type);
        hourPoint.setTypeface(type);
        minute.setTypeface(type);
        minutePoint.setTypeface(type);
        second.setTypeface(type);
        // The start time is parsed as seconds since the epoch and compared with the current time
        // in seconds. A non-numeric value makes Long.valueOf throw.
        if ((TimeUtils.getNowTimeMills() / 1000) < Long.valueOf(feature.getSeckill_start_time())) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Remaining seconds minus one. For example, with 3661 s left the text becomes
                    // 1：1：0 and then hour 01, minute 01, second 00.
                    long startTime = Long.valueOf(feature.getSeckill_start_time()) - TimeUtils.getNowTimeMills() / 1000 - 1;

                    // Splits on the full-width colon that formatLongToTimeStr uses to join the
                    // parts, so the two must be changed together.
                    String[] split = formatLongToTimeStr(startTime).split("：");
                    // Pads each of the hour, minute and second parts to at least two digits.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            if (split[0].length() == 1) {
                                hour.setText("0" + split[0]);
                            } else {
                                hour.setText(split[0]);
                            }
                        }
                        if (i == 1) {
                            if (split[1].length() == 1) {
                                minute.setText("0" + split[1]);
                            } else {
                                minute.setText(split[1]);
                            }
                        }
                        if (i == 2) {
                            if (split[2].length() == 1) {
                                second.setText("0" + split[2]);
                            } else {
                                second.setText(split[2]);
                            }
                        }
                    }
                    // Schedules the next tick while time remains. Once startTime reaches zero or
                    // less it stops and switches the card to the same started state that the else
                    // branch below sets up.
                    if (startTime > 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        handler.removeCallbacks(this);
                        linearLayout.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        bigImg.setVisibility(View.VISIBLE);
                        start.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        start.setTextColor(getResources().getColor(R.color.white));
                        start.setText("立即抢购");
                        timeLl.setVisibility(View.GONE);
                        priceLl.setVisibility(View.VISIBLE);
                    }
                }
            };
            // The first tick runs one second later. Until then the digit views show whatever text
            // the layout gives them.
            handler.postDelayed(runnable, 1000);
            bigImg.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            start.setBackground(getResources().getDrawable(R.drawable.pop_skill_bg));
            start.setTextColor(getResources().getColor(R.color.theme_color));
            start.setText("即将开抢");
            timeLl.setVisibility(View.VISIBLE);
            priceLl.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            bigImg.setVisibility(View.VISIBLE);
            start.setBackgroundColor(getResources().getColor(R.color.theme_color));
            start.setTextColor(getResources().getColor(R.color.white));
            start.setText("立即抢购");
            timeLl.setVisibility(View.GONE);
            priceLl.setVisibility(View.VISIBLE);
        }
        title.setText(feature.getTitle());
        skillPrice.setText("秒杀价: ¥" + feature.getSale_price());
        bigSale.setText(feature.getSale_price());
        bigSale.setTypeface(type);
        price.setText("¥" + feature.getPrice());
        // setFlags replaces all paint flags with strike-through plus anti-alias, whereas
        // FeatureViewHolder adds strike-through to the existing flags.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        bigPrice.setText("¥" + feature.getPrice());
        bigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageLoaderUtil.getInstance().displayImageView(getActivity(), feature.getPicture_url(), imageView);
        ImageLoaderUtil.getInstance().displayImageView(getActivity(), feature.getPicture_url(), bigImg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putString("feature_id", feature.getFeature_id());
                if ((TimeUtils.getNowTimeMills() / 1000) < Long.valueOf(feature.getSeckill_start_time())) {
                    data.putString("type", "skillNot");
                } else {
                    data.putString("type", "skillStart");
                }
                Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Builds one slot card showing name, content and image. A tap on any card opens SlotActivity
     * through the same login gate as onSlotClick, whichever slot the card shows.
     */
    private View createSlotView(Slot draw) {
        View view = layoutInflater.inflate(R.layout.item_main_draw, null);
        ImageView imageView = view.findViewById(R.id.feature_img);
        TextView textView = view.findViewById(R.id.name_tv);
        TextView summary = view.findViewById(R.id.summary_tv);
        textView.setText(draw.getName());
        summary.setText(draw.getContent());
        ImageLoaderUtil.getInstance().displayImageView(getActivity(), draw.getImage_url(), imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                    startActivity(new Intent(getActivity(), SlotActivity.class));
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .content("您还未登录，请先登录")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.azureTwo))
                            .negativeColor(getResources().getColor(R.color.azureTwo))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                                }
                            }).show();
                }
            }
        });
        return view;
    }

    /**
     * Turns a count of seconds into h：m：s without padding, carrying seconds into minutes and
     * minutes into hours, with hours unbounded. For example, 3725 gives minute 62 and second 5,
     * then hour 1 and minute 2, so "1：2：5". Values under 60, negatives included, go straight to
     * the seconds field, and intValue truncates the long to an int.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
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
     * Opens the feature detail screen for a tapped grid item. hotFeatureListener and onItemClick
     * do the same thing with the same extra key.
     */
    private FeatureViewHolder.FeatureListener featureListener = new FeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    private HotFeatureViewHolder.FeatureListener hotFeatureListener = new HotFeatureViewHolder.FeatureListener() {
        @Override
        public void onClicked(Feature item) {
            Bundle data = new Bundle();
            data.putString("feature_id", item.getFeature_id());
            Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    /**
     * Chooses the target screen from the item category and passes the target id under that
     * screen's key: "singleID", "feature_id", "SubjectDetailFragment" or "id". Category "40" also
     * passes type "bargain". Any other category only shows a toast saying the event is not open
     * yet.
     */
    private HotViewHolder.HotListener hotListener = new HotViewHolder.HotListener() {
        @Override
        public void onHotClick(ChannelHot hot) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            switch (hot.getCategory()) {
                case "0":
                    bundle.putString("singleID", hot.getTarget_id());
                    intent.setClass(getActivity(), ChannelHotActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "1":
                    bundle.putString("feature_id", hot.getTarget_id());
                    intent.setClass(getActivity(), FeatureDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "2":
                    bundle.putString("SubjectDetailFragment", hot.getTarget_id());
                    intent.setClass(getActivity(), SubjectDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "3":
                    bundle.putString("id", hot.getTarget_id());
                    intent.setClass(getActivity(), PreFeatureActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "20":
                    bundle.putString("id", hot.getTarget_id());
                    intent.setClass(getActivity(), DrawLotsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "40":
                    bundle.putString("id", hot.getTarget_id());
                    bundle.putString("type", "bargain");
                    intent.setClass(getActivity(), BargainActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case "50":
                    bundle.putString("id", hot.getTarget_id());
                    intent.setClass(getActivity(), GroupDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                default:
                    Toast.makeText(getActivity(), "活动暂未开启，敬请期待", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Passes the brand id as a Serializable under "id", the same key the banner uses for
     * PreFeatureActivity.
     */
    private SportViewHolder.SportListener sportListener = new SportViewHolder.SportListener() {
        @Override
        public void onSportClick(Sport sport) {
            Bundle bundle = new Bundle();
            Intent subjectIntent = new Intent(getActivity(), PreFeatureActivity.class);
            bundle.putSerializable("id", sport.getCategory_brand_id());
            subjectIntent.putExtras(bundle);
            startActivity(subjectIntent);
        }
    };


    /**
     * Grid cell for one channel module, showing its icon, its name and an optional new badge. A
     * tap finds the ModuleListener that was passed to the EasyRecyclerAdapter constructor through
     * getListener and hands it the bound item.
     */
    @LayoutId(R.layout.item_channel_modules)
    public static class ModuleViewHolder extends ItemViewHolder<ChannelModule> {
        @ViewId(R.id.module_img)
        ImageView imageView;
        @ViewId(R.id.module_tv)
        TextView textView;
        @ViewId(R.id.new_tv)
        TextView newTv;

        public ModuleViewHolder(View view) {
            super(view);
        }

        /**
         * The badge visibility is set in both branches because recycled cells keep the state of
         * the item they showed before.
         */
        @Override
        public void onSetValues(ChannelModule item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getModule_icon(), imageView);
            textView.setText(item.getModule_name());
            if (item.isShow()) {
                newTv.setVisibility(View.VISIBLE);
            } else {
                newTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();

            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleListener listener = getListener(ModuleListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        public interface ModuleListener {
            void onClicked(ChannelModule module);
        }
    }

    /**
     * Two-column grid cell for a feature with image, title, minimum price, like count or discount,
     * and optional mark, yaohao and advance-sale badges. The constructor fixes the cell width and
     * makes the image square.
     */
    @LayoutId(R.layout.item_channel_feature)
    public static class FeatureViewHolder extends ItemViewHolder<Feature> {
        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.like_img)
        ImageView likeImg;
        @ViewId(R.id.like_tv)
        TextView like;
        @ViewId(R.id.mark_img)
        ImageView markImg;
        @ViewId(R.id.discount_tv)
        TextView discountTV;
        @ViewId(R.id.price_cost_tv)
        TextView costPrice;
        @ViewId(R.id.yh_img)
        ImageView yhImg;
        @ViewId(R.id.advance_img)
        ImageView advanceImg;

        /**
         * Cell width is (screen width − 54dp) / 2, and the image is a square of that size. For
         * example, a 1080 px screen at density 3 gives 54dp = 162 px and (1080 − 162) / 2 = 459
         * px. It reads the inflated view's existing layout params and changes them.
         */
        public FeatureViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText(item.getMin_price());
            like.setText(item.getCollectCount());
            // A rate of "100" or "0" counts as no discount and shows the like count. Any other
            // value shows the struck-through original price and rate / 10 followed by 折, so "85"
            // shows 8.5折 and "80" shows 8.0折. A non-numeric rate makes Float.valueOf throw.
            if (item.getDiscount_rate().equals("100") || item.getDiscount_rate().equals("0")) {
                likeImg.setVisibility(View.VISIBLE);
                like.setVisibility(View.VISIBLE);
                discountTV.setVisibility(View.GONE);
                costPrice.setVisibility(View.GONE);
            } else {
                likeImg.setVisibility(View.GONE);
                like.setVisibility(View.GONE);
                discountTV.setVisibility(View.VISIBLE);
                costPrice.setVisibility(View.VISIBLE);
                costPrice.setText(item.getPrice());
                // Adds strike-through to the current paint flags instead of replacing them. In the
                // no-discount case the view is simply hidden.
                costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                float discount = Float.valueOf(item.getDiscount_rate()) / 10;
                discountTV.setText(discount + "折");
            }
            // The mark badge loads its own image URL and is hidden when that URL is empty.
            if (!TextUtils.isEmpty(item.getMark_image_url())) {
                markImg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().displayImage(getContext(), item.getMark_image_url(), markImg);
            } else {
                markImg.setVisibility(View.GONE);
            }

            // An empty yaohaoing value hides the badge. The advance-sale badge below follows the
            // same rule.
            if (!TextUtils.isEmpty(item.getYaohaoing())) {
                if (item.getYaohaoing().equals("1")) {
                    yhImg.setVisibility(View.VISIBLE);
                } else {
                    yhImg.setVisibility(View.GONE);
                }
            } else {
                yhImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getAdvance_sale())) {
                if (item.getAdvance_sale().equals("1")) {
                    advanceImg.setVisibility(View.VISIBLE);
                } else {
                    advanceImg.setVisibility(View.GONE);
                }
            } else {
                advanceImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();

            // Sends the bound Feature to the FeatureListener registered with the adapter, which is
            // featureListener for the main grid.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        public interface FeatureListener {
            void onClicked(Feature feature);
        }
    }

    /**
     * Hot-sale grid cell with the same sizing as FeatureViewHolder, showing image, title and sale
     * price with a ¥ prefix. A tap goes through getListener to hotFeatureListener.
     */
    @LayoutId(R.layout.item_hot_feature)
    public static class HotFeatureViewHolder extends ItemViewHolder<Feature> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_tv)
        TextView price;

        public HotFeatureViewHolder(View view) {
            super(view);
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imgParams.height = (screenWidth - ConvertUtils.dp2px(54)) / 2;
            imageView.setLayoutParams(imgParams);
        }

        @Override
        public void onSetValues(Feature item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getPicture_url(), imageView);
            name.setText(item.getTitle());
            price.setText("¥" + item.getSale_price());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();

            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeatureListener listener = getListener(FeatureListener.class);
                    listener.onClicked(getItem());
                }
            });
        }

        public interface FeatureListener {
            void onClicked(Feature feature);
        }
    }

    /**
     * Channel image cell loaded by Glide, center-cropped, with 4dp rounded corners and a
     * cross-fade. A tap goes through getListener to hotListener.
     */
    @LayoutId(R.layout.item_channel_hot)
    public static class HotViewHolder extends ItemViewHolder<ChannelHot> {
        @ViewId(R.id.hot_img)
        ImageView imageView;

        public HotViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(ChannelHot item, PositionInfo positionInfo) {
            Glide.with(getContext()).load(item.getImage_url()).centerCrop().bitmapTransform(new RoundedCornersTransformation(getContext(), ConvertUtils.dp2px(4), 0)).crossFade().into(imageView);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotListener listener = getListener(HotListener.class);
                    listener.onHotClick(getItem());
                }
            });
        }

        public interface HotListener {
            void onHotClick(ChannelHot hot);
        }
    }

    /**
     * Circular sport category image cell. A tap goes through getListener to sportListener.
     */
    @LayoutId(R.layout.item_channel_sport)
    public static class SportViewHolder extends ItemViewHolder<Sport> {
        @ViewId(R.id.hot_img)
        ImageView imageView;

        public SportViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Sport item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), item.getImage(), imageView);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SportListener listener = getListener(SportListener.class);
                    listener.onSportClick(getItem());
                }
            });
        }

        public interface SportListener {
            void onSportClick(Sport sport);
        }
    }

    /**
     * Called by SectionAdapter for a tapped feature inside a section; it opens the feature detail
     * screen with feature_id.
     */
    @Override
    public void onItemClick(Feature feature) {
        Bundle data = new Bundle();
        data.putString("feature_id", feature.getFeature_id());
        Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Passes the whole CategoryName object as a Serializable under "category".
     */
    @Override
    public void onCategoryClick(CategoryName categoryName) {
        Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", categoryName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the whole Section object under "section". The "sale_5" module below builds a Section
     * by hand for the same screen.
     */
    @Override
    public void onSectionClick(Section section) {
        Intent intent = new Intent(getActivity(), SectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("section", section);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Dispatches on getModule_code with separate equals checks, so a code matches at most one
     * branch, an unknown code does nothing, and the code must not be null. "YH-5" and "FL-5" go
     * through the login gate; the other codes open their screens directly.
     */
    private MallFragment.ModuleViewHolder.ModuleListener moduleListener = new MallFragment.ModuleViewHolder.ModuleListener() {
        @Override
        public void onClicked(ChannelModule item) {
            // For a logged-in user this first fetches the customer record. If the returned draw
            // user is certificated, YaoHaoListActivity opens; otherwise, or when there is no draw
            // user, YaoHaoActivity opens. Network failure and an empty result do nothing.
            if (item.getModule_code().equals("YH-5")) {
                if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                    Map<String, Object> queryMap = new HashMap<>();
                    ApiService.GetCustomer service = ApiWrapper.getInstance().create(ApiService.GetCustomer.class);
                    Call<BaseCallModel<User>> callModelCall = service.getCustomer(queryMap);
                    callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                        @Override
                        public void onSuc(Response<BaseCallModel<User>> response) {
                            if (response.body().getData().getDrawUser() != null) {
                                // Stores the fresh draw user in the shared User instance before
                                // reading its certification flag back from there.
                                User.getInstance().updateDrawUser(response.body().getData().getDrawUser());
                                if (User.getInstance().getDrawUser().is_certificated()) {
                                    startActivity(new Intent(getActivity(), YaoHaoListActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), YaoHaoActivity.class));
                                }
                            }else {
                                startActivity(new Intent(getActivity(), YaoHaoActivity.class));
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNetFail(String message) {

                        }

                        @Override
                        public void onEmpty(String message) {

                        }
                    });
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .content("您还未登录，请先登录")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.azureTwo))
                            .negativeColor(getResources().getColor(R.color.azureTwo))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                                }
                            }).show();
                }
            }
            if (item.getModule_code().equals("FL-5")) {
                if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
                    startActivity(new Intent(getActivity(), EventActivity.class));
                } else {

                    new MaterialDialog.Builder(getActivity())
                            .content("您还未登录，请先登录")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.azureTwo))
                            .negativeColor(getResources().getColor(R.color.azureTwo))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                                }
                            }).show();
                }

            }
            if (item.getModule_code().equals("BD-5")) {
                startActivity(new Intent(getActivity(), RankingActivity.class));
            }
            if (item.getModule_code().equals("SJX")) {
                startActivity(new Intent(getActivity(), TimeLineActivity.class));
            }
            if (item.getModule_code().equals("kxt")) {
                startActivity(new Intent(getActivity(), ShoesLineActivity.class));
            }
            // Builds a Section of type "4" with the title 热门单品 and the module url as its channel
            // id, then opens SectionActivity just as a tapped section would.
            if (item.getModule_code().equals("sale_5")) {
                Section section = new Section();
                section.setType("4");
                section.setPic_title("热门单品");
                section.setCategory_feature_channel_id(item.getUrl());

                Intent intent = new Intent(getActivity(), SectionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("section", section);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Checks the clipboard on every resume. Text that starts with "OG-" and is longer than three
     * characters is treated as a code, and the rest is sent as exchangeCode, so "OG-AB12" sends
     * "AB12". A logged-out user gets a prompt: cancel clears the clip, while login leaves it, so
     * the next resume redeems it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if ( mClipboardManager!= null && mClipboardManager.hasPrimaryClip()) {
            // a clip without text (e.g. an image) yields null text
            CharSequence clipText = mClipboardManager.getText();
            // Surrounding whitespace is trimmed before the prefix check, so a copied code with a
            // trailing newline still matches.
            String code = clipText == null ? "" : clipText.toString().trim();
            // Requiring more than three characters guarantees that substring(0, 3) is valid and
            // that a non-empty code follows the prefix.
            if (!TextUtils.isEmpty(code) && code.length() > 3) {
                if (code.substring(0, 3).equals("OG-")) {
                    if (TextUtils.isEmpty(User.getInstance().getHashCode())) {
                        new MaterialDialog.Builder(getActivity())
                                .content("已识别专属优惠码,请登录领取")
                                .positiveText("确定")
                                .negativeText("取消")
                                .positiveColor(getResources().getColor(R.color.theme_color))
                                .negativeColor(getResources().getColor(R.color.theme_color))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        startActivity(new Intent(getActivity(), UserLoginActivity.class));
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Clearing the clip stops the same prompt from coming back
                                        // on the next resume.
                                        mClipboardManager.setText("");
                                    }
                                })
                                .show();
                    } else {
                        // The request sends only the part after "OG-". A successful reply
                        // describes a feature, which is shown in a custom dialog with cancel and
                        // buy buttons.
                        Map<String, Object> map = new HashMap<>();
                        map.put("exchangeCode", code.substring(3, code.length()));
                        ApiService.GetShareMoney service = ApiWrapper.getInstance().create(ApiService.GetShareMoney.class);
                        Call<BaseCallModel<Feature>> callModelCall = service.getMoney(map);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<Feature>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<Feature>> response) {
                                final Feature feature = response.body().getData();
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_money, null);
                                ImageView imageView = view.findViewById(R.id.feature_img);
                                TextView name = view.findViewById(R.id.feature_name);
                                ImageLoaderUtil.getInstance().displayImageView(getActivity(), feature.getPicture_url(), imageView);
                                name.setText(feature.getFeature_title());
                                TextView cancel = view.findViewById(R.id.cancel);
                                TextView buy = view.findViewById(R.id.buy);
                                // The custom view is added without an extra scroll wrapper, and
                                // the dialog is built first so the button handlers below can
                                // dismiss it.
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity()).customView(view, false);
                                final MaterialDialog dialog = builder.build();
                                dialog.show();
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                buy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is dismissed before the detail screen for the
                                        // returned feature opens.
                                        dialog.dismiss();
                                        Bundle data = new Bundle();
                                        data.putString("feature_id", feature.getFeature_id());
                                        Intent intent = new Intent(getActivity(), FeatureDetailActivity.class);
                                        intent.putExtras(data);
                                        startActivity(intent);
                                    }
                                });
                                // The clip is cleared only after a successful redemption, so the
                                // same code is not sent again on the next resume.
                                mClipboardManager.setText("");
                            }

                            // Failure, network failure and an empty result show nothing and leave
                            // the clip in place, so the code is sent again on the next resume.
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
                    }
                }
            }
        }
    }

}

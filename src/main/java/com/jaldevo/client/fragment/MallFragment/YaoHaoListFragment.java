/*
 * Shows one of three lists, chosen by the status argument. Statuses "0" and "1" fetch Feature
 * items through the same service, with a "yaohaoIng" or "yaohaoEnd" flag, into featureList; status
 * "2" fetches Record items into recordList. Each fetch appends one page, using the current list
 * size as the offset. Swipe-to-refresh clears the list and fetches again, and stopping a scroll on
 * the last item fetches the next page. A sequence counter shared by all requests lets only the
 * newest request's callbacks touch the lists and views; destroying the view invalidates any
 * request still pending. Tapping an item of either type opens YaoHaoEnrollActivity with that
 * item's sn.
 */
package com.jaldevo.client.fragment.MallFragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.activity.OGRuleActivity;
import com.jaldevo.client.activity.YaoHaoEnrollActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.Record;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;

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

public class YaoHaoListFragment extends BaseLazyFragment {

    /**
     * Bundle key under which newInstance stores the status and onCreate reads it back.
     */
    private static final String YAO_HAO_FRAGMENT = "YaoHaoListFragment";
    /**
     * Selects the list shown; only "0", "1" and "2" attach an adapter or send a request, and any
     * other value leaves the RecyclerView without an adapter.
     */
    private String status;

    /**
     * Backing list of mYhListAdapter, shared by statuses "0" and "1"; successful responses append
     * to it and its size is the next paging offset.
     */
    private List<Feature> featureList = new ArrayList<>();
    /**
     * Backing list of mYhRecordAdapter for status "2", paged the same way as featureList.
     */
    private List<Record> recordList = new ArrayList<>();
    private EasyRecyclerAdapter mYhListAdapter, mYhRecordAdapter;
    private Unbinder mUnBinder;
    /**
     * True from startRequest until the current request's callback runs or the view is destroyed;
     * the scroll listener checks it so it never starts a second page while one is pending.
     */
    private boolean mLoading;
    /**
     * Incremented for each new request and on view destruction; a callback whose captured number
     * no longer matches is ignored.
     */
    private int mRequestSeq;

    @BindView(R.id.yh_rel)
    RecyclerView mYhRel;
    @BindView(R.id.yh_swp)
    SwipeRefreshLayout mYhSwp;
    @BindView(R.id.empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.yhrule_img)
    ImageView mRuleImg;

    @Override
    protected void initViewsAndEvents(View view) {
        // Keeps the Unbinder so onDestroyView can null the bound view fields again.
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yaohao_list;
    }

    @Override
    protected void initData() {
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bumping the sequence makes every pending callback fail endRequest, so none of them
        // touches views after unbind clears the fields.
        mRequestSeq++;
        // Cleared here because the pending callback will now return early and never reset it
        // itself.
        mLoading = false;
        mUnBinder.unbind();
    }

    /**
     * Marks a request as in flight and returns its number, which the callback later hands to
     * endRequest.
     */
    private int startRequest() {
        mLoading = true;
        return ++mRequestSeq;
    }

    /**
     * Returns false when a newer request or the view's destruction has superseded this one.
     */
    private boolean endRequest(int seq) {
        // A mismatch means startRequest ran again (for example from a refresh) or the view was
        // destroyed; mLoading then belongs to the newer state and is left alone.
        if (seq != mRequestSeq) {
            return false;
        }
        mLoading = false;
        return true;
    }

    /**
     * Puts the status in the fragment arguments, which Android keeps across fragment recreation;
     * onCreate reads it back.
     */
    public static YaoHaoListFragment newInstance(String status) {
        YaoHaoListFragment yaoHaoListFragment = new YaoHaoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(YAO_HAO_FRAGMENT, status);
        yaoHaoListFragment.setArguments(bundle);
        return yaoHaoListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = (String) getArguments().getSerializable(YAO_HAO_FRAGMENT);
        }


    }

    /**
     * Sets up refreshing, both adapters, the first request and scroll paging; it uses the bound
     * view fields, so the views must already be bound.
     */
    private void init() {
        mYhSwp.setColorSchemeResources(R.color.red, R.color.orange,
                R.color.green, R.color.blue);
        // Shows the spinner for the first load; every callback of the newest request turns it off
        // again.
        mYhSwp.setRefreshing(true);
        mYhSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list first, so the fetch sends no offset and starts from the
                // first page, then reattaches the adapter. It does not check mLoading:
                // startRequest hands out a new number, so an older page still in flight is
                // discarded when it arrives.
                switch (status) {
                    case "0":
                        featureList.clear();
                        mYhRel.setAdapter(mYhListAdapter);
                        getYhList();
                        break;
                    case "1":
                        featureList.clear();
                        mYhRel.setAdapter(mYhListAdapter);
                        getYhEndList();
                        break;
                    case "2":
                        recordList.clear();
                        mYhRel.setAdapter(mYhRecordAdapter);
                        getYhRecordList();
                        break;
                }
            }
        });
        // Both adapters wrap the live lists, so appending to a list and calling
        // notifyDataSetChanged is enough to show new rows; only one adapter is attached at a time.
        mYhListAdapter = new EasyRecyclerAdapter<>(getContext(), YhViewHolder.class, featureList, listener);
        mYhRecordAdapter = new EasyRecyclerAdapter<>(getContext(), YhRecordViewHolder.class, recordList, yaoHaoListener);
        mYhRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Attaches the adapter for this status and sends the first request; only status "0" shows
        // the rule image and gives it a click handler.
        switch (status) {
            case "0":
                mYhRel.setAdapter(mYhListAdapter);
                mRuleImg.setVisibility(View.VISIBLE);
                mRuleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens OGRuleActivity with the extra type set to "yhrule".
                        Intent intent = new Intent(getActivity(), OGRuleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "yhrule");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                getYhList();
                break;
            case "1":
                mYhRel.setAdapter(mYhListAdapter);
                mRuleImg.setVisibility(View.GONE);
                getYhEndList();
                break;
            case "2":
                mYhRel.setAdapter(mYhRecordAdapter);
                mRuleImg.setVisibility(View.GONE);
                getYhRecordList();
                break;
        }
        // Paging trigger: once scrolling stops with the last item fully visible, the next page is
        // requested. No second request is sent while one is still in flight.
        mYhRel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Example: with 20 items and item 19 fully visible, 19 == 20 - 1, so the next
                    // page is requested with offset 20. With an empty list the position is -1,
                    // which also equals 0 - 1, so an idle scroll on an empty list fetches again.
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    if (!mLoading && lastVisibleItem == (totalItemCount - 1)) {

                        switch (status) {
                            case "0":
                                getYhList();
                                break;
                            case "1":
                                getYhEndList();
                                break;
                            case "2":
                                getYhRecordList();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Field initializers run when the fragment is constructed, so both listeners already exist
     * when init passes them to the adapters.
     */
    private YhViewHolder.onItemListener listener = new YhViewHolder.onItemListener() {
        @Override
        public void onItemClick(Feature yhItem) {
            Intent intent = new Intent(getActivity(), YaoHaoEnrollActivity.class);
            Bundle mBundle = new Bundle();
            // The record listener below sends the same "sn" extra, so YaoHaoEnrollActivity
            // receives the same key from both lists.
            mBundle.putSerializable("sn", yhItem.getSn());
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    };

    private YhRecordViewHolder.YaoHaoListener yaoHaoListener = new YhRecordViewHolder.YaoHaoListener() {
        @Override
        public void onRecordClick(Record yhRecord) {
            Intent intent = new Intent(getActivity(), YaoHaoEnrollActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("sn", yhRecord.getSn());
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    };

    private void getYhList() {
        Map<String, Object> queryMap = new HashMap<>();
        // Both Feature queries go through GetYhList and differ only in this flag.
        queryMap.put("yaohaoIng", "true");
        // The first page omits offset; later pages pass the number of items already held, e.g. 10
        // loaded items give offset 10.
        if (featureList.size() > 0) {
            queryMap.put("offset", featureList.size());
        }
        ApiService.GetYhList service = ApiWrapper.getInstance().create(ApiService.GetYhList.class);
        // Taken after the query is built and before enqueue, so a refresh that starts later gets a
        // higher number and this response is dropped.
        final int seq = startRequest();
        Call<BaseCallModel<List<Feature>>> call = service.getYhList(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                // A stale response is dropped before appending, which keeps an old page out of a
                // list that a refresh has since cleared.
                if (!endRequest(seq)) {
                    return;
                }
                featureList.addAll(response.body().getData());
                // Gives each item the number of entries in the whole list that share its sn. The
                // counter rises on each match and the last write wins, so sns A, B, A give "2",
                // "1", "2". The pass covers the full list after each page, so earlier items are
                // renumbered when a later page adds the same sn.
                if(featureList.size()!=0){
                    int shopNumber = 0;
                    List<Feature> snapshot = new ArrayList<>();
                    snapshot.addAll(featureList);
                    for(Feature feature:featureList){
                        for(Feature other:snapshot){
                            if(feature.getSn().equals(other.getSn())){
                                shopNumber++;
                                feature.setShopNumber(String.valueOf(shopNumber));
                            }
                        }
                        // Reset so the next item counts its matches from zero.
                        shopNumber = 0;
                    }
                }
                mYhSwp.setRefreshing(false);
                // Redraws every row, including earlier rows whose shop number a new page changed.
                mYhListAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg) {
                // A failure keeps the items already loaded and hides the empty view; only the
                // toast reports the message.
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                mEmptyRl.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                mEmptyRl.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String msg) {
                // An empty page shows the empty view while the list is still empty; once items are
                // loaded it means the end of paging and only shows a no-more-data toast.
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                if (featureList.size() == 0) {
                    mEmptyRl.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Same flow as getYhList, with the "yaohaoEnd" flag, writing to the same featureList and
     * adapter.
     */
    private void getYhEndList() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("yaohaoEnd", "true");
        if (featureList.size() > 0) {
            queryMap.put("offset", featureList.size());
        }
        ApiService.GetYhList service = ApiWrapper.getInstance().create(ApiService.GetYhList.class);
        final int seq = startRequest();
        Call<BaseCallModel<List<Feature>>> call = service.getYhList(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<List<Feature>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Feature>>> response) {
                if (!endRequest(seq)) {
                    return;
                }
                featureList.addAll(response.body().getData());
                if(featureList.size()!=0){
                    int shopNumber = 0;
                    List<Feature> snapshot = new ArrayList<>();
                    snapshot.addAll(featureList);
                    for(Feature feature:featureList){
                        for(Feature other:snapshot){
                            if(feature.getSn().equals(other.getSn())){
                                shopNumber++;
                                feature.setShopNumber(String.valueOf(shopNumber));
                            }
                        }
                        shopNumber = 0;
                    }
                }
                mYhSwp.setRefreshing(false);
                mYhListAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                mEmptyRl.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                mEmptyRl.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                if (featureList.size() == 0) {
                    mEmptyRl.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Pages Record items into recordList with no filter flag; unlike the Feature fetches, it sets
     * no shop number.
     */
    private void getYhRecordList() {
        Map<String, Object> queryMap = new HashMap<>();
        if (recordList.size() > 0) {
            queryMap.put("offset", recordList.size());
        }
        ApiService.YhRecord service = ApiWrapper.getInstance().create(ApiService.YhRecord.class);
        final int seq = startRequest();
        Call<BaseCallModel<List<Record>>> call = service.YhRecord(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<List<Record>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Record>>> response) {
                if (!endRequest(seq)) {
                    return;
                }
                // The spinner stops before the rows are appended; both steps run in the same
                // callback, so the order has no visible effect.
                mYhSwp.setRefreshing(false);
                recordList.addAll(response.body().getData());
                mYhRecordAdapter.notifyDataSetChanged();
                mEmptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                mEmptyRl.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                mEmptyRl.setVisibility(View.GONE);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String msg) {
                if (!endRequest(seq)) {
                    return;
                }
                mYhSwp.setRefreshing(false);
                // As with the Feature lists, an empty page shows the empty view only when no
                // records are held yet.
                if (recordList.size() == 0) {
                    mEmptyRl.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @LayoutId(R.layout.item_yaohao)
    public static class YhViewHolder extends ItemViewHolder<Feature> {
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_img)
        ImageView imageView;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_name)
        TextView name;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_price)
        TextView price;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_count)
        TextView count;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_address)
        TextView address;

        public YhViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSetValues(Feature yhItem, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), yhItem.getPicture_url(), imageView);
            name.setText(yhItem.getTitle());
            price.setText(yhItem.getPrice());
            // Store count and applicant count are shown with a fixed Chinese suffix appended to
            // the raw values.
            count.setText(yhItem.getCount_stores() + "间店铺发售");
            address.setText(yhItem.getApply_count() + "人参与报名");
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns the listener passed to the adapter in init, which is the fragment's
                    // listener field.
                    YhViewHolder.onItemListener listener =
                            YhViewHolder.this.getListener(YhViewHolder.onItemListener.class);
                    listener.onItemClick(YhViewHolder.this.getItem());
                }
            });
        }

        /**
         * Implemented by the fragment's listener field, which starts YaoHaoEnrollActivity.
         */
        public interface onItemListener {
            void onItemClick(Feature yhItem);
        }
    }

    /**
     * Binds one Record row and chooses one of three status labels with matching colours.
     */
    @LayoutId(R.layout.item_yaohao_record)
    public static class YhRecordViewHolder extends ItemViewHolder<Record> {
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_img)
        CircleImageView imageView;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_name)
        TextView name;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_address)
        TextView address;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_size)
        TextView size;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_time)
        TextView time;
        @uk.co.ribot.easyadapter.annotations.ViewId(R.id.yh_state)
        TextView state;


        public YhRecordViewHolder(View itemView) {
            super(itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSetValues(Record yhItem, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), yhItem.getPicture_url(), imageView);
            name.setText(yhItem.getTitle());
            address.setText("店铺： " + yhItem.getStore_name());
            size.setText("尺码： " + yhItem.getSize());
            // The time value is parsed to a long timestamp before DateUtil formats it.
            time.setText(DateUtil.formatTimeStamp(Long.valueOf(yhItem.getTime())));
            // result_hit "1" takes precedence over status; otherwise status "1" gives the not-hit
            // label, and any other status gives the pending label, styled like the hit label.
            if (yhItem.getResult_hit().equals("1")) {
                state.setText("已中签");
                state.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
                state.setBackground(getContext().getResources().getDrawable(R.drawable.pop_yh_bg));
            } else {
                if (yhItem.getStatus().equals("1")) {
                    state.setText("未中签");
                    state.setTextColor(getContext().getResources().getColor(R.color.font_text));
                    state.setBackground(getContext().getResources().getDrawable(R.drawable.pop_color_bg));
                } else {
                    state.setText("待摇号");
                    state.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
                    state.setBackground(getContext().getResources().getDrawable(R.drawable.pop_yh_bg));
                }
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaoHaoListener listener =
                            YhRecordViewHolder.this.getListener(YaoHaoListener.class);
                    listener.onRecordClick(YhRecordViewHolder.this.getItem());
                }
            });
        }

        public interface YaoHaoListener {
            void onRecordClick(Record yhRecord);
        }
    }
}

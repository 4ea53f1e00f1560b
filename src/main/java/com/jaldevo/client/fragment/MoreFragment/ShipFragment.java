/*
 * Shows the shipment tracking for one order. newInstance stores the order id in the arguments,
 * onCreate reads it back, and initView sets up the list and status views before calling getData.
 * getData sends the id as "orderID", and the callback puts the LoadingLayout into a success,
 * error, no-network or empty state. On success, refresh fills the header views, appends the log
 * entries to the list shared with the adapter, and flags the first and last entries so
 * ShipViewHolder can draw the ends of the timeline. The reload listener calls getData again, and
 * getData clears the list before each request.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.ShipData;
import com.jaldevo.client.bean.ShipLog;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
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

public class ShipFragment extends AppFragment {

    /**
     * Bundle key for the order id. newInstance writes it and onCreate reads it, so both must use
     * this same key.
     */
    private static final String SHIP_FRAGMENT = "ShipFragment";
    @BindView(R.id.ship_img)
    ImageView mShipImg;
    @BindView(R.id.ship_name)
    TextView mShipName;
    @BindView(R.id.ship_code)
    TextView mShipCode;
    @BindView(R.id.ship_rel)
    RecyclerView mShipRel;
    /**
     * Order id read from the arguments and sent in every request under "orderID".
     */
    private String id;
    private EasyRecyclerAdapter mShipAdapter;
    /**
     * The adapter holds this exact list, so it is changed in place (cleared in getData, filled in
     * refresh) and never reassigned.
     */
    private List<ShipLog> shipLogs = new ArrayList<>();
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ship;
    }

    public static ShipFragment newInstance(String id) {
        ShipFragment shipFragment = new ShipFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHIP_FRAGMENT, id);
        shipFragment.setArguments(bundle);
        return shipFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance, since that is where the
        // arguments bundle and the id come from.
        id = getArguments().getString(SHIP_FRAGMENT);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
        // Each ShipLog in shipLogs is bound to a ShipViewHolder, whose row layout comes from its
        // @LayoutId annotation.
        mShipAdapter = new EasyRecyclerAdapter<>(getActivity(), ShipViewHolder.class, shipLogs);
        mShipRel.setAdapter(mShipAdapter);
        mShipRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the list out of nested scrolling, so an enclosing scrolling view handles the
        // scroll gestures.
        mShipRel.setNestedScrollingEnabled(false);

        // 4: loading
        loadingLayout.setStatus(LoadingLayout.Loading);
        // From an error, empty or no-network state, a reload runs the whole request again.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    @Override
    protected void initToolBar(RelativeLayout barRl, RelativeLayout relativeLayout, TextView centerTv, TextView rightTv) {
        super.initToolBar(barRl, relativeLayout, centerTv, rightTv);
        centerTv.setText("物流信息");
    }

    /**
     * The list is cleared before the request is sent, so a reload replaces the old entries instead
     * of adding to them. BaseCallback sends the outcome to one of four handlers, and each one sets
     * its own LoadingLayout status.
     */
    private void getData() {
        shipLogs.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", id);
        ApiService.GetShipData getShipData = ApiWrapper.getInstance().create(ApiService.GetShipData.class);
        Call<BaseCallModel<ShipData>> call = getShipData.getShipData(map);
        call.enqueue(new BaseCallback<BaseCallModel<ShipData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<ShipData>> response) {
                // The status is set to Success before the views are filled, so the content is
                // visible when refresh writes to it.
                loadingLayout.setStatus(LoadingLayout.Success);
                refresh(response.body().getData());
            }

            @Override
            public void onFail(String message) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * The header views are filled even when there is no log list. Entries are appended to the
     * already cleared shipLogs and then flagged for the timeline.
     */
    private void refresh(ShipData shipData) {

        ImageLoaderUtil.getInstance().displayImageView(getActivity(), shipData.getPicture_url(), mShipImg);
        mShipName.setText(shipData.getName());
        mShipCode.setText("运单编号: " + shipData.getShipping_code());
        // With a null log list, nothing is added and the adapter is not notified, so the rows stay
        // as they were after the clear.
        if (shipData.getShippingLog() != null) {
            if (shipData.getShippingLog().size() != 0) {
                shipLogs.addAll(shipData.getShippingLog());
            }
            // A single entry is both first and last. It gets the check icon and no connecting
            // stateView.
            if (shipLogs.size() == 1) {
                for (ShipLog shipLog : shipLogs) {
                    shipLog.setFirst(true);
                    shipLog.setLast(true);
                }
            } else {
                // Index 0 is flagged first and the last index is flagged last. For example, with 3
                // entries, entry 0 is first, entry 2 is last, and entry 1 is neither. With an
                // empty list the loop body never runs, so get(0) is never reached.
                for (int i = 0; i < shipLogs.size(); i++) {
                    shipLogs.get(0).setFirst(true);
                    shipLogs.get(shipLogs.size() - 1).setLast(true);
                }
            }
            // Called only after the flags are set, so every row rebinds with its final first and
            // last state.
            mShipAdapter.notifyDataSetChanged();
        }
    }

    @LayoutId(R.layout.item_ship)
    public static class ShipViewHolder extends ItemViewHolder<ShipLog> {

        @ViewId(R.id.ship_tv)
        TextView shipTv;
        @ViewId(R.id.state_view)
        View stateView;
        @ViewId(R.id.ship_name)
        TextView shipName;
        @ViewId(R.id.ship_time)
        TextView shipTime;
        @ViewId(R.id.ship_img)
        ImageView shipImg;
        @ViewId(R.id.check_img)
        ImageView checkImg;
        @ViewId(R.id.uncheck_img)
        ImageView unCheckImg;

        public ShipViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(ShipLog item, PositionInfo positionInfo) {

            //隐藏原来的图
            shipImg.setVisibility(View.GONE);
            // A location equal to the literal text "null" hides the location line. Any other value
            // is shown in it.
            if (!item.getLocation().equals("null")) {
                shipTv.setVisibility(View.VISIBLE);
                shipTv.setText(item.getLocation());
            } else {
                shipTv.setVisibility(View.GONE);
            }

            // Both branches set both icons and both text colours, so a recycled row never keeps
            // the look of a row it showed before.
            if (item.isFirst()) {
                checkImg.setVisibility(View.VISIBLE);
                unCheckImg.setVisibility(View.GONE);
                shipName.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
                shipTime.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
            } else {
                checkImg.setVisibility(View.GONE);
                unCheckImg.setVisibility(View.VISIBLE);
                shipName.setTextColor(getContext().getResources().getColor(R.color.font_text));
                shipTime.setTextColor(getContext().getResources().getColor(R.color.font_text));
            }
            // stateView is hidden only for the entry flagged last.
            if (item.isLast()) {
                stateView.setVisibility(View.GONE);
            } else {
                stateView.setVisibility(View.VISIBLE);
            }
            shipName.setText(item.getContext());
            shipTime.setText(item.getTime());
        }
    }
}

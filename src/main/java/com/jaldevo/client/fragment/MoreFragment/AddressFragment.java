/*
 * Lists the user's saved addresses in a RecyclerView and lets a row be edited or made the default.
 * initView attaches an EasyRecyclerAdapter over addressList and the shared listener, then getData
 * fetches the list and notifies the adapter. Each AddressViewHolder forwards taps to that
 * listener. The right area passes NewAddressFragment.newInstance(address) to addFragment. The
 * check image asks for confirmation and then saves the address with is_default set to 1. On
 * success the address goes into the Order and GroupOrder singletons, and the check flags in
 * addressList are rewritten before the adapter redraws.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.Address;
import com.jaldevo.client.bean.GroupOrder;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.util.StatusBarUtil;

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

public class AddressFragment extends AppFragment {
    /**
     * Backing list handed to mAddressAdapter in initView. getData and the default-address callback
     * change it in place and then call notifyDataSetChanged, rather than replacing it.
     */
    private List<Address> addressList = new ArrayList<>();

    @BindView(R.id.address_ll)
    LinearLayout mAddressLl;
    @BindView(R.id.address_rel)
    RecyclerView mAddressRel;
    /**
     * Set in initView. Both network callbacks call notifyDataSetChanged on it, so they rely on
     * initView having run first.
     */
    private EasyRecyclerAdapter mAddressAdapter;
    /**
     * Single listener passed to the adapter. Each AddressViewHolder fetches it with getListener
     * and calls it with the Address bound to that row.
     */
    private AddressViewHolder.addressListener listener = new AddressViewHolder.addressListener(){
        @Override
        public void onRightClick(Address address) {
            // The row's Address is passed on, unlike the right_img handler below, which passes
            // null.
            AddressFragment.this.addFragment(NewAddressFragment.newInstance(address));
        }

        @Override
        public void onImgClick(final Address address) {
            // Nothing is sent until the positive button is pressed. The negative button has no
            // callback, so it only closes the dialog.
            new MaterialDialog.Builder(getActivity())
                    .content("设置为默认收货地址")
                    .positiveText("确定").negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.theme_color)).negativeColor(getResources().getColor(R.color.theme_color))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Builds the save request from the row's own fields plus is_default 1.
                            // The same address is resubmitted, with only the default flag added.
                            Map<String, Object> queryMap = new HashMap<>();
                            queryMap.put("consignee",address.getConsignee());
                            queryMap.put("mobile",address.getMobile());
                            queryMap.put("address",address.getAddress());
                            queryMap.put("district",address.getDistrict_str());
                            // The id is passed through Integer.valueOf so that it is sent as an
                            // Integer value.
                            queryMap.put("address_id",Integer.valueOf(address.getAddress_id()));
                            queryMap.put("is_default",1);
                            ApiService.SaveAddress service = ApiWrapper.getInstance().create(ApiService.SaveAddress.class);
                            Call<BaseCallModel<Address>> callModelCall = service.saveAddress(queryMap);
                            callModelCall.enqueue(new BaseCallback<BaseCallModel<Address>>() {
                                @Override
                                public void onSuc(Response<BaseCallModel<Address>> response) {
                                    // Stores the chosen address in both the Order and GroupOrder
                                    // singletons, so later reads of their address return this one.
                                    Order.getInstance().setAddress(address);
                                    GroupOrder.getInstance().setAddress(address);
                                    // Matches rows by address_id rather than by object identity.
                                    // For example, with rows 3 and 7 and 7 chosen, row 7 gets
                                    // check true and row 3 gets false.
                                    for(Address ad : addressList){
                                        if(ad.getAddress_id().equals(address.getAddress_id()))
                                            ad.setCheck(true);
                                        else
                                            ad.setCheck(false);
                                    }
                                    mAddressAdapter.notifyDataSetChanged();
                                    // The reply can arrive after the fragment has lost its
                                    // activity, in which case getActivity is null and no toast is
                                    // shown.
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onEmpty(String msg) {

                                }

                                @Override
                                public void onFail(String msg) {
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNetFail(String msg) {

                                }
                            });

                        }
                    }).show();
        }
    };

    @OnClick(R.id.right_img)
    void onRightClick(){
        addFragment(NewAddressFragment.newInstance(null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address;
    }


    public static AddressFragment newInstance(){
        return new AddressFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Recolours the status bar to black each time the view is set up.
        StatusBarUtil.setColor(getActivity(),getResources().getColor(R.color.black));
        // The adapter gets addressList and listener. It creates an AddressViewHolder for each row
        // and hands listener to it through getListener.
        mAddressAdapter = new EasyRecyclerAdapter(getActivity(),AddressViewHolder.class,addressList,listener);
        mAddressRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAddressRel.setAdapter(mAddressAdapter);
        // Runs after the adapter is attached, so onSuc has an adapter to notify.
        getData();
    }

    private void getData() {
        // Clearing first stops a repeated call from appending duplicates. On empty, failed or
        // network-failed replies nothing is added, so the list stays empty.
        addressList.clear();
        // No query parameters are put in the map, so the request carries no filter.
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.getAddress service = ApiWrapper.getInstance().create(ApiService.getAddress.class);
        Call<BaseCallModel<List<Address>>> callModelCall = service.getAddress(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Address>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Address>>> response) {
                // Appends the returned addresses in the order received. Each one's isCheck flag is
                // whatever the parsed response holds until a default is chosen here.
                addressList.addAll(response.body().getData());
                mAddressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEmpty(String msg) {

            }

            @Override
            public void onFail(String msg) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String msg) {

            }
        });
    }

    /**
     * Row holder for item_address. Each ViewId field is looked up by id in that layout.
     */
    @LayoutId(R.layout.item_address)
    public static class AddressViewHolder extends ItemViewHolder<Address>{

        @ViewId(R.id.check_img)
        ImageView imageView;
        @ViewId(R.id.right_rl)
        RelativeLayout relativeLayout;
        @ViewId(R.id.address_name)
        TextView name;
        @ViewId(R.id.phone_name)
        TextView phone;
        @ViewId(R.id.address_tv)
        TextView address;
        public AddressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onSetValues(Address item, PositionInfo positionInfo) {
            // The check image shows select_address when isCheck is true and select_address_normal
            // otherwise. After a successful default save, the flags change and
            // notifyDataSetChanged rebinds every row through this method.
            if(item.isCheck())
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.select_address));
            else
                imageView.setBackground(getContext().getResources().getDrawable(R.drawable.select_address_normal));
            name.setText(item.getConsignee());
            phone.setText(item.getMobile());
            // District and street are joined with no separator. For example, district_str "A" and
            // address "B" display as "AB".
            address.setText(item.getDistrict_str()+item.getAddress());
        }

        @Override
        public void onSetListeners() {
            // Both handlers call getItem at click time, so a recycled holder reports the Address
            // it currently shows, not the one it first displayed.
            super.onSetListeners();
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getListener returns the listener given to the adapter's constructor, which
                    // here is AddressFragment.listener.
                    addressListener listener = getListener(addressListener.class);
                    listener.onRightClick(getItem());
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressListener listener = getListener(addressListener.class);
                    listener.onImgClick(getItem());
                }
            });
        }

        /**
         * Contract between rows and the fragment. onRightClick is for the row's right area and
         * onImgClick is for the check image.
         */
        public interface addressListener{
            void onRightClick(Address address);
            void onImgClick(Address address);
        }
    }
}

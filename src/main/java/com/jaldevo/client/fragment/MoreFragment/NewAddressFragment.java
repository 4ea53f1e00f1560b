/*
 * Shows a form for creating a new shipping address or editing an existing one, and sends it to the
 * server. newInstance puts an optional Address in the arguments and onCreate reads it back.
 * initView uses it to pick edit mode (title, delete icon, prefilled fields) or create mode. The
 * district text is taken from the city picker in onAreaClick and kept in mAreaString. onSaveClick
 * checks it along with the three edit fields, then posts one SaveAddress request, adding
 * address_id only when editing. Each request that succeeds shows a toast and calls removeFragment.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.Address;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.CityPickerDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NewAddressFragment extends AppFragment {

    /**
     * Bundle key that newInstance writes the address under and onCreate reads it back with; both
     * sides must use this same key.
     */
    private static final String NEWADDRESSFRAGMENT = "NewAddressFragment";
    @BindView(R.id.new_address_ll)
    LinearLayout mNewAddressLl;
    @BindView(R.id.area_tv)
    TextView mAreaTv;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.name_edt)
    EditText mNameEdt;
    @BindView(R.id.number_edt)
    EditText mNumberEdt;
    @BindView(R.id.address_edt)
    EditText mAddressEdt;

    /**
     * Province, city and district text sent as "district". It is empty until the picker is
     * confirmed, or prefilled from district_str in edit mode, and onSaveClick refuses to save
     * while it is empty.
     */
    private String mAreaString;
    /**
     * Address being edited, or null when creating one; this null check chooses the mode in both
     * initView and onSaveClick.
     */
    private Address address;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_address;
    }

    /**
     * Passing null gives create mode, because onCreate then reads a null address back out of the
     * bundle.
     */
    public static NewAddressFragment newInstance(Address address) {
        NewAddressFragment fragment = new NewAddressFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(NEWADDRESSFRAGMENT, address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance, which leaves
        // address null and the screen in create mode.
        if (getArguments() != null) {
            address = (Address) getArguments().getSerializable(NEWADDRESSFRAGMENT);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black));
        // Edit mode must also fill mAreaString, not just the label; otherwise saving an unchanged
        // address would fail the empty-district check in onSaveClick.
        if (address != null) {
            mRightImg.setVisibility(View.VISIBLE);
            mCenterTv.setText("编辑收货地址");
            mAreaString = address.getDistrict_str();
            mAreaTv.setText(address.getDistrict_str());
            // Uses the same text color that onAreaClick applies after a pick, so a prefilled area
            // looks the same as a chosen one.
            mAreaTv.setTextColor(getActivity().getResources().getColor(R.color.font_text));
            mNameEdt.setText(address.getConsignee());
            mNumberEdt.setText(address.getMobile());
            mAddressEdt.setText(address.getAddress());
        } else {
            // Hiding the delete icon means onRightClick, which reads address.getAddress_id(), can
            // only be reached in edit mode, where address is set.
            mRightImg.setVisibility(View.GONE);
            mCenterTv.setText("新建收货地址");
        }


    }

    @OnClick(R.id.right_img)
    void onRightClick() {
        // Asks the user to confirm the deletion first. Only the positive button sends the delete
        // request; the negative button adds no callback of its own.
        new MaterialDialog.Builder(getActivity())
                .content("是否删除当前收货地址")
                .positiveText("确定")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, Object> queryMap = new HashMap<>();
                        // The server identifies the address to delete only by the address_id of
                        // the address being edited.
                        queryMap.put("address_id", address.getAddress_id());
                        ApiService.delAddress service = ApiWrapper.getInstance().create(ApiService.delAddress.class);
                        Call<BaseCallModel<String>> callModelCall = service.delAddress(queryMap);
                        callModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
                            @Override
                            public void onSuc(Response<BaseCallModel<String>> response) {
                                // The reply can arrive after the fragment has left its activity;
                                // getActivity() is then null, so both the toast and the removal
                                // are skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                removeFragment();
                            }

                            @Override
                            public void onFail(String message) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Network failures and empty replies show nothing to the user, unlike
                            // onFail, which shows the server's message.
                            @Override
                            public void onNetFail(String message) {

                            }

                            @Override
                            public void onEmpty(String message) {

                            }
                        });
                    }
                })
                .show();
    }

    @OnClick(R.id.area_tv)
    void onAreaClick() {
        // The picker's three name fields are read only when its positive button fires; dismissing
        // the dialog any other way leaves mAreaString unchanged.
        final CityPickerDialog dialog = new CityPickerDialog(getActivity());
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the three names with single spaces, e.g. province "A", city "B", district
                // "C" gives "A B C".
                mAreaString = dialog.mCurrentProviceName + " " + dialog.mCurrentCityName + " " + dialog.mCurrentDistrictName;
                mAreaTv.setText(mAreaString);
                mAreaTv.setTextColor(getActivity().getResources().getColor(R.color.font_text));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.save_tv)
    void onSaveClick() {
        // Checks run in the order name, number, area, detail address, and the first empty one
        // shows its toast and stops. TextUtils.isEmpty counts only null or zero length as empty,
        // so whitespace-only input passes here but is sent as "" after trim().
        if (TextUtils.isEmpty(mNameEdt.getText().toString())) {
            Toast.makeText(getActivity(), "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mNumberEdt.getText().toString())) {
            Toast.makeText(getActivity(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mAreaString)) {
            Toast.makeText(getActivity(), "省市区不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mAddressEdt.getText().toString())) {
            Toast.makeText(getActivity(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Edit request: the same four fields as a new address plus address_id, sent to the same
        // SaveAddress endpoint. Whether address_id is present is the only difference between the
        // two requests. The district is not trimmed, but it always comes from the picker or the
        // stored address.
        if (address != null) { //修改收货地址
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("consignee", mNameEdt.getText().toString().trim());
            queryMap.put("mobile", mNumberEdt.getText().toString().trim());
            queryMap.put("address", mAddressEdt.getText().toString().trim());
            queryMap.put("district", mAreaString);
            queryMap.put("address_id", address.getAddress_id());

            ApiService.SaveAddress service = ApiWrapper.getInstance().create(ApiService.SaveAddress.class);
            Call<BaseCallModel<Address>> callModelCall = service.saveAddress(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Address>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Address>> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Edit and create both end the same way, with a toast and removeFragment, and
                    // differ only in the toast text.
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                    removeFragment();

                }

                @Override
                public void onFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        } else { //新建收货地址
            // Create request: no address_id, so the request differs from the edit request only by
            // that key.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("consignee", mNameEdt.getText().toString().trim());
            queryMap.put("mobile", mNumberEdt.getText().toString().trim());
            queryMap.put("address", mAddressEdt.getText().toString().trim());
            queryMap.put("district", mAreaString);

            ApiService.SaveAddress service = ApiWrapper.getInstance().create(ApiService.SaveAddress.class);
            Call<BaseCallModel<Address>> callModelCall = service.saveAddress(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Address>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Address>> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                    removeFragment();

                }

                @Override
                public void onFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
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

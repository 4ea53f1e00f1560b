/*
 * Collects the return shipment for a refund. The user picks a courier from a list fetched from the
 * server, types a waybill number and an optional note of up to 200 characters, then submits these
 * with the refund id. The refund id and an info line come from the arguments set by newInstance.
 * expressName is shared between the courier dialog, which sets it, and the submit handler, which
 * requires it. After a successful submit the fragment removes itself.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.ShipData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ReturnShipFragment extends AppFragment {
    private String id;
    private String info;
    /**
     * Courier names for the selection dialog, cleared and rebuilt on each fetch.
     */
    private List<String> stringList = new ArrayList<>();
    @BindView(R.id.ship_edt)
    EditText mShipEdt;
    @BindView(R.id.return_tv)
    TextView mReturnTv;
    @BindView(R.id.return_notice)
    TextView mReturnNotice;
    @BindView(R.id.notice_edt)
    EditText mNoticeEdt;
    @BindView(R.id.ship_info)
    TextView mInfoTv;
    /**
     * Chosen courier name. It stays null until the user picks one, and submit refuses to proceed
     * while it is empty.
     */
    private String expressName = null;
    @OnClick(R.id.return_rl)
    void onReturnClick(){
        // The courier request carries no parameters. A fresh request is made on every tap.
        Map<String,Object> queryMap = new HashMap<>();
        ApiService.GetExpress getExpress = ApiWrapper.getInstance().create(ApiService.GetExpress.class);
        Call<BaseCallModel<List<ShipData>>> modelCall = getExpress.getExpress(queryMap);
        modelCall.enqueue(new BaseCallback<BaseCallModel<List<ShipData>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<ShipData>>> response) {
                // The user may have left the screen before the couriers came.
                if (getActivity() == null) {
                    return;
                }
                stringList.clear();
                // An empty response leaves stringList empty, and the dialog still opens with no
                // items.
                if (response.body().getData().size()!=0){
                    for (ShipData shipData:response.body().getData()){
                        stringList.add(shipData.getName());
                    }
                }
                new MaterialDialog.Builder(getActivity())
                        .title("请选择物流公司")
                        .items(stringList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position,
                                                    CharSequence text) {
                                // Shows the chosen courier and stores it for onSubmitClick.
                                mReturnTv.setText(text);
                                expressName = (String) text;
                            }
                        }).show();
            }

            @Override
            public void onFail(String err) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), err,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNetFail(String err) {

            }

            @Override
            public void onEmpty(String err) {

            }
        });
    }
    @OnClick(R.id.return_submit)
    void onSubmitClick(){
        // Validation order is courier first, then waybill. The note is optional and may be sent
        // empty.
        if (TextUtils.isEmpty(expressName)){
            Toast.makeText(getActivity(),"物流公司不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimming makes a whitespace-only waybill count as empty.
        if (TextUtils.isEmpty(mShipEdt.getText().toString().trim())){
            Toast.makeText(getActivity(),"运单号码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,Object> queryMap = new HashMap<>();
        // Request fields: courier name, trimmed waybill as shippingCode, refund id as
        // featureRefundID and trimmed note as shipText.
        queryMap.put("expressName",expressName);
        queryMap.put("shippingCode",mShipEdt.getText().toString().trim());
        queryMap.put("featureRefundID",id);
        queryMap.put("shipText",mNoticeEdt.getText().toString().trim());
        ApiService.RefundShip refundShip = ApiWrapper.getInstance().create(ApiService.RefundShip.class);
        Call<BaseCallModel<Object>> modelCall = refundShip.refundShip(queryMap);
        modelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Object>> response) {
                // Skips the UI work if the response arrives after the fragment has detached.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"提交成功",Toast.LENGTH_SHORT).show();
                removeFragment();
            }

            @Override
            public void onFail(String err) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), err,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNetFail(String err) {

            }

            @Override
            public void onEmpty(String err) {

            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_ship;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from newInstance. info may be an empty string when the detail screen
        // had no records.
        id = getArguments().getString("id");
        info = getArguments().getString("info");
    }
    public static ReturnShipFragment newInstance(String mId,String info) {
        ReturnShipFragment fragment = new ReturnShipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",mId);
        bundle.putString("info",info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The info line is shown as given, above the form.
        mInfoTv.setText(info);
        mNoticeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the remaining characters out of 200; for example, 150 typed shows 50 left.
                // Past 200 only a toast appears, the text is not shortened, and the counter keeps
                // its previous text.
                if (editable.length()>200){
                    Toast.makeText(getActivity(),"不能输入过多内容",Toast.LENGTH_SHORT).show();
                }else {
                    mReturnNotice.setText("(还可以输入"+(200-editable.length())+"字)");
                }
            }
        });
    }

    @Override
    protected void initToolBar(RelativeLayout barRl, RelativeLayout backRl, TextView leftTv, TextView rightTv) {
        super.initToolBar(barRl, backRl, leftTv, rightTv);
        leftTv.setText("提交退货信息");
    }
}

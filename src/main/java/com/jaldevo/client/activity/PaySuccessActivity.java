/*
 * Shows the payment confirmation screen. After binding the views, initView fills in the shipping
 * note, consignee name, phone, address and paid amount from the Order and OrderPayInfo singletons,
 * which must already hold the order that was just paid. The detail button opens AllOrderActivity
 * with status 2 and closes this screen. The back area only closes it, and onDestroy releases the
 * ButterKnife bindings.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.bean.OrderData;
import com.jaldevo.client.bean.OrderPayInfo;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends AppCompatActivity {

    @BindView(R.id.completion_tv)
    TextView mCompletionTv;
    @BindView(R.id.address_name)
    TextView mNameTv;
    @BindView(R.id.phone_name)
    TextView mPhoneTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.pay_number)
    TextView mPayNumber;

    private Unbinder mUnBinder;
    /**
     * Collects the values of getShopOfbaskets into a list so that the first one can be read by
     * index.
     */
    private List<OrderData> orderDataList = new ArrayList<>();

    @OnClick(R.id.pay_detail)
    void onDetailClick(){
        Bundle bundle = new Bundle();
        // AllOrderActivity receives the int extra "status"; this screen always passes 2.
        bundle.putInt("status",2);
        Intent intent = new Intent(this,AllOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so pressing back
        // in the order list does not return here.
        finish();
    }

    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        mUnBinder = ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));

        // The map's iteration order decides which basket ends up at index 0, and only that
        // basket's shipping assurance text is shown.
        for (String key : Order.getInstance().getShopOfbaskets().keySet()){
            orderDataList.add(Order.getInstance().getShopOfbaskets().get(key));
        }

        mCompletionTv.setText(orderDataList.get(0).getShipping_assurance());
        mNameTv.setText(Order.getInstance().getAddress().getConsignee());
        mPhoneTv.setText(Order.getInstance().getAddress().getMobile());
        // The district string and the street address are joined with no separator between them.
        mAddressTv.setText(Order.getInstance().getAddress().getDistrict_str()+ Order.getInstance().getAddress().getAddress());
        mPayNumber.setText(OrderPayInfo.getInstance().getOrderInfo().getPayment_amount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
    }
}

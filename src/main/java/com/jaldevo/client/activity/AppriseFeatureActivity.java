/*
 * Lets the user submit a public appraisal: they pick one of three verdict images and type a
 * comment. Pressing the top-right area sends both, together with the id from the intent. The
 * verdict is held in status, where 0 means nothing is chosen and 1, 2 and 3 follow true_img,
 * false_img and not_img. Each pick first resets all three images through setNormal and then
 * highlights one. The send runs as an asynchronous Retrofit call; onSuc shows a toast and finishes
 * the screen, and onFail shows the returned message.
 */
package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 公开鉴定
 */
public class AppriseFeatureActivity extends AppCompatActivity {

    private String id;
    private Unbinder unbinder;
    /**
     * A value of 0 blocks submission in onMoreClick; only the three image handlers set a nonzero
     * value.
     */
    private int status = 0;

    @BindView(R.id.true_img)
    ImageView mTrueImg;
    @BindView(R.id.false_img)
    ImageView mFalseImg;
    @BindView(R.id.not_img)
    ImageView mNotImg;
    @BindView(R.id.apprise_edt)
    EditText mAppriseEdt;

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.more_rl)
    void onMoreClick() {
        // The checks run in order, so with no verdict and no comment only the verdict prompt
        // appears. The comment is trimmed, so a comment of spaces alone counts as empty.
        if (status == 0) {
            Toast.makeText(getApplicationContext(), "请选择鉴定结果", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAppriseEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请输入鉴定点评", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("socially_id", id);
            // Keys use the data[...] form, and status is sent as its number, for example 2 after
            // the false image is picked.
            map.put("data[status]", status);
            map.put("data[content]", mAppriseEdt.getText().toString().trim());
            ApiService.TradeFeature service = ApiWrapper.getInstance().create(ApiService.TradeFeature.class);
            final Call<BaseCallModel<Object>> callModelCall = service.tradeFeature(map);
            // enqueue returns at once; the toast and finish run later, inside the callback.
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onEmpty(String msg) {

                }

                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(), "鉴定成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String msg) {

                }
            });
        }
    }

    @OnClick(R.id.true_img)
    void onTrueClick() {
        setNormal();
        mTrueImg.setBackground(getResources().getDrawable(R.drawable.det_real_selected));
        status = 1;
    }

    @OnClick(R.id.false_img)
    void onFalseClick() {
        setNormal();
        mFalseImg.setBackground(getResources().getDrawable(R.drawable.det_fake_selected));
        status = 2;
    }

    @OnClick(R.id.not_img)
    void onNotClick() {
        setNormal();
        mNotImg.setBackground(getResources().getDrawable(R.drawable.det_wufa_selected));
        status = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprise_feature);
        unbinder = ButterKnife.bind(this);

        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // id stays unset when the intent carries no extras.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
    }

    /**
     * Restores all three unselected backgrounds so only the image picked next appears selected.
     */
    private void setNormal() {
        mTrueImg.setBackground(getResources().getDrawable(R.drawable.det_real));
        mFalseImg.setBackground(getResources().getDrawable(R.drawable.det_fake));
        mNotImg.setBackground(getResources().getDrawable(R.drawable.det_wufa));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

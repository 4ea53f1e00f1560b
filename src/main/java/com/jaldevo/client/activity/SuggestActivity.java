/*
 * Lets the user type feedback and send it to the UserFeedBack service. It binds its own views in
 * onCreate and releases them in onDestroy, without relying on a base class. Blank text is refused
 * with a toast. A successful send thanks the user and closes the screen, while a failure shows the
 * server message and keeps the text for another try.
 */
package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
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
 * 意见反馈界面
 */

public class SuggestActivity extends AppCompatActivity {
    @BindView(R.id.suggest_edt)
    EditText mSuggestEdt;
    /**
     * Handle returned by ButterKnife.bind, needed to release the bindings in onDestroy.
     */
    private Unbinder mUnBinder;

    @OnClick(R.id.left_info_ly)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.right_name)
    void onSubmitClick() {
        // The text is trimmed before the empty check and before sending, so input made only of
        // whitespace is refused.
        if (TextUtils.isEmpty(mSuggestEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "反馈意见不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("content", mSuggestEdt.getText().toString().trim());
            ApiService.UserFeedBack service = ApiWrapper.getInstance().create(ApiService.UserFeedBack.class);
            Call<BaseCallModel<Object>> callModelCall = service.userFeedBack(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(), "意见提交成功，谢谢反馈", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                // Network failures and empty results are silent, leaving the screen open with its
                // text.
                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        // Binding must come after setContentView, because the views have to be inflated before the
        // lookups can find them.
        mUnBinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view field and click listeners bound in onCreate.
        mUnBinder.unbind();
    }
}

/*
 * Collects a person's name, 18-character ID number, mobile number and a city, checks them, and
 * posts them to the AddCustomer service. The city can only be set by picking from a dialog filled
 * from the GetCity service, so it stays null until a pick is made. Two text watchers give live
 * feedback by showing a mark image beside the ID and phone fields whenever their text passes the
 * same checks used on submit. A successful submit stores the returned draw user in the User
 * singleton and then opens SubmitStoreActivity, which reads that user.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.RegexUtils;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitInfoActivity extends BaseLoadActivity {
    @BindView(R.id.name_edt)
    EditText mNameEdt;
    @BindView(R.id.number_edt)
    EditText mNumberEdt;
    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.number_img)
    ImageView mNumberImg;
    @BindView(R.id.phone_img)
    ImageView mPhoneImg;

    /**
     * Selected city name. It is null until the dialog in onCityClick reports a pick, and
     * onRightClick refuses the form while it is null or empty.
     */
    private String city = null;

    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.city_tv)
    void onCityClick() {
        // No query parameters are sent; the map stays empty.
        final Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetCity service = ApiWrapper.getInstance().create(ApiService.GetCity.class);
        Call<BaseCallModel<Map<String, String>>> callModelCall = service.getCitys(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Map<String, String>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Map<String, String>>> response) {
                // The response data maps keys to city names. Only the values are kept, in the
                // map's iteration order, and they become the dialog rows.
                final List<String> stringList = new ArrayList<>();
                for (String key : response.body().getData().keySet()) {
                    stringList.add(response.body().getData().get(key));
                }
                new MaterialDialog.Builder(SubmitInfoActivity.this).title("选择摇号城市")
                        .negativeText("取消")
                        .items(stringList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The picked row text is both stored for submit and shown in the
                                // city view; the map key behind it is not kept.
                                city = (String) text;

                                mCityTv.setText(city);
                            }
                        })
                        .show();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            // Network failures and empty results show nothing, so a tap on the city view can
            // appear to do nothing.
            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @OnClick(R.id.right_tv)
    void onRightClick() {
        // Checks run in a fixed order and stop at the first failure, which gets its own toast:
        // name empty, ID number empty, ID number rejected by isIDCard18, phone empty, phone
        // rejected by isMobileExact, then city unset. A request is sent only when all of them
        // pass. Every text value is trimmed before it is tested and before it is sent.
        if (TextUtils.isEmpty(mNameEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "真实姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mNumberEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "身份证号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isNumberRight(mNumberEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请输入正确身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isPhoneRight(mPhoneEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请输入正确手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(city)) {
            Toast.makeText(getApplicationContext(), "所在城市不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The service receives exactly the keys city, name, mobile and idno, with the same
            // trimmed values that passed validation.
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("city", city);
            queryMap.put("name", mNameEdt.getText().toString().trim());
            queryMap.put("mobile", mPhoneEdt.getText().toString().trim());
            queryMap.put("idno", mNumberEdt.getText().toString().trim());

            ApiService.AddCustomer service = ApiWrapper.getInstance().create(ApiService.AddCustomer.class);
            Call<BaseCallModel<User>> callModelCall = service.addCustomer(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                @Override
                public void onSuc(Response<BaseCallModel<User>> response) {
                    // Saves the returned draw user into the shared User singleton before starting
                    // SubmitStoreActivity, whose init and getData read the name, ID number and
                    // city from it. This activity is not finished, so it stays on the back stack.
                    User.getInstance().updateDrawUser(response.body().getData().getDrawUser());
                    startActivity(new Intent(getApplicationContext(), SubmitStoreActivity.class));
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.rule_rl)
    void onRuleClick() {
        // Opens the rule screen and passes the string under the key "type" in the extras bundle.
        Intent intent = new Intent(getApplicationContext(), OGRuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "yaohao");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_info;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // Makes the name field focusable, gives it focus and asks the input method to show the
        // keyboard for it with no flags.
        mNameEdt.setFocusable(true);
        mNameEdt.setFocusableInTouchMode(true);
        mNameEdt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mNameEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mNameEdt, 0);

        mNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher tests the raw text while onRightClick tests trimmed text, so leading
                // or trailing spaces hide the mark even though submit would accept the value.
                if (isNumberRight(s.toString())) {
                    mNumberImg.setVisibility(View.VISIBLE);
                } else {
                    mNumberImg.setVisibility(View.GONE);
                }
            }
        });

        mPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isPhoneRight(s.toString())) {
                    mPhoneImg.setVisibility(View.VISIBLE);
                } else {
                    mPhoneImg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Delegates to RegexUtils.isMobileExact. It is shared by the phone watcher and by submit, so
     * both judge a number the same way.
     */
    public boolean isPhoneRight(String str) {
        return RegexUtils.isMobileExact(str);
    }

    /**
     * Delegates to RegexUtils.isIDCard18, so only the 18-character ID form is accepted, both in
     * the watcher and on submit.
     */
    public boolean isNumberRight(String str) {
        return RegexUtils.isIDCard18(str);
    }
}

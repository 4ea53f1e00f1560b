/*
 * Shows the user's draw account, with avatar, name, ID number and city, and lets the user delete
 * it, change its city or go to phone binding. BaseLoadActivity supplies the layout through
 * getLayoutId and calls init, and init does all the loading because getData is empty. The city
 * comes from a GetCity map: init looks up the draw user's city as a key to show its value, and the
 * update dialog lists the values. Deleting or saving a city closes the screen on success, and
 * server failure messages are shown as toasts.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.YaoHaoListFinishEvent;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 摇号账号显示页面
 */

public class YaoHaoAccountActivity extends BaseLoadActivity {

    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.username_tv)
    TextView mNameTv;
    @BindView(R.id.idno_tv)
    TextView mIdnoTv;
    @BindView(R.id.city_tv)
    TextView mCityTv;

    @OnClick(R.id.left_img)
    void onLeftClick() {
        finish();
    }

    /**
     * Deletes the draw account on the server. On success it clears the local draw user, posts
     * YaoHaoListFinishEvent for subscribers, and closes.
     */
    @OnClick(R.id.bind_btn)
    void onBindClick() {
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.DeleteUser service = ApiWrapper.getInstance().create(ApiService.DeleteUser.class);
        Call<BaseCallModel<User>> callModelCall = service.deleteUser(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
            @Override
            public void onSuc(Response<BaseCallModel<User>> response) {
                User.getInstance().clearDrawUser();
                EventBus.getDefault().post(new YaoHaoListFinishEvent());
                Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                finish();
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

    @OnClick(R.id.update_btn)
    void onUpdateClick() {
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetCity service = ApiWrapper.getInstance().create(ApiService.GetCity.class);
        Call<BaseCallModel<Map<String, String>>> callModelCall = service.getCitys(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Map<String, String>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Map<String, String>>> response) {
                // Only the map's values become dialog items, in the order the map iterates its
                // keys, so an item's position is not traced back to a key.
                List<String> stringList = new ArrayList<>();
                for (String key : response.body().getData().keySet()) {
                    stringList.add(response.body().getData().get(key));
                }
                new MaterialDialog.Builder(YaoHaoAccountActivity.this)
                        .title("选择摇号城市")
                        .negativeText("取消")
                        .items(stringList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                Map<String, Object> queryMap = new HashMap<>();
                                // Sends the chosen item's display text as the city.
                                queryMap.put("city", text);
                                ApiService.SaveCity service = ApiWrapper.getInstance().create(ApiService.SaveCity.class);
                                Call<BaseCallModel<Object>> call = service.saveCity(queryMap);
                                call.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                                    @Override
                                    public void onSuc(Response<BaseCallModel<Object>> response) {
                                        // Closes instead of refreshing, so the old city label is
                                        // never shown after a change.
                                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                        finish();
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
                        }).show();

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

    @OnClick(R.id.phone_btn)
    void onPhoneClick() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getApplicationContext(), PhoneBindActivity.class);
        // Tells PhoneBindActivity, through the "type" extra, that it was opened from the draw
        // account. This screen stays open underneath.
        bundle.putString("type", "YaoHao");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaohao_account;
    }

    /**
     * Empty because init already starts the only request this screen needs.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // The avatar comes from the logged-in User, not from the draw user.
        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(),
                User.getInstance().getAvatar(),
                mHeadImg);

        // getDrawUser() is dereferenced directly, so this screen must only be opened while a draw
        // user is set.
        mNameTv.setText(User.getInstance().getDrawUser().getName());
        mIdnoTv.setText("身份证号： " + User.getInstance().getDrawUser().getIdno());

        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetCity service = ApiWrapper.getInstance().create(ApiService.GetCity.class);
        Call<BaseCallModel<Map<String, String>>> callModelCall = service.getCitys(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Map<String, String>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Map<String, String>>> response) {
                // For example, if the draw user's city is "k" and the map holds "k" → "N", the
                // label reads "摇号城市： N". If the key is missing, get returns null and the label
                // ends in "null".
                mCityTv.setText("摇号城市： " + response.body().getData().get(User.getInstance().getDrawUser().getCity()));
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

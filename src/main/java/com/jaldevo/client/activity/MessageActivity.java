package com.jaldevo.client.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Count;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MessageActivity extends BaseLoadActivity {

    @BindView(R.id.main_number)
    TextView mMainNumber;
    private FragmentManager fragmentManager;
    private YWIMKit mIMKit;

    @OnClick(R.id.other_rl)
    void onMessageClick() {
        startActivity(new Intent(getApplicationContext(), NoticeActivity.class));
    }

    @OnClick(R.id.me_rl)
    void onCommentClick() {
        startActivity(new Intent(getApplicationContext(), CommentActivity.class));
    }

    @OnClick(R.id.main_back_img)
    void onBackClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");
        Fragment fragment = mIMKit.getConversationFragment();
        // A recreated screen keeps the conversation list it restored.
        if (fragmentManager.findFragmentById(R.id.message_ll) == null) {
            fragmentTransaction.add(R.id.message_ll, fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        ApiService.GetMessage getMessage = ApiWrapper.getInstance().create(ApiService.GetMessage.class);
        final Call<BaseCallModel<Count>> callModelCall = getMessage.getMessage(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Count>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Count>> response) {
                if (Integer.valueOf(response.body().getData().getCount())>0){
                    mMainNumber.setVisibility(View.VISIBLE);
                    mMainNumber.setText(response.body().getData().getCount());
                }else{
                    mMainNumber.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFail(String errEvent) {

            }

            @Override
            public void onNetFail(String errEvent) {

            }

            @Override
            public void onEmpty(String errEvent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}

/*
 * Screen with three tap actions: opening SubmitInfoActivity, opening BindActivity, or closing
 * itself. It overrides BaseLoadActivity's hooks, supplying the layout, tinting the status bar
 * black and loading no data. The click handlers are package-private so the binding class in this
 * package can call them.
 */
package com.jaldevo.client.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.util.StatusBarUtil;

public class YaoHaoActivity extends BaseLoadActivity {

    @OnClick(R.id.fill_tv)
    void onFillClick() {
        startActivity(new Intent(getApplicationContext(), SubmitInfoActivity.class));
    }

    @OnClick(R.id.bind_tv)
    void onBindClick() {
        startActivity(new Intent(getApplicationContext(), BindActivity.class));
    }

    @OnClick(R.id.left_rl)
    void onLeftClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaohao;
    }

    @Override
    protected void init() {
        // getColor(int) on Resources takes no theme; the colour comes straight from the resource.
        StatusBarUtil.setColor(YaoHaoActivity.this, getResources().getColor(R.color.black));
    }

    @Override
    protected void getData() {

    }


}

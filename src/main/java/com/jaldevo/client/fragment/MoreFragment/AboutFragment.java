/*
 * Shows a fixed version label and handles taps on the left image by calling removeFragment. The
 * AppFragment base takes the layout from getLayoutId and calls initView, where the version text is
 * written into the bound mVersionTv.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment;

public class AboutFragment extends AppFragment {

    @BindView(R.id.version_tv)
    TextView mVersionTv;


    @OnClick(R.id.left_img)
    void onCancelClick(){
        removeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }


    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mVersionTv.setText("当前版本: v5.7.8");

    }
}

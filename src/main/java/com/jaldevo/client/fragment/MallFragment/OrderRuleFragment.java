/*
 * Shows a web page in a fragment with a fixed toolbar title. newInstance puts the page address
 * into the fragment's arguments, onCreate reads it back into url, and initView loads it into the
 * bound WebView.
 */
package com.jaldevo.client.fragment.MallFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment;

public class OrderRuleFragment extends AppFragment {

    private static final String RULE_FRAGMENT = "RuleFragment";
    private String url=null;

    @BindView(R.id.rule_web)
    WebView mRuleWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule;
    }

    public static OrderRuleFragment newInstance(String url) {
        OrderRuleFragment fragment = new OrderRuleFragment();
        Bundle args = new Bundle();
        // The url is kept in the arguments bundle rather than only in a field, so it survives the
        // system recreating the fragment.
        args.putSerializable(RULE_FRAGMENT,url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, url stays null, and initView passes that null to loadUrl.
        if (getArguments() != null) {
            url = (String)getArguments().getSerializable(RULE_FRAGMENT);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mRuleWeb.loadUrl(url);

    }

    @Override
    protected void initToolBar(RelativeLayout baseRl, RelativeLayout bar, TextView centerTv, TextView rightTv) {
        super.initToolBar(baseRl, bar, centerTv, rightTv);

        centerTv.setText("售后协议");

    }
}

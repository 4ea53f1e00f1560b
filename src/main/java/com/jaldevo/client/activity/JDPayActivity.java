/*
 * Opens a payment page in a WebView for either an order or a group, choosing the URL from intent
 * extras in init. A non-empty "orderID" fills the order slot with group 0; otherwise "groupID"
 * fills the group slot with order 0. The page loads with JavaScript enabled and two extra headers:
 * the user's hash code, or an empty string when none is set, and a fixed version string. Views are
 * bound in onCreate and unbound in onDestroy.
 */
package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class JDPayActivity extends AppCompatActivity {

    @BindView(R.id.rule_web)
    WebView mRuleWeb;
    @BindView(R.id.center_tv)
    TextView mCenterTv;

    private Unbinder mUnBinder;
    private String id = null;
    private String url = null;

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_jd);
        // Binding must follow setContentView so the bound views exist, and init relies on mRuleWeb
        // being bound.
        mUnBinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        if (getIntent().getExtras() != null) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("orderID")))  {
                id = getIntent().getExtras().getString("orderID");
                url = "https://www.shop.example/apiOrder/payByJD/orderID/" + id + "/groupID/0";
            } else {
                id = getIntent().getExtras().getString("groupID");
                url = "https://www.shop.example/apiOrder/payByJD/orderID/0/groupID/" + id;
            }
        }
        mRuleWeb.getSettings().setJavaScriptEnabled(true);
        mRuleWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mRuleWeb.getSettings().setSupportMultipleWindows(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mRuleWeb.setWebViewClient(new WebViewClient());
        mRuleWeb.setWebChromeClient(new WebChromeClient());

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("haseCode", TextUtils.isEmpty(User.getInstance().getHashCode()) ? "" : User.getInstance().getHashCode());
        extraHeaders.put("androidVersion", String.valueOf("5.7.8"));
        mRuleWeb.loadUrl(url,extraHeaders);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
    }
}

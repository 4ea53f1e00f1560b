/*
 * Shows one web page inside a WebView, with the page address and the header title chosen from a
 * "type" string in the launching intent's extras. onCreate inflates the layout and binds the views
 * through ButterKnife, then calls init. init sets the status bar colour, resolves the type,
 * configures the WebView and loads the address. The back area finishes the activity, and onDestroy
 * releases the bindings made in onCreate.
 */
package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

public class OGRuleActivity extends AppCompatActivity {
    @BindView(R.id.rule_web)
    WebView mRuleWeb;
    @BindView(R.id.center_tv)
    TextView mCenterTv;

    /**
     * Holds the handle returned by ButterKnife.bind so that onDestroy can clear the bound view
     * fields and the click listener.
     */
    private Unbinder mUnBinder;
    /**
     * type and url are set only inside init; url stays null when type matches no case of the
     * switch.
     */
    private String type = null;
    private String url = null;

    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmoney);
        // Binding has to happen before init, because init writes to mCenterTv and mRuleWeb, and
        // those fields stay null until bind assigns them.
        mUnBinder = ButterKnife.bind(this);

        init();
    }

    private void init(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black));

        if (getIntent().getExtras()!=null) {
            type = getIntent().getExtras().getString("type");
        }
        // each page type picks its title and the page to show
        switch (type == null ? "" : type){
            case "money":
                mCenterTv.setText("我的G币");
                // The address ends with the current user's id from the User singleton, so this
                // type opens a different page for each user.
                url = "http://www.app-site.example/point/"+ User.getInstance().getUser_id();
                break;
            case "help":
                mCenterTv.setText("抽奖规则");
                url = "http://www.app-site.example/help/slot";
                break;
            case "user":
                mCenterTv.setText("帮助中心");
                url = "http://www.app-site.example/help";
                break;
            case "share":
                mCenterTv.setText("规则");
                url = "http://m.app-site.example/help/invite";
                break;
            case "register":
                mCenterTv.setText("协议条款");
                url = "http://m.app-site.example/clause.html";
                break;
            case "yaohao":
                mCenterTv.setText("摇号条款");
                url = "http://m.app-site.example/draw_clause.html";
                break;
            case "trade":
                mCenterTv.setText("交易规则");
                url = "http://www.app-site.example/help/qa/trade";
                break;
            case "apprise":
                mCenterTv.setText("鉴定规则");
                url = "http://www.app-site.example/help/qa/determine";
                break;
            case "ad":
                // Only this type takes both the title and the address from the intent, under the
                // "title" and "url" extras, instead of fixed values.
                mCenterTv.setText(getIntent().getExtras().getString("title"));
                url = getIntent().getExtras().getString("url");
                break;
            case "apply":
                mCenterTv.setText("发布规范");
                url = "http://www.app-site.example/help/qa/norm";
                break;
            case "cooperate":
                mCenterTv.setText("商家合作");
                url = "http://www.app-site.example/help/cooperation";
                break;
            case "yhrule":
                mCenterTv.setText("抽签细则");
                url = "http://www.app-site.example/draw_desc.html";
                break;
            case "bargain":
                // Uses the same title and address as the register case.
                mCenterTv.setText("协议条款");
                url = "http://m.app-site.example/clause.html";
                break;
            case "drawRule":
                mCenterTv.setText("抽奖规则");
                url = "http://h5.app-site.example/help/activity";
                break;
            // An unknown or missing type leaves the title as the layout has it and leaves url
            // null.
            default:
                break;
        }

        mRuleWeb.getSettings().setJavaScriptEnabled(true);
        mRuleWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mRuleWeb.getSettings().setSupportMultipleWindows(true);
        // A default WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        mRuleWeb.setWebViewClient(new WebViewClient());
        mRuleWeb.setWebChromeClient(new WebChromeClient());
        mRuleWeb.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs exactly once per activity; a second unbind on the same binding throws
        // IllegalStateException.
        mUnBinder.unbind();
    }
}

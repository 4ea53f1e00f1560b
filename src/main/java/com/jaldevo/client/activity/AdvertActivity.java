/*
 * Shows a web page in a WebView, loading the URL from the "url" intent extra. Leaving the page by
 * the top-left button or the hardware back key opens MainActivity and finishes this screen, so it
 * leaves the back stack.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.util.StatusBarUtil;

/**
 * 广告详情
 */
public class AdvertActivity extends AppCompatActivity {

    private Unbinder mUnBinder;
    private String url;

    @BindView(R.id.rule_web)
    WebView mRuleWeb;

    @OnClick(R.id.left_rl)
    void onBackClick() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press after launching MainActivity; returning true keeps the default
        // back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        // Binding must come before init, because init loads the page into the bound WebView.
        mUnBinder = ButterKnife.bind(this);

        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        url = getIntent().getExtras().getString("url");
        mRuleWeb.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        mUnBinder.unbind();
    }
}

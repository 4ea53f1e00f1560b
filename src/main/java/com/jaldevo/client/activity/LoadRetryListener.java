package com.jaldevo.client.activity;

import android.view.View;

/**
 * A tap on the apply screen's error view loads the stores again.
 */
class LoadRetryListener implements View.OnClickListener {
    private final YaohaoApplyActivity mActivity;

    LoadRetryListener(YaohaoApplyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadStoreList();
    }
}

package com.jaldevo.client.activity;

import android.app.Activity;
import android.view.View;

import com.jaldevo.client.R;

/**
 * The header's back button of the raffle pages: leaves as the Back key does.
 */
class BackClickListener implements View.OnClickListener {
    private final Activity mActivity;

    BackClickListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.low_layer_left_in, R.anim.low_layer_right_out);
    }
}

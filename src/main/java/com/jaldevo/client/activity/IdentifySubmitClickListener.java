/*
 * Each tap cancels any VerifyTask the activity still holds, so that task's onPostExecute no longer
 * runs, then starts a new one.
 */
package com.jaldevo.client.activity;

import android.view.View;

/**
 * The header's submit button sends the identity form.
 */
class IdentifySubmitClickListener implements View.OnClickListener {
    private final YaohaoIdentifyActivity mActivity;

    IdentifySubmitClickListener(YaohaoIdentifyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.verifyTask != null) {
            mActivity.verifyTask.cancel(true);
        }
        // VerifyTask reads the form fields in its constructor, here on the UI thread.
        mActivity.verifyTask = new VerifyTask(mActivity);
        mActivity.verifyTask.execute();
    }
}

package com.jaldevo.client.activity;

import android.content.DialogInterface;

/**
 * The first item changes the ID number: the identity form is filled in again.
 */
class EditIdNoListener implements DialogInterface.OnClickListener {
    private final YaohaoIdentifyInfoActivity mActivity;

    EditIdNoListener(YaohaoIdentifyInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            mActivity.finish();
            YaohaoIdentifyActivity.launch(mActivity, 0);
        }
    }
}

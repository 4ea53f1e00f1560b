package com.jaldevo.client.activity;

import android.content.DialogInterface;

/**
 * The first item changes the phone: the bind screen takes the new number and its code.
 */
class EditPhoneListener implements DialogInterface.OnClickListener {
    private final YaohaoIdentifyInfoActivity mActivity;

    EditPhoneListener(YaohaoIdentifyInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            YaohaoBindActivity.start(mActivity);
        }
    }
}

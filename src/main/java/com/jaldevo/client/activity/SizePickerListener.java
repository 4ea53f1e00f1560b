/*
 * Handles a tap in the size dialog for one store release: closes the dialog, stores the picked
 * size for that item, enables the apply button and marks the item with that size.
 */
package com.jaldevo.client.activity;

import android.content.DialogInterface;

import com.jaldevo.client.entity.FeatureStoreEntity;

/**
 * The size picked for one store release is kept for applying.
 */
class SizePickerListener implements DialogInterface.OnClickListener {
    private final YaohaoApplyActivity mActivity;
    private final FeatureStoreEntity mItem;
    private final String[] mNames;

    SizePickerListener(YaohaoApplyActivity activity, FeatureStoreEntity item, String[] names) {
        mActivity = activity;
        mItem = item;
        mNames = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which indexes mNames, so the array must match the dialog's item order.
        YaohaoApplyActivity.putSelectedSize(mActivity, mItem, mNames[which]);
        mActivity.applyButton.setEnabled(true);
        mActivity.markApplied(mItem, mNames[which]);
    }
}

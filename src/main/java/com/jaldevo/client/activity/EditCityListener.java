/*
 * Handles a choice in the edit-city dialog: item 0 opens a second dialog that lists the activity's
 * cities, and CityItemClickListener handles the pick from that list.
 */
package com.jaldevo.client.activity;

import android.content.DialogInterface;

import com.jaldevo.client.adapter.CityListAdapter;
import com.jaldevo.client.util.DialogHelper;

/**
 * The first item changes the city: the city list opens.
 */
class EditCityListener implements DialogInterface.OnClickListener {
    private final YaohaoIdentifyInfoActivity mActivity;

    EditCityListener(YaohaoIdentifyInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other position is ignored.
        if (which == 0) {
            DialogHelper.showAdapterDialog(mActivity, new CityListAdapter(mActivity, mActivity.cities),
                    new CityItemClickListener(mActivity));
        }
    }
}

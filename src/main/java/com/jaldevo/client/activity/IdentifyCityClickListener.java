/*
 * Copies the name of the city tapped in a list into the identity form's city field, which
 * VerifyTask later sends as the city parameter.
 */
package com.jaldevo.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jaldevo.client.entity.CityEntity;

/**
 * The picked city goes into the identity form.
 */
class IdentifyCityClickListener implements AdapterView.OnItemClickListener {
    private final YaohaoIdentifyActivity mActivity;

    IdentifyCityClickListener(YaohaoIdentifyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be CityEntity objects, or this cast fails.
        mActivity.cityInput.setText(((CityEntity) parent.getItemAtPosition(position)).getName());
    }
}

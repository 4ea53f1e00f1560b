/*
 * Adapts a list of CityEntity to the platform's one-line rows, showing each city's name. Row
 * positions serve as item ids. The adapter reads the list it was given, so changes to that list
 * show after notifyDataSetChanged.
 */
package com.jaldevo.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldevo.client.entity.CityEntity;

import java.util.ArrayList;

/**
 * City names for the city pick dialogs; getItem hands the CityEntity to the click listener.
 */
public class CityListAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<CityEntity> mCities;

    public CityListAdapter(Activity activity, ArrayList<CityEntity> cities) {
        mActivity = activity;
        mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new row is inflated from simple_list_item_1; a recycled row is reused and its
            // text1 is overwritten with the name.
            convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}

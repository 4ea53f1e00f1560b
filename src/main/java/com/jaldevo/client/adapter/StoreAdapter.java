/*
 * Adapts the given list of StoreEntity to the platform's two-line rows. Item ids are the row
 * positions. The adapter reads the list it was given, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.jaldevo.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldevo.client.entity.StoreEntity;

import java.util.ArrayList;

/**
 * The raffle stores of the user's city: name and address (field1).
 */
public class StoreAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<StoreEntity> mStores;

    public StoreAdapter(Activity activity, ArrayList<StoreEntity> stores) {
        mActivity = activity;
        mStores = stores;
    }

    @Override
    public int getCount() {
        return mStores.size();
    }

    @Override
    public StoreEntity getItem(int position) {
        return mStores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled.
            convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // text1 gets the title and text2 gets field1; both are set on every call, so a reused row
        // shows no leftover store.
        StoreEntity store = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(store.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(store.getField1());
        return convertView;
    }
}

/*
 * Adapts a list of LuckyUserEntity to the platform's two-line rows, with the user name above and a
 * size line below. Item ids are the row positions. The adapter reads the list it was given, so
 * changes to that list show after notifyDataSetChanged.
 */
package com.jaldevo.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldevo.client.entity.LuckyUserEntity;

import java.util.ArrayList;

/**
 * The winners of one store release: user name and size.
 */
public class LuckyUsersAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<LuckyUserEntity> mUsers;

    public LuckyUsersAdapter(Activity activity, ArrayList<LuckyUserEntity> users) {
        mActivity = activity;
        mUsers = users;
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public LuckyUserEntity getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; both texts of a reused row are
            // overwritten below.
            convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The size line is a fixed label followed by the size, so a size of 42 shows as the label
        // then 42.
        LuckyUserEntity user = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(user.getUsername());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("尺码： " + user.getSize());
        return convertView;
    }
}

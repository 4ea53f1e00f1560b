/*
 * Shows each FeatureStoreEntity of a raffle as a two-line row: the store's title and a state label
 * taken from ApplyStateUtil.getApplyState. The activity is used only for its layout inflater, and
 * item ids are the row positions.
 */
package com.jaldevo.client.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldevo.client.activity.YaohaoApplyActivity;
import com.jaldevo.client.entity.FeatureStoreEntity;
import com.jaldevo.client.util.ApplyStateUtil;

import java.util.ArrayList;

/**
 * The stores of one raffle on the apply screen: store name and the user's state there.
 */
public class StoreListAdapter extends BaseAdapter {

    private YaohaoApplyActivity mActivity;
    private ArrayList<FeatureStoreEntity> mStores;

    public StoreListAdapter(YaohaoApplyActivity activity, ArrayList<FeatureStoreEntity> stores) {
        mActivity = activity;
        mStores = stores;
    }

    @Override
    public int getCount() {
        return mStores.size();
    }

    @Override
    public FeatureStoreEntity getItem(int position) {
        return mStores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // An entry without store data shows an empty title.
        FeatureStoreEntity item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getStore() == null ? "" : item.getStore().getTitle());
        String state;
        // State 0 reads ended, and 2 reads chosen with the size. Both 4 and 5 read applied with
        // the size, matching how YaohaoDetailTask counts them as applied. Any other value, such as
        // 1 or 3, reads not applied.
        switch (ApplyStateUtil.getApplyState(item)) {
            case 0:
                state = "已结束";
                break;
            case 2:
                // States 2, 4 and 5 read apply_info, so entries in those states are expected to
                // carry it.
                state = "已选择    尺码： " + item.getApply_info().getSize();
                break;
            case 4:
            case 5:
                state = "已报名    尺码： " + item.getApply_info().getSize();
                break;
            default:
                state = "未报名";
                break;
        }
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(state);
        return convertView;
    }
}

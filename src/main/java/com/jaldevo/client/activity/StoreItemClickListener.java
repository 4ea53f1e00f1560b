package com.jaldevo.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.CityEntity;

/**
 * A city picked on the apply screen becomes the user's raffle city, and the stores are loaded
 * again for it.
 */
class StoreItemClickListener implements AdapterView.OnItemClickListener {
    private final YaohaoApplyActivity mActivity;

    StoreItemClickListener(YaohaoApplyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityEntity city = (CityEntity) parent.getItemAtPosition(position);
        new SaveUserTask(mActivity, city.getName(), new Runnable() {
            @Override
            public void run() {
                mActivity.user = UserDao.getCurrent();
                mActivity.loadStoreList();
            }
        }).execute();
    }
}

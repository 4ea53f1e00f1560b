/*
 * Handles a tap in the identity screen's city list. Any save still running is cancelled, a
 * SaveUserTask stores the picked city's name, and its callback reloads the current user from
 * UserDao and refreshes the activity's views.
 */
package com.jaldevo.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.CityEntity;

/**
 * A city picked on the identity info screen becomes the user's raffle city.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final YaohaoIdentifyInfoActivity mActivity;

    CityItemClickListener(YaohaoIdentifyInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityEntity city = (CityEntity) parent.getItemAtPosition(position);
        // saveTask holds at most the latest save; an earlier one is cancelled before it is
        // replaced.
        if (mActivity.saveTask != null) {
            mActivity.saveTask.cancel(true);
        }
        mActivity.saveTask = new SaveUserTask(mActivity, city.getName(), new Runnable() {
            @Override
            public void run() {
                mActivity.user = UserDao.getCurrent();
                mActivity.fillViews();
            }
        });
        mActivity.saveTask.execute();
    }
}

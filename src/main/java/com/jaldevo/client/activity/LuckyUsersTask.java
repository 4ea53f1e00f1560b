/*
 * Posts the release id, sn and store id to the lottery result endpoint in the background and
 * converts the returned data to a list of winners. On the UI thread it then fills the activity's
 * users list, refreshes its adapter and shows the content, or shows the error view.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.entity.LuckyUserEntity;
import com.jaldevo.client.task.ServerCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the winners of one store release.
 */
class LuckyUsersTask extends AsyncTask<Void, Void, List<LuckyUserEntity>> {
    private final YaohaoLuckyUsersActivity mActivity;
    private final String mReleaseId;
    private final String mSn;
    private final String mStoreId;

    LuckyUsersTask(Context context, YaohaoLuckyUsersActivity activity, String releaseId, String sn, String storeId) {
        mActivity = activity;
        mReleaseId = releaseId;
        mSn = sn;
        mStoreId = storeId;
    }

    @Override
    protected List<LuckyUserEntity> doInBackground(Void... params) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("releaseID", mReleaseId);
        queryMap.put("sn", mSn);
        queryMap.put("storeID", mStoreId);
        try {
            List<LuckyUserEntity> users = ServerCall.convert(ServerCall.run(ApiWrapper.getInstance()
                    .create(ApiService.YhResult.class).YhResult(queryMap)).getData(),
                    new TypeToken<List<LuckyUserEntity>>() {}.getType());
            // An empty answer becomes an empty list, so null is kept to mean a failed call.
            return users == null ? new ArrayList<LuckyUserEntity>() : users;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<LuckyUserEntity> users) {
        // Null comes only from the IOException branch in doInBackground.
        if (users == null) {
            mActivity.loadLayout.showError();
            return;
        }
        // The list is cleared and refilled in place rather than replaced, then the adapter is told
        // that its data changed.
        mActivity.users.clear();
        mActivity.users.addAll(users);
        mActivity.adapter.notifyDataSetChanged();
        mActivity.loadLayout.showContent();
    }
}

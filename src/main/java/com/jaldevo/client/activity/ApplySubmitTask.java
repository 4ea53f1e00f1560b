/*
 * Sends the sizes picked on the apply screen off the main thread and reports back on it.
 * doInBackground turns every selected entry into indexed form keys with the current user's raffle
 * identity and sends them in one blocking call. It returns null on success or an error text.
 * onPostExecute toasts that text, or on success empties the selection map and reloads the release
 * through YaohaoApplyActivity.loadDetail.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.UserEntity;
import com.jaldevo.client.entity.YaohaoSizeSelectedEntity;
import com.jaldevo.client.task.ServerCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the picked sizes as the user's applications, then reloads the release.
 */
class ApplySubmitTask extends AsyncTask<Void, Void, String> {
    private final Context mContext;
    private final YaohaoApplyActivity mActivity;
    /**
     * The map handed in by the caller; clearing it after success empties whatever the caller still
     * holds through it.
     */
    private final Map<String, YaohaoSizeSelectedEntity> mSelected;

    ApplySubmitTask(Context context, YaohaoApplyActivity activity, Map<String, YaohaoSizeSelectedEntity> selected) {
        mContext = context;
        mActivity = activity;
        mSelected = selected;
    }

    @Override
    protected String doInBackground(Void... params) {
        UserEntity user = UserDao.getCurrent();
        // Without a bound identity there is no info_id or idno to send, so no request is made.
        if (user == null || user.getDraw_user() == null) {
            return "请先完成实名认证";
        }
        Map<String, Object> queryMap = new HashMap<>();
        int i = 0;
        // Each entry writes six keys under its own index, e.g. the second entry sets
        // data[1][info_id] through data[1][sn]; the order follows the map's iteration.
        for (YaohaoSizeSelectedEntity entity : mSelected.values()) {
            queryMap.put("data[" + i + "][info_id]", user.getDraw_user().getInfo_id());
            queryMap.put("data[" + i + "][idno]", user.getDraw_user().getIdno());
            queryMap.put("data[" + i + "][release_id]", entity.getRelease_id());
            queryMap.put("data[" + i + "][store_id]", entity.getStore_id());
            queryMap.put("data[" + i + "][size]", entity.getSize());
            queryMap.put("data[" + i + "][sn]", entity.getSn());
            i++;
        }
        try {
            ServerCall.run(ApiWrapper.getInstance().create(ApiService.YhApply.class).YhApply(queryMap));
            return null;
        } catch (IOException e) {
            return e.getMessage() == null ? "报名失败" : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext, "报名成功", Toast.LENGTH_SHORT).show();
        mSelected.clear();
        YaohaoApplyActivity.loadDetail(mActivity);
    }
}

/*
 * Posts the chosen city to the save-city endpoint off the UI thread and, only if that succeeds,
 * writes it to the stored user. On the UI thread a failure shows a toast and success runs the
 * given callback; StoreItemClickListener uses that callback to reload the stores.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.task.ServerCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves the raffle city of the user's identity, on the server and on the device, then runs
 * onSaved.
 */
class SaveUserTask extends AsyncTask<Void, Void, String> {
    private final Context mContext;
    private final String mCity;
    private final Runnable mOnSaved;

    SaveUserTask(Context context, String city, Runnable onSaved) {
        mContext = context;
        mCity = city;
        mOnSaved = onSaved;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("city", mCity);
        try {
            ServerCall.run(ApiWrapper.getInstance().create(ApiService.SaveCity.class).saveCity(queryMap));
            // The local update runs only after the server call returns, so a failed call leaves
            // the stored city unchanged.
            new UserDao(mContext).updateCity(mCity);
            // Null means success; any other result is the error text.
            return null;
        } catch (IOException e) {
            return e.getMessage() == null ? "保存失败" : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            return;
        }
        mOnSaved.run();
    }
}

/*
 * Keeps the device-side state that the raffle pages rely on. isReady checks for stored cities,
 * init fetches them asynchronously and saves them on success, and reset clears the login flag and
 * the stored user. init returns before the answer arrives, so isReady may still be false right
 * after calling it.
 */
package com.jaldevo.client.util;

import android.content.Context;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.dao.CityDao;
import com.jaldevo.client.dao.SessionManager;
import com.jaldevo.client.dao.UserDao;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The raffle pages' session: ready once the city list is stored on the device.
 */
public class SessionHelper {

    public static boolean isReady(Context context) {
        // Any row returned by query(null) counts as ready, while an empty result means no city
        // list has been saved yet.
        return !new CityDao(context).query(null).isEmpty();
    }

    /**
     * Fetches the raffle cities and stores them.
     */
    public static void init(Context context) {
        final CityDao cityDao = new CityDao(context);
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetCity service = ApiWrapper.getInstance().create(ApiService.GetCity.class);
        service.getCitys(queryMap).enqueue(new BaseCallback<BaseCallModel<Map<String, String>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Map<String, String>>> response) {
                // Only a successful answer reaches this point, and its city map is saved as the
                // server sent it.
                cityDao.save(response.body().getData());
            }

            // Failures, network errors and empty answers are all ignored, so nothing is stored and
            // isReady keeps its earlier result.
            @Override
            public void onFail(String errorMsg) {
            }

            @Override
            public void onNetFail(String errorMsg) {
            }

            @Override
            public void onEmpty(String errorMsg) {
            }
        });
    }

    /**
     * Logs out and forgets the stored user.
     */
    public static void reset(Context context) {
        SessionManager.getInstance().setLoggedIn(false);
        new UserDao(context).clear();
    }
}

/*
 * Sends one real request through ApiWrapper's Retrofit client to the Backend and checks which of
 * BaseCallback's four handlers receives the answer. Outcome records the handler and its argument,
 * and the test polls its kind field because enqueue answers on a later pass of the main looper.
 */
package com.jaldevo.client;

import static org.junit.Assert.assertEquals;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.UpdateData;
import com.jaldevo.client.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/** The app's one Retrofit client reaches the stand-in at the configured address; BaseCallback sorts the answers. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** Records which of BaseCallback's four outcomes was called, and with what. */
    static class Outcome<T extends BaseCallModel> extends BaseCallback<T> {
        /**
         * Stays null until a handler runs, which is what the poll waits for.
         */
        String kind;
        String message;
        Response<T> response;

        @Override
        public void onSuc(Response<T> r) {
            kind = "suc";
            response = r;
        }

        @Override
        public void onFail(String errorMsg) {
            kind = "fail";
            message = errorMsg;
        }

        @Override
        public void onNetFail(String errorMsg) {
            kind = "netfail";
            message = errorMsg;
        }

        @Override
        public void onEmpty(String errorMsg) {
            kind = "empty";
            message = errorMsg;
        }
    }

    @Before
    public void setUp() {
        // Resets the process and the Backend, so the version answer does not depend on earlier
        // tests.
        Screens.freshProcess();
        Backend.start().reset();
    }

    @Test
    public void errorEmptyGoesToOnEmpty() {
        Map<String, Object> map = new HashMap<>();
        map.put("version_number", "5.7.8");
        final Outcome<BaseCallModel<UpdateData>> none = new Outcome<>();
        ApiWrapper.getInstance().create(ApiService.UpdateVersion.class).updateVersion(map).enqueue(none);
        Screens.idleUntil("version answer", () -> none.kind != null);
        // This version request ends in onEmpty with 暂无数据 as its message, and not in onSuc or
        // onFail.
        assertEquals("empty", none.kind);
        assertEquals("暂无数据", none.message);
    }
}

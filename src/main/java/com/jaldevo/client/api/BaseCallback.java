/*
 * Sorts each Retrofit reply into one of four abstract hooks: success, empty, business failure or
 * network failure. onResponse checks the HTTP status and then the body's error field. A reply that
 * is not 200 is turned into an exception and handed to onFailure, which picks onNetFail or onFail
 * by the exception's type.
 */
package com.jaldevo.client.api;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends BaseCallModel> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only status 200 reads the body. A 500 becomes a fixed busy message, and any other status
        // carries the raw response text; both reach onFail through onFailure, since neither
        // exception is a network type.
        if (response.raw().code() == 200) {

            if (response.body().getError() == 0) {

                onSuc(response);

            } else if (response.body().getError() == 10002) {
                onEmpty("暂无数据");
            } else {
                onFail(response.body().getDescription());
            }

        } else if (response.raw().code() == 500) {
            onFailure(call, new RuntimeException("当前访问人数过多,请稍后再试"));
        } else {
            onFailure(call, new RuntimeException(response.raw().toString()));
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof UnknownHostException) {
            onNetFail("网络异常,请稍后再试");
        } else if (t instanceof InterruptedIOException) {
            onNetFail("连接超时,请稍后再试");
        } else if (t instanceof ConnectException) {
            onNetFail("网络异常,请稍后再试");
        } else {
            onFail(t.getMessage());
        }
    }


    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String errorMsg);

    public abstract void onNetFail(String errorMsg);

    public abstract void onEmpty(String errorMsg);

}

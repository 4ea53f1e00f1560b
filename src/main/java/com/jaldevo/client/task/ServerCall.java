package com.jaldevo.client.task;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jaldevo.client.api.BaseCallModel;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs an ApiService call on the calling thread (the raffle pages' AsyncTasks) and reads its
 * answer into their entity classes.
 */
public final class ServerCall {
    private static final Gson GSON = new Gson();

    private ServerCall() {
    }

    /**
     * The answer's envelope. A failed HTTP status or an error other than 0 and 10002 (empty)
     * throws an IOException with the message to show.
     */
    public static <T> BaseCallModel<T> run(Call<BaseCallModel<T>> call) throws IOException {
        Response<BaseCallModel<T>> response = call.execute();
        if (response.code() == 500) {
            throw new IOException("当前访问人数过多,请稍后再试");
        }
        BaseCallModel<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("网络异常,请稍后再试");
        }
        if (body.getError() != 0 && body.getError() != 10002) {
            throw new IOException(body.getDescription());
        }
        return body;
    }

    /**
     * The same data under another class with the same keys; null stays null. A value that does
     * not fit (e.g. a number field holding text) throws an IOException.
     */
    public static <T> T convert(Object value, Type type) throws IOException {
        try {
            return value == null ? null : GSON.<T>fromJson(GSON.toJsonTree(value), type);
        } catch (JsonParseException e) {
            throw new IOException("数据错误", e);
        }
    }
}

/*
 * Builds one Retrofit instance the first time getInstance is called and hands out service proxies
 * from it through create. Its OkHttp interceptor rebuilds each outgoing request with two headers.
 * haseCode is read from User when the request is sent, and androidVersion is read once when the
 * client is built. Gson converts the bodies.
 */
package com.jaldevo.client.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.utils.Utils;
import com.jaldevo.client.R;
import com.jaldevo.client.bean.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client. The base URL is the string resource api_base_url, and every
 * request carries the user's hash code and the app version as headers, as JDPayActivity sends them.
 */
public class ApiWrapper {

    private static ApiWrapper instance = null;

    private final Retrofit mRetrofit;

    private ApiWrapper() {
        final Context context = Utils.getContext();
        // The version name is looked up once here and reused for every request.
        final String version = getVersionName(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The hash code is read for each request, so a login after construction is
                        // picked up without rebuilding the client; a null code is sent as an empty
                        // value.
                        String hashCode = User.getInstance().getHashCode();
                        Request request = chain.request().newBuilder()
                                .header("haseCode", hashCode == null ? "" : hashCode)
                                .header("androidVersion", version)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiWrapper getInstance() {
        // The outer check skips the lock once the client exists. The inner check stops two threads
        // that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiWrapper.class) {
                if (instance == null) {
                    instance = new ApiWrapper();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    private static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and an unknown package both give an empty version header.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

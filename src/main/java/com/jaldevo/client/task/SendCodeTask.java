/*
 * Sends the SMS-code request off the main thread and reports the outcome on the main thread.
 * doInBackground picks the endpoint by the bind flag and runs it through ServerCall.run, turning
 * any IOException into its message. onPostExecute shows either that error or a sent notice, then
 * tells the callback.
 */
package com.jaldevo.client.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to text a code to the phone: for binding an existing raffle identity (bind
 * true) or for a new identification (bind false). The callback hears whether it was sent.
 */
public class SendCodeTask extends AsyncTask<Void, Void, String> {

    public interface Callback {
        void onSendResult(boolean sent);
    }

    private final Activity mActivity;
    private final String mPhone;
    private final boolean mBind;
    private final Callback mCallback;

    public SendCodeTask(Activity activity, String phone, boolean bind, Callback callback) {
        mActivity = activity;
        mPhone = phone;
        mBind = bind;
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", mPhone);
        try {
            if (mBind) {
                ServerCall.run(ApiWrapper.getInstance().create(ApiService.GetPhoneCode.class).getCode(queryMap));
            } else {
                ServerCall.run(ApiWrapper.getInstance().create(ApiService.GetYaoHaoCode.class).yaohaoCode(queryMap));
            }
            return null;
        } catch (IOException e) {
            // A failure with no message still yields non-null text, so onPostExecute treats it as
            // an error rather than a success.
            return e.getMessage() == null ? "发送失败" : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
        // This runs after the toast, and the callback gets true only when no IOException came
        // back. Since ServerCall.run accepts error 10002, that case also counts as sent.
        mCallback.onSendResult(error == null);
    }
}

/*
 * Runs on the apply screen when a WeChat share comes back. A missing or nonzero errCode ends with
 * a failure toast. A success toast is followed by a share call to the server, keyed by the
 * screen's release sn. Only a successful call reloads the release through
 * YaohaoApplyActivity.loadDetail. Server and network failures show their message, and an empty
 * answer is ignored.
 */
package com.jaldevo.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.YaoHao;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Hears the WeChat share answer ("broadcast_wx_resp", extra "errCode", 0 = shared). A share is
 * reported to the server, which may grant more quota, and the release is reloaded.
 */
class WxResultReceiver extends BroadcastReceiver {
    private final YaohaoApplyActivity mActivity;

    WxResultReceiver(YaohaoApplyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing errCode reads as -1, so it counts as a failed share just like any other
        // nonzero code.
        if (intent.getIntExtra("errCode", -1) != 0) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        Map<String, Object> queryMap = new HashMap<>();
        // The activity's yaohaoSn at the moment the answer arrives decides which release the
        // server is told about.
        queryMap.put("sn", mActivity.yaohaoSn);
        ApiService.YaoHaoShare service = ApiWrapper.getInstance().create(ApiService.YaoHaoShare.class);
        service.yaohaoShare(queryMap).enqueue(new BaseCallback<BaseCallModel<YaoHao>>() {
            @Override
            public void onSuc(Response<BaseCallModel<YaoHao>> response) {
                // The reload fetches the release again, so the screen shows whatever the server
                // changed after the share.
                YaohaoApplyActivity.loadDetail(mActivity);
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            // An answer with no data leaves the screen as it is, with no toast and no reload.
            @Override
            public void onEmpty(String errorMsg) {
            }
        });
    }
}

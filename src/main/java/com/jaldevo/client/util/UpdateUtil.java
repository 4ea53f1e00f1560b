/*
 * Checks the server for a newer app version and drives the update from prompt to download.
 * checkUpdateInfo posts the current version number through ApiWrapper; a response with data stores
 * the download URL in apkUrl and opens showNoticeDialog. The dialog's start button enqueues a
 * DownloadManager request for og.apk and saves its id under "downloadId" in the "downloadApk"
 * preferences. ApkInstallReceiver reads that id to install the file once the download completes. A
 * forced update hides cancel and leaves exiting the app as the only way out.
 */
package com.jaldevo.client.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.UpdateData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateUtil {
    private Activity mActivity;
    /**
     * Time of the last back press in the forced-update dialog, in milliseconds; 0 means none yet.
     */
    private long exitTime = 0;
    private SharedPreferences mSp;
    /**
     * Set by the version check and read when the start button is clicked; the dialog opens only
     * after it is filled.
     */
    private String apkUrl;

    public UpdateUtil(Activity activity) {
        this.mActivity = activity;
    }

    public void checkUpdateInfo() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("version_number", "5.7.8");
        ApiService.UpdateVersion updateVersion = ApiWrapper.getInstance().create(ApiService.UpdateVersion.class);
        Call<BaseCallModel<UpdateData>> callModelCall = updateVersion.updateVersion(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<UpdateData>>() {
            @Override
            public void onSuc(Response<BaseCallModel<UpdateData>> response) {
                // Only a response with data shows the dialog; onFail, onNetFail and onEmpty do
                // nothing, so failures are silent.
                if (response.body().getData() != null) {
                    // 接口获得的数据
                    UpdateData updateData = response.body().getData();
                    apkUrl = updateData.getDownload_url();
                    showNoticeDialog("版本更新:" + updateData.getVersion_num(), updateData.getVersion_summary(), updateData.isForce_update());
                }
            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    /**
     * @param title   对话框的标题
     * @param message 对话框的信息
     * @param isForce 是否是强制更新
     */
    private void showNoticeDialog(String title, String message, boolean isForce) {
// 自定义布局的Dialog
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.dialog_update, false)
                .canceledOnTouchOutside(false)
                .show();
        View dialogView = materialDialog.getCustomView();
        TextView start = (TextView) dialogView.findViewById(R.id.start);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView text = (TextView) dialogView.findViewById(R.id.text);
        text.setText(message);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下载apk
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
                // These Request methods exist from API 11 on, so older devices download without
                // them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setVisibleInDownloadsUi(true);
                    //设置通知栏通知类型，这个设置表示在下载过程中和下载完成都可见
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                //apk文件的存放地址（此处为：/Android/data/packname/files/Download） 可选择手机内存卡。sdandroid/data/package_name/files/DOWNLOADS。
                File file = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/og.apk");
                // 如果存在就删除
                if (file != null && file.exists()) {
                    file.delete();
                }
                // Writes to the app's external Download folder under the same og.apk name that
                // ApkInstallReceiver installs from.
                request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, "og.apk");//默认下载目录
                // 把相关信息放入下载管理中并开启下载
                DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                long id = downloadManager.enqueue(request);
                mSp = mActivity.getSharedPreferences("downloadApk", Context.MODE_PRIVATE);
                // commit() writes synchronously, so the id is on disk before this handler returns
                // and the dialog closes.
                mSp.edit().putLong("downloadId", id).commit();
                // 销毁对话框
                materialDialog.dismiss();
            }
        });
        if (isForce) {
            cancel.setVisibility(View.INVISIBLE);
            //设置返回监听
            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of back is handled; other keys and key-ups fall through to
                    // return true.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Two back presses within 2000 ms exit. A first press at 10000 ms with
                        // exitTime 0 shows the toast and sets exitTime to 10000. A second at 11500
                        // ms (gap 1500) dismisses the dialog, finishes the activity and ends the
                        // process.
                        if ((System.currentTimeMillis() - exitTime) > 2000) {
                            Toast.makeText(mActivity,
                                    "再按一次退出OG购流行", Toast.LENGTH_SHORT)
                                    .show();
                            exitTime = System.currentTimeMillis();
                        } else {
                            dialog.dismiss();
                            mActivity.finish();
                            System.exit(0);
                        }
                    }
                    // Returning true consumes every key, so back never dismisses a forced dialog
                    // by itself.
                    return true;
                }
            });
        } else {
            // Without a forced update, cancel just closes the dialog and the app carries on.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
        }

    }


}

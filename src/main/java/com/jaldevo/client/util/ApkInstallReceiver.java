/*
 * Installs the APK that UpdateUtil asked DownloadManager to fetch, once the download-complete
 * broadcast arrives. onReceive compares the broadcast's download id with the id UpdateUtil saved
 * in the "downloadApk" preferences. It then checks through a DownloadManager query that the
 * download succeeded, and only then does installAPK launch the package installer on the fixed
 * og.apk path.
 */
package com.jaldevo.client.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 下载完成后、收到广播并安装APK。
 */

public class ApkInstallReceiver extends BroadcastReceiver {
    private SharedPreferences mSharedP;

    @Override
    public void onReceive(Context context, Intent intent) {
        //下载完成存储的本地文件地址
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/og.apk");
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            mSharedP = context.getSharedPreferences("downloadApk", Context.MODE_PRIVATE);
            // Comparing with the saved id makes the receiver skip completions of any other
            // download id.
            long savedDownloadId = mSharedP.getLong("downloadId", -1);
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (savedDownloadId == downloadId && isDownloadSuccessful(context, downloadId)) {
                installAPK(context, file);
            }
        }
    }

    private boolean isDownloadSuccessful(Context context, long id) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(id));
        if (c == null) {
            return false;
        }
        try {
            // An empty cursor makes moveToFirst false, so an unknown id counts as failed; the
            // finally closes the cursor on every path.
            return c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            c.close();
        }
    }

    private void installAPK(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a receiver's context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问的
        Uri fileUri = null;
        // From Android 7.0 the file is shared as a content URI from the "<package>.provider"
        // FileProvider, with read permission granted to the installer; older versions get a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(apk);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

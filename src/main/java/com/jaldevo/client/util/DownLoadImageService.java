/*
 * Downloads an image with Glide, saves it as a JPEG in a public pictures subfolder and reports the
 * outcome through ImageDownLoadCallBack. run() blocks on Glide's get(), so the Runnable belongs on
 * a background thread, and the callback is invoked on that same thread. saveImageToGallery records
 * the written file in currentFile, which run() checks to choose between success and failure.
 */
package com.jaldevo.client.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownLoadImageService implements Runnable {
    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;
    /**
     * Stays null until saveImageToGallery runs; the bitmap null check in run() short-circuits
     * before it is read.
     */
    private File currentFile;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // SIZE_ORIGINAL for both dimensions asks for the image at its source size rather than
            // scaled.
            bitmap = Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
            if (bitmap != null) {
                saveImageToGallery(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Success needs both a decoded bitmap and an existing file; an exception from Glide
            // leaves bitmap null and leads to onDownLoadFailed.
            if (bitmap != null && currentFile.exists()){
                callBack.onDownLoadSuccess(bitmap);
            }else {
                callBack.onDownLoadFailed();
            }
        }
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        String fileName = "jaldevo";
        File appDir = new File(file, fileName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Naming by current milliseconds gives each save its own name unless two happen in the
        // same millisecond.
        String fileImage = System.currentTimeMillis() + ".jpg";

        currentFile = new File(appDir, fileImage);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(currentFile);
            // Quality 100 writes the JPEG with the least compression loss.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(File file);
        void onDownLoadSuccess(Bitmap bitmap);
        void onDownLoadFailed();
    }
}

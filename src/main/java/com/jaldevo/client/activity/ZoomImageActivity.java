/*
 * Shows one picture full screen from the url extra, loaded with Glide after init has wired up the
 * gestures. Touches go first to a ScaleGestureDetector, which scales the view by a running factor.
 * When no pinch is in progress they fall through to the click and long-click listeners. Saving
 * runs DownLoadImageService on a new thread, and its callbacks post the result toast back to the
 * UI thread.
 */
package com.jaldevo.client.activity;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.util.DownLoadImageService;

import java.io.File;

/**
 * Full-screen picture given by the String extra "url". Pinch zooms, a tap closes, a long press
 * offers to save the picture to the gallery.
 */
public class ZoomImageActivity extends BaseLoadActivity {

    private ImageView mZoomImg;
    private String url;
    /**
     * The current zoom, carried across pinches and kept between 1 and 4.
     */
    private float mScale = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_image;
    }

    @Override
    protected void init() {
        // url is read once here; getData loads it only after init returns, in the order
        // BaseLoadActivity sets.
        url = getIntent().getExtras().getString("url");
        mZoomImg = (ImageView) findViewById(R.id.zoom_img);
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch step multiplies the running scale and clamps it. At 3.5, a factor of
                // 1.2 gives 4.2, which is held at 4; at 1, a factor of 0.8 stays at 1.
                mScale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), 4f));
                // Both axes get the same value, so the picture keeps its aspect ratio.
                mZoomImg.setScaleX(mScale);
                mZoomImg.setScaleY(mScale);
                return true;
            }
        });
        mZoomImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is fed to the detector, including those that become clicks, so it
                // sees complete gestures.
                scaleDetector.onTouchEvent(event);
                // Single taps and long presses still reach the click listeners.
                return scaleDetector.isInProgress();
            }
        });
        mZoomImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mZoomImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MaterialDialog.Builder(ZoomImageActivity.this)
                        .items("保存图片")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                saveImage();
                            }
                        }).show();
                // Returning true consumes the long press, so the click listener does not also
                // close the screen.
                return true;
            }
        });
    }

    @Override
    protected void getData() {
        Glide.with(this).load(url).into(mZoomImg);
    }

    /**
     * Downloads the picture off the main thread into Pictures/jaldevo and tells the user the
     * result.
     */
    private void saveImage() {
        // The download holds the application context rather than this activity and runs on its own
        // thread.
        new Thread(new DownLoadImageService(getApplicationContext(), url, new DownLoadImageService.ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                // Both success callbacks, for a file or a bitmap, report the same message.
                showResult("图片已保存");
            }

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                showResult("图片已保存");
            }

            @Override
            public void onDownLoadFailed() {
                showResult("图片保存失败");
            }
        })).start();
    }

    private void showResult(final String message) {
        // Download callbacks arrive on the worker thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(message);
            }
        });
    }
}

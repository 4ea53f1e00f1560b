package com.jaldevo.client.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.blankj.utilcode.utils.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads pictures into image views through Glide, and serves the banners as their image loader.
 * A url may be a server address or a local file path.
 */
public class ImageLoaderUtil extends ImageLoader {

    private static ImageLoaderUtil mInstance;

    public static synchronized ImageLoaderUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderUtil();
        }
        return mInstance;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * No cross-fade, so round avatar views show the picture at once.
     */
    public void displayImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Rounds the corners of the whole picture by 4dp.
     */
    public void displayCircleRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .bitmapTransform(new RoundedCornersTransformation(context, ConvertUtils.dp2px(4), 0))
                .crossFade().into(imageView);
    }

    /**
     * Keeps the centre of the picture, then rounds the corners by 4dp.
     */
    public void displayCircleRoundCenterImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .bitmapTransform(new CenterCrop(context),
                        new RoundedCornersTransformation(context, ConvertUtils.dp2px(4), 0))
                .crossFade().into(imageView);
    }

    public void displayDrawableImage(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static Uri resourceIdToUri(Context context, int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}

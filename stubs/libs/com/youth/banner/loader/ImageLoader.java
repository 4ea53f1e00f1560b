/*
 * Stand-in for ImageLoader of Banner 1.4.x (com.youth.banner.loader); Banner 1.4.x is not served
 * by the registry. The app's ImageLoaderUtil extends it and does the loading.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

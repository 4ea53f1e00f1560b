/*
 * Stand-in for ImageLoaderInterface of Banner 1.4.x (com.youth.banner.loader); Banner 1.4.x is not
 * served by the registry (only the AndroidX 2.x rewrite).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

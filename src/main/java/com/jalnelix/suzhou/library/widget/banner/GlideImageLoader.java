/*
 * Adapts the banner library's ImageLoader so each page image is loaded by Glide.
 */
package com.jalnelix.suzhou.library.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads each banner image (a URL) into its ImageView with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed through untyped, so any model Glide accepts, such as a URL string or a
        // Uri, works.
        Glide.with(context).load(path).into(imageView);
    }
}

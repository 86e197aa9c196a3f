// Stand-in for the banner library (com.youth.banner), written from the project's callers: what puts one banner
// image into the ImageView that shows it (GlideImageLoader extends it).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    /**
     * path is one element of the list given to Banner.setImages.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

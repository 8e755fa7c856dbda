// Stand-in for youth Banner (com.youth.banner): puts one banner item (a URL, a resource id ...) into the
// page's ImageView; the app implements it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike youth Banner's ImageLoader, which implements ImageLoaderInterface and makes each page's
 * view in createImageView as a plain ImageView, this stub is a bare abstract class with only
 * displayImage.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

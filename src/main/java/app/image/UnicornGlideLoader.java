/*
 * Adapts Glide to the UnicornImageLoader interface. Images for the chat library are fetched as
 * bitmaps through Glide and handed back through an ImageLoaderListener. Only the asynchronous path
 * loads anything, and its results arrive on the target callbacks.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class UnicornGlideLoader implements UnicornImageLoader {
    public Context context;

    public UnicornGlideLoader(Context context) {
        // Keeps the application context, so Glide requests follow the application lifecycle and a
        // passed Activity is not held by this loader.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Always returns null, so callers of the synchronous path get no bitmap.
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // CustomTarget accepts only positive sizes or Glide's original-size marker, so a zero or
        // negative size is mapped to that marker.
        if (width <= 0 || height <= 0) {
            // load at the original size
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request = request.load(uri);
        request.into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    // The listener gets a new exception with no message or cause, not Glide's
                    // failure details.
                    listener.onLoadFailed(new Exception());
                }
            }

            // Nothing is released here because the bitmap is only passed to the listener and is
            // never kept by this target.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

}

package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import f.d.a.c_2;
import f.d.a.f_2;
import f.d.a.o.g.b_2;

public class UnicornGlideLoader implements UnicornImageLoader {
    public Context context;

    public UnicornGlideLoader(Context context) {
        // Only the application context is kept, so the loader holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // Both sizes are replaced even if only one of them is zero or negative.
        if (width <= 0 || height <= 0) {
            // load at the original size
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }
        f_2 load = c_2.c(context).d();
        load.h = uri;
        load.k = true;
        // Results arrive later through this target; with a null listener they are dropped.
        load.a(new f.d.a.o.f.f_2(width, height) {
            @Override
            public void a(Object resource, b_2 transition) {
                Bitmap bitmap = (Bitmap) resource;
                if (listener != null) {
                    listener.onLoadComplete(bitmap);
                }
            }

            @Override
            public void a(Drawable errorDrawable) {
                if (listener != null) {
                    listener.onLoadFailed(new Exception());
                }
            }
        });
    }

}

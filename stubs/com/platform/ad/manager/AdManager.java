// Stand-in for the maker's ad SDK (com.platform.ad.manager.AdManager): ads are not rebuilt;
// loading and preloading load nothing.
package com.platform.ad.manager;

import android.app.Activity;

public final class AdManager {
    private static final AdManager instance = new AdManager();

    public interface AdCallback {
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void load(Activity activity, int type, boolean show, AdCallback callback) {
    }

    public void preload(Activity activity, int type, AdCallback callback) {
    }
}

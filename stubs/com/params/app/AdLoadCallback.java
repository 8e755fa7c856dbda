// Stand-in for the maker's splash-ad callback (com.params.app.AdLoadCallback): ads are a service
// that is not rebuilt here, and no ad ever loads, so there is nothing for it to show.
package com.params.app;

import android.app.Activity;

import com.platform.ad.manager.AdManager;

public final class AdLoadCallback implements AdManager.AdCallback {
    public AdLoadCallback(AppParams params, AdManager manager, Activity activity) {
    }
}

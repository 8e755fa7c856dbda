/*
 * Click listener that finishes the UploadErrorActivity it was built with, whatever view was
 * clicked.
 */
package app.crash;

import android.view.View;

import oms.mmc.performance.crash.UploadErrorActivity;

public class CrashCloseListener implements View.OnClickListener {
    public final UploadErrorActivity activity;

    public CrashCloseListener(UploadErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * On agreement, writes privacyStatus true into the private preferences file spName. apply updates
 * the in-memory values at once and writes to disk in the background, so a read right after already
 * sees true; nothing here ever writes false.
 */
package app.module.code.callback;

import android.content.Context;

import app.dialog.PrivacyDialog;

import cn.lannoro.lib_code.activity.MainActivity;

/**
 * Stores the privacy consent (spName / privacyStatus), which MainActivity reads before showing the
 * dialog again and the home guide reads before showing itself.
 */
public final class PrivacyAgreeCallback implements PrivacyDialog.AgreeListener {
    public final MainActivity activity;

    public PrivacyAgreeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        activity.getSharedPreferences("spName", Context.MODE_PRIVATE).edit()
                .putBoolean("privacyStatus", true).apply();
    }
}

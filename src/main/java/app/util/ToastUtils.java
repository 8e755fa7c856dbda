/*
 * Shows short toasts from a String or a string resource id. One static Toast is reused, so a new
 * message replaces the current text instead of stacking another toast.
 */
package app.util;

import android.widget.Toast;

import app.base.App;
import kotlin.jvm.internal.Intrinsics;

/**
 * 功能 ${弹出信息类}.<br/>
 * 用户权限: 无<br/>
 */
public final class ToastUtils {
    /**
     * Built with the application context on first use and kept afterwards.
     */
    public static Toast toast;

    public static final void show(Object msg) {
        String obj = null;
        if (msg == null) {
            return;
        }
        // The first call creates the toast with its text; later calls only change the text before
        // the shared show below.
        if (msg instanceof String) {
            if (toast != null) {
                obj = (String) msg;
                toast.setText(obj);
            } else {
                toast = Toast.makeText(App.getInstance(), (CharSequence) msg, Toast.LENGTH_SHORT);
            }
        } else if (msg instanceof Integer) {
            if (toast != null) {
                obj = App.getInstance().getResources().getString(((Number) msg).intValue());
                Intrinsics.checkNotNullExpressionValue(obj, "XlBaseApplication.instan\u2026esources.getString(resId)");
                toast.setText(obj);
            } else {
                toast = Toast.makeText(App.getInstance(), App.getInstance().getResources().getString(((Number) msg).intValue()), Toast.LENGTH_SHORT);
            }
        }
        // Other types leave the text unchanged, so an existing toast is shown again with its last
        // text.
        if (toast != null) {
            toast.show();
        }
    }
}

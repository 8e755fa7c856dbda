/*
 * Thin wrappers over android.util.Log whose variants differ only in tag and level. log, d, debug
 * and logTagged write at debug level, error writes at error level, and print writes at info level.
 * Without a tag, the fixed LogUtil tag is used.
 */
package app.util;

import android.util.Log;

/**
 * 功能 ${日志工具}.<br/>
 * 用户权限: 无<br/>
 */
public final class LogUtil {
    /** Debug builds only: extra logging, and the checks and endpoints that only debug builds use. */
    public static final boolean debug = false;
    public static final boolean debugEnabled = debug;
    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null, so a null never reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Object tag, String msg) {
        // The tag may be any object; a null tag becomes the text null.
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

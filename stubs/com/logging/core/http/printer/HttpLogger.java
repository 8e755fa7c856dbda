// Stand-in for the maker's HTTP log printer (com.logging.core.http.printer.HttpLogger): writes
// the line to the Android log.
package com.logging.core.http.printer;

import android.util.Log;

public final class HttpLogger {
    public static final HttpLogger INSTANCE = new HttpLogger();

    private HttpLogger() {
    }

    public void log(String message) {
        Log.d("HttpLogger", message);
    }
}

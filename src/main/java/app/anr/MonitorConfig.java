/*
 * Eagerly created process-wide holder whose fields callers fill in; until then context and
 * blockMonitor are null.
 */
package app.anr;

import android.content.Context;

public class MonitorConfig {

    public static class Holder {
        public static MonitorConfig instance = new MonitorConfig();
    }

    public Context context;
    public boolean running;
    public LooperBlockMonitor blockMonitor;

    private MonitorConfig() {

    }
}

/*
 * Process-wide store of app and device details, which the log reporter copies into every log
 * record. init must run before records are built, or the fields keep their empty or "none"
 * defaults. init also reads a switch string from config. With it, init attaches the crash handler
 * and, when "anr" is listed, starts a main-looper block monitor.
 */
package app.stats;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.util.DeviceUtils;

import app.anr.LooperBlockMonitor;
import app.anr.MonitorConfig;
import app.config.ChannelUtil;
import app.config.ConfigReader;
import app.crash.CrashHandler;
import app.util.LogUtil;

public class AppInfo {
    public String appId = "";
    public String appName = "";
    public String appVersion = "";
    public String uniqueId = "";
    public String phoneOperator = "none";
    public String network = "none";
    public String channel = "";
    public Context context;

    public static AppInfo instance;

    public void init(Context context, String appId, String appName) {
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        appVersion = DeviceUtils.getVersionName(context);
        uniqueId = DeviceUtils.getDeviceId(context);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the operator becomes null, not the "none" default.
        phoneOperator = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
        network = DeviceUtils.getNetworkType(context);
        channel = ChannelUtil.getChannel(context);

        // Matching is by substring. The default list names start, net and crash but not anr, so
        // the block monitor starts only when config names it.
        String switchStr = ConfigReader.getInstance().getString(context, "mmc_qpm_open", "start、net、crash");
        if (switchStr.contains("crash")) {
            CrashHandler.getInstance().context = this.context;
        }

        if (switchStr.contains("anr")) {
            // 通过主线程 Looper 的消息日志监控卡顿
            MonitorConfig monitor = MonitorConfig.Holder.instance;
            // A monitor that is already running is left alone, so repeated init calls do not
            // reinstall it; an existing blockMonitor object is reused.
            if (monitor.running) {
                LogUtil.debug("QPMAnrHandler", "start when manager is running");
            } else if (AppInfo.getInstance().context == null) {
                LogUtil.error("QPMAnrHandler", "start fail, context is null");
            } else {
                monitor.context = AppInfo.getInstance().context;
                if (monitor.blockMonitor == null) {
                    monitor.blockMonitor = new LooperBlockMonitor();
                }
                monitor.running = true;
                // Setting it as the main looper's message printer lets it see each dispatched
                // message; it replaces any printer set before.
                Looper.getMainLooper().setMessageLogging(monitor.blockMonitor);
            }
        }


    }

    /**
     * Creates the shared instance on first call; the instance keeps its defaults until init is
     * called on it.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }

        return instance;
    }

    public Context getContext() {
        return context;
    }
}

/*
 * Installs itself as the default uncaught-exception handler when first built and remembers the
 * handler that was there before. On a crash with a context set, it saves a crash log through
 * LogReporter. It then opens UploadErrorActivity carrying the throwable and passes the exception
 * on to the earlier handler.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;

import app.core.SingletonLock;
import app.stats.LogReporter;

import app.util.LogUtil;

import oms.mmc.performance.crash.UploadErrorActivity;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    /**
     * Field initializers run before the constructor body, so this captures the previous default
     * handler, not this instance.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    public static CrashHandler instance;

    /**
     * Creates the instance lazily under the shared SingletonLock, so the constructor's side effect
     * happens only on that first call.
     */
    public static CrashHandler getInstance(){
        synchronized (SingletonLock.class){
            if (null==instance){
                instance = new CrashHandler();
            }
        }
        return instance;
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e != null && context != null) {
            JSONObject reportData =LogReporter.getInstance().buildCommonParams();

            try {
                JSONObject attr = new JSONObject();
                attr.put("crash_date", System.currentTimeMillis());
                // Keeps the text before the first colon, e.g. java.lang.IllegalStateException: bad
                // state gives java.lang.IllegalStateException.
                String[] crashName = e.toString().split(":");
                if (crashName.length > 0) {
                    attr.put("crash_name", crashName[0]);
                }
                attr.put("crash_reason", e.getLocalizedMessage());
                StringBuilder stackText = new StringBuilder();
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    // Each frame becomes Class_method(File), without line numbers.
                    stackText.append(e.getStackTrace()[i].getClassName() + "_" +
                            e.getStackTrace()[i].getMethodName() + "(" + e.getStackTrace()[i].getFileName()
                            + ")" + "\n");
                }
                attr.put("crash_stack", stackText.toString());

                reportData.put("log_type", "crash");
                reportData.put("attr", attr);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            LogReporter.getInstance().saveLog(reportData);
            LogUtil.log("---" + LogReporter.getInstance().loadLogs());
        }

        if (context != null) {
            Intent intent = new Intent(context, UploadErrorActivity.class);
            intent.putExtra("data", e);
            // NEW_TASK is required to start an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        defaultHandler.uncaughtException(t, e);
    }

    public CrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}

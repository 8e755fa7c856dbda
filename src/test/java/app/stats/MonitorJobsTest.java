/*
 * Checks the monitoring that App.onCreate sets up. This covers the crash handler and the
 * main-looper block monitor, which the mmc_qpm_open switch turns on. It also covers OkGo's network
 * interceptor, which adds the app id and platform to requests, and LogReporter's log store and
 * upload. restartWithSwitch saves a switch value and runs onCreate again, so the setup follows
 * that value. A stall is simulated by printing the looper's dispatch and finish lines to the
 * installed printer around a real sleep. Results are read back as JSON from the logs LogReporter
 * has stored.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import app.anr.LooperBlockMonitor;
import app.anr.MonitorConfig;
import app.anr.StackLineParser;
import app.base.App;
import app.config.AppConfig;
import app.config.ConfigReader;
import app.crash.CrashHandler;
import app.net.NetworkInterceptor;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import localapi.LocalApi;
import localapi.LogRoutes;
import localapi.Net;

import oms.mmc.performance.crash.UploadErrorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The monitor as App starts it: crash handler, block monitor, log store and upload. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
    private App app;

    @Before
    public void takeBlockMonitorOffTheMainLooper() {
        app = (App) RuntimeEnvironment.getApplication();
        // Before each test, the printer an earlier onCreate installed is removed and the monitor's
        // running flag is cleared, so no block monitor is left on the main looper.
        Looper.getMainLooper().setMessageLogging(null);
        MonitorConfig.Holder.instance.running = false;
    }

    @Test
    public void appStartInstallsMonitorsAndJoinsMmcHttpToOkGo() {
        // The app's own start has already installed CrashHandler, with the application as its
        // context.
        assertSame(app, ((CrashHandler) Thread.getDefaultUncaughtExceptionHandler()).context);
        restartWithSwitch("start、net、crash");
        // Without anr in the switch, no printer is set on the main looper.
        assertEquals(null, mainLooperPrinter());
        restartWithSwitch("start、net、crash、anr");
        assertTrue(mainLooperPrinter() instanceof LooperBlockMonitor);

        // The interceptor sits on OkGo's shared client, so every request made through OkGo gets
        // the extra params.
        assertTrue(OkGo.getInstance().getOkHttpClient().interceptors().stream().anyMatch(i -> i instanceof NetworkInterceptor));
        LocalApi api = LocalApi.start();
        try {
            new GetRequest<String>("https://generalapi.example/app/parameter?appid=1").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
            Net.settle();
            Map<String, String> sent = api.requests("/app/parameter").get(0).params;
            // Both added params are joined with a space so one assertion checks them together.
            assertEquals(AppConfig.appId + " Android", sent.get("mmc_appid") + " " + sent.get("mmc_platform"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void longMainThreadStallGivesBlockReportWithItsStackShortOneNone() throws Exception {
        restartWithSwitch("start、net、crash、anr");
        Printer looperLog = mainLooperPrinter();
        // A one-second stall stores no log, while the 5500 ms stall below stores an anr log.
        dispatch(looperLog, 1000);
        assertEquals(0, storedLogs().length());
        dispatch(looperLog, 5500);
        JSONObject log = storedLogs().getJSONObject(0);
        assertEquals("anr", log.getString("log_type"));
        // The sampled stack contains stallMainThread, which shows the sample was taken from the
        // main thread while it slept.
        assertTrue(log.getJSONObject("attr").getString("anr_stack_info").contains("MonitorJobsTest.stallMainThread"));

        // No running-process entry for this app: the report still comes.
        StackLineParser.processNameResolved = false;
        // processNameResolved was cleared just above, so the process name is looked up again
        // against this empty process list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        dispatch(looperLog, 5500);
        assertEquals("anr", storedLogs().getJSONObject(1).getString("log_type"));
    }

    @Test
    public void uncaughtExceptionIsLoggedShownAndPassedToPreviousHandler() throws Exception {
        List<Throwable> previous = new ArrayList<>();
        // Installed before onCreate so that CrashHandler keeps it as the previous handler and
        // passes the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        // Clearing the singleton lets onCreate install a new handler that captures the lambda
        // above.
        CrashHandler.instance = null;
        app.onCreate();
        IllegalStateException boom = new IllegalStateException("boom");
        Thread crashing = new Thread(() -> {
            throw boom;
        });
        crashing.start();
        // join waits until the handler has run on the crashing thread before the checks.
        crashing.join();

        assertEquals(Collections.singletonList(boom), previous);
        JSONObject attr = storedLogs().getJSONObject(0).getJSONObject("attr");
        assertEquals("java.lang.IllegalStateException boom", attr.getString("crash_name") + " " + attr.getString("crash_reason"));
        UploadErrorActivity screen = Robolectric.buildActivity(UploadErrorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(screen.errorText.getText().toString().startsWith("java.lang.IllegalStateException: boom"));
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storedLogsAreUploadedAndClearedOnlyOn200() throws Exception {
        LocalApi api = LocalApi.start();
        try {
            LogReporter reporter = LogReporter.getInstance();
            // Uploads answer 500 until reset with 0.
            api.fail("/upload/data", 500);
            // Eleven saves lead to an upload attempt; the failed upload's own network log, counted
            // below, shows that it happened.
            for (int i = 0; i < 11; i++) {
                reporter.saveLog(reporter.buildCommonParams());
            }
            Net.settle();
            // the eleven and the failed upload's own network log
            assertEquals(12, storedLogs().length());

            api.fail("/upload/data", 0);
            // One more save sends another upload, and its 200 empties the store.
            reporter.saveLog(reporter.buildCommonParams());
            Net.settle();
            assertEquals(0, storedLogs().length());
            assertEquals(2, api.requests("/upload/data").size());
            // The second upload, the one that succeeded, was sent as a PUT.
            assertEquals("PUT", api.requests("/upload/data").get(1).method);
            // Thirteen logs arrived: the twelve that were stored and the save just made.
            assertEquals(13, api.area(LogRoutes.class).received().size());
            JsonObject first = api.area(LogRoutes.class).received().get(0).getAsJsonObject();
            assertEquals(AppConfig.appId + " " + app.getString(R.string.app_name),
                    first.get("app_id").getAsString() + " " + first.get("app_name").getAsString());

            // The twelfth log is saved while the eleven are being sent: it stays after the 200.
            for (int i = 0; i < 12; i++) {
                reporter.saveLog(reporter.buildCommonParams());
            }
            Net.settle();
            assertEquals(1, storedLogs().length());
        } finally {
            api.stop();
        }
    }

    private void restartWithSwitch(String monitors) {
        // Saves the switch as the config value mmc_qpm_open and runs onCreate again, so the
        // monitors are set up from it.
        ConfigReader.getInstance().save(app, Collections.singletonMap("mmc_qpm_open", monitors));
        app.onCreate();
    }

    private static Printer mainLooperPrinter() {
        // Reads Looper's private mLogging field, which holds the printer that setMessageLogging
        // installed.
        return ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
    }

    /** One main-looper message that keeps the main thread busy for the given time, as the looper logs it. */
    private static void dispatch(Printer looperLog, long busyMillis) throws InterruptedException {
        // The lines begin with >>>>> and <<<<< as Looper prints them, and the monitor times the
        // span between the two.
        looperLog.println(">>>>> Dispatching to Handler (android.os.Handler) {0} null: 0");
        stallMainThread(busyMillis);
        looperLog.println("<<<<< Finished to Handler (android.os.Handler) {0} null");
    }

    /** Real time passes, and Robolectric's clock with it, so the sampler thread's delayed samples run. */
    private static void stallMainThread(long millis) throws InterruptedException {
        // Steps of 100 ms advance both Robolectric's clock and real time; 5500 ms gives 55 steps.
        for (long t = 0; t < millis; t += 100) {
            SystemClock.sleep(100);
            Thread.sleep(100);
        }
    }

    private static JSONArray storedLogs() throws Exception {
        return new JSONArray(LogReporter.getInstance().loadLogs());
    }
}

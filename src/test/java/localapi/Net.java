/*
 * Each round idles the main looper, then checks the call counts and the looper together, because a
 * reply run on the looper can start a new call. settle() returns only when one pass leaves no
 * queued work and no calls in flight. Otherwise it sleeps 5 ms and tries again until the 10 s
 * deadline fails the test.
 */
package localapi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: waits until the OkGo stand-in's calls are done (their replies then wait on the main looper)
 * and idles the main looper, again and again while callbacks start new calls.
 */
public final class Net {
    public static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0 && main.isIdle()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("HTTP calls still running after 10 s");
    }
}

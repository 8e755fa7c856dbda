/*
 * Snapshots the main thread's stack into a time-keyed, insertion-ordered map, both filled and read
 * under the map's lock. sampleTask reschedules itself every 300 ms until running is cleared.
 * collectSamples returns the stacks taken inside a time window.
 */
package app.anr;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class StackSampler {

    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINESE);
    public AtomicBoolean running = new AtomicBoolean(false);
    public LinkedHashMap<Long, String> samples = new LinkedHashMap<>();
    public HandlerThread thread;
    public Handler handler;
    public String lastStack;
    public Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            captureStack();

            // Checked after capturing, so a task already running when stop is called still takes
            // one last snapshot.
            if (running.get()) {
                handler.postDelayed(sampleTask, 300);
            }
        }
    };

    public final void captureStack() {
        StringBuilder sb = new StringBuilder();
        boolean duplicated = false;
        for (StackTraceElement elem : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(elem.toString()).append("\n");
        }
        synchronized (samples) {
            // 最多保留 100 条，超出时移除最早的一条
            if (samples.size() == 100) {
                samples.remove(samples.keySet().iterator().next());
            }
            // Consecutive identical stacks are stored once, under the time of the first; a stack
            // stuck for 1.2 s yields one entry.
            if (TextUtils.equals(lastStack, sb.toString())) {
                duplicated = true;
            } else {
                lastStack = sb.toString();
            }
            if (!duplicated) {
                samples.put(System.currentTimeMillis(), sb.toString());
            }
        }
    }

    public ArrayList<String> collectSamples(long startTime, long endTime) {
        ArrayList<String> result = new ArrayList<>();
        synchronized (samples) {
            for (Long key : samples.keySet()) {
                // Both bounds are exclusive, and results keep capture order.
                if (startTime < key && key < endTime) {
                    result.add(samples.get(key));
                }
            }
        }
        return result;
    }
}

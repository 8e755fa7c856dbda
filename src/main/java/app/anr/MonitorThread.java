/*
 * HandlerThread that gives the sampler a Handler on its own looper once ready; sampler.thread must
 * already reference it.
 */
package app.anr;

import android.os.Handler;
import android.os.HandlerThread;

public class MonitorThread extends HandlerThread {

    public final StackSampler sampler;

    public MonitorThread(StackSampler sampler, String name) {
        super(name);
        this.sampler = sampler;
    }

    @Override
    public void onLooperPrepared() {
        sampler.handler = new Handler(sampler.thread.getLooper());
    }
}

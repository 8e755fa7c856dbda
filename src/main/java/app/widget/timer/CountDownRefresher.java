/*
 * Reads the four time parts from the CountDownView and writes each, zero-padded, into the matching
 * TextView found inside that same view.
 */
package app.widget.timer;

import android.widget.TextView;

import com.velviria.guide.R;
import com.velviria.timer.CountDownView;

import java.util.Locale;

/**
 * Shows a CountDownView's day, hour, minute and second, two digits each (posted to the view's
 * thread on every tick).
 */
public final class CountDownRefresher implements Runnable {
    private final CountDownView view;

    public CountDownRefresher(CountDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        show(R.id.countDownDay, view.getDay());
        show(R.id.countDownHour, view.getHour());
        show(R.id.countDownMinute, view.getMinute());
        show(R.id.countDownSecond, view.getSecond());
    }

    /**
     * Locale.US keeps Western digits whatever the device locale; %02d turns 5 into 05 and leaves
     * 123 as 123. The id must name a TextView child, or the cast fails.
     */
    private void show(int id, int value) {
        ((TextView) view.findViewById(id)).setText(String.format(Locale.US, "%02d", value));
    }
}

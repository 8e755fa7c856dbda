// Stand-in for the maker's common library click guard (core.common.util.SafeClickListener): a
// click listener that drops a second click that comes within half a second of the last one.
package core.common.util;

import android.os.SystemClock;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime = -MIN_INTERVAL_MS;

    public abstract void onSafeClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onSafeClick(view);
        }
    }
}

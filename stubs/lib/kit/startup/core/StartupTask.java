// Stand-in for the maker's daily start-up task (lib.kit.startup.core.StartupTask): records
// today's date (SharedPreferences key SP_DATE, read by MainActivity) so the task runs once a day,
// and clears a forced start.
package lib.kit.startup.core;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import g.p.b.p;

public final class StartupTask implements Runnable {
    private final StartupHelper helper;
    private final Context context;

    public StartupTask(StartupHelper helper, Context context, String appId, boolean sandbox) {
        this.helper = helper;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        p.c(context, "SP_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        helper.forceStart = false;
    }
}

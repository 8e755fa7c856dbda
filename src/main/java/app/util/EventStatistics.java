/*
 * Records analytics events through MobclickAgent and logs each one. Callers pass an event id,
 * optionally followed by a label.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.base.App;
import kotlin.jvm.internal.Intrinsics;

/**
 * 功能 ${功能点统计}.<br/>
 * 用户权限: 无<br/>
 */
public final class EventStatistics {
    public static final EventStatistics instance = new EventStatistics();

    public final void recordEvent(String[] mobStr, Context context) {
        if (mobStr == null) {
            Intrinsics.checkNotNullParameter(null, "mobStr");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // Only arrays of one or two entries are recorded; any other length does nothing, including
        // the empty array from the no-argument overload.
        if (mobStr.length == 1) {
            MobclickAgent.onEvent(context, mobStr[0]);
            LogUtil.log("统计", mobStr[0]);
        }
        // With two entries, the first is the event id and the second its value; for example,
        // {"share","link"} logs share,link and sends both.
        if (mobStr.length == 2) {
            LogUtil.log("统计", mobStr[0] + ',' + mobStr[1]);
            MobclickAgent.onEvent(context, mobStr[0], mobStr[1]);
        }
    }

    public static void recordEvent(String eventId) {
        instance.recordEvent(new String[]{eventId});
    }

    public static void recordEvent() {
        instance.recordEvent(new String[0]);
    }

    public final void recordEvent(String[] mobStr) {
        // Uses the application instance as the context, which must not be null or the check above
        // throws.
        recordEvent(mobStr, App.getInstance());
    }
}

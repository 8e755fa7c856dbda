// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent): nothing is sent
// anywhere; the events are kept in memory, in the order received, so they can be read back.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {
    /** Each event as {id} or {id, label}. */
    public static final List<String[]> events = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new String[]{eventId});
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new String[]{eventId, label});
    }
}

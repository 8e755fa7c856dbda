// Stand-in for Umeng's push SDK (com.umeng.message.PushAgent): push is a device service that
// is not rebuilt here; this device never registers, so it has no registration id.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static final PushAgent instance = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public String getRegistrationId() {
        return "";
    }
}

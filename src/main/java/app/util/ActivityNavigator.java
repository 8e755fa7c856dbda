package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import g.p.b.o;

/**
 * 功能 ${APP页面跳转}.<br/>
 * 用户权限: 无<br/>
 */
public final class ActivityNavigator {
    public static final ActivityNavigator instance = new ActivityNavigator();

    /**
     * setFlags replaces all flags, so 0 means none. A null context starts nothing; a null class
     * throws.
     */
    public final void startActivity(Context context, Class<?> cls, Bundle bundle, int flag) {
        if (cls == null) {
            o.a("clazz");
            throw null;
        }
        Intent localIntent = new Intent(context, cls);
        localIntent.setFlags(flag);
        if (bundle != null) {
            // The whole bundle travels as one extra under intentValueKey.
            localIntent.putExtra("intentValueKey", bundle);
        }
        if (context != null) {
            context.startActivity(localIntent);
        }
    }
}

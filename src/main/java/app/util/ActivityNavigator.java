package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能 ${APP页面跳转}.<br/>
 * 用户权限: 无<br/>
 */
public final class ActivityNavigator {
    public static final ActivityNavigator instance = new ActivityNavigator();

    /** Kotlin's default-argument form: bit 4 of mask leaves out the bundle, bit 8 the flag (0). */
    public static void startActivity$default(ActivityNavigator navigator, Context context, Class<?> cls, Bundle bundle, int flag, int mask) {
        navigator.startActivity(context, cls, (mask & 4) != 0 ? null : bundle, (mask & 8) != 0 ? 0 : flag);
    }

    public static void startActivity(ActivityNavigator navigator, Context context, Class<?> cls, Bundle bundle, int flag, int mask) {
        startActivity$default(navigator, context, cls, bundle, flag, mask);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        instance.startActivity(context, cls, bundle, 0);
    }

    public static void startActivity(Context context, Class<?> cls) {
        instance.startActivity(context, cls, null, 0);
    }

    /**
     * setFlags replaces all flags, so 0 means none. A null context starts nothing; a null class
     * throws.
     */
    public final void startActivity(Context context, Class<?> cls, Bundle bundle, int flag) {
        if (cls == null) {
            Intrinsics.checkNotNullParameter(null, "clazz");
            throw null;
        }
        Intent intent = new Intent(context, cls);
        intent.setFlags(flag);
        if (bundle != null) {
            // The whole bundle travels as one extra under intentValueKey.
            intent.putExtra("intentValueKey", bundle);
        }
        if (context != null) {
            context.startActivity(intent);
        }
    }
}

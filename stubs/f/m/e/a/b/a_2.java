// Stand-in for the sign-in SDK's app hook (obfuscated f.m.e.a.b.a_2): what the SDK asks the app
// for: open a web page a(ctx, url) (the agreement links), the app id a(), two yes/no switches
// c(ctx) and i(ctx), and the customer service j(ctx).
package f.m.e.a.b;

import android.content.Context;

public abstract class a_2 {
    public abstract void a(Context context, String url);

    public abstract String a();

    public abstract boolean c(Context context);

    public abstract boolean i(Context context);

    public abstract void j(Context context);
}

// Stand-in for the login SDK's app hook (obfuscated as f.m.e.a.b.a_2): what the SDK asks of the app it runs
// in: open a web page (a(context, url)), the app id (a()), open customer service (j(context)), and two yes/no
// switches c(context) and i(context).
package f.m.e.a.b;

import android.content.Context;

public abstract class a_2 {
    public abstract void a(Context context, String url);

    public abstract String a();

    public abstract boolean c(Context context);

    public abstract void j(Context context);

    public abstract boolean i(Context context);
}

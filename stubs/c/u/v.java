// Stand-in for the maker's text helper (obfuscated as c.u.v): h(s) tells whether a text is usable, that is
// neither null nor empty.
package c.u;

import android.text.TextUtils;

public final class v {
    private v() {
    }

    public static boolean h(String text) {
        return !TextUtils.isEmpty(text);
    }
}

/*
 * Decodes standard Base64 text with Android's Base64.DEFAULT flags; malformed input throws
 * IllegalArgumentException.
 */
package app.pay;

import android.util.Base64;

/**
 * Base64 for the pay server's answers.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

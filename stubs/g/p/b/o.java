// Stand-in for the obfuscated alias of Kotlin's runtime class kotlin.jvm.internal.Intrinsics:
// a tiny class that hands each call on to Kotlin's own Intrinsics.
package g.p.b;

import kotlin.jvm.internal.Intrinsics;

public final class o {
    private o() {
    }

    /** A null argument passed where Kotlin declared a non-null parameter. */
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** A Java call that Kotlin expects to give a non-null value. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A lateinit property read before it was set. */
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

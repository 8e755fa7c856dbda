// Stand-in for the obfuscated alias of Kotlin's kotlin.jvm.internal.DefaultConstructorMarker:
// a marker type only, always passed as null.
package g.p.b;

public final class m {
    private m() {
    }
}

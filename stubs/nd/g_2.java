// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker: a parameter type only, always passed null.
package nd;

public final class g_2 {
    private g_2() {
    }
}

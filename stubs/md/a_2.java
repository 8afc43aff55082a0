// Stand-in for kotlin.jvm.functions.Function0: d() = invoke().
package md;

public interface a_2 {
    Object d();
}

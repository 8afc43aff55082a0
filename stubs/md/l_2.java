// Stand-in for kotlin.jvm.functions.Function1: c(p1) = invoke(p1).
package md;

public interface l_2 {
    Object c(Object p1);
}

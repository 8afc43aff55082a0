// Stand-in for kotlin.jvm.functions.Function2: b(p1, p2) = invoke(p1, p2).
package md;

public interface p_2 {
    Object b(Object p1, Object p2);
}

// Stand-in for kotlin.Unit: the single value a is what the renamed Kotlin functions return.
package zc;

public final class r_2 {
    public static final r_2 a = new r_2();

    private r_2() {
    }
}

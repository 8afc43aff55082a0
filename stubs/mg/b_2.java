// Stand-in for rx.functions.Action1 (RxJava 1): c(value) = call(value).
package mg;

public interface b_2 {
    void c(Object value);
}

// Adapter: obfuscated name for io.reactivex.ObservableSource (RxJava 2).
package vb;

public interface j_2<T> extends io.reactivex.ObservableSource<T> {
}

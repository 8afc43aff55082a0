// Adapter: renamed io.reactivex.ObservableSource (RxJava 2), as CommonAttributesActivity imports it.
package rx;

public interface ObservableSource<T> extends io.reactivex.ObservableSource<T> {
}

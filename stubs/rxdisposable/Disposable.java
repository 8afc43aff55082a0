// Adapter: renamed io.reactivex.disposables.Disposable (RxJava 2), as CommonAttributesActivity imports it.
package rxdisposable;

public interface Disposable extends io.reactivex.disposables.Disposable {
}

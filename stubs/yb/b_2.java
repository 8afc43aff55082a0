// Adapter: obfuscated name for io.reactivex.disposables.Disposable (RxJava 2): g() = isDisposed(), e() = dispose().
package yb;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {

    default boolean g() {
        return isDisposed();
    }

    default void e() {
        dispose();
    }
}

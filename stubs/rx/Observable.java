// Adapter: obfuscated names of rx.Observable (RxJava 1) that DateTimeRangePicker calls (static g = combineLatest,
// y = subscribe(Action1)), handing on to RxJava 2. RxJava 1 let null through a stream and RxJava 2
// does not, so values travel boxed (null as NULL) and are unboxed before they reach the caller.
package rx;

import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class Observable<T> implements io.reactivex.ObservableSource<T> {
    private static final Object NULL = new Object();

    private final io.reactivex.Observable<Object> source;

    protected Observable(io.reactivex.Observable<Object> source) {
        this.source = source;
    }

    protected static Object box(Object value) {
        return value == null ? NULL : value;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T unbox(Object value) {
        return value == NULL ? null : (T) value;
    }

    @SuppressWarnings("unchecked")
    private static io.reactivex.Observable<Object> boxed(io.reactivex.ObservableSource<?> source) {
        if (source instanceof Observable) {
            return ((Observable<?>) source).source;
        }
        return (io.reactivex.Observable<Object>) io.reactivex.Observable.wrap(source);
    }

    public static <T> Observable<T> wrap(io.reactivex.ObservableSource<T> source) {
        return new Observable<>(boxed(source));
    }

    // combineLatest(first, second, combiner)
    public static <T1, T2, R> Observable<R> g(Observable<? extends T1> first, Observable<? extends T2> second,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return new Observable<>(io.reactivex.Observable.combineLatest(first.source, second.source,
                (a, b) -> box(combiner.apply(unbox(a), unbox(b)))));
    }

    public io.reactivex.disposables.Disposable subscribe(Consumer<? super T> onNext) {
        io.reactivex.disposables.Disposable disposable = source.subscribe(value -> onNext.accept(unbox(value)));
        return new io.reactivex.disposables.Disposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }

    // subscribe(Action1)
    public io.reactivex.disposables.Disposable y(mg.b_2 onNext) {
        return subscribe(onNext::c);
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        source.subscribe(value -> observer.onNext(unbox(value)), observer::onError, observer::onComplete, observer::onSubscribe);
    }
}

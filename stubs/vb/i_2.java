// Adapter: obfuscated name for io.reactivex.Observable (RxJava 2). Wraps a source; the short operator
// names hand on to RxJava 2's operators and return vb.i_2 again.
package vb;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import reactive.ResponseStream;

public class i_2<T> extends ResponseStream<T> {
    private final ObservableSource<T> source;

    public i_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    // interval(initialDelay, period, unit)
    public static i_2<Long> D(long initialDelay, long period, TimeUnit unit) {
        return new i_2<>(interval(initialDelay, period, unit));
    }

    // observeOn(scheduler)
    public i_2<T> H(Scheduler scheduler) {
        return new i_2<>(observeOn(scheduler));
    }

    // doOnNext(onNext)
    public i_2<T> t(Consumer<? super T> onNext) {
        return new i_2<>(doOnNext(onNext));
    }

    // subscribe()
    public yb.b_2 Q() {
        return disposable(subscribe());
    }

    // skip(count)
    public i_2<T> P(long count) {
        return new i_2<>(skip(count));
    }

    // throttleFirst(window, unit)
    public i_2<T> X(long window, TimeUnit unit) {
        return new i_2<>(throttleFirst(window, unit));
    }

    // debounce(timeout, unit)
    public i_2<T> o(long timeout, TimeUnit unit) {
        return new i_2<>(debounce(timeout, unit));
    }

    // filter(predicate)
    public i_2<T> v(Predicate<? super T> predicate) {
        return new i_2<>(filter(predicate));
    }

    // switchMap(mapper)
    public <R> i_2<R> m(Function<? super T, ? extends j_2<? extends R>> mapper) {
        return new i_2<>(switchMap(mapper));
    }

    // subscribe(onNext, onError)
    public yb.b_2 S(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return disposable(subscribe(onNext, onError));
    }

    private static yb.b_2 disposable(Disposable disposable) {
        return new yb.b_2() {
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
}

// Adapter: obfuscated name for io.reactivex.Observable (RxJava 2), the return type of GpsTrackerApi's calls.
// Wraps the Observable that retrofit's RxJava 2 adapter builds (see ObservableCallAdapterFactory).
package vb;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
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
}

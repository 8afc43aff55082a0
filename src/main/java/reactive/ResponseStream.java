package reactive;

import io.reactivex.Observable;

/**
 * What the API client returns: an RxJava 2 Observable, so presenters use the real RxJava names
 * (subscribeOn, observeOn, subscribe). vb.i_2, which Retrofit produces, is one.
 */
public abstract class ResponseStream<T> extends Observable<T> {
}

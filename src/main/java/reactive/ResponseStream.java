package reactive;

import io.reactivex.Observable;

/**
 * What the API client returns: an RxJava 2 Observable that is also a vb.j_2 source, so presenters
 * can use the real RxJava names (subscribeOn, observeOn, subscribe) and hand it on where a
 * vb.j_2 is expected. vb.i_2, which Retrofit produces, is one.
 */
public abstract class ResponseStream<T> extends Observable<T> implements vb.j_2<T> {
}

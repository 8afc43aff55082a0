/*
 * Subclasses send each server call through request, which ties the subscription to this presenter
 * until detachView or stop. The view is read only when a reply or failure arrives, so attachView
 * can come before or after a request starts. searchStream hands back an untracked stream that the
 * caller subscribes to and owns.
 */
package presenters;

import java.io.IOException;

import api.DeviceApi;
import app.view.BaseView;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import views.ErrorView;

/**
 * What every presenter shares: the DeviceApi, the attached view, and the calls in flight. A call
 * runs on io, answers on the main thread while a view is attached, and hands a failure to the view's
 * showError with the server's message (ErrorView's titled one where the view has it, else BaseView's);
 * detachView and stop drop the calls in flight.
 */
public abstract class BasePresenter<V> {
    protected final DeviceApi deviceApi;
    protected V view;
    /**
     * clear, unlike dispose, leaves the container usable, so requests made after stop or
     * detachView are still tracked.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected BasePresenter(DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * The calls in flight are cancelled before the view is dropped, so no queued reply reaches a
     * detached screen.
     */
    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void stop() {
        disposables.clear();
    }

    /**
     * The stream is raw and the cast unchecked, so T must match what the stream emits.
     */
    protected <T> void request(Observable stream, Consumer<T> onResult) {
        request(stream, onResult, this::showError);
    }

    /**
     * A search as a stream the screen composes: it runs on io and answers on the main thread. A failed
     * search is shown and answers nothing, so the screen's search stream goes on.
     */
    @SuppressWarnings("unchecked")
    protected <T> ObservableSource<T> searchStream(Observable stream) {
        // doOnError runs first, so the message reaches the view. onErrorResumeNext then ends only
        // this inner stream quietly, and an outer switchMap or flatMap keeps running.
        return ((Observable<T>) stream).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::showError).onErrorResumeNext(Observable.<T>empty());
    }

    @SuppressWarnings("unchecked")
    protected <T> void request(Observable stream, Consumer<T> onResult, Consumer<Throwable> onError) {
        // subscribeOn puts the network call on io. observeOn moves both callbacks to the main
        // thread, where the view may be touched.
        disposables.add(((Observable<T>) stream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view is read when the reply lands. If another view was attached in
                    // between without detachView, that view gets the reply.
                    if (view != null) {
                        onResult.accept(result);
                    }
                }, error -> {
                    if (view != null) {
                        onError.accept(error);
                    }
                }));
    }

    protected void showError(Throwable error) {
        // ErrorView is checked first, so a view that is both gets onRetry and the titled message
        // but not hideProgress. A null view matches neither check, and nothing happens.
        if (view instanceof ErrorView) {
            ((ErrorView) view).onRetry();
            ((ErrorView) view).showError("Error", messageOf(error));
        } else if (view instanceof BaseView) {
            ((BaseView) view).hideProgress();
            ((BaseView) view).showError(messageOf(error));
        }
    }

    /** The server's refusal text where it sent one, else the HTTP status or the failure's own message. */
    public static String messageOf(Throwable error) {
        // For example, a 400 whose body is " Invalid user " gives "Invalid user". A blank or
        // unreadable body gives the status instead, such as "HTTP 404 Not Found".
        if (error instanceof HttpException) {
            HttpException http = (HttpException) error;
            try {
                // errorBody().string() reads the body to its end, so it can be read only once for
                // each failure.
                String body = http.response() == null || http.response().errorBody() == null ? null : http.response().errorBody().string();
                if (body != null && !body.trim().isEmpty()) {
                    return body.trim();
                }
            } catch (IOException ignored) {
                // fall back to the status line
            }
            return "HTTP " + http.code() + " " + http.message();
        }
        // When an exception has no message, toString is used instead, so the class name is always
        // present.
        return error.getMessage() == null ? error.toString() : error.getMessage();
    }
}

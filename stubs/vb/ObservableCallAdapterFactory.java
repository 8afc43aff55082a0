// Retrofit call adapter factory for the return type vb.i_2<T>: RxJava2CallAdapterFactory adapts the
// call as Observable<T> (subscribing on the given scheduler) and the result is wrapped in vb.i_2.
package vb;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ObservableCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory delegate;

    private ObservableCallAdapterFactory(Scheduler scheduler) {
        this.delegate = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static ObservableCallAdapterFactory createWithScheduler(Scheduler scheduler) {
        return new ObservableCallAdapterFactory(scheduler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != i_2.class) {
            return null;
        }
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = TypeToken.getParameterized(Observable.class, itemType).getType();
        CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return new i_2<>((Observable<Object>) adapter.adapt(call));
            }
        };
    }
}

// Adapter: obfuscated name for rx.subjects.BehaviorSubject (RxJava 1), on an RxJava 2 BehaviorSubject.
// Like RxJava 1 it takes null: B() = create(), b(v) = onNext(v), D() = getValue(), E() = holds a non-null value
// (the picker keeps the earlier time of day only when there is one).
package vg;

import io.reactivex.subjects.BehaviorSubject;

public final class a_2<T> extends rx.Observable<T> {
    private final BehaviorSubject<Object> subject;

    private a_2(BehaviorSubject<Object> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> a_2<T> B() {
        return new a_2<>(BehaviorSubject.create());
    }

    public void b(T value) {
        subject.onNext(box(value));
    }

    public T D() {
        return unbox(subject.getValue());
    }

    public boolean E() {
        return subject.hasValue() && unbox(subject.getValue()) != null;
    }
}

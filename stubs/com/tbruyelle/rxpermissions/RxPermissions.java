// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 flavour, not served on Maven Central):
// request(permission) is rxpermissions2's request, as an RxJava 1 rx.Observable.
package com.tbruyelle.rxpermissions;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

import rx.Emitter;
import rx.Observable;

public class RxPermissions {
    private final com.tbruyelle.rxpermissions2.RxPermissions permissions;

    public RxPermissions(FragmentActivity activity) {
        this.permissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }

    /**
     * Takes one permission, where the library's request takes several and emits whether all were
     * granted.
     */
    public Observable<Boolean> request(String permission) {
        return Observable.create(emitter -> {
            Disposable answer = permissions.request(permission)
                    .subscribe(emitter::onNext, emitter::onError, emitter::onCompleted);
            emitter.setCancellation(answer::dispose);
        }, Emitter.BackpressureMode.BUFFER);
    }
}

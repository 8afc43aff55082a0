// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (not served on Maven Central): request(permission)
// emits true at once if the permission is held, else asks the user and emits the answer, then completes.
package com.tbruyelle.rxpermissions2;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes one permission and asks through the activity's result registry, unlike the library,
     * which takes several and asks through a hidden fragment.
     */
    public Observable<Boolean> request(String permission) {
        return Observable.create(emitter -> request(permission, emitter));
    }

    private void request(String permission, ObservableEmitter<Boolean> emitter) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        // Registered without a lifecycle so it also works after onStart; dropped once answered.
        String key = "RxPermissions#" + nextKey.getAndIncrement();
        AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher.get().unregister();
                    emitter.onNext(granted);
                    emitter.onComplete();
                }));
        launcher.get().launch(permission);
    }
}

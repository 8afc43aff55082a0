// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (not served on Maven Central): n(permission) emits
// true at once if the permission is held, else asks the user and emits the answer, then completes.
package pa;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import vb.i_2;

public class b_2 {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public b_2(FragmentActivity activity) {
        this.activity = activity;
    }

    // request(permission)
    public i_2<Boolean> n(String permission) {
        return new i_2<>(Observable.create(emitter -> request(permission, emitter)));
    }

    private void request(String permission, ObservableEmitter<Boolean> emitter) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        // Registered without a lifecycle so it also works after onStart; dropped once answered.
        String key = "pa.b_2#" + nextKey.getAndIncrement();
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

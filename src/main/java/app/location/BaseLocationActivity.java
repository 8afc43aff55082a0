/*
 * Base activity that requests fine location permission whenever it starts and calls the subclass
 * hook only when the request succeeds; a refusal shows a short toast instead.
 */
package app.location;

import android.Manifest;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public abstract class BaseLocationActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh RxPermissions is built and the request repeated on every onStart, so the hook
        // can run again each time the activity returns to the foreground.
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1() {
            public void onPermissionResult(Boolean granted) {
                if(granted) {
                    onLocationPermissionGranted();
                } else {
                    Toast.makeText(BaseLocationActivity.this, "Sorry, App did not work without Location permission", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void call(Object result) {
                onPermissionResult((Boolean) result);
            }
        });
    }

    /**
     * Subclasses start their location work here; it is reached only on the granted branch.
     */
    protected abstract void onLocationPermissionGranted();
}

/*
 * Activity base that checks Google Play services on every resume and shows the platform error
 * dialog when they are unavailable. Once services pass, it requests fine location permission
 * through RxPermissions, once per activity instance. The answer is reported to the subclass
 * through onLocationGranted or onLocationDenied. locationChecked stops the prompt from repeating
 * on later resumes, and locationGranted keeps the last answer. Dismissing the Play services dialog
 * finishes the activity.
 */
package com.beltadex.android.gpstracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class LocationPermissionActivity extends BaseActivity {

    protected boolean locationGranted = false;
    protected boolean locationChecked;


    public abstract void onLocationGranted();

    public abstract void onLocationDenied();

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(
                            granted -> onLocationPermissionResult((Boolean) granted),
                            error -> logError((Throwable) error)
                    );
        } catch (ClassCastException e) {}
    }

    /**
     * On a grant, the subclass callback runs before locationGranted becomes true, so
     * onLocationGranted still sees false. On a denial, the flag is cleared first, then the toast
     * and onLocationDenied follow.
     */
    private void onLocationPermissionResult(Boolean granted) {
        locationChecked = true;
        if (!granted) {
            locationGranted = false;
            showErrorToast("You can access more features after enabling your location.");
            onLocationDenied();
        } else {
            onLocationGranted();
            locationGranted = true;
        }
    }

    private static void logError(Throwable e) {
        String errorMessage = e.getMessage();
        Log.e("Error: ", "" + errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int isPlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS takes this branch, so no permission request is made on
        // this resume.
        if (isPlayServicesAvailable != ConnectionResult.SUCCESS) {
            Log.e("Activity", "Play Services are not available: " + isPlayServicesAvailable);
            int requestCode = 1;
            GooglePlayServicesUtil.showErrorDialogFragment(
                    isPlayServicesAvailable,
                    this,
                    null,
                    requestCode,
                    this::onPlayServicesDialogDismissed
            );
        } else if (!locationChecked) {
            requestLocationPermission();
        }
    }


    private void onPlayServicesDialogDismissed(DialogInterface dialog) {
        showSuccessToast("Please update your google play services.");
        finish();
    }
}

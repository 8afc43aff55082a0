// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil: showErrorDialogFragment shows a plain
// dialog naming the error code; cancelling it calls the cancel listener.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static boolean showErrorDialogFragment(int errorCode, Activity activity, Fragment fragment, int requestCode,
                                                  DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setOnCancelListener(cancelListener)
                .show();
        // Always true, ignoring requestCode; the real method returns false when it shows no
        // dialog.
        return true;
    }
}

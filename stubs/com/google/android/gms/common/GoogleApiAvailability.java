// Stand-in for com.google.android.gms.common.GoogleApiAvailability. The stand-in services are always
// there: isGooglePlayServicesAvailable answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // The real method checks the installed Play services and can answer error codes such as
        // SERVICE_MISSING.
        return ConnectionResult.SUCCESS;
    }
}

// Stand-in for com.google.android.gms.common.ConnectionResult: the result code the code compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    /**
     * Only SUCCESS is defined here; the real class also defines the error codes.
     */
    public static final int SUCCESS = 0;
}

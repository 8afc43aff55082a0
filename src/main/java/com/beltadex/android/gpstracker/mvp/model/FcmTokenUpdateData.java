/*
 * Wraps one FcmTokenData as a nested object, which is null until set.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class FcmTokenUpdateData {

    private FcmTokenData fcmTokenData;

    public FcmTokenData getFcmTokenData() {
        return fcmTokenData;
    }

    public void setFcmTokenData(FcmTokenData fcmTokenData) {
        this.fcmTokenData = fcmTokenData;
    }
}

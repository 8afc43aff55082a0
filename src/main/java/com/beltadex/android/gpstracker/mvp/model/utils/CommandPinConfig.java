/*
 * Holds a secure PIN string without enforcing the four-digit form that CollectionUtils.isValidPin
 * checks.
 */
package com.beltadex.android.gpstracker.mvp.model.utils;

public class CommandPinConfig {

    private String securePin;

    public String getSecurePin() {
        return securePin;
    }

    public void setSecurePin(String securePin) {
        this.securePin = securePin;
    }
}

/*
 * Holds one validity flag; since there is no setter, it stays false unless filled from outside.
 */
package com.beltadex.android.gpstracker.mvp.model.utils;

/** Whether the password given for setting a command PIN is the user's. */
public class ResetPinPasswordResponse {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}

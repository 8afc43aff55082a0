/*
 * Carries one password string, set only by the constructor and never exposed through a getter.
 */
package com.beltadex.android.gpstracker.mvp.model.utils;

/** The user's password, checked before a command PIN is set. */
public class ResetPinPasswordData {
    private String password;

    public ResetPinPasswordData(String password) {
        this.password = password;
    }
}

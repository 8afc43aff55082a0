/*
 * Holds the old and new password, which only the constructor sets, since the class has no getters
 * or setters.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** The user's current password and the one to replace it. */
public class ResetOwnPasswordData {
    private String oldPassword;
    private String newPassword;

    public ResetOwnPasswordData(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

/*
 * All three values are fixed in the constructor, and there are no getters or setters to read or
 * change them.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** The OTP mailed to a user and the new password it lets the user set. */
public class ForgotPasswordOtpData {
    private String username;
    private String otp;
    private String newPassword;

    public ForgotPasswordOtpData(String username, String otp, String newPassword) {
        this.username = username;
        this.otp = otp;
        this.newPassword = newPassword;
    }
}

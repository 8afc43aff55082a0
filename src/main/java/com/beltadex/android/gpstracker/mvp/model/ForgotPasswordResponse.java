/*
 * Read-only: with no setters or constructor, success and message are filled only through
 * reflection. success defaults to false.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** The server's answer to an OTP request or a password change with it. */
public class ForgotPasswordResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Static setters that assign a Gson instance and a presenter directly to fields of
 * FOXT_ChangePasswordWithOtpActivity; each call replaces the current value.
 */
package com.beltadex.android.gpstracker;

import com.google.gson.Gson;

import presenters.ChangePasswordWithOtpPresenter;

public abstract class ChangePasswordWithOtpInjector {

    public static void setGson(FOXT_ChangePasswordWithOtpActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setPresenter(FOXT_ChangePasswordWithOtpActivity instance, ChangePasswordWithOtpPresenter presenter) {
        instance.presenter = presenter;
    }


}

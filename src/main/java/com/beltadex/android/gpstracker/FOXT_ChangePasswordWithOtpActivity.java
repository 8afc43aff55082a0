package com.beltadex.android.gpstracker;

import com.google.gson.Gson;
import presenters.ChangePasswordWithOtpPresenter;

/**
 * Bare for now: the pre-login "forgot password" screen (OTP by e-mail), opened from the login
 * screen. Holds the fields ChangePasswordWithOtpInjector sets; written whole under its own issue.
 */
public class FOXT_ChangePasswordWithOtpActivity extends BaseActivity {
    Gson gson;
    ChangePasswordWithOtpPresenter presenter;
}

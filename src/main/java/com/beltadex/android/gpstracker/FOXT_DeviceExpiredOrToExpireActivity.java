package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

/**
 * Bare for now: devices expired or about to expire ("data" = JSON list of device ids, from the
 * dashboard expiry alert). Holds the fields DeviceExpiredOrToExpireActivityInjector sets; written
 * whole under its own issue.
 */
public class FOXT_DeviceExpiredOrToExpireActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    User user;
}

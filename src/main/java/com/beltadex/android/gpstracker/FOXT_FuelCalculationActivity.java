package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenter.FuelCalculationPresenter;

/**
 * Bare for now: fuel readings (dashboard menu action_fuel_readings). Holds the fields
 * FuelCalculationActivityInjector sets; written whole under its own issue.
 */
public class FOXT_FuelCalculationActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    FuelCalculationPresenter fuelCalculationPresenter;
    User user;
}

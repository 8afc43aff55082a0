/*
 * Static setters that write app states, Gson, the user and the fuel calculation presenter straight
 * into FOXT_FuelCalculationActivity's fields, without checks. setFuelService fills
 * fuelCalculationPresenter. The activity can use each value only after its setter has run.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenter.FuelCalculationPresenter;

public abstract class FuelCalculationActivityInjector {

    public static void setAppStates(FOXT_FuelCalculationActivity fuelCalculationActivity, AppStates appStates) {
        fuelCalculationActivity.appStates = appStates;
    }

    public static void setGson(FOXT_FuelCalculationActivity fuelCalculationActivity, Gson gson) {
        fuelCalculationActivity.gson = gson;
    }

    public static void setFuelService(FOXT_FuelCalculationActivity fuelCalculationActivity, FuelCalculationPresenter fuelService) {
        fuelCalculationActivity.fuelCalculationPresenter = fuelService;
    }

    public static void setUser(FOXT_FuelCalculationActivity fuelCalculationActivity, User user) {
        fuelCalculationActivity.user = user;
    }
}

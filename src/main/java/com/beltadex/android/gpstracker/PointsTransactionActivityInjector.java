/*
 * Static setters that write app states, Gson, the user and a TransactionPresenter into
 * FOXT_PointsTransactionActivity's fields. That presenter is imported from the presenters package
 * rather than presenter. Values are stored as given, null included, in any order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.TransactionPresenter;

public abstract class PointsTransactionActivityInjector {

    public static void setAppStates(FOXT_PointsTransactionActivity pointsTransactionActivity, AppStates appStates) {
        pointsTransactionActivity.appStates = appStates;
    }

    public static void setGson(FOXT_PointsTransactionActivity pointsTransactionActivity, Gson gson) {
        pointsTransactionActivity.gson = gson;
    }

    public static void setTransactionPresenter(FOXT_PointsTransactionActivity pointsTransactionActivity, TransactionPresenter transactionPresenter) {
        pointsTransactionActivity.transactionPresenter = transactionPresenter;
    }

    public static void setUser(FOXT_PointsTransactionActivity pointsTransactionActivity, User user) {
        pointsTransactionActivity.user = user;
    }

}

/*
 * Each static method writes one given object straight into a FOXT_ReportActivity field, with no
 * null check and no required order. A repeated call replaces the earlier value, and the fields
 * must be visible within this package.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.EventPresenter;
import presenters.PositionPresenter;
import presenters.ReportDataPresenter;
import presenters.ReportPresenter;
import presenters.SharePresenter;

/**
 * Field setters for FOXT_ReportActivity.
 */
public abstract class ReportActivityInjector {

    public static void injectAppStates(FOXT_ReportActivity instance, AppStates appStates_) {
        // Stores the AppStates reference as given.
        instance.appStates = appStates_;
    }

    public static void injectPositionPresenter(FOXT_ReportActivity instance, PositionPresenter positionPresenter_) {
        // positionPresenter receives the PositionPresenter unchanged.
        instance.positionPresenter = positionPresenter_;
    }

    public static void injectReportPresenter(FOXT_ReportActivity instance, ReportPresenter reportPresenter_) {
        // reportPresenter holds the ReportPresenter passed in.
        instance.reportPresenter = reportPresenter_;
    }

    public static void injectGson(FOXT_ReportActivity instance, Gson gson_) {
        // Only the Gson reference is assigned, so the instance is shared.
        instance.gson = gson_;
    }

    public static void injectReportDataPresenter(FOXT_ReportActivity instance, ReportDataPresenter reportDataPresenter_) {
        // reportDataPresenter receives the ReportDataPresenter.
        instance.reportDataPresenter = reportDataPresenter_;
    }

    public static void injectEventPresenter(FOXT_ReportActivity instance, EventPresenter eventPresenter_) {
        // eventPresenter holds the EventPresenter passed in.
        instance.eventPresenter = eventPresenter_;
    }

    public static void injectSharePresenter(FOXT_ReportActivity instance, SharePresenter sharePresenter_) {
        // sharePresenter receives the SharePresenter unchanged.
        instance.sharePresenter = sharePresenter_;
    }

    public static void injectReportsConfig(FOXT_ReportActivity instance, ReportsConfig reportsConfig_) {
        // The ReportsConfig object is kept by reference in reportsConfig.
        instance.reportsConfig = reportsConfig_;
    }

    public static void injectUser(FOXT_ReportActivity instance, User user_) {
        // The activity keeps this User reference directly.
        instance.user = user_;
    }
}

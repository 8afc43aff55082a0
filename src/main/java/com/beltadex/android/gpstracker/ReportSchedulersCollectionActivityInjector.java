/*
 * Static setters that write app states, Gson, the user and two presenters into
 * FOXT_ReportSchedulersCollectionActivity. setReportService stores a TrackingPresenter in
 * trackingPresenter, and setScheduleService fills reportSchedulerPresenter. Values are assigned as
 * given, with no checks and no required order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenter.ReportSchedulerPresenter;
import presenter.TrackingPresenter;

public abstract class ReportSchedulersCollectionActivityInjector {

    public static void setAppStates(FOXT_ReportSchedulersCollectionActivity activity, AppStates appStates) {
        activity.appStates = appStates;
    }

    public static void setReportService(FOXT_ReportSchedulersCollectionActivity activity, TrackingPresenter reportService) {
        activity.trackingPresenter = reportService;
    }

    public static void setGson(FOXT_ReportSchedulersCollectionActivity activity, Gson gson) {
        activity.gson = gson;
    }

    public static void setScheduleService(FOXT_ReportSchedulersCollectionActivity activity, ReportSchedulerPresenter scheduleService) {
        activity.reportSchedulerPresenter = scheduleService;
    }

    public static void setUser(FOXT_ReportSchedulersCollectionActivity activity, User user) {
        activity.user = user;
    }
}

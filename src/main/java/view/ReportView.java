/*
 * One abstract callback, showEvents, through which a presenter hands a screen its raw list of
 * events.
 */
package view;

import java.util.List;

import app.view.BaseView;

/**
 * Report callbacks shared by both map screens that implement it (FOXT_MapPerDeviceActivity and
 * FOXT_MapAllDevicesActivity): the event list.
 */
public interface ReportView extends BaseView {
    void showEvents(List events);
}

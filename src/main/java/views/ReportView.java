/*
 * Report callbacks of the event map, all empty defaults and not tied to ErrorView. Each report
 * kind has its own List method, and alerts and messages take a title and text. onCompleted signals
 * the end with no data, and onStatusChanged passes a boolean.
 */
package views;

import java.util.List;

/**
 * Reports of the event map (FOXT_MapPerEventActivity): the summary report the sheet asks for, the
 * other report lists, and alerts and messages.
 */
public interface ReportView {
    /**
     * onTrips, onJourneys and onTripReport are separate callbacks; overriding one does not receive
     * the others' calls.
     */
    default void onTrips(List list) {
    }

    default void onJourneys(List list) {
    }

    default void onSummaryReport(List list) {
    }

    default void onStopReport(List list) {
    }

    default void onFuelData(List list) {
    }

    default void onDiagnosticReport(List list) {
    }

    default void onEmissionReport(List list) {
    }

    default void onDistanceFromStartReport(List list) {
    }

    default void onTripReport(List list) {
    }

    default void onTravelledDistanceReport(List list) {
    }

    default void onSpeedReport(List list) {
    }

    default void onMileageReport(List list) {
    }

    default void onRpmReport(List list) {
    }

    default void onRouteDeviationReport(List list) {
    }

    default void onGeofenceReport(List list) {
    }

    default void onFuelReport(List list) {
    }

    default void onFuelReliabilityReport(List list) {
    }

    /**
     * onEvents and onEventReport are distinct as well; a screen must override whichever one its
     * presenter calls.
     */
    default void onEvents(List list) {
    }

    default void onEventReport(List list) {
    }

    /**
     * onAlert and onMessage share a title-and-text shape but are separate hooks.
     */
    default void onAlert(String title, String message) {
    }

    default void onMessage(String title, String message) {
    }

    default void onCompleted() {
    }

    default void onStatusChanged(boolean status) {
    }
}

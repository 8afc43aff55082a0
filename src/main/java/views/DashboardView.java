/*
 * Callbacks of the nested dashboard. Each is a default that does nothing, so a screen overrides
 * only the lists and messages it displays, and calls to the rest are dropped silently. The list
 * methods take raw List types, so the implementor must know the element type each presenter sends.
 */
package views;

import java.util.List;
import java.util.Set;

/**
 * The nested (sub-user) dashboard: its lists, the error layout with details, and messages shown in a
 * dialog.
 */
public interface DashboardView {
    default void showVendors(List list) {
    }

    default void showUsers(List list) {
    }

    default void showGroups(List list) {
    }

    default void showTrips(List list) {
    }

    default void showGeofences(List list) {
    }

    default void showAlerts(List list) {
    }

    default void showReports(List list) {
    }

    default void showNotifications(List list) {
    }

    default void showTemplates(List list) {
    }

    default void showPins(List list) {
    }

    default void showTasks(List list) {
    }

    default void showMessages(List list) {
    }

    default void showCategories(List list) {
    }

    default void showRegions(List list) {
    }

    default void showLabels(List list) {
    }

    default void showFleets(List list) {
    }

    default void showGateways(List list) {
    }

    default void showStops(List list) {
    }

    default void showSchedules(List list) {
    }

    default void showOrders(List list) {
    }

    default void showRules(List list) {
    }

    default void showFilters(List list) {
    }

    default void showFences(List list) {
    }

    default void showTags(List list) {
    }

    default void showLogs(List list) {
    }

    default void showLists(List list) {
    }

    default void showZones(List list) {
    }

    default void showSensors(List list) {
    }

    default void showRequests(List list) {
    }

    default void showEvents(List list) {
    }

    /**
     * Unlike the other callbacks here, this one takes a Set of ids rather than a List.
     */
    default void showSetDevices(Set ids) {
    }

    /** Shows the error layout with this title and message. */
    default void showErrorDetails(String title, String message) {
    }

    /**
     * Takes a title and a message like showErrorDetails, and is also empty by default, so a screen
     * that does not override it shows nothing.
     */
    default void showProgressMessage(String title, String message) {
    }
}

/*
 * A catch-all of screen callbacks. Each is a default that does nothing, so a screen overrides only
 * the ones its presenters call, and calls to the rest are ignored silently. Nearly all take a raw
 * List, so element types go unchecked and each screen casts to what its presenter sends. The user
 * lists are typed List<User>, and a few callbacks take a Set, a String or a boolean instead.
 */
package views;

import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;
import java.util.Set;

/**
 * The list-loaded callbacks shared by the dashboards, the device lists and the map screens
 * (app.view.DeviceListObserver and app.view.ListView extend it). Each screen overrides the ones it
 * uses; the others do nothing.
 */
public interface ProgressView {
    default void onAccountsLoaded(List list) {
    }

    default void onAlarmsLoaded(List list) {
    }

    default void onAlertsLoaded(List list) {
    }

    /**
     * Typed List<User>, unlike most lists here; onUsersLoaded is typed the same way.
     */
    default void onAllUsersLoaded(List<User> users) {
    }

    default void onAnnouncementsLoaded(List list) {
    }

    default void onCommandsLoaded(List list) {
    }

    default void onCustomersLoaded(List list) {
    }

    default void onDealersLoaded(List list) {
    }

    /**
     * Device removals, selections, status changes and updates each arrive as a raw List.
     */
    default void onDeviceRemoved(List devices) {
    }

    default void onDeviceSelected(List devices) {
    }

    default void onDeviceStatusChanged(List statuses) {
    }

    default void onDeviceUpdated(List devices) {
    }

    default void onDevicesCounted(List list) {
    }

    /** The commands of a device, for the command sheet (answer to presenter.CommandPresenter.loadCommands). */
    default void onDevicesForBilling(List list) {
    }

    /**
     * Several screens share this one callback for their device list, so an override receives every
     * device list that any presenter sends through it.
     */
    default void onDevicesLoaded(List list) {
    }

    default void onDriversLoaded(List list) {
    }

    default void onEntriesLoaded(List list) {
    }

    default void onEventsLoaded(List list) {
    }

    /**
     * Carries the new value as a boolean instead of a list.
     */
    default void onFcmDisabledChanged(boolean disabled) {
    }

    default void onFuelLoaded(List list) {
    }

    default void onGeofencesLoaded(List list) {
    }

    default void onGroupsLoaded(List list) {
    }

    default void onInvoicesLoaded(List list) {
    }

    default void onLogsLoaded(List list) {
    }

    default void onMaintenancesLoaded(List list) {
    }

    /** The support number. */
    default void onMessageReceived(String text) {
    }

    default void onModelsLoaded(List list) {
    }

    default void onNotesLoaded(List list) {
    }

    default void onNotificationsLoaded(List list) {
    }

    default void onPlansLoaded(List list) {
    }

    default void onPointsLoaded(List list) {
    }

    default void onPositionsLoaded(List list) {
    }

    default void onProfilesLoaded(List list) {
    }

    default void onReportsLoaded(List list) {
    }

    default void onRoutesLoaded(List list) {
    }

    default void onSchedulesLoaded(List list) {
    }

    default void onSearchLoaded(List list) {
    }

    default void onSettingsLoaded(List list) {
    }

    default void onSheetLoaded(List list) {
    }

    default void onStatesLoaded(List list) {
    }

    default void onSubUsersLoaded(List list) {
    }

    default void onTagsLoaded(List list) {
    }

    /**
     * Receives a single token string; the default ignores it.
     */
    default void onTokenSaved(String token) {
    }

    default void onTransactionsLoaded(List list) {
    }

    default void onTripsLoaded(List list) {
    }

    default void onUsersLoaded(List<User> users) {
    }

    default void onVehiclesLoaded(List list) {
    }

    default void onWidgetsLoaded(List list) {
    }

    default void onZonesLoaded(List list) {
    }

    /** The ids of the devices deleted as expired. */
    default void showDeviceIds(Set ids) {
    }

    /**
     * The show... methods below sit beside the on...Loaded ones with the same empty default; which
     * one a presenter calls decides which override runs.
     */
    default void showConfigs(List configs) {
    }

    default void showDrivers(List drivers) {
    }

    default void showImages(List images) {
    }

    default void showPolicies(List policies) {
    }

    default void showStatistics(List statistics) {
    }

    /** The summary report rows (answer to ReportPresenter.fetchSummary). */
    default void showSummaryReports(List reports) {
    }
}

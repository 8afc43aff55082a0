/*
 * Callbacks of the all-devices map, all abstract, so every implementor provides each one.
 * Presenters answer through the on...Loaded methods and the show... list methods. The remaining
 * methods let a presenter move the map, show an address, stop tracking and start or stop the
 * dashboard updates.
 */
package view;

import com.beltadex.android.gpstracker.mvp.model.Position;

import java.util.List;

import app.view.BaseView;

/**
 * The all-devices map (FOXT_MapAllDevicesActivity): its own location, the dashboard feed it starts
 * and stops, and the lists the map presenters answer with. onLastPositionLoaded answers
 * presenter.ClusterPresenter (DeviceCumPosition rows); onSummaryLoaded answers
 * presenter.RoutePresenter (SummaryReport rows).
 */
public interface MapView extends BaseView {
    void showMyLocation();

    void showPosition(Position position);

    void showAddress(String customText, Position position, boolean navigate);

    void onDataRefreshed();

    void onRetry();

    void stopTracking();

    void startDashboardUpdates();

    void stopDashboardUpdates();

    /**
     * Lists in this interface are raw List types, so element types are not checked at compile
     * time. Each implementor must cast to the row type the calling presenter sends.
     */
    void showFavourites(List favourites);

    void showStatus(List devices);

    void showAlerts(List alerts);

    void showReports(List reports);

    void showHistory(List positions);

    void onSummaryLoaded(List summary);

    void onLastPositionLoaded(List devices);

    void onParkingLoaded(List parkingData);

    void onNotificationsLoaded(List notifications);

    void onStatusLoaded(List statuses);

    void onRoutesLoaded(List positions);

    void onDriversLoaded(List drivers);

    void onFavouritesLoaded(List devices);

    void onTagsLoaded(List tags);
}

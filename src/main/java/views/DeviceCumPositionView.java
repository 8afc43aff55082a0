/*
 * Extra list callbacks for a status-wise device screen, all empty defaults, layered on
 * ProgressView and ErrorView; the device list itself comes through ProgressView's onDevicesLoaded.
 * Every callback takes a raw List, so the receiving screen casts elements to whatever the calling
 * presenter sends.
 */
package views;

import java.util.List;

/**
 * The devices of one status (FOXT_DeviceStateWiseCollectionActivity). The list arrives in the
 * shared onDevicesLoaded; these are the screen's other list callbacks.
 */
public interface DeviceCumPositionView extends ProgressView, ErrorView {
    default void onAllLoaded(List list) {
    }

    default void onCountsLoaded(List list) {
    }

    default void onDataLoaded(List list) {
    }

    default void onDraftsLoaded(List list) {
    }

    default void onFetchCompleted(List list) {
    }

    default void onLocationsLoaded(List list) {
    }

    default void onMessageLoaded(List list) {
    }

    default void onPointsCounted(List list) {
    }

    default void onRefresh(List list) {
    }

    default void onRoutesCounted(List list) {
    }

    default void onSearchCompleted(List list) {
    }

    default void onStatusesLoaded(List list) {
    }

    default void onSubscriptionsLoaded(List list) {
    }

    default void onTokenCounted(List list) {
    }

    default void onUserLoaded(List list) {
    }
}

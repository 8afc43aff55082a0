/*
 * Listener-style view for device-list events that combines BaseView with views.ProgressView. The
 * list callbacks all take the same raw List, so element types are not checked at compile time and
 * an implementer must cast. Using these defaults does not remove the need to implement BaseView's
 * five abstract methods.
 */
package app.view;

import java.util.List;

public interface DeviceListObserver extends BaseView, views.ProgressView {
    /**
     * Each has an empty default body: an implementer answers only the events it shows.
     */
    default void onDeviceListArchived(List devices) {
    }
    default void onDeviceListChanged(List devices) {
    }
    default void onDeviceListClosed(List devices) {
    }
    default void onDeviceListCounted(List devices) {
    }
    default void onDeviceListCleared(List devices) {
    }
    default void onDeviceListExported(List devices) {
    }
    /**
     * Even the empty event carries a List argument; nothing here says whether it is empty or null,
     * so an override should handle both.
     */
    default void onDeviceListEmpty(List devices) {
    }
    /**
     * The error event also carries only the device list, not a message; text errors go through
     * BaseView's showError.
     */
    default void onDeviceListErrored(List devices) {
    }
    default void onDeviceListFiltered(List devices) {
    }
    default void onDeviceListGrouped(List devices) {
    }
    default void onDeviceListHidden(List devices) {
    }
    default void onDeviceListIndexed(List devices) {
    }
    default void onDeviceListLoaded(List devices) {
    }
    default void onDeviceListLocked(List devices) {
    }
    default void onDeviceListMerged(List devices) {
    }
    default void onDeviceListMoved(List devices) {
    }
    default void onDeviceListPaged(List devices) {
    }
    default void onDeviceListRanked(List devices) {
    }
    default void onDeviceListReset(List devices) {
    }
    default void onDeviceListRefreshed(List devices) {
    }
    default void onDeviceListRestored(List devices) {
    }
    default void onDeviceListScrolled(List devices) {
    }
    default void onDeviceListSelected(List devices) {
    }
    default void onDeviceListShown(List devices) {
    }
    default void onDeviceListSorted(List devices) {
    }
    default void onDeviceListSplit(List devices) {
    }
    default void onDeviceListTagged(List devices) {
    }
    default void onDeviceListUnlocked(List devices) {
    }
}

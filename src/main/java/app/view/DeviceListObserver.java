package app.view;

import java.util.List;

/**
 * One callback per device list event, each given the affected devices as a raw List.
 */
public interface DeviceListObserver extends BaseView, views.ProgressView {
    /**
     * None of these methods has a default body, so every implementer must define all of them.
     */
    void onDeviceListArchived(List devices);
    void onDeviceListChanged(List devices);
    void onDeviceListClosed(List devices);
    void onDeviceListCounted(List devices);
    void onDeviceListCleared(List devices);
    void onDeviceListExported(List devices);
    /**
     * Even the empty event receives a list argument.
     */
    void onDeviceListEmpty(List devices);
    void onDeviceListErrored(List devices);
    void onDeviceListFiltered(List devices);
    void onDeviceListGrouped(List devices);
    void onDeviceListHidden(List devices);
    void onDeviceListIndexed(List devices);
    void onDeviceListLoaded(List devices);
    void onDeviceListLocked(List devices);
    void onDeviceListMerged(List devices);
    void onDeviceListMoved(List devices);
    void onDeviceListPaged(List devices);
    void onDeviceListRanked(List devices);
    void onDeviceListReset(List devices);
    void onDeviceListRefreshed(List devices);
    void onDeviceListRestored(List devices);
    void onDeviceListScrolled(List devices);
    void onDeviceListSelected(List devices);
    void onDeviceListShown(List devices);
    void onDeviceListSorted(List devices);
    void onDeviceListSplit(List devices);
    void onDeviceListTagged(List devices);
    void onDeviceListUnlocked(List devices);
}

/*
 * View contract requiring six list callbacks, for devices, search, filter, sort, groups and
 * status.
 */
package app.view;

import java.util.List;

public interface DeviceListView extends BaseView {

    void showDeviceList(List devices);

    void showDeviceSearch(List devices);

    void showDeviceFilter(List devices);

    void showDeviceSort(List devices);

    void showDeviceGroups(List groups);

    void showDeviceStatus(List status);

}

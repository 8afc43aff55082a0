/*
 * Wraps a list of device and position pairs. The list starts null and is stored and returned as
 * given.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

public class AllDevicesMapState {

    private List<AllDevicesMapBasicData> devicesMapBasicDataList;

    public List<AllDevicesMapBasicData> getDevicesMapBasicDataList() {
        return devicesMapBasicDataList;
    }

    public void setDevicesMapBasicDataList(List<AllDevicesMapBasicData> devicesMapBasicDataList) {
        this.devicesMapBasicDataList = devicesMapBasicDataList;
    }
}

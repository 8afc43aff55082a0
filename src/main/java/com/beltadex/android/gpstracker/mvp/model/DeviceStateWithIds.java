/*
 * A count together with a list of device ids. The list starts empty rather than null, but
 * setDeviceIds may replace it, and nothing keeps count equal to the list's size.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceStateWithIds {

    private int count;
    private List<Long> deviceIds = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }
}

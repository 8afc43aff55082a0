/*
 * Extends LiveShareSchedule with the ids of the devices to share and the chosen time, so a single
 * object carries both the schedule and the selection.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.beltadex.android.gpstracker.utils.LiveShareSchedule;

import java.util.List;

/** A live-location share sent to the server: the schedule, the devices and the chosen time in minutes. */
public class LiveLocationShareRequest extends LiveShareSchedule {
    private List<Long> deviceIds;
    /**
     * A primitive, so an unset time reads as 0.
     */
    private long time;

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

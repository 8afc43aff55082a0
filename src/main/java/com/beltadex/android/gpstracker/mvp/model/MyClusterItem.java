/*
 * Adapts a device to the maps clustering utility's ClusterItem interface. Position, title and
 * snippet come from the constructor and answer that interface, while the device, its position
 * record, course and image name are set afterwards. Position and title are final; only the snippet
 * can change, through setmSnippet.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A device on the clustered map: where it is, its name and address, and the device, position,
 * course and marker image name the renderer and the sheet use.
 */
public class MyClusterItem implements ClusterItem {

    private final LatLng position;
    private final String title;
    private String mSnippet;
    private Device device;
    /**
     * The full Position record, distinct from the LatLng position that the clustering interface
     * reads.
     */
    private Position devicePosition;
    private float course;
    private String imageName;

    public MyClusterItem(double lat, double lon, String title, String snippet) {
        // Built once from the two doubles, so a device that moves needs a new item rather than an
        // update to this one.
        this.position = new LatLng(lat, lon);
        this.title = title;
        this.mSnippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public void setmSnippet(String snippet) {
        this.mSnippet = snippet;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Position getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(Position devicePosition) {
        this.devicePosition = devicePosition;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}

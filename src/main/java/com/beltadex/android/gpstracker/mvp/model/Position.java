/*
 * Holds one reported fix of a device: the device id, the server, fix and idle times, a validity
 * flag, coordinates, speed, course and address, together with the inherited ExtendedModel data.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class Position extends ExtendedModel {

    private long deviceId;
    /**
     * serverTime and fixTime are kept apart; PlayBackHistoryData orders a route by fixTime alone
     * and treats a null fixTime as 0.
     */
    private DateTime serverTime;
    private DateTime fixTime;
    private DateTime idleAtTime;
    /**
     * Defaults to false; its getter is getValid, not isValid.
     */
    private boolean valid;
    /**
     * The coordinates are passed straight into LatLng for route markers, with no range check here.
     */
    private double latitude;
    private double longitude;
    /**
     * Speed and course are stored as given; nothing here converts their units.
     */
    private double speed;
    private double course;
    /**
     * May be null or empty; route snippets then show only the time.
     */
    private String address;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public DateTime getServerTime() {
        return serverTime;
    }

    public void setServerTime(DateTime serverTime) {
        this.serverTime = serverTime;
    }

    public DateTime getFixTime() {
        return fixTime;
    }

    public void setFixTime(DateTime fixTime) {
        this.fixTime = fixTime;
    }

    public DateTime getIdleAtTime() {
        return idleAtTime;
    }

    public void setIdleAtTime(DateTime idleAtTime) {
        this.idleAtTime = idleAtTime;
    }
}

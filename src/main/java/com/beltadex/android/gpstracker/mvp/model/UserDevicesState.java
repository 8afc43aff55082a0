/*
 * Mutable holder for one user's device dashboard: the user, the vendor's public details and
 * account, a manager flag, groupings of devices by state, and a list of devices with their
 * positions. Every field is set and read only through its plain getter and setter. Nothing is
 * computed, derived or checked here. Any field never set stays null, or false for managerDisabled.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

public class UserDevicesState {

    private User user;
    /**
     * nsublnk, ll and bl are stored as plain text and returned unchanged; this class gives them no
     * meaning of its own.
     */
    private String nsublnk;
    private String ll;
    private String bl;
    private VendorPublicDetails serviceProvider;
    private VendorAccount vendorAccount;
    /**
     * Stays false until setManagerDisabled is called.
     */
    private boolean managerDisabled;
    /**
     * The eight DeviceStateWithIds fields are independent of one another: nothing here checks that
     * the state groups add up to totalDevices, or that a device falls in only one group.
     */
    private DeviceStateWithIds totalDevices;
    private DeviceStateWithIds idle;
    private DeviceStateWithIds noData;
    private DeviceStateWithIds running;
    private DeviceStateWithIds stopped;
    private DeviceStateWithIds inactive;
    private DeviceStateWithIds expired;
    private DeviceStateWithIds expiringSoon;
    /**
     * The list is stored by reference: the setter keeps the caller's list and the getter returns
     * that same list, so a change made through either is seen by both.
     */
    private List<DeviceCumPosition> deviceCumPositionList;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getNsublnk() {
        return nsublnk;
    }

    public void setNsublnk(String nsublnk) {
        this.nsublnk = nsublnk;
    }

    public String getLl() {
        return ll;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public VendorPublicDetails getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(VendorPublicDetails serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public VendorAccount getVendorAccount() {
        return vendorAccount;
    }

    public void setVendorAccount(VendorAccount vendorAccount) {
        this.vendorAccount = vendorAccount;
    }

    public boolean isManagerDisabled() {
        return managerDisabled;
    }

    public void setManagerDisabled(boolean managerDisabled) {
        this.managerDisabled = managerDisabled;
    }

    public DeviceStateWithIds getTotalDevices() {
        return totalDevices;
    }

    public void setTotalDevices(DeviceStateWithIds totalDevices) {
        this.totalDevices = totalDevices;
    }

    public DeviceStateWithIds getIdle() {
        return idle;
    }

    public void setIdle(DeviceStateWithIds idle) {
        this.idle = idle;
    }

    public DeviceStateWithIds getNoData() {
        return noData;
    }

    public void setNoData(DeviceStateWithIds noData) {
        this.noData = noData;
    }

    public DeviceStateWithIds getRunning() {
        return running;
    }

    public void setRunning(DeviceStateWithIds running) {
        this.running = running;
    }

    public DeviceStateWithIds getStopped() {
        return stopped;
    }

    public void setStopped(DeviceStateWithIds stopped) {
        this.stopped = stopped;
    }

    public DeviceStateWithIds getInactive() {
        return inactive;
    }

    public void setInactive(DeviceStateWithIds inactive) {
        this.inactive = inactive;
    }

    public DeviceStateWithIds getExpired() {
        return expired;
    }

    public void setExpired(DeviceStateWithIds expired) {
        this.expired = expired;
    }

    public DeviceStateWithIds getExpiringSoon() {
        return expiringSoon;
    }

    public void setExpiringSoon(DeviceStateWithIds expiringSoon) {
        this.expiringSoon = expiringSoon;
    }

    public List<DeviceCumPosition> getDeviceCumPositionList() {
        return deviceCumPositionList;
    }

    public void setDeviceCumPositionList(List<DeviceCumPosition> deviceCumPositionList) {
        this.deviceCumPositionList = deviceCumPositionList;
    }
}

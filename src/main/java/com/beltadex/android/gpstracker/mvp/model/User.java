/*
 * Holds a user account: identity and contact strings, a password that can be set but not read,
 * role and state flags, device and user limits, five points balances, and creation and expiry
 * times, on top of ExtendedModel. Every field has a matching getter and setter except two. The
 * password has only a setter. The expiry goes in as a Joda DateTime and comes out as a
 * java.util.Date.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.Date;
import org.joda.time.DateTime;

public class User extends ExtendedModel {

    private String name;
    private String email;
    private String phone;
    private String username;
    /** Sent only when set: a new user's password, or a changed one. */
    private String password;
    /**
     * The role and state flags all default to false until set.
     */
    private boolean administrator;
    private boolean readonly;
    private boolean deviceReadonly;
    private boolean disabled;
    private boolean prepaid;
    /**
     * The limits are stored as ints exactly as given; nothing here checks their range.
     */
    private int deviceLimit;
    private int userLimit;
    /**
     * Five separate balances, each with its own getter and setter; none is derived from another or
     * kept in step with the rest.
     */
    private long devicePoints;
    private long deviceMaidenPoints;
    private long deviceRevivalPoints;
    private long userMaidenPoints;
    private long userRevivalPoints;
    /**
     * Joda DateTime values; creationTime is returned as stored.
     */
    private DateTime creationTime;
    private DateTime expirationTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Has no matching getter, so once set the password cannot be read back through this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean isDeviceReadonly() {
        return deviceReadonly;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public void setDeviceLimit(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public long getDevicePoints() {
        return devicePoints;
    }

    public void setDevicePoints(long devicePoints) {
        this.devicePoints = devicePoints;
    }

    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public void setDeviceMaidenPoints(long deviceMaidenPoints) {
        this.deviceMaidenPoints = deviceMaidenPoints;
    }

    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public void setDeviceRevivalPoints(long deviceRevivalPoints) {
        this.deviceRevivalPoints = deviceRevivalPoints;
    }

    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public void setUserMaidenPoints(long userMaidenPoints) {
        this.userMaidenPoints = userMaidenPoints;
    }

    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public void setUserRevivalPoints(long userRevivalPoints) {
        this.userRevivalPoints = userRevivalPoints;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(DateTime creationTime) {
        this.creationTime = creationTime;
    }

    /** The expiry as a java.util.Date (callers read getTime()); null when unset. */
    public Date getExpirationTime() {
        // Converts on every call, so each call returns a new Date, and changing that Date does not
        // change the stored DateTime.
        return expirationTime == null ? null : expirationTime.toDate();
    }

    /**
     * Takes a DateTime while the getter returns a Date, so code copying one user's expiry to
     * another has to convert between the two.
     */
    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }
}

package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

public class Device extends ExtendedModel {

    private String name;
    private String uniqueId;
    private String status;
    private String phone;
    private String model;
    private String contact;
    private String category;
    private long groupId;
    private b_2 creationTime;
    private b_2 expirationTime;
    private b_2 lastUpdate;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public b_2 getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(b_2 creationTime) {
        this.creationTime = creationTime;
    }

    public b_2 getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(b_2 expirationTime) {
        this.expirationTime = expirationTime;
    }

    public b_2 getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(b_2 lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /** The pre-expiry time, kept in the "preExpiryTime" attribute as ISO-8601 text; null when absent or unparsable. */
    public b_2 fetchPreExpiryTime() {
        return com.beltadex.android.gpstracker.utils.DateParser.parse(getString("preExpiryTime"));
    }

    /** The pre-expiry time when there is one, else the expiration time. */
    public b_2 getExpiryTimeIncludingPreExpiry() {
        b_2 preExpiry = fetchPreExpiryTime();
        return preExpiry != null ? preExpiry : expirationTime;
    }
}

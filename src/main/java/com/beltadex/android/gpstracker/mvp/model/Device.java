/*
 * A tracked device as the server describes it: identity fields, contact and category text, its
 * group, and three Joda timestamps. Beyond the plain accessors it works out expiry.
 * fetchPreExpiryTime reads the preExpiryTime entry of the inherited attributes map through
 * DateParser. getExpiryTimeIncludingPreExpiry prefers that value over expirationTime.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

public class Device extends ExtendedModel {

    private String name;
    private String uniqueId;
    private String status;
    private String phone;
    private String model;
    private String contact;
    private String category;
    /**
     * A primitive, so an unset group reads as 0 rather than null.
     */
    private long groupId;
    private DateTime creationTime;
    private DateTime expirationTime;
    /**
     * All three timestamps stay null until they are set.
     */
    private DateTime lastUpdate;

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

    public DateTime getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(DateTime creationTime) {
        this.creationTime = creationTime;
    }

    public DateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(DateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public DateTime getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(DateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /** The pre-expiry time, kept in the "preExpiryTime" attribute as ISO-8601 text; null when absent or unparsable. */
    public DateTime fetchPreExpiryTime() {
        // The attribute goes through getString, so whatever is stored, text or number, reaches the
        // parser as a String, or as null when the key is missing.
        return com.beltadex.android.gpstracker.utils.DateParser.parse(getString("preExpiryTime"));
    }

    /** The pre-expiry time when there is one, else the expiration time. */
    public DateTime getExpiryTimeIncludingPreExpiry() {
        // Example: with preExpiryTime absent this returns expirationTime, which may itself be
        // null. When both are set, the pre-expiry time wins even if it is the later of the two.
        DateTime preExpiry = fetchPreExpiryTime();
        return preExpiry != null ? preExpiry : expirationTime;
    }
}

/*
 * Read-only billing schedule record built on BaseModel; with no setters, userId, amount, the
 * free-text status and scheduledTime keep zero or null unless they are filled from outside.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/** A scheduled billing of a vendor: the amount, when it runs and how it went. */
public class VendorBillingScheduler extends BaseModel {
    private long userId;
    private double amount;
    private String status;
    private DateTime scheduledTime;

    public long getUserId() {
        return userId;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public DateTime getScheduledTime() {
        return scheduledTime;
    }
}

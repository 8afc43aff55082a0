/*
 * Read-only record of one charge, with an amount, a free-text status and a time; with no setters,
 * each field keeps zero or null unless it is filled from outside.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/** One charge a billing scheduler made. */
public class VendorBillingSchedulerTransaction {
    private double amount;
    private String status;
    private DateTime transactionTime;

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public DateTime getTransactionTime() {
        return transactionTime;
    }
}

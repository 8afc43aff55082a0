/*
 * Read-only record with no setters and no constructor arguments, so each field keeps null or zero
 * unless it is filled from outside; type is free text.
 */
package com.beltadex.android.gpstracker.mvp.model;

import org.joda.time.DateTime;

/** An amount put into or taken out of a vendor account. */
public class VendorAccountTransaction {
    private double amount;
    private String type;
    private DateTime transactionTime;

    public double getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public DateTime getTransactionTime() {
        return transactionTime;
    }
}

package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

/** One charge a billing scheduler made. */
public class VendorBillingSchedulerTransaction {
    private double amount;
    private String status;
    private b_2 transactionTime;

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public b_2 getTransactionTime() {
        return transactionTime;
    }
}

package com.beltadex.android.gpstracker.mvp.model;

import pf.b_2;

/** An amount put into or taken out of a vendor account. */
public class VendorAccountTransaction {
    private double amount;
    private String type;
    private b_2 transactionTime;

    public double getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public b_2 getTransactionTime() {
        return transactionTime;
    }
}

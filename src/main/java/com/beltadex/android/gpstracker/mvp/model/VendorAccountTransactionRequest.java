/*
 * Immutable once built, and it has no getters; the amount is not checked for sign, so the type
 * field alone decides whether money goes in or out.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** An amount to put into (CREDIT) or take out of (DEBIT) a vendor account. */
public class VendorAccountTransactionRequest {
    private long vendorAccountId;
    private double amount;
    private ACCOUNT_TRANSACTION_TYPE type;

    public VendorAccountTransactionRequest(long vendorAccountId, double amount, ACCOUNT_TRANSACTION_TYPE type) {
        this.vendorAccountId = vendorAccountId;
        this.amount = amount;
        this.type = type;
    }
}

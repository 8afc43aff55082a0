/*
 * An immutable pair of filter values for listing points transactions: a purpose and a type, both
 * fixed at construction.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class PointTransactionFilterModel {

    private final String transactionPurpose;
    private final String transactionType;

    /**
     * Either value may be null; nothing here checks them.
     */
    public PointTransactionFilterModel(String transactionPurpose, String transactionType) {
        this.transactionPurpose = transactionPurpose;
        this.transactionType = transactionType;
    }

    public String getTransactionPurpose() {
        return transactionPurpose;
    }

    public String getTransactionType() {
        return transactionType;
    }
}

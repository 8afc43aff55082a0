/*
 * Holds the only two directions an account transaction can take.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** Money put into a vendor account, or taken out of it. */
public enum ACCOUNT_TRANSACTION_TYPE {
    CREDIT,
    DEBIT
}

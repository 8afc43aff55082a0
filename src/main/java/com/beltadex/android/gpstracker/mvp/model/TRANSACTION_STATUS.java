/*
 * Lists three states: pending, success and failed.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** Where a billing run stands. */
public enum TRANSACTION_STATUS {
    PENDING,
    SUCCESS,
    FAILED
}

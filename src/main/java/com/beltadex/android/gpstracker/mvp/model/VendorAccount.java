/*
 * Account model that adds only a balance, held as a double, to the state it inherits from
 * ExtendedModel.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class VendorAccount extends ExtendedModel {

    private double accountBalance;

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }
}

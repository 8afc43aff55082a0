/*
 * Holds a single report figure, the fuel spent, as a double that starts at 0.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class BaseReport {

    private double spentFuel;

    public double getSpentFuel() {
        return spentFuel;
    }

    public void setSpentFuel(double spentFuel) {
        this.spentFuel = spentFuel;
    }
}

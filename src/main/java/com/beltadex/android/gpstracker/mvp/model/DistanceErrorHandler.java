/*
 * Keeps a total that never shrinks: each call may add one step, and getShowDistance reads the sum,
 * which starts at 0.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * Running distance total for playback: each step distance is added; negative or non-finite steps
 * (bad fixes) are dropped.
 */
public class DistanceErrorHandler {

    private double showDistance;

    public double getShowDistance() {
        return showDistance;
    }

    public void updateOriginalDistance(double step) {
        // Example: the steps 5, -2, NaN, 3 give 8. A step of exactly 0 is skipped as well.
        if (step > 0 && !Double.isInfinite(step) && !Double.isNaN(step)) {
            showDistance += step;
        }
    }
}

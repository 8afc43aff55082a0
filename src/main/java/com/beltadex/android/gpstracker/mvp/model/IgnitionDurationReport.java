package com.beltadex.android.gpstracker.mvp.model;

/**
 * Adds nothing to DurationReport; it only gives that row shape a type of its own.
 */
public class IgnitionDurationReport extends DurationReport {
}

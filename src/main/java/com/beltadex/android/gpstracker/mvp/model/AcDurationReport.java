/*
 * Adds no members; it is a DurationReport under its own type name.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class AcDurationReport extends DurationReport {
}

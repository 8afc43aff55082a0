/*
 * Adds onAllDriversLoaded, empty by default, beside ProgressView's onDriversLoaded and ErrorView's
 * hooks.
 */
package views;

import java.util.List;

/**
 * Drivers of the device screen: all the user's (for the attach dialog) and the device's own (the
 * shared onDriversLoaded).
 */
public interface DriverView extends ProgressView, ErrorView {
    default void onAllDriversLoaded(List drivers) {
    }
}

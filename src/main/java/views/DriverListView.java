/*
 * Four driver-list callbacks, all empty by default, plus ErrorView's hooks; a screen overrides
 * those its presenter calls.
 */
package views;

import java.util.List;

/**
 * The driver list screen.
 */
public interface DriverListView extends ErrorView {
    default void onDriversLoaded(List drivers) {
    }

    default void onDriversSearched(List drivers) {
    }

    default void onDriversSorted(List drivers) {
    }

    default void onDriversFiltered(List drivers) {
    }
}

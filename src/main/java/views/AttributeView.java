/*
 * Three attribute-list callbacks with empty defaults. They are combined with ProgressView and
 * ErrorView, so a device screen overrides only the ones it uses.
 */
package views;

import java.util.List;

/**
 * Computed attributes of the device screen: all the user's (for the attach dialog) and the device's
 * own.
 */
public interface AttributeView extends ProgressView, ErrorView {
    default void onAttributesLoaded(List attributes) {
    }

    default void onAllAttributesLoaded(List attributes) {
    }

    default void onAttributeListLoaded(List attributes) {
    }
}

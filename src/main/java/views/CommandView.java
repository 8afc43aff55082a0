/*
 * Adds onAllCommandsLoaded, empty by default, beside ProgressView's onCommandsLoaded and
 * ErrorView's hooks.
 */
package views;

import java.util.List;

/**
 * Command lists of the device screens: all the user's commands (for the attach dialog) and the
 * device's own (the shared onCommandsLoaded).
 */
public interface CommandView extends ProgressView, ErrorView {
    default void onAllCommandsLoaded(List commands) {
    }
}

/*
 * Error and message hooks. All are empty defaults except showError, which forwards to onError, so
 * implementing onError alone handles both calls.
 */
package views;

/**
 * Error and message callbacks. showError(title, message) is the one presenters call: a screen that
 * answers errors through onError gets them there.
 */
public interface ErrorView {
    default void onError(String title, String message) {
    }

    /**
     * A screen that overrides showError bypasses onError entirely.
     */
    default void showError(String title, String message) {
        onError(title, message);
    }

    /** The dashboard's answer to a failed load. */
    default void onFetchError(String error) {
    }

    default void onMessageShown(String title, String message) {
    }

    /** Closes the progress dialog on the screens that implement it. */
    default void onRetry() {
    }
}

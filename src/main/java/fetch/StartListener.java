/*
 * Single no-argument callback; the listener gets no task details.
 */
package fetch;

/**
 * Told when a fetch task starts.
 */
public interface StartListener {
    void onStart();
}

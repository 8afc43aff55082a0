/*
 * Single no-argument callback; the task itself is not passed along.
 */
package fetch;

/**
 * Told when a fetch task is cancelled.
 */
public interface CancelListener {
    void onCancel();
}

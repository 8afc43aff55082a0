/*
 * Single no-argument callback; nothing about the task's outcome is passed.
 */
package fetch;

/**
 * Told when a fetch task finishes.
 */
public interface FinishListener {
    void onFinish();
}

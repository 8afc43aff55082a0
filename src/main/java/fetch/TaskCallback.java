/*
 * Two outcomes: onComplete takes nothing, while onError receives the TaskError.
 */
package fetch;

/**
 * The outcome of a fetch task.
 */
public interface TaskCallback {
    void onComplete();

    void onError(TaskError error);
}

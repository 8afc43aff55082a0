/*
 * Three end states; no value exists for a task still running.
 */
package fetch;

/**
 * Where a fetch task stands once it has ended.
 */
public enum TaskState {
    COMPLETED,
    FAILED,
    CANCELLED
}

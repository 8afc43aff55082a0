/*
 * Immutable holder for one message string, which may be null; getMessage returns it unchanged.
 */
package fetch;

/**
 * Why a fetch task failed.
 */
public class TaskError {
    private final String message;

    public TaskError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package fetch;

/**
 * Reads a fetch task's response; a task may carry one.
 */
public interface ResponseParser {
}

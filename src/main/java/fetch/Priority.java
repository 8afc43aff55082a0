/*
 * Has one constant, MEDIUM; no other level can be chosen.
 */
package fetch;

/**
 * How urgently a fetch task runs.
 */
public enum Priority {
    MEDIUM
}

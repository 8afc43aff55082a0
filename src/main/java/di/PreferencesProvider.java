/*
 * Single-method contract: callers reach the UserStore without knowing the concrete graph type.
 */
package di;

/**
 * Gives the store that keeps the logged-in user; every root of the app graph is one.
 */
public interface PreferencesProvider {
    UserStore preferences();
}

package app.di2;

/**
 * One stored entry of a session, as SessionStore.createSession returns it.
 */
public final class SessionEntry {
}

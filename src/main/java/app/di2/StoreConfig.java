package app.di2;

/**
 * Settings of the session store (none are read yet).
 */
public final class StoreConfig {
}

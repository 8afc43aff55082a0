/*
 * One shared instance whose getters return fixed connection defaults; every value is a constant,
 * so none of them changes at run time.
 */
package runtime;

/**
 * Defaults for fetch tasks that set no timeout or user agent of their own.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Milliseconds. */
    public int getReadTimeout() {
        return 60000;
    }

    /** Milliseconds. */
    public int getConnectTimeout() {
        // Half the read timeout: 30,000 ms against 60,000 ms.
        return 30000;
    }

    public String getUserAgent() {
        return "GPS-Tracker";
    }
}

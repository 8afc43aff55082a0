/*
 * Holds a lazily made singleton whose methods forward to Speech's own singleton. init starts
 * Speech on every call but creates the manager only once. release clears the manager first and
 * then shuts Speech down, so getInstance fails until init runs again.
 */
package locale;

import android.content.Context;

import net.gotev.speech.Speech;

import java.util.Locale;

/**
 * The app's text-to-speech (Speech) as the screens set it up: init once, pick the spoken
 * language, release when done. getInstance throws IllegalStateException before init.
 */
public class LocaleManager {
    private static LocaleManager instance;

    protected LocaleManager() {
    }

    public static synchronized void init(Context context, String packageName) {
        Speech.init(context);
        if (instance == null) {
            instance = new LocaleManager();
        }
    }

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LocaleManager is not initialized: call init(context, packageName) first");
        }
        return instance;
    }

    public void setLocale(Locale locale) {
        Speech.getInstance().setLocale(locale);
    }

    /**
     * Shuts the speech engine down; init is needed again before the next use.
     */
    public void release() {
        // Only the field reset is locked; the shutdown call runs outside the lock.
        synchronized (LocaleManager.class) {
            instance = null;
        }
        Speech.getInstance().shutdown();
    }
}

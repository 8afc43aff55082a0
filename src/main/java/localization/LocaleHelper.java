/*
 * A subclass adding nothing; its private constructor means no code outside the class can create
 * one.
 */
package localization;

/**
 * The speech set-up under the name the nested dashboard uses; see locale.LocaleManager.
 */
public class LocaleHelper extends locale.LocaleManager {

    private LocaleHelper() {
    }
}

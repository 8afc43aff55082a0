/*
 * Empty; the expiry factories' create methods take one and discard it.
 */
package modules;

public class ExpiryModule {
}

/*
 * Empty; the alert factories' create methods take one but never keep it.
 */
package modules;

public class AlertModule {
}

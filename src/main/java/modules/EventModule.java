/*
 * Empty; the event factories' create methods accept one without keeping it.
 */
package modules;

public class EventModule {
}

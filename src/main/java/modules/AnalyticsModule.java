/*
 * An empty class: no fields, no constructor arguments and no methods.
 */
package modules;

public class AnalyticsModule {
}

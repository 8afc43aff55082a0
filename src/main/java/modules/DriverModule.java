/*
 * Empty; the driver factories' create methods take one and ignore it.
 */
package modules;

public class DriverModule {
}

/*
 * Empty; the device factories' create methods accept one and discard it.
 */
package modules;

public class DeviceModule {
}

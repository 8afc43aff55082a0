/*
 * An empty class; it has no state and no methods.
 */
package modules;

public class DeviceSearchModule {
}

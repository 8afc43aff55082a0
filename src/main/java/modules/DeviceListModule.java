/*
 * An empty class with no fields, constructors or methods declared.
 */
package modules;

public class DeviceListModule {
}

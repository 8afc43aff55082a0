/*
 * Declares nothing; any instance is the same as any other.
 */
package modules;

public class DeviceStateModule {
}

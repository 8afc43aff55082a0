/*
 * Empty class, with no fields, constructors or methods of its own.
 */
package modules;

public class DriverEditModule {
}

/*
 * Empty class; any instance is interchangeable with any other.
 */
package modules;

public class LiveLocationModule {
}

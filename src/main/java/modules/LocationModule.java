/*
 * An empty class with no state and no behaviour.
 */
package modules;

public class LocationModule {
}

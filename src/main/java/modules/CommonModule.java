/*
 * Empty class with no state and no behaviour of its own.
 */
package modules;

public class CommonModule {
}

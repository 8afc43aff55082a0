/*
 * Empty class with no members, state or behaviour of its own.
 */
package modules;

public class VendorModule {
}

/*
 * No fields or methods; creating one has no effect beyond allocation.
 */
package modules;

public class BaseModule {
}

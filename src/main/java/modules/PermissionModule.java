/*
 * An empty class; it declares no fields, constructors or methods.
 */
package modules;

public class PermissionModule {
}

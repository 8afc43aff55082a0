/*
 * An empty class; declares no fields, constructors or methods.
 */
package modules;

public class GeofenceModule {
}

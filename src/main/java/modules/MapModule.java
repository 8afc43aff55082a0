/*
 * Has no fields or methods; it configures nothing by itself.
 */
package modules;

public class MapModule {
}

/*
 * Empty class with no state; an instance carries no configuration at all.
 */
package modules;

public class AppModule {
}

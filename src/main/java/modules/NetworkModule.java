/*
 * Empty; no members are declared, so instances carry no configuration.
 */
package modules;

public class NetworkModule {
}

/*
 * An empty class; there is nothing to set up or configure.
 */
package modules;

public class AttributeModule {
}

/*
 * An empty class; it holds no context or any other reference.
 */
package modules;

public class ContextModule {
}

/*
 * Declares nothing, so creating one only allocates an empty object.
 */
package modules;

public class LiveShareModule {
}

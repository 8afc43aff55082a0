/*
 * No members at all; creating one allocates an empty object.
 */
package modules;

public class DatabaseModule {
}

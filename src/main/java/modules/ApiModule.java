/*
 * Has no members, so any instance is interchangeable with another.
 */
package modules;

public class ApiModule {
}

/*
 * Empty; declares nothing, so every instance is interchangeable with others.
 */
package modules;

public class DashboardModule {
}

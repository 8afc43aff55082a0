/*
 * Empty class, passed to PositionPresenterFactory.create, which never reads it.
 */
package modules;

public class PositionModule {
}

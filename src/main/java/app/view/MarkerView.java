/*
 * Adds no members to BaseView, so an implementer supplies only BaseView's abstract methods.
 */
package app.view;

public interface MarkerView extends BaseView {
}

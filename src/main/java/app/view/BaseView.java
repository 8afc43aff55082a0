/*
 * Common view contract for progress, messages, errors and closing the view; only showProgress has
 * a default, which does nothing.
 */
package app.view;

public interface BaseView {
    default void showProgress() {
    }
    void hideProgress();
    void showMessage(String tag, String message);
    void showMessage2(String tag, String message);
    void showError(String error);
    void finishView();
}

/*
 * View contract requiring commands, command types, results and history as raw lists; supported and
 * pending command lists and notices are optional and default to no-ops.
 */
package app.view;

import java.util.List;

public interface CommandView extends BaseView {
    void showCommands(List commands);
    void showCommandTypes(List types);
    void showCommandResults(List results);
    void showCommandHistory(List history);

    default void showSupportedCommands(List commands) {
    }

    default void showPendingCommands(List commands) {
    }

    default void showNotice(String title, String message) {
    }
}

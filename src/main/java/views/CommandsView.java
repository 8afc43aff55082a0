/*
 * One callback, empty by default, that receives a device's command list as a raw List.
 */
package views;

import java.util.List;

/**
 * The commands of a device, for the nested dashboard's command sheet.
 */
public interface CommandsView {
    default void showCommands(List commands) {
    }
}

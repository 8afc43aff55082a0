/*
 * View contract for settings loaded, saved, reset or failed; even the error arrives as a raw list.
 */
package app.view;

import java.util.List;

public interface SettingsView extends BaseView {
    void showSettings(List settings);
    void showSettingsSaved(List saved);
    void showSettingsReset(List reset);
    void showSettingsError(List error);
}

/*
 * Parses a typed day count and, when it is a whole number, sends the expiry request with the
 * dry-run flag as given. A bad count goes to the inherited showError instead, and no request is
 * made.
 */
package presenters;

import java.util.Set;

import api.DeviceApi;
import views.ProgressView;

/**
 * Deletes the devices expired for more than the given days (GET
 * devices/deleteExpiredDevicesOlderThanProvidedDays; dryRun as given) and hands their ids to
 * showDeviceIds.
 */
public class AlertPresenter extends presenter.AlertPresenter {
    public AlertPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void deleteExpiredDevices(String days, boolean dryRun) {
        try {
            // The text is trimmed first, so " 30 " gives 30. "30d" or an empty string throws
            // NumberFormatException, which the catch below turns into an error message.
            request(deviceApi.deleteExpiredDevices(Integer.parseInt(days.trim()), dryRun), (Set ids) -> ((ProgressView) view).showDeviceIds(ids));
        } catch (NumberFormatException e) {
            showError(new IllegalArgumentException("Days must be a number"));
        }
    }
}

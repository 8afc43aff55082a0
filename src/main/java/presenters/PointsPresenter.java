/*
 * Parses the day count from text and asks the API to remove expired users older than it. The
 * returned set of ids goes to the view.
 */
package presenters;

import java.util.Set;

import api.DeviceApi;
import app.view.UserVendorView;

/**
 * Deletes the users expired for more than the given days (GET
 * users/deleteExpiredUsersOlderThanProvidedDays; dryRun as given) and hands their ids to showSet.
 */
public class PointsPresenter extends BasePresenter<UserVendorView> {
    public PointsPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void deleteExpiredUsers(String days, boolean dryRun) {
        try {
            // The text is trimmed before parsing, so " 30 " gives 30. Text such as "abc" throws
            // here, and no request is made; the error is shown instead.
            request(deviceApi.deleteExpiredUsers(Integer.parseInt(days.trim()), dryRun), (Set ids) -> view.showSet(ids));
        } catch (NumberFormatException e) {
            showError(new IllegalArgumentException("Days must be a number"));
        }
    }
}

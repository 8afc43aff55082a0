/*
 * The fields hold the request's parameters between calls, so a change made after setContentType
 * affects only the next send. A non-2xx answer becomes an HttpException passed to the inherited
 * showError.
 */
package presenter;

import java.util.List;

import api.DeviceApi;
import presenters.BasePresenter;
import retrofit2.HttpException;
import retrofit2.Response;
import view.MapView;

/**
 * The summary report of one device for the all-devices map's sheet. The caller clears, sets the
 * devices, the range, the group filter and the daily flag, and setContentType, the last call, sends
 * the request with that content type (as ReportPresenter.requestReport does on the other maps). The
 * SummaryReport rows go to onSummaryLoaded.
 */
public class RoutePresenter extends BasePresenter<MapView> {
    /**
     * All five fields keep their values between requests until clear resets them.
     */
    private List<Long> deviceIds;
    private List<Long> groupIds;
    private String fromDate;
    private String toDate;
    private boolean daily;

    public RoutePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void clear() {
        deviceIds = null;
        groupIds = null;
        fromDate = null;
        toDate = null;
        // After clear, a request with only setDeviceIds([5]) goes out with null groups and dates
        // and daily false.
        daily = false;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setFilter(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    /**
     * Stores its argument as the daily flag passed to getSummaryReport.
     */
    public void setShowMarkers(boolean daily) {
        this.daily = daily;
    }

    public void setContentType(String contentType) {
        request(deviceApi.getSummaryReport(contentType, deviceIds, groupIds, false, fromDate, toDate, null, daily, null),
                (Response<List> response) -> {
                    if (response.isSuccessful()) {
                        // Only the body of a successful response reaches the view.
                        view.onSummaryLoaded(response.body());
                    } else {
                        showError(new HttpException(response));
                    }
                });
    }
}

/*
 * Keeps the filter for the next report in fields that the screens fill with setters before asking,
 * and picks the API call by report type. Mailed and shown reports end in different callbacks: a
 * mailed one answers with a fixed message, the others hand the rows to the view. Every answer is a
 * Retrofit Response, so a non-2xx status is turned into an HttpException and shown as an error
 * instead of reaching the view.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.DEVICE_STATUS_ENUM;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.utils.DateConverter;

import java.util.List;

import api.DeviceApi;
import io.reactivex.Observable;
import org.joda.time.DateTime;
import retrofit2.HttpException;
import retrofit2.Response;
import views.ErrorView;
import views.ProgressView;
import views.ReportView;

/**
 * Reports. The map screens ask for the summary of some devices over a range (GET reports/summary):
 * the event map gets it in onSummaryReport, the one-device map in showSummaryReports. The dashboards
 * have device and user reports mailed (GET reports/deviceBaseReport, deviceStatusGroupReport,
 * usersAndDevicesBasic, usersBasicReport with mail set) and hear of it through onMessageShown. The
 * report screen asks for one report of a type over the devices and span set (fetchReport).
 */
public class ReportPresenter extends presenter.ReportPresenter {
    /**
     * deviceIds and groupIds are passed as they are to every report call except the device and
     * user reports, which take a user id instead.
     */
    private List<Long> deviceIds;
    private List<Long> groupIds;
    /**
     * from and to hold the server's date strings. setFrom and setTo format a DateTime, while
     * setFromDate and setToDate take a string that is already formatted.
     */
    private String from;
    private String to;
    private boolean daily;
    /**
     * mail decides whether fetchReport answers with rows or with the mailed message. It is also
     * sent to the device and user report calls.
     */
    private boolean mail;
    private String timeZone;
    private ReportsConfig reportsConfig;

    public ReportPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    /**
     * timeZone and reportsConfig are left as they are, so they carry over to the next report.
     */
    public void reset() {
        deviceIds = null;
        groupIds = null;
        from = null;
        to = null;
        daily = false;
        mail = false;
    }

    /**
     * resetReport and resetExport are the same reset under two names, just as setMailReport and
     * setEmailReport are the same setter.
     */
    public void resetReport() {
        reset();
    }

    public void resetExport() {
        reset();
    }

    public void setMailReport(boolean mail) {
        this.mail = mail;
    }

    public void setEmailReport(boolean mail) {
        this.mail = mail;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setFrom(DateTime from) {
        this.from = DateConverter.toServerFormat(from);
    }

    public void setTo(DateTime to) {
        this.to = DateConverter.toServerFormat(to);
    }

    public void setFromDate(String from) {
        this.from = from;
    }

    public void setToDate(String to) {
        this.to = to;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setReportsConfig(ReportsConfig reportsConfig) {
        this.reportsConfig = reportsConfig;
    }

    /**
     * One report; type is its path under reports/ (route, events, trips, stops, summary, acDuration,
     * ignitionDuration, offlineDuration). The rows go to onReportsLoaded; a mailed one ends in
     * onMessageShown.
     */
    public void fetchReport(String type, String contentType) {
        Observable stream;
        // Any type not listed, including summary, falls to the summary call. For example,
        // "summary" and an unknown "foo" both ask for the summary.
        switch (type) {
            case "route":
                stream = deviceApi.getRouteReport(contentType, deviceIds, groupIds, mail, from, to, reportsConfig);
                break;
            case "events":
                // Unlike the other types, the events call gets no reportsConfig, and null is
                // passed in its place after groupIds.
                stream = deviceApi.getCustomReport(contentType, deviceIds, groupIds, null, mail, from, to);
                break;
            case "trips":
                stream = deviceApi.getTripReport(contentType, deviceIds, groupIds, mail, from, to, reportsConfig);
                break;
            case "stops":
                stream = deviceApi.getStopReport(contentType, deviceIds, groupIds, mail, from, to, reportsConfig);
                break;
            case "acDuration":
                stream = deviceApi.getAcDurationReport(contentType, deviceIds, groupIds, mail, from, to, timeZone, reportsConfig);
                break;
            case "ignitionDuration":
                stream = deviceApi.getIgnitionDurationReport(contentType, deviceIds, groupIds, mail, from, to, timeZone, reportsConfig);
                break;
            case "offlineDuration":
                stream = deviceApi.getOfflineDurationReport(contentType, deviceIds, groupIds, mail, from, to, timeZone, reportsConfig);
                break;
            default:
                stream = deviceApi.getSummaryReport(contentType, deviceIds, groupIds, mail, from, to, timeZone, false, reportsConfig);
                break;
        }
        // A mailed report stops here: mailed shows the message, and the rows are never passed to
        // the view.
        if (mail) {
            mailed(stream);
            return;
        }
        request(stream, (Response<List> response) -> {
            // The result is wrapped in a Response, so a failed status still reaches this callback
            // and is turned into an HttpException here.
            if (!response.isSuccessful()) {
                showError(new HttpException(response));
            } else {
                ((ProgressView) view).onReportsLoaded(response.body());
            }
        });
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    public void requestReport(String contentType) {
        // Always makes the summary call, with daily from setDaily and null for timeZone and
        // reportsConfig, unlike fetchReport's summary. Which callback gets the rows depends on the
        // view: a ReportView hears onSummaryReport, and any other view must be a ProgressView.
        request(deviceApi.getSummaryReport(contentType, deviceIds, groupIds, mail, from, to, null, daily, null), (Response<List> response) -> {
            if (!response.isSuccessful()) {
                showError(new HttpException(response));
            } else if (view instanceof ReportView) {
                ((ReportView) view).onSummaryReport(response.body());
            } else {
                ((ProgressView) view).showSummaryReports(response.body());
            }
        });
    }

    public void fetchSummary(String contentType) {
        requestReport(contentType);
    }

    public void requestDeviceReport(String contentType, long userId, boolean active, boolean selfOnly, DEVICE_STATUS_ENUM status) {
        // Uses the stored mail flag, so setMailReport must run first. The answer goes through
        // mailed, which only ever shows the mailed message.
        mailed(deviceApi.getDeviceBaseReport(contentType, userId, selfOnly, mail, active, null, null, status));
    }

    public void mailDeviceReport(String contentType, long userId, boolean active, boolean selfOnly, DEVICE_STATUS_ENUM status) {
        requestDeviceReport(contentType, userId, active, selfOnly, status);
    }

    public void mailDeviceStatusGroupReport(String contentType, long userId, boolean all, boolean groupOnly, List<String> statuses) {
        mailed(deviceApi.getDeviceStatusGroupReport(contentType, userId, mail, all, null, null, groupOnly, statuses));
    }

    public void mailUserDeviceReport(String contentType, long userId, boolean all) {
        mailed(deviceApi.getUsersAndDevicesBaseReport(contentType, userId, mail, all, null, null));
    }

    public void mailUserBasicReport(String contentType, long userId, boolean all) {
        mailed(deviceApi.getUsersBasicReport(contentType, userId, mail, all, null, null));
    }

    /**
     * Shared end of every mailed report: an error status is shown as an HttpException, and a
     * success shows a fixed message and ignores the body.
     */
    private void mailed(Observable stream) {
        request(stream, (Response<List> response) -> {
            if (!response.isSuccessful()) {
                showError(new HttpException(response));
            } else {
                ((ErrorView) view).onMessageShown("Report", "The report will be mailed to your email id.");
            }
        });
    }
}

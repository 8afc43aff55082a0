/*
 * Each method sends one request through the inherited request helper and answers through the
 * matching ReportSchedulerView method; only delete gets the raw Response and checks its status
 * itself.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.ReportSchedulers;

import java.util.List;

import api.DeviceApi;
import app.view.ReportSchedulerView;
import presenters.BasePresenter;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Scheduled reports: those one user set up for another (GET reportSchedulers/getByCreatedByAndUserId),
 * and creating, changing and deleting one (POST, PUT, DELETE reportSchedulers).
 */
public class ReportSchedulerPresenter extends BasePresenter<ReportSchedulerView> {
    public ReportSchedulerPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadSchedules(long createdById, long userId) {
        request(deviceApi.getReportSchedulersByCreatedByAndUserId(createdById, userId), (List list) -> view.showReportSchedules(list));
    }

    public void createSchedule(ReportSchedulers schedule) {
        request(deviceApi.createReportScheduler(schedule), (ReportSchedulers created) -> view.showReportSchedulerCreated(created));
    }

    public void updateSchedule(ReportSchedulers schedule) {
        request(deviceApi.updateReportScheduler(schedule), (ReportSchedulers updated) -> view.showReportSchedulerUpdated(updated));
    }

    public void deleteSchedule(ReportSchedulers schedule) {
        // The raw Response reaches this callback whatever its status, so success must be checked
        // here.
        request(deviceApi.deleteReportScheduler(schedule.getId()), (Response<Void> response) -> {
            // isSuccessful covers codes 200 to 299: a 204 shows the passed schedule as deleted,
            // while a 404 is wrapped in HttpException and sent to showError.
            if (response.isSuccessful()) {
                view.showReportSchedulerDeleted(schedule);
            } else {
                showError(new HttpException(response));
            }
        });
    }
}

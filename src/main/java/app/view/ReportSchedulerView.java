/*
 * View contract for report schedulers with every callback required: schedule and scheduler lists,
 * created, updated and deleted schedulers, and run lists. showReportSchedules and
 * showReportSchedulerList are separate methods, both taking raw lists.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.ReportSchedulers;

import java.util.List;

public interface ReportSchedulerView extends BaseView {
    void showReportSchedules(List reportSchedules);

    void showReportSchedulerCreated(ReportSchedulers reportScheduler);

    void showReportSchedulerUpdated(ReportSchedulers reportScheduler);

    void showReportSchedulerList(List reportSchedulers);

    void showReportSchedulerDeleted(ReportSchedulers reportScheduler);

    void showReportSchedulerRuns(List reportSchedulerRuns);
}

/*
 * View contract requiring tracking routes, points, status and history, each delivered as a raw
 * list.
 */
package app.view;

import java.util.List;

public interface TrackingView extends BaseView {
    void showTrackingRoutes(List routes);
    void showTrackingPoints(List points);
    void showTrackingStatus(List status);
    void showTrackingHistory(List history);
}

/*
 * View contract requiring clusters, routes, zones and markers, each delivered as a raw list.
 */
package app.view;

import java.util.List;

public interface MapView extends BaseView {
    void showClusters(List clusters);
    void showRoutes(List routes);
    void showZones(List zones);
    void showMarkers(List markers);
}

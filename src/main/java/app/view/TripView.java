/*
 * View contract with one required callback that receives trips as a raw list.
 */
package app.view;

import java.util.List;

public interface TripView extends BaseView {
    void showTrips(List trips);
}

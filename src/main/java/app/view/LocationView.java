package app.view;

import android.location.Address;
import android.location.Location;

public interface LocationView extends BaseView {
    void showAddress(Address address);

    void showLocation(Location location);

    /**
     * Empty and loading states have their own callbacks rather than a null Location.
     */
    void showLocationEmpty();

    void showLocationLoading();
}

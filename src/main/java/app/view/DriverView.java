/*
 * View contract requiring callbacks after a Driver is created or updated.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Driver;

public interface DriverView extends BaseView {
    void showDriverCreated(Driver driver);
    void showDriverUpdated(Driver driver);
}

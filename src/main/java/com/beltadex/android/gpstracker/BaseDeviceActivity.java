/*
 * Guards device actions on the device's expiration time and the user's role before handing the
 * device to the given action.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;

import java.util.function.Consumer;

/**
 * Base of the device search screen: a tapped device is acted on only while its service runs.
 */
public abstract class BaseDeviceActivity extends BaseActivity {

    /**
     * An expired device is refused for everyone but an administrator; otherwise action gets the
     * device.
     */
    public void checkDeviceAndRun(Consumer<Device> action, Gson gson, User user, Device device) {
        // A null expiration time counts as not expired, so such a device always passes. A device
        // that expired yesterday is refused for a non-admin, who sees an error toast, and passed
        // on for an admin.
        if (device.getExpirationTime() != null && device.getExpirationTime().isBeforeNow() && !UserRoles.isAdmin(user)) {
            showErrorToast("Device expired! Kindly contact your service provider.");
            return;
        }
        action.accept(device);
    }
}

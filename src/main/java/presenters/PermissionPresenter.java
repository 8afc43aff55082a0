/*
 * Builds a two-entry request body from the device given to setDevice and a permission, and sends
 * it to link or unlink. On success the same permission object is handed back to the view.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Permission;

import java.util.LinkedHashMap;

import api.DeviceApi;
import app.view.PermissionView;
import retrofit2.Response;

/**
 * Links (POST permissions) and unlinks (DELETE permissions) the property a permission names to the
 * device set, sent as a map {"deviceId": owner, "<property>Id": id} (e.g. geofenceId, managedUserId),
 * and answers onPermissionLinked or onPermissionUnlinked.
 */
public class PermissionPresenter extends BasePresenter<PermissionView> {
    private Device device;

    public PermissionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void link(Permission permission) {
        request(deviceApi.createPermissions(toMap(permission)), (Response response) -> view.onPermissionLinked(permission));
    }

    public void unlink(Permission permission) {
        request(deviceApi.deletePermissions(toMap(permission)), (Response response) -> view.onPermissionUnlinked(permission));
    }

    private LinkedHashMap<String, Long> toMap(Permission permission) {
        // The key is the property class's simple name with its first letter lowered and Id
        // appended. For example, a class Geofence gives geofenceId and ManagedUser gives
        // managedUserId.
        String name = permission.getPropertyClass().getSimpleName();
        // A LinkedHashMap keeps deviceId as the first entry of the body.
        LinkedHashMap<String, Long> map = new LinkedHashMap<>();
        map.put("deviceId", device.getId());
        map.put(Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Id", permission.getPropertyId());
        return map;
    }
}

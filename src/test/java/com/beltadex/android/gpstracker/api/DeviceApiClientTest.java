/*
 * Drives the DeviceApi held by the application's component graph through blocking calls: login, a
 * user's device state, device create, update and delete, and the trip report. The server is
 * prepared once for the whole class. Each test logs in through login before it makes calls that
 * need a session, because the first test shows that such calls answer 401 without one. call turns
 * each returned stream into its first value, so a failed request is thrown as HttpException on the
 * test thread, where the test can read its status code.
 */
package com.beltadex.android.gpstracker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.DeviceApi;
import io.reactivex.Observable;
import retrofit2.HttpException;
import retrofit2.Response;

/** DeviceApiClient as the app graph builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceApiClientTest {

    /**
     * Runs once before every test in the class, so a record one test creates stays for later tests
     * unless that test deletes it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Takes the client from the running application instead of building one here, so the tests use
     * the same wiring as the app.
     */
    private static DeviceApi api() {
        return ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().deviceApi();
    }

    /**
     * Accepts the stream as Object and casts it to Observable without a check. blockingFirst waits
     * for the first item or rethrows the stream's error, such as HttpException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Object stream) {
        return ((Observable<T>) stream).blockingFirst();
    }

    /**
     * Blocks until the server answers the credential with a User. The calls that follow in the
     * same test depend on this login having succeeded.
     */
    private static User login(DeviceApi api, String username, String password) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        return call(api.login(credential));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingElseIsServedWithoutASession() {
        DeviceApi api = api();
        try {
            login(api, "manager", "wrong");
            fail("a wrong password must be refused");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // Asks for user 2's state right after the refused login and expects 401 here as well.
        try {
            call(api.getUserDevicesState(2, false));
            fail("no session, no data");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void loggedInUserSeesTheStateOfItsDevices() {
        DeviceApi api = api();
        User user = login(api, "manager", "manager123");
        assertEquals("manager", user.getUsername());
        UserDevicesState state = call(api.getUserDevicesState(user.getId(), false));
        assertEquals(user.getId(), state.getUser().getId());
        assertTrue(state.getTotalDevices().getCount() > 0);
        // Every device counted in the total must have exactly one entry in the device-and-position
        // list.
        assertEquals(state.getTotalDevices().getCount(), state.getDeviceCumPositionList().size());
    }

    @Test
    public void createdChangedAndDeletedDeviceShowsOnTheNextLoad() {
        DeviceApi api = api();
        User user = login(api, "admin", "admin123");
        Device device = new Device();
        device.setName("Test van");
        device.setUniqueId("359000000000999");
        Device created = call(api.createDevice(device));
        // A positive id shows that the server assigned one on create. That same object is then
        // renamed and sent back as the update.
        assertTrue(created.getId() > 0);

        created.setName("Test van 2");
        call(api.updateDevice(created));
        // Asks for only the created id, so the first element must be the renamed device.
        List<Device> one = call(api.getDevices(true, user.getId(), Collections.singletonList(created.getId()), null, null, null));
        assertEquals("Test van 2", one.get(0).getName());

        Response<Void> deleted = call(api.deleteDevice(created));
        assertTrue(deleted.isSuccessful());
        // After the delete, the same query answers an empty list, not an error.
        List<Device> none = call(api.getDevices(true, user.getId(), Collections.singletonList(created.getId()), null, null, null));
        assertTrue(none.isEmpty());
    }

    @Test
    public void tripReportAnswersTheRowsOfTheSpanAndMailingAnswersNoContent() {
        DeviceApi api = api();
        login(api, "admin", "admin123");
        // The wide span must return rows for device 1. The one-day span below must return an empty
        // body.
        Response<List<Object>> rows = call(api.getTripReport("application/json", Collections.singletonList(1L), null, false,
                "2000-01-01T00:00:00.000Z", "2100-01-01T00:00:00.000Z", null));
        assertTrue(rows.isSuccessful());
        assertFalse(rows.body().isEmpty());
        Response<List<Object>> empty = call(api.getTripReport("application/json", Collections.singletonList(1L), null, false,
                "1990-01-01T00:00:00.000Z", "1990-01-02T00:00:00.000Z", null));
        assertTrue(empty.body().isEmpty());
        // With the mail flag set to true, the same request answers 204 No Content instead of rows.
        Response<List<Object>> mailed = call(api.getTripReport("application/json", Collections.singletonList(1L), null, true,
                "2000-01-01T00:00:00.000Z", "2100-01-01T00:00:00.000Z", null));
        assertEquals(204, mailed.code());
    }
}

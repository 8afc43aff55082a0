/*
 * Robolectric tests that drive four device tool screens against one test server. Each test logs in
 * through Session, starts a screen with the extras its caller would pass, clicks its views and
 * checks toasts, row texts and the requests the server logged. Session.mark before a click and
 * Session.since after it limit the check to that click's requests, and Screens.settle runs pending
 * work before each assertion. The server is reset only once for the class, so every test relies
 * only on data it creates or reads and never on another test's changes.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceChartActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceCheckAPIActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceExpiredOrToExpireActivity;
import com.beltadex.android.gpstracker.FOXT_FuelCalculationActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The device tools the dashboard and the device menu open: fuel readings, expiring devices, charts, the API check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceToolsTest {

    /**
     * Runs once before all tests, so state the server gains in one test stays visible to the next.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Casts the found view to EditText, so the id must name an EditText or the cast throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields and then clicks add, so each call adds one reading pair from the values
     * typed just before.
     */
    private static void addReading(Activity screen, String reading, String fuel) {
        type(screen, R.id.txtReading, reading);
        type(screen, R.id.txtFuel, fuel);
        screen.findViewById(R.id.btnAddReading).performClick();
    }

    @Test
    public void fuelReadingsAreCalculatedThenSavedOnTheDevice() {
        Session.login("admin");
        Device device = Session.newDevice("Fuel van", "359000000000501");
        FOXT_FuelCalculationActivity screen = Session.start(FOXT_FuelCalculationActivity.class, null, null);
        MaterialSpinner devices = screen.findViewById(R.id.spinnerDevice);
        // Selects by the item text, so the spinner must already list the device created above; a
        // missing name gives index -1.
        devices.setSelectedIndex(devices.getItems().indexOf("Fuel van"));
        type(screen, R.id.txtKey, "fuel");
        addReading(screen, "20", "12");
        // The mark is taken before the refused click, so the later since(mark).get(0) being the
        // PUT proves the one-reading click sent nothing.
        int mark = Session.mark();
        screen.findViewById(R.id.btnCalculate).performClick();
        assertEquals("Add at least two readings", ShadowToast.getTextOfLatestToast());

        addReading(screen, "10", "5");
        addReading(screen, "15", "3");
        ((CheckBox) screen.findViewById(R.id.chkFilterRandom)).setChecked(true);
        screen.findViewById(R.id.btnCalculate).performClick();
        Screens.settle();
        // Readings are sent in the order added, as doubles (20 becomes 20.0), with the key field
        // and the checkbox as query parameters.
        assertEquals("PUT android/calculateFuelReadings?key=fuel&filterRandomReading=true [{\"reading\":20.0,\"fuel\":12.0},"
                + "{\"reading\":10.0,\"fuel\":5.0},{\"reading\":15.0,\"fuel\":3.0}]", Session.since(mark).get(0));
        // ordered by the sensor value, without the random one (15 gives less fuel than 10)
        assertEquals("10.0 = 5.0 L|20.0 = 12.0 L|", Session.texts(screen.findViewById(R.id.recyclerView)));

        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Fuel readings saved on Fuel van", ShadowToast.getTextOfLatestToast());
        // Reads the device back through the API instead of the screen, so this checks that the
        // server stored the attribute.
        assertTrue(Session.devices(1, device.getId()).get(0).getAttributes().containsKey("fuelReadings"));
    }

    @Test
    public void theExpiryAlertListsItsDevicesWithTheirExpiry() {
        User manager = Session.login("manager");
        // Blocks until the first result of the state request arrives.
        UserDevicesState state = Session.call(Session.api().getUserDevicesState(manager.getId(), false));
        // as the dashboard keeps its devices before its expiry alert opens the list
        FOXT_DashboardActivity.devicePositions = new ArrayList(state.getDeviceCumPositionList());
        // The list of ids is sent as JSON data by Session.intent, for example "[3,5]".
        FOXT_DeviceExpiredOrToExpireActivity screen = Session.start(FOXT_DeviceExpiredOrToExpireActivity.class, List.of(3L, 5L), null);
        // The static list is cleared right after the screen has started, so later tests in the
        // same process don't start with these devices.
        FOXT_DashboardActivity.devicePositions = new ArrayList();
        String rows = Session.texts(screen.findViewById(R.id.recyclerView));
        // Each row is a name, a newline, Expires or Expired and a date; [^|]+ stops the date at
        // the row separator, and rows is passed as the failure message.
        assertTrue(rows, rows.matches("Car 03\nExpires: [^|]+\\|Bus 05\nExpired: [^|]+\\|"));
    }

    @Test
    public void theChartsSplitTheLastDayByState() {
        User admin = Session.login("admin");
        Device truck = Session.devices(admin.getId(), 1).get(0);
        int mark = Session.mark();
        // The device is sent as JSON data, and the chart loads the positions for it while
        // starting.
        FOXT_DeviceChartActivity screen = Session.start(FOXT_DeviceChartActivity.class, truck, null);
        assertTrue(Session.since(mark).get(0).startsWith("GET positions?deviceId=1&from="));
        List<PieEntry> slices = ((PieChart) screen.findViewById(R.id.pieChart)).getData().getDataSet().getEntries();
        // the last position counts until now, so running time grows while the test runs
        assertTrue(slices.get(0).getLabel().startsWith("Running\n1h "));
        // The stopped slice has a fixed duration and can be checked exactly, unlike the running
        // slice.
        assertEquals("Stopped\n1h 0m", slices.get(2).getLabel());
    }

    @Test
    public void theApiCheckShowsTheLastPositionTheServerHoldsNow() {
        User admin = Session.login("admin");
        FOXT_DeviceCheckAPIActivity screen = Session.start(FOXT_DeviceCheckAPIActivity.class, Session.devices(admin.getId(), 1).get(0), null);
        String position = ((TextView) screen.findViewById(R.id.txtPosition)).getText().toString();
        assertTrue(position, position.contains("\"address\": \"Brigade Road\""));

        // Device 4 has no position on the server, so the screen shows the fixed text instead of
        // JSON.
        screen = Session.start(FOXT_DeviceCheckAPIActivity.class, Session.devices(admin.getId(), 4).get(0), null);
        assertEquals("No position", ((TextView) screen.findViewById(R.id.txtPosition)).getText().toString());
    }
}

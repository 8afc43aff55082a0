/*
 * The checks run against a test server made fresh once for the class, so a driver created in one
 * test stays for the other. A driver row is reduced to its first visible text, "Name (ID)". The
 * search box is typed into, and rows are read again without reloading. Create and edit go through
 * one dialog whose header tells which it is. A change counts as saved only when a newly started
 * screen, which loads from the server again, still lists it.
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DriverCollectionActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import in.beltadex.beltadex.gpstracker.R;

/** The driver list: opened from the dashboard menu, listed, searched (also for a driver created meanwhile), refreshed, created and edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DriverCollectionTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Lays out the list through the shared helper and keeps just the first text of each row.
     */
    private static List<String> rows(FOXT_DriverCollectionActivity screen) {
        List<String> rows = new ArrayList<>();
        for (List<String> row : NotificationCollectionTest.rows((RecyclerView) screen.findViewById(R.id.recyclerView))) {
            rows.add(row.get(0));
        }
        return rows;
    }

    /**
     * Checks the header first, so a create dialog is never filled when an update was expected. The
     * name goes in txtFirst and the identifier in txtSecond.
     */
    private static void submit(String title, String name, String identifier) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialogHeader)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtFirst)).setText(name);
        ((EditText) dialog.findViewById(R.id.txtSecond)).setText(identifier);
        dialog.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
    }

    @Test
    public void theDashboardMenuOpensTheDriversWhichListSearchAndRefresh() {
        LoggedIn.as("admin", "admin123");
        FOXT_DashboardActivity dashboard = LoggedIn.start(FOXT_DashboardActivity.class, null);
        shadowOf(dashboard).clickMenuItem(R.id.action_drivers);
        assertEquals(FOXT_DriverCollectionActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        FOXT_DriverCollectionActivity screen = LoggedIn.start(FOXT_DriverCollectionActivity.class, null);
        // The fresh server is expected to hold Ravi with identifier DRV001.
        assertTrue(rows(screen).contains("Ravi (DRV001)"));
        EditText search = UserSearchTest.searchText(screen.findViewById(R.id.searchView));
        // Lower-case "drv001" still finds "DRV001", so the search ignores case and leaves only
        // that row.
        search.setText("drv001");
        assertEquals(List.of("Ravi (DRV001)"), rows(screen));
        shadowOf(screen).clickMenuItem(R.id.action_add_driver);
        // The driver is searched for without reloading, so the search must also cover rows added
        // after the list loaded.
        submit("Create Driver", "Mohan", "DRV555");
        search.setText("drv555");
        assertEquals(List.of("Mohan (DRV555)"), rows(screen));
        // An empty search must bring back the full list, old and new drivers alike.
        search.setText("");
        assertTrue(rows(screen).containsAll(List.of("Ravi (DRV001)", "Mohan (DRV555)")));
        int mark = LoggedIn.mark();
        // Refresh must send exactly one GET drivers request, counted from the mark above.
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        Screens.settle();
        assertEquals(1, LoggedIn.requests(mark, "GET drivers").size());
    }

    @Test
    public void aCreatedAndEditedDriverShowsAtOnceAndOnTheNextLoad() {
        LoggedIn.as("manager", "manager123");
        FOXT_DriverCollectionActivity screen = LoggedIn.start(FOXT_DriverCollectionActivity.class, null);
        shadowOf(screen).clickMenuItem(R.id.action_add_driver);
        submit("Create Driver", "Suresh", "DRV777");
        assertTrue(rows(screen).contains("Suresh (DRV777)"));
        // A new screen loads from the server, so the driver must have been saved and not only
        // added to the old screen's list.
        screen = LoggedIn.start(FOXT_DriverCollectionActivity.class, null);
        List<String> rows = rows(screen);
        assertTrue(rows.contains("Suresh (DRV777)"));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The row's position is taken from the text list; tapping it opens the update dialog.
        list.findViewHolderForAdapterPosition(rows.indexOf("Suresh (DRV777)")).itemView.performClick();
        submit("Update Driver", "Suresh K", "DRV777");
        // An equal row count shows the edit replaced the row instead of adding one.
        assertEquals(rows.size(), rows(screen).size());
        assertTrue(rows(screen).contains("Suresh K (DRV777)"));
        // A third, freshly loaded screen confirms the server kept the edited name.
        assertTrue(rows(LoggedIn.start(FOXT_DriverCollectionActivity.class, null)).contains("Suresh K (DRV777)"));
    }
}

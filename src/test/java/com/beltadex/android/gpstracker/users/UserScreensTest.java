/*
 * Drives the user screens under Robolectric against one shared test server and checks both what
 * the screens show and which HTTP requests they sent. Each test logs in with LoggedIn.as, opens a
 * screen with LoggedIn.start(class, extra), acts on it, and calls Screens.settle() after every
 * action that reaches the server, before checking results. Request checks take LoggedIn.mark()
 * before the action, then read LoggedIn.requests(mark, "VERB path") for the calls made after it.
 * The server is only reset once per class, so each test makes users with their own usernames and
 * relies on seeded ones such as "manager".
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_PointsTransactionActivity;
import com.beltadex.android.gpstracker.FOXT_UserAccessCalendarActivity;
import com.beltadex.android.gpstracker.FOXT_UserActivity;
import com.beltadex.android.gpstracker.FOXT_UserCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_UserSearchActivity;
import com.beltadex.android.gpstracker.FOXT_UserShowActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.USER_TYPE;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;

/** Creating, editing, showing, listing and deleting users, their points and their access calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserScreensTest {

    /**
     * Runs once for the whole class, not before each test, so users created by one test are still
     * on the server for the next; that is why every test picks a distinct username.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Creates the user through the API, not the form, so a test can start from an existing user.
     * The name is "Test " plus the username: newUser("delete.me") is listed as "Name: Test
     * delete.me", which the delete test relies on. The returned user is the one LoggedIn.call
     * gives back, which the tests use for its id.
     */
    private static User newUser(String username) {
        User user = new User();
        user.setName("Test " + username);
        user.setUsername(username);
        user.setPassword("secret1");
        return LoggedIn.call(LoggedIn.api().createUser(user));
    }

    /**
     * Throws ClassCastException if the id does not belong to an EditText.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Keeps the first text of each row, which the list shows with its label, for example "Name:
     * Ravi Kumar", so callers must match that full form.
     */
    private static List<String> userNames(FOXT_UserCollectionActivity screen) {
        List<String> names = new java.util.ArrayList<>();
        for (List<String> row : NotificationCollectionTest.rows((RecyclerView) screen.findViewById(R.id.recyclerView))) {
            names.add(row.get(0));
        }
        return names;
    }

    private static String started(android.app.Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen opened after the previous check; if nothing was started it returns null and this
        // line throws.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aUserIsCreatedFromTheDashboardOnlyWithANameAndShowsInTheList() {
        LoggedIn.as("admin", "admin123");
        FOXT_DashboardActivity dashboard = LoggedIn.start(FOXT_DashboardActivity.class, null);
        // Only the intent is checked here; the dashboard does not really open the form, so it is
        // started below.
        shadowOf(dashboard).clickMenuItem(R.id.action_create_user);
        assertEquals(FOXT_UserActivity.class.getName(), started(dashboard));

        // A null extra opens the form for a new user, which has no points yet, hence the hidden
        // points button.
        FOXT_UserActivity screen = LoggedIn.start(FOXT_UserActivity.class, null);
        assertEquals(View.GONE, screen.findViewById(R.id.btnPoints).getVisibility());
        View form = screen.getWindow().getDecorView();
        type(form, R.id.txtUserName, "ravi.k");
        type(form, R.id.txtPassword, "ravi123");
        // The mark covers both save attempts, so the single POST counted later also proves the
        // rejected first attempt sent nothing.
        int mark = LoggedIn.mark();
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals("Name is required", ((EditText) screen.findViewById(R.id.txtName)).getError().toString());
        assertTrue(LoggedIn.requests(mark, "POST users").isEmpty());

        type(form, R.id.txtName, "Ravi Kumar");
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertEquals(1, LoggedIn.requests(mark, "POST users").size());
        assertEquals("User saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(userNames(LoggedIn.start(FOXT_UserCollectionActivity.class, null)).contains("Name: Ravi Kumar"));
    }

    @Test
    public void anEditedUserShowsInTheSearchAtOnceAndItsPointsChange() {
        LoggedIn.as("admin", "admin123");
        User user = newUser("edit.me");
        // The search screen is opened and filled before the edit, so the check below shows its
        // list refreshing after the save without another search.
        FOXT_UserSearchActivity search = LoggedIn.start(FOXT_UserSearchActivity.class, null);
        UserSearchTest.type(search, "edit.me");

        FOXT_UserActivity screen = LoggedIn.start(FOXT_UserActivity.class, user);
        type(screen.getWindow().getDecorView(), R.id.txtName, "Edited Name");
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        RecyclerView list = search.findViewById(R.id.searchRecyclerView);
        assertTrue(NotificationCollectionTest.rows(list).get(0).contains("Name: Edited Name"));

        // A new form is needed because the first one finished after saving.
        screen = LoggedIn.start(FOXT_UserActivity.class, user);
        screen.findViewById(R.id.btnPoints).performClick();
        Dialog points = ShadowDialog.getLatestDialog();
        // With the points field still empty the dialog only shows a toast; nothing is sent.
        points.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Enter the points to add or deduct!", ShadowToast.getTextOfLatestToast());
        ((EditText) points.findViewById(R.id.txtUserMaidenPoints)).setText("5");
        // The preview adds the typed amount to the user's current points: a new user has 0, so
        // typing 5 gives "( 0 + 5 = 5 )".
        assertEquals("User maiden points ( 0 + 5 = 5 ) ", ((TextView) points.findViewById(R.id.textUserMaidenPoints)).getText().toString());
        int mark = LoggedIn.mark();
        points.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertTrue(LoggedIn.requests(mark, "PUT users/updateUserPointsV2").get(0).body().contains("\"purpose\":\"USER_MAIDEN_POINTS\""));
        // Reopening the dialog on the same screen shows 5, so the screen's user already holds the
        // saved points.
        screen.findViewById(R.id.btnPoints).performClick();
        assertEquals("User maiden points ( 5 ) ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textUserMaidenPoints)).getText().toString());
    }

    @Test
    public void theDetailsShowTheUserAndItsMenuLeadsOnSendsATestAndDeletes() {
        LoggedIn.as("admin", "admin123");
        // Read from the server so the user carries the id and the manager and device counts the
        // details screen shows.
        User manager = stored("manager");
        FOXT_UserShowActivity screen = LoggedIn.start(FOXT_UserShowActivity.class, manager);
        List<String> texts = LoggedIn.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Manager: Admin") && texts.contains("Devices: 6"));
        // Each menu click opens one screen and each started() call consumes its intent, so the two
        // checks stay paired in order.
        shadowOf(screen).clickMenuItem(R.id.action_user_transactions);
        assertEquals(FOXT_PointsTransactionActivity.class.getName(), started(screen));
        shadowOf(screen).clickMenuItem(R.id.action_user_access_calendar);
        assertEquals(FOXT_UserAccessCalendarActivity.class.getName(), started(screen));
        shadowOf(screen).clickMenuItem(R.id.action_test_notification);
        // The mark is taken after the menu click, so only the request sent by choosing the first
        // list item is counted.
        int mark = LoggedIn.mark();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.settle();
        assertEquals("userId=" + manager.getId(), LoggedIn.requests(mark, "POST notifications/test/web").get(0).query());

        User doomed = newUser("delete.me");
        screen = LoggedIn.start(FOXT_UserShowActivity.class, doomed);
        // The delete confirmation is a platform AlertDialog, unlike the androidx one behind the
        // test-notification menu; the casts must match.
        shadowOf(screen).clickMenuItem(R.id.action_delete_user);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(screen.isFinishing());
        assertFalse(userNames(LoggedIn.start(FOXT_UserCollectionActivity.class, null)).contains("Name: Test delete.me"));
    }

    /** The user as the server has it now. */
    private static User stored(String username) {
        // Only page 1 of all user types is searched; a user not on that page gives null, and
        // callers would then fail on it.
        List<User> users = LoggedIn.call(LoggedIn.api().getUsers(1, USER_TYPE.ALL));
        for (User user : users) {
            if (user.getUsername().equals(username)) {
                return user;
            }
        }
        return null;
    }

    @Test
    public void theUsersOfADeviceAreListedWithoutTheAddButton() {
        LoggedIn.as("admin", "admin123");
        // The device is built locally; only its id matters, since it becomes the deviceId query of
        // the request below.
        Device device = new Device();
        device.setId(1);
        device.setName("Truck 01");
        int mark = LoggedIn.mark();
        FOXT_UserCollectionActivity screen = LoggedIn.start(FOXT_UserCollectionActivity.class, device);
        assertEquals("deviceId=1", LoggedIn.requests(mark, "GET android/deviceUsers").get(0).query());
        // Admin is absent because the list holds only the device's users, not every user.
        assertTrue(userNames(screen).contains("Name: Chitra Customer") && !userNames(screen).contains("Name: Admin"));
        assertEquals(View.GONE, screen.findViewById(R.id.buttonAdd).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The row click needs a view holder, so the list must already be laid out when the screen
        // starts.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FOXT_UserShowActivity.class.getName(), started(screen));
    }

    @Test
    public void anAccessCalendarIsChosenAndSavedWithTheUser() {
        LoggedIn.as("admin", "admin123");
        User user = newUser("calendar.me");
        FOXT_UserAccessCalendarActivity screen = LoggedIn.start(FOXT_UserAccessCalendarActivity.class, user);
        ListView calendars = screen.findViewById(R.id.calendarList);
        // Position 1 holds "Weekdays"; clicking it with position 1 and id 1 leads to
        // accessCalendarId 1 in the saved body.
        assertEquals("Weekdays", calendars.getAdapter().getItem(1));
        calendars.performItemClick(null, 1, 1);
        int mark = LoggedIn.mark();
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertTrue(LoggedIn.requests(mark, "PUT users/" + user.getId()).get(0).body().contains("\"accessCalendarId\":1"));

        // Reloading the user from the server shows the checked row comes from the saved user, not
        // from the previous screen.
        screen = LoggedIn.start(FOXT_UserAccessCalendarActivity.class, stored("calendar.me"));
        assertEquals(1, ((ListView) screen.findViewById(R.id.calendarList)).getCheckedItemPosition());
    }
}

/*
 * Tests the user search screen: typing into its search field, the PUT android/searchUser requests
 * that follow, the result rows and where each row and its buttons lead. The type and searchText
 * helpers are shared with UserScreensTest, which fills the same screen. Typing is done by setting
 * the field's text, since the screen searches on text change without a submit. Rows are read only
 * after the list has been given a size and laid out.
 */
package com.beltadex.android.gpstracker.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_DeviceCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_NestedUserDashboardActivity;
import com.beltadex.android.gpstracker.FOXT_UserActivity;
import com.beltadex.android.gpstracker.FOXT_UserSearchActivity;
import com.beltadex.android.gpstracker.FOXT_UserShowActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import in.beltadex.beltadex.gpstracker.R;

/** Searching users and what a result row leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserSearchTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Settling after the text change lets the triggered search finish before callers read requests
     * or rows.
     */
    static void type(FOXT_UserSearchActivity screen, String text) {
        searchText(screen.findViewById(R.id.searchView)).setText(text);
        Screens.settle();
    }

    /**
     * Depth-first search for the first EditText in child order, because the search view keeps its
     * text field nested inside its own layout; returns null when the tree holds none.
     */
    static EditText searchText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = searchText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(FOXT_UserSearchActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        // A list that was never measured and laid out has no view holders and
        // findViewHolderForAdapterPosition would return null; measure(0, 0) passes unspecified
        // specs, and the fixed 720 by 4000 bounds leave room for many rows.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes row 0 is the user "manager"; the clicked button must start a screen whose "data"
     * extra is that user as JSON, and the started intent is consumed.
     */
    private static String opened(FOXT_UserSearchActivity screen, int button) {
        row(screen, 0).findViewById(button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("manager", LoggedIn.gson().fromJson(next.getStringExtra("data"), User.class).getUsername());
        return next.getComponent().getClassName();
    }

    @Test
    public void aSearchListsTheMatchesAndEachRowButtonOpensItsScreen() {
        LoggedIn.as("admin", "admin123");
        FOXT_UserSearchActivity screen = LoggedIn.start(FOXT_UserSearchActivity.class, null);
        int mark = LoggedIn.mark();
        // "manoj" finds Manoj Manager, whose username is "manager", which opened() expects.
        type(screen, "manoj");
        assertEquals(1, LoggedIn.requests(mark, "PUT android/searchUser").size());
        assertTrue(LoggedIn.texts(row(screen, 0)).contains("Name: Manoj Manager"));

        assertEquals(FOXT_UserActivity.class.getName(), opened(screen, R.id.btnUpdate));
        assertEquals(FOXT_DeviceCollectionActivity.class.getName(), opened(screen, R.id.btnUpdate20));
        assertEquals(FOXT_NestedUserDashboardActivity.class.getName(), opened(screen, R.id.btnUpdate21));
        row(screen, 0).performClick();
        assertEquals(FOXT_UserShowActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row(screen, 0).performLongClick();
        assertEquals(FOXT_UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The message in the link is form-encoded, so "Username: manager" appears as
        // "Username%3A+manager".
        row(screen, 0).findViewById(R.id.btnUpdate1).performClick();
        Intent whatsApp = shadowOf(screen).getNextStartedActivity();
        assertTrue(whatsApp.getData().toString().startsWith("https://api.whatsapp.com/send?phone="));
        assertTrue(whatsApp.getData().toString().contains("Username%3A+manager"));
    }

    @Test
    public void startedForAResultItOffersManagersAndReturnsThePickedOne() {
        LoggedIn.as("admin", "admin123");
        ActivityController<FOXT_UserSearchActivity> controller = Robolectric.buildActivity(FOXT_UserSearchActivity.class);
        // The calling activity must be set before setup() so the screen already sees it was
        // started for a result when it is created.
        shadowOf(controller.get()).setCallingActivity(new ComponentName("caller", "Caller"));
        FOXT_UserSearchActivity screen = controller.setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.userFilter).getVisibility());
        // "example.com" matches a single user here, the one picked and returned below.
        type(screen, "example.com");
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // A screen started for a result hides the row buttons; a plain row click then returns the
        // user under "result_data" and finishes.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.buttonsContainer).getVisibility());
        row(screen, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        User picked = LoggedIn.gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("result_data"), User.class);
        assertEquals("manager", picked.getUsername());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void underFourCharactersNothingIsSearchedAndTheListEmpties() {
        LoggedIn.as("admin", "admin123");
        FOXT_UserSearchActivity screen = LoggedIn.start(FOXT_UserSearchActivity.class, null);
        // A real search first fills the list, so the empty list after "chi" shows it was cleared,
        // not just never filled.
        type(screen, "chitra");
        int mark = LoggedIn.mark();
        // Three characters send no request, and the list is emptied.
        type(screen, "chi");
        assertTrue(LoggedIn.requests(mark, "PUT android/searchUser").isEmpty());
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        type(screen, "nobody at all");
        assertEquals("No result found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTypeFilterIsForAdminsAndNarrowsTheNextSearch() {
        // A manager gets no type filter; only the admin below does.
        LoggedIn.as("manager", "manager123");
        FOXT_UserSearchActivity forManager = LoggedIn.start(FOXT_UserSearchActivity.class, null);
        assertEquals(View.GONE, forManager.findViewById(R.id.userFilter).getVisibility());

        LoggedIn.as("admin", "admin123");
        FOXT_UserSearchActivity screen = LoggedIn.start(FOXT_UserSearchActivity.class, null);
        View filter = screen.findViewById(R.id.userFilter);
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();
        ViewGroup chips = screen.findViewById(R.id.usersChipCloud);
        // Chips are matched by label; if none reads "CUSTOMER" nothing is clicked and the body
        // check below fails.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((android.widget.TextView) chips.getChildAt(i)).getText().toString().equals("CUSTOMER")) {
                chips.getChildAt(i).performClick();
            }
        }
        // The mark follows the chip click, so only the search sent after it is checked for the
        // chosen type.
        int mark = LoggedIn.mark();
        type(screen, "example.com");
        assertTrue(LoggedIn.requests(mark, "PUT android/searchUser").get(0).body().contains("\"userSearchType\":\"CUSTOMER\""));
        RecyclerView list = screen.findViewById(R.id.searchRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(LoggedIn.texts(row(screen, 0)).contains("Name: Admin"));
    }
}

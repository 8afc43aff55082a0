/*
 * Robolectric tests for groups, run against one shared test server. One test follows the real path
 * from the list: Add opens the group screen, the parent field opens the picker, the picker's
 * result is handed back, and after saving the list is cycled through the lifecycle so it shows the
 * new branch. The other tests start the group screen directly with a group made through the API,
 * or with none, and check the server's group list or the field error. Screens opened by a click
 * are built from the very intent the caller started, via open.
 */
package com.beltadex.android.gpstracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_GroupActivity;
import com.beltadex.android.gpstracker.FOXT_GroupCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_GroupSelectActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Group;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Groups: the list from the dashboard menu, the group screen it opens, and the parent picker that opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    /**
     * Checks that the intent targets the expected screen, then builds the screen from it, so it
     * sees exactly the extras its caller set.
     */
    private static <A extends Activity> A open(Intent intent, Class<A> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static String rows(ActivityController<FOXT_GroupCollectionActivity> list) {
        return Session.texts(list.get().findViewById(R.id.recyclerView));
    }

    @Test
    public void aBranchIsCreatedUnderTheParentPickedAndShowsInTheList() {
        Session.login("admin");
        // The controller is kept so that the list can later be taken through its lifecycle.
        ActivityController<FOXT_GroupCollectionActivity> list = Robolectric.buildActivity(FOXT_GroupCollectionActivity.class,
                Session.intent(FOXT_GroupCollectionActivity.class, null, null)).setup();
        Screens.settle();
        assertTrue(rows(list).contains("Company: City Fleet|"));

        list.get().findViewById(R.id.buttonAdd).performClick();
        FOXT_GroupActivity screen = open(shadowOf(list.get()).getNextStartedActivity(), FOXT_GroupActivity.class);
        ((EditText) screen.findViewById(R.id.txtName)).setText("North branch");
        screen.findViewById(R.id.txtParentGroup).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        FOXT_GroupSelectActivity select = open(pick, FOXT_GroupSelectActivity.class);
        // Row 1 is the City Fleet group, as the check after the result shows.
        Session.row(select.findViewById(R.id.recyclerView), 1).performClick();
        // The picker's result goes back to the group screen, which fills its parent field.
        shadowOf(screen).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("City Fleet", ((TextView) screen.findViewById(R.id.txtParentGroup)).getText().toString());

        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        // A successful save closes the group screen.
        assertTrue(screen.isFinishing());
        // Leaving and returning to the list; the new branch is expected to appear only after this
        // cycle.
        list.pause().stop().restart().start().resume();
        Screens.settle();
        assertTrue(rows(list).contains("Branch: North branch|"));
    }

    @Test
    public void aGroupIsRenamedThenDeleted() {
        Session.login("admin");
        Group group = new Group();
        group.setName("Old group");
        // Created through the API so that the test works on a group of its own.
        group = Session.call(Session.api().createGroup(group));

        // The group is passed as JSON data, so the screen opens with it to edit.
        FOXT_GroupActivity screen = Session.start(FOXT_GroupActivity.class, group, null);
        ((EditText) screen.findViewById(R.id.txtName)).setText("New group");
        screen.findViewById(R.id.btnUpdate).performClick();
        Screens.settle();
        assertTrue(names().contains("New group"));

        // A second screen for the same group, this time to delete it.
        screen = Session.start(FOXT_GroupActivity.class, group, null);
        screen.findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(screen.isFinishing());
        assertFalse(names().contains("New group"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        Session.login("admin");
        FOXT_GroupActivity screen = Session.start(FOXT_GroupActivity.class, null, null);
        int mark = Session.mark();
        screen.findViewById(R.id.btnUpdate).performClick();
        // The refusal is an error on the name field, and no request is sent.
        assertEquals("Enter the group name", ((EditText) screen.findViewById(R.id.txtName)).getError().toString());
        assertTrue(Session.since(mark).isEmpty());
    }

    /**
     * Joins every group name from the server with '|' so that tests can check for a name with
     * contains.
     */
    private static String names() {
        StringBuilder names = new StringBuilder();
        for (Group group : (List<Group>) Session.call(Session.api().getGroups(false, 0))) {
            names.append(group.getName()).append('|');
        }
        return names.toString();
    }
}

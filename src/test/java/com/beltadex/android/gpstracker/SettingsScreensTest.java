/*
 * Tests the settings screen, the server settings screen and two image uploads against a freshly
 * seeded server. open() builds and settles a screen. pickImage answers the screen's GET_CONTENT
 * request with a registered three-byte content URI, so the upload carries data. last() returns the
 * newest request to a path. The checks combine stored preferences, the recorded request, and what
 * the server or the stored user returns afterwards.
 */
package com.beltadex.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import java.io.ByteArrayInputStream;
import java.util.List;

import in.beltadex.beltadex.gpstracker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.TrackingServer;

/** Settings, the server settings, the profile image and the vendor's logo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        Screens.settle();
        return activity;
    }

    /** Answers the image picker the screen opened with a small picked image. */
    private static void pickImage(Activity activity) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri uri = Uri.parse("content://media/picked/1");
        // The shadow content resolver serves these bytes for the URI, so the screen can open the
        // picked image without a media store.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Screens.settle();
    }

    private static TrackingServer.Request last(String path) {
        List<TrackingServer.Request> requests = TestServer.get().getRequests();
        // A reduce that keeps the second element yields the last match; with no match, orElseThrow
        // fails the test.
        return requests.stream().filter(r -> r.path().equals(path)).reduce((a, b) -> b).orElseThrow(AssertionError::new);
    }

    @Test
    public void dashboardModeAndSlicingAreKeptForTheDashboard() {
        UserSession.login("customer", "customer123");
        Activity settings = open(FOXT_SettingsActivity.class);
        settings.findViewById(R.id.dashboardCustom).performClick();
        settings.findViewById(R.id.slicingPercentage).performClick();
        // Preferences are read right after the clicks without settling, so each choice is stored
        // on its click.
        assertEquals("custom", PreferenceManager.getDefaultSharedPreferences(settings).getString("dashboard", null));
        // The percentage option is stored under dashboard_slicing with the value "default".
        assertEquals("default", PreferenceManager.getDefaultSharedPreferences(settings).getString("dashboard_slicing", null));
        // A second screen opened afresh shows the saved mode, so the choice is read back from
        // preferences on open.
        assertTrue(((RadioButton) open(FOXT_SettingsActivity.class).findViewById(R.id.dashboardCustom)).isChecked());

        settings.findViewById(R.id.btnProfile).performClick();
        assertEquals(FOXT_ProfileActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverSettingsSavedShowOnTheNextLoad() {
        UserSession.login("admin", "admin123");
        // Read first so the screen's announcement can be compared with the server's own value.
        Server original = UserSession.call(UserSession.api().getServer());
        Activity screen = open(FOXT_ServerActivity.class);
        EditText announcement = screen.findViewById(R.id.txtAnnouncement);
        assertEquals(original.getAnnouncement(), announcement.getText().toString());
        announcement.setText("Maintenance tonight");
        ((CheckBox) screen.findViewById(R.id.chkRegistration)).setChecked(true);
        screen.findViewById(R.id.btnSave).performClick();
        Screens.settle();
        // Only the nsublnk pair is checked in the JSON body the screen sent.
        assertTrue(last("/api/server").body().contains("\"nsublnk\":\"demo\""));

        // A new screen loads from the server, so the changes show only if they were saved there.
        Activity again = open(FOXT_ServerActivity.class);
        assertEquals("Maintenance tonight", ((EditText) again.findViewById(R.id.txtAnnouncement)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chkRegistration)).isChecked());
    }

    @Test
    public void aPickedImageBecomesTheProfileImage() {
        UserSession.login("customer", "customer123");
        Activity profile = open(FOXT_ProfileActivity.class);
        assertEquals("Chitra Customer", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        profile.findViewById(R.id.btnChangeImage).performClick();
        pickImage(profile);
        // The upload has to reach this path as a POST.
        assertEquals("POST", last("/api/users/updateProfileImage").method());
        // The user kept in the app's config carries the image link after the upload.
        assertEquals("users/3/image", ReportsConfigStore.getUser().getString("profile.image.link"));
    }

    @Test
    public void aPickedImageBecomesTheVendorLogo() {
        UserSession.login("manager", "manager123");
        Activity vendor = open(FOXT_VendorProfileActivity.class);
        vendor.findViewById(R.id.btnChangeLogo).performClick();
        pickImage(vendor);
        // The query names the image type and the vendor's user id.
        assertEquals("imageType=LOGO&userId=2", last("/api/vendors/uploadVendorImage").query());
        VendorPublicDetails details = UserSession.call(UserSession.api().getVendorDetails(new VendorWhiteRequest()));
        // Fetched again from the server, so the stored logo is checked rather than the screen.
        assertTrue(details.getLogo().endsWith("vendors/image/LOGO"));
    }
}

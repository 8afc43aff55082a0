/*
 * Tests the command PIN screen, the change of one's own password and the OTP-based change, all
 * against a freshly seeded server. The helpers open a screen from a plain intent, type into
 * fields, click and read an EditText's error. click always settles, so server answers arrive
 * before the assertions run. Tests that really change the customer's password restore it in a
 * finally block, because the other tests in this class log in with the original one.
 */
package com.beltadex.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltadex.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import in.beltadex.beltadex.gpstracker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The command PIN, the own password, and a forgotten password changed with a mailed OTP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PasswordScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into the text "null", so the assertion fails with a
        // readable value instead of throwing.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    /** Sets the customer's password back for the other tests. */
    private static void restoreCustomer(String password) {
        // Logs in with the password the test set, then uses the own-password reset to put the
        // original back.
        User customer = UserSession.login("customer", password);
        UserSession.call(UserSession.api().resetOwnPassword(customer, new ResetOwnPasswordData(password, "customer123")));
    }

    @Test
    public void theCommandPinIsStoredOnceThePasswordIsConfirmed() {
        UserSession.login("customer", "customer123");
        Activity screen = open(FOXT_ResetPinActivity.class);
        type(screen, R.id.txtPassword, "customer123");
        click(screen, R.id.btnCheckPassword);
        // The PIN form appears only once the server has confirmed the password.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pinForm).getVisibility());
        type(screen, R.id.txtPin, "4321");
        type(screen, R.id.txtConfirmPin, "4321");
        click(screen, R.id.btnSavePin);
        // The PIN is read back from the app's stored config, not from the screen.
        assertEquals("4321", ReportsConfigStore.getCommandPinConfig().getSecurePin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordAShortPinAndAPinTypedDifferentlyAreRefused() {
        UserSession.login("customer", "customer123");
        Activity screen = open(FOXT_ResetPinActivity.class);
        type(screen, R.id.txtPassword, "guess");
        click(screen, R.id.btnCheckPassword);
        assertEquals("Wrong password", error(screen, R.id.txtPassword));
        // A wrong password sets an error on the field and keeps the PIN form gone.
        assertEquals(View.GONE, screen.findViewById(R.id.pinForm).getVisibility());

        type(screen, R.id.txtPassword, "customer123");
        click(screen, R.id.btnCheckPassword);
        // Three digits break the four-digit rule, so the PIN field is refused before the two
        // entries are compared.
        type(screen, R.id.txtPin, "123");
        click(screen, R.id.btnSavePin);
        assertEquals("Pin should be in numbers and length should be in 4", error(screen, R.id.txtPin));
        type(screen, R.id.txtPin, "1234");
        // Two digits are swapped: the length is right, but the entries differ, so the error lands
        // on the confirm field.
        type(screen, R.id.txtConfirmPin, "1243");
        click(screen, R.id.btnSavePin);
        assertEquals("PINs do not match", error(screen, R.id.txtConfirmPin));
        // None of these refusals closes the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theOwnPasswordIsChangedWhenTheCurrentOneIsRight() {
        UserSession.login("customer", "customer123");
        Activity screen = open(FOXT_ResetPasswordActivity.class);
        type(screen, R.id.txtOldPassword, "wrong");
        type(screen, R.id.txtNewPassword, "newpass1");
        type(screen, R.id.txtConfirmPassword, "newpass1");
        click(screen, R.id.btnChangePassword);
        // The wrong current password is sent to the server, which answers 400, and the screen
        // shows the HTTP error as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 400"));

        type(screen, R.id.txtOldPassword, "customer123");
        // Only the old password is retyped; the new ones stay in their fields from the first try.
        click(screen, R.id.btnChangePassword);
        try {
            assertTrue(screen.isFinishing());
            // Logging in with the new password proves that the server stored it.
            assertEquals("customer", UserSession.login("customer", "newpass1").getUsername());
        } finally {
            restoreCustomer("newpass1");
        }
    }

    @Test
    public void aForgottenPasswordIsChangedWithTheMailedOtp() {
        // No login is needed: the forgotten-password link on the login screen starts the OTP
        // screen, which is built from that intent.
        Activity login = open(FOXT_LoginActivity.class);
        login.findViewById(R.id.txtForgotPassword).performClick();
        Activity screen = Robolectric.buildActivity(FOXT_ChangePasswordWithOtpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        click(screen, R.id.btnSendOtp);
        // An empty username is refused on the field before any request is made.
        assertEquals("Enter your username or e-mail", error(screen, R.id.txtUsername));

        type(screen, R.id.txtUsername, "customer");
        click(screen, R.id.btnSendOtp);
        assertEquals("OTP sent to customer@example.com", ShadowToast.getTextOfLatestToast());
        // Reads the code the server issued for the user, in place of a mailbox.
        type(screen, R.id.txtOtp, TestServer.get().getOtp("customer"));
        type(screen, R.id.txtNewPassword, "otppass1");
        type(screen, R.id.txtConfirmPassword, "otppass2");
        click(screen, R.id.btnChangePassword);
        // Different new passwords are refused on the confirm field and the screen stays open for a
        // retry.
        assertEquals("Passwords do not match", error(screen, R.id.txtConfirmPassword));

        type(screen, R.id.txtConfirmPassword, "otppass1");
        click(screen, R.id.btnChangePassword);
        try {
            assertTrue(screen.isFinishing());
            assertEquals("customer", UserSession.login("customer", "otppass1").getUsername());
        } finally {
            restoreCustomer("otppass1");
        }
    }
}

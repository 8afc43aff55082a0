/*
 * Tests the vendor account, its transactions and the billing schedulers against a freshly seeded
 * server. open() builds and settles a screen, adding a "data" extra only when one is given.
 * pickRecentSpan answers the range picker directly, and lastQuery reads the query of the newest
 * request to a path. Screens that list rows need a span and a View click, after which settle lets
 * the server's answer fill the list.
 */
package com.beltadex.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.ACCOUNT_TRANSACTION_TYPE;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransactionRequest;

import java.util.List;

import in.beltadex.beltadex.gpstracker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.TrackingServer;

/** The vendor's account, its transactions, and the billing schedulers with their charges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VendorAccountScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    private static <T extends Activity> T open(Class<T> screen, String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (data != null) {
            // Without data the screen opens with no account passed in; anAmountOfNothingIsRefused
            // uses this.
            intent.putExtra("data", data);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** The last two days up to an hour from now, as the range picker answers it. */
    private static void pickRecentSpan(Activity activity) {
        activity.findViewById(R.id.txtTimeSpan).performClick();
        long now = System.currentTimeMillis();
        // Two days back to one hour ahead, so rows the test created moments before fall inside the
        // span; the time zone is passed along as the picker would.
        Intent span = new Intent().putExtra("startTimeInMillis", now - 2 * 86400000L).putExtra("endTimeInMillis", now + 3600000L)
                .putExtra("timeZone", "Asia/Kolkata");
        // The picker is never built: the intent it would get is consumed and answered with the
        // extras the screens read.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, span);
    }

    private static String lastQuery(String path) {
        List<TrackingServer.Request> requests = TestServer.get().getRequests();
        // Walks newest first, since several views may query the same path.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path().equals(path)) {
                return requests.get(i).query();
            }
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void aVendorsOwnCreditIsRefusedAsUnpaidAndTheBalanceStays() {
        UserSession.login("manager", "manager123");
        VendorAccount account = UserSession.call(UserSession.api().getVendorAccountByUser(2));
        // The account goes in as JSON made with the app's Gson, the same way the screen receives
        // it from elsewhere.
        String data = ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().gson().toJson(account);
        Activity screen = open(FOXT_VendorAccountActivity.class, data);
        ((EditText) screen.findViewById(R.id.txtAmount)).setText("250");
        screen.findViewById(R.id.btnAddCredit).performClick();
        Screens.settle();
        // The server refuses the credit with 402, and the screen shows the HTTP status as a toast.
        assertEquals("HTTP 402 Payment Required", ShadowToast.getTextOfLatestToast());
        TextView balance = open(FOXT_VendorAccountActivity.class, data).findViewById(R.id.txtBalance);
        // The balance text must equal the account's balance with grouping and no decimals, so
        // 12345.0 shows as 12,345.
        assertEquals(String.format("%,.0f", account.getAccountBalance()), balance.getText().toString());
    }

    @Test
    public void anAdminSeesAmongTheCreditsTheOneHeMade() {
        UserSession.login("admin", "admin123");
        // Makes a credit of 250 as admin first, so the transactions list has a row to find.
        UserSession.call(UserSession.api().transactVendorAccount(new VendorAccountTransactionRequest(1, 250, ACCOUNT_TRANSACTION_TYPE.CREDIT)));
        Activity transactions = open(FOXT_VendorAccountTransactionActivity.class, null);
        pickRecentSpan(transactions);
        ((Spinner) transactions.findViewById(R.id.spinnerFilter)).setSelection(1);
        transactions.findViewById(R.id.view).performClick();
        Screens.settle();
        // The query must carry both actionBy=true and the CREDIT type; the list then holds exactly
        // the one credit of 250.
        assertTrue(lastQuery("/api/vendorAccountTransaction/getTransactions").contains("actionBy=true"));
        assertTrue(lastQuery("/api/vendorAccountTransaction/getTransactions").contains("transactionType=CREDIT"));
        ListView rows = transactions.findViewById(R.id.listRows);
        assertEquals(1, rows.getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("CREDIT  250"));
    }

    @Test
    public void anAmountOfNothingIsRefused() {
        UserSession.login("manager", "manager123");
        Activity screen = open(FOXT_VendorAccountActivity.class, null);
        screen.findViewById(R.id.btnAddCredit).performClick();
        // An empty amount is refused on the field at the click, with no settle, so no request is
        // needed.
        assertEquals("Enter an amount above 0", ((EditText) screen.findViewById(R.id.txtAmount)).getError().toString());
    }

    @Test
    public void aBillingSchedulerOpensItsCharges() {
        UserSession.login("admin", "admin123");
        Activity schedulers = open(FOXT_VendorBillingSchedulerActivity.class, null);
        pickRecentSpan(schedulers);
        schedulers.findViewById(R.id.view).performClick();
        Screens.settle();
        ListView rows = schedulers.findViewById(R.id.listRows);
        // The first scheduler's row ends with its id, amount and status.
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("#1  250  SUCCESS"));

        rows.performItemClick(null, 0, 0);
        // Clicking a row starts the charges screen, which is built from that intent so whatever
        // the list passed reaches it.
        Intent opened = shadowOf(schedulers).getNextStartedActivity();
        Activity charges = Robolectric.buildActivity(FOXT_VendorBillingSchedulerTransactionActivity.class, opened).setup().get();
        pickRecentSpan(charges);
        charges.findViewById(R.id.view).performClick();
        Screens.settle();
        // The query carries userId=0 followed by from=, and the scheduler's id 1, so the charges
        // are asked for by scheduler.
        assertTrue(lastQuery("/api/vendorBillingSchedulerTransaction/getTransactions").contains("userId=0&from="));
        assertTrue(lastQuery("/api/vendorBillingSchedulerTransaction/getTransactions").contains("vendorBillingSchedulerId=1"));
        assertTrue(((ListView) charges.findViewById(R.id.listRows)).getAdapter().getItem(0).toString().endsWith("250  SUCCESS"));
    }
}

/*
 * Shows the signed-in user's vendor account balance and lets them add a positive amount as a
 * credit. onCreate fills fields in inject and shows the account passed as "data" at once. It then
 * asks VendorAccountPresenter for the account by user id. addCredit checks the amount and the
 * account, shows progress and sends a CREDIT transaction. showVendorAccountUpdate hides the
 * progress, shows the new balance and clears the amount. Only the vendor callbacks of
 * UserVendorView do anything here.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.ACCOUNT_TRANSACTION_TYPE;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransactionRequest;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import java.util.Set;

import app.di.AppComponentImpl;
import app.view.UserVendorView;
import in.beltadex.beltadex.gpstracker.R;
import presenters.VendorAccountPresenter;

/**
 * The vendor's account (dashboard menu action_vendorAccount, "data" = the VendorAccount): its
 * balance, fetched again on opening, and an amount added to it as a credit.
 */
public class FOXT_VendorAccountActivity extends BaseActivity implements UserVendorView {
    Gson gson;
    User user;
    VendorAccountPresenter presenter;

    /**
     * Stays null until a non-null VendorAccount is shown; addCredit refuses to run while it is
     * null.
     */
    private VendorAccount account;
    private TextView txtBalance;
    private EditText txtAmount;

    /** No component or injector serves this screen, so its fields are filled here. */
    private void inject(AppComponentImpl graph) {
        gson = graph.gson();
        user = ReportsConfigStore.getUser();
        presenter = new VendorAccountPresenter(graph.deviceApi());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_vendor_account);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        // user comes from ReportsConfigStore in inject, so a signed-in user is needed before this
        // line.
        setupToolbar(findViewById(R.id.toolbar), "Account", user.getName(), true);
        txtBalance = findViewById(R.id.txtBalance);
        txtAmount = findViewById(R.id.txtAmount);
        findViewById(R.id.btnAddCredit).setOnClickListener(v -> addCredit());

        // The view is attached before loadAccount so the loaded account has a view to return to.
        presenter.attachView(this);
        // The passed account is shown right away. A missing extra gives null, which
        // showVendorAccount ignores, leaving the balance empty until a load arrives.
        showVendorAccount((VendorAccount) parseExtraData(gson, VendorAccount.class));
        presenter.loadAccount(user.getId());
    }

    /** A positive amount is credited; anything else is refused at the field. */
    private void addCredit() {
        // Zero or a negative value is refused at the field; for example "250.5" sends a credit of
        // 250.5, and "0" sets an error.
        double amount = getDoubleValue(txtAmount);
        if (amount <= 0) {
            txtAmount.setError("Enter an amount above 0");
            return;
        }
        if (account == null) {
            showErrorToast("No account to credit");
            return;
        }
        // The progress dialog shown here is dismissed in showVendorAccountUpdate.
        progressDialog.show();
        presenter.transact(new VendorAccountTransactionRequest(account.getId(), amount, ACCOUNT_TRANSACTION_TYPE.CREDIT));
    }

    @Override
    public void showVendorAccount(VendorAccount vendorAccount) {
        // A null account leaves both the stored account and the shown balance as they were.
        if (vendorAccount != null) {
            account = vendorAccount;
            txtBalance.setText(DateFormatter.formatAmount(vendorAccount.getAccountBalance()));
        }
    }

    @Override
    public void showVendorAccountUpdate(VendorAccount vendorAccount) {
        dismissProgressDialog();
        showVendorAccount(vendorAccount);
        // The amount is cleared so the next credit needs a newly typed amount.
        txtAmount.setText("");
        showSuccessToast("Account credited");
    }

    @Override
    public void showVendorError(String message) {
        showError(message);
    }

    /**
     * This and the callbacks below come from UserVendorView and do nothing on this screen.
     */
    @Override
    public void showUser(User user) {
    }

    @Override
    public void showUserUpdate(User user) {
    }

    @Override
    public void showUserDeleted(User user) {
    }

    @Override
    public void showSet(Set set) {
    }

    @Override
    public void showUserCreated(User user) {
    }

    @Override
    public void showVendorId(long vendorId) {
    }

    @Override
    public void showVendorPublicDetails(VendorPublicDetails details) {
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops a late transaction result from touching destroyed views.
        presenter.detachView();
        super.onDestroy();
    }
}

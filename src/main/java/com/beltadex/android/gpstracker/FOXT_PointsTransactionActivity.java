/*
 * Shows a points transaction history that can be viewed on screen, emailed or downloaded, filtered
 * by date range, transaction kind and optionally a single user parsed from the extras. Each of the
 * three buttons sets isDownload, isEmail and sometimes contentType, then opens the range picker; a
 * valid range runs loadTransactions, which copies filters, user and dates into the transaction
 * presenter and branches on those flags. Viewing fetches JSON and the presenter's callbacks
 * rebuild the list; emailing asks for Excel or PDF, confirms the address and fetches with
 * sendEmail set; downloading builds a URL from the presenter's state and downloads the chosen
 * format.
 */
package com.beltadex.android.gpstracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.PointsTransactionQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.beltadex.android.gpstracker.mvp.model.PointTransactionFilterModel;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ListJoiner;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import di.AppComponent;
import di.TransactionComponent;

import fragments.DateTimeRangePicker;

import in.beltadex.beltadex.gpstracker.R;

import modules.TransactionModule;
import modules.ViewModule;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import presenters.TransactionPresenter;

import views.TransactionView;

public class FOXT_PointsTransactionActivity extends DialogBaseActivity implements TransactionView, BaseActivity.DateTimeRangeCallback {
    public User user;
    public AppStates appStates;
    public TransactionPresenter transactionPresenter;
    public Gson gson;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Range bounds, null until a range is picked; they are stored even when the range is then
     * rejected.
     */
    DateTime fromDate = null;
    DateTime toDate = null;
    /**
     * User parsed from the extras in onCreate; when present, only that user's transactions are
     * loaded, without sub-users.
     */
    User filterUser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * MIME type passed to fetchTransactions: "application/json" for viewing, or the xlsx or PDF
     * type chosen on the email path; the download path does not read it.
     */
    private String contentType;
    /**
     * Mode flags set by onViewClicked and read later by loadTransactions, which tests isDownload
     * before isEmail.
     */
    private boolean isEmail;
    private boolean isDownload;
    private Set transactionPurposes = new LinkedHashSet();
    private Set transactionTypes = new LinkedHashSet();
    /**
     * Dialog labels the user has ticked; each maps through filterModels to a type and a purpose.
     */
    private Set selectedFilters = new LinkedHashSet();
    private Set actionTypes = new LinkedHashSet();
    private Set purposeSet = new LinkedHashSet();
    PointsTransactionQuickAdapter adapter;
    /**
     * Declared as HashMap but built as LinkedHashMap, so keySet, and with it the order of the
     * filter dialog's labels, follows the insertion order in onCreate.
     */
    private HashMap filterModels = new LinkedHashMap();

    /**
     * A selected range is checked and loaded as one from the range picker screen. Clearing the
     * range opens that screen.
     */
    private void showDateRangePicker() {
        // Dates are formatted with the user's date-time preference, and times can be picked as
        // well as dates.
        DateTimeRangePicker picker = DateTimeRangePicker.newInstance();
        picker.setDateTimeFormat(DateFormatter.getDateTimeFormat(user));
        picker.setShowTime(true);

        picker.setListener(new DateTimeRangePicker.Listener() {

            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                onDateTimeRangeSelected(interval);
                removeFragment(picker);
            }

            @Override
            public void onRangeCleared() {
                openDateTimeRangePicker(null);
                removeFragment(picker);
            }
        });
        addFragment(picker);
    }

    private void showPurposeFilterDialog() {
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(this);
        builder.setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT);
        builder.setMessage("Transaction filter!");
        // Checked states are rebuilt from selectedFilters on each open, so reopening shows the
        // earlier choices.
        final String[] labels = (String[]) filterModels.keySet().toArray(new String[0]);
        boolean[] checkedItems = new boolean[labels.length];
        for (int i = 0; i < labels.length; i++) {
            checkedItems[i] = selectedFilters.contains(labels[i]);
        }
        builder.setMultiChoiceItems(labels, checkedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                        String label = labels[i];
                        if (isChecked) {
                            selectedFilters.add(label);
                        } else {
                            selectedFilters.remove(label);
                        }
                    }
                });
        builder.addButton("OK", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // OK empties the shown list so results from the old filter are not left on
                        // screen; adapter stays null until a first list has been set up.
                        if (adapter != null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

        builder.show();
    }

    /**
     * Clears isDownload before asking to confirm the email address; confirming fetches with the
     * stored contentType.
     */
    private void confirmEmailAddress() {
        isDownload = false;
        showCancelDialog("Confirm Email Id?", "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", dialog -> onEmailConfirmed(dialog));
    }

    /**
     * Both buttons pass the same url and fileName through; null values, as sent by the email path,
     * make the handlers take the email route instead of downloading.
     */
    private void showExportChooser(String url, String fileName) {
        showConfirmDialog("Excel or Pdf?", null, "Excel", "Pdf", dialog -> onExcelChosen(url, fileName, dialog), dialog -> onPdfChosen(url, fileName, dialog));
    }

    /**
     * Types and purposes are gathered into separate HashSets, so values shared by several labels
     * are sent once and the pairing between them is not kept: e.g. ticking "Device Points
     * Purchased" and "User Maiden Points Sold" sends two types and two purposes as independent
     * lists. An empty selection sends null for both.
     */
    private void loadTransactions() {
        transactionPresenter.reset();

        if (CollectionUtils.isNotEmpty(selectedFilters)) {
            Set types = new HashSet();
            Set purposes = new HashSet();
            Iterator it = selectedFilters.iterator();
            while (it.hasNext()) {
                PointTransactionFilterModel filterModel = (PointTransactionFilterModel) filterModels.get((String) it.next());
                // A label with no entry in filterModels is skipped.
                if (CollectionUtils.isNotNull(filterModel)) {
                    purposes.add(filterModel.getTransactionPurpose());
                    types.add(filterModel.getTransactionType());
                }
            }
            transactionPresenter.setTransactionTypes(new ArrayList(types));
            transactionPresenter.setTransactionPurposes(new ArrayList(purposes));
        } else {
            transactionPresenter.setTransactionTypes(null);
            transactionPresenter.setTransactionPurposes(null);
        }

        // A filtered user is queried alone; otherwise the logged-in user is queried, with
        // sub-users only for admins.
        if (filterUser != null) {
            transactionPresenter.setUser(filterUser);
            transactionPresenter.setIncludeSubUsers(false);
        } else {
            transactionPresenter.setUser(user);
            transactionPresenter.setIncludeSubUsers(UserRoles.isAdmin(user));
        }
        transactionPresenter.setFrom(fromDate);
        transactionPresenter.setTo(toDate);
        // The download URL is built only after the presenter state above is set; the email path
        // passes nulls so the format handlers confirm and fetch instead.
        if (isDownload) {
            showExportChooser(buildExportUrl(fromDate, toDate), "points_transactions");
        } else if (isEmail) {
            showExportChooser(null, null);
        } else {
            transactionPresenter.fetchTransactions(contentType);
        }
    }


    /**
     * Builds the export query from the presenter's current state, so loadTransactions must have
     * set it first. Optional parts are appended only when present: userId and deviceId when
     * non-null, and the type and purpose lists joined by ListJoiner under their parameter names
     * with & between them.
     */
    private String buildExportUrl(DateTime from, DateTime to) {
        String str = AppConstants.SERVER_URL + "pointsTransactions/getTransactions?&from=" + DateConverter.toServerFormat(from) + "&to=" + DateConverter.toServerFormat(to);
        if (transactionPresenter.getUser() != null) {
            str = str + "&userId=" + transactionPresenter.getUser().getId();
        }
        if (transactionPresenter.getDevice() != null) {
            str = str + "&deviceId=" + transactionPresenter.getDevice().getId();
        }
        String url = str + "&actionBy=" + transactionPresenter.getActionBy();
        if (CollectionUtils.isNotEmpty(transactionPresenter.getTransactionTypes())) {
            url = url + "&" + ListJoiner.join(transactionPresenter.getTransactionTypes(), "transactionType", "&");
        }
        if (CollectionUtils.isNotEmpty(transactionPresenter.getTransactionPurposes())) {
            url = url + "&" + ListJoiner.join(transactionPresenter.getTransactionPurposes(), "transactionPurpose", "&");
        }
        return url;
    }

    private void attachPresenter() {
        transactionPresenter.attachView(this);
    }

    private void onEmailConfirmed(SweetAlertDialog dialog) {
        dialog.dismiss();
        // isEmail is true on this path, so the presenter is asked to send the export by email in
        // the chosen contentType.
        transactionPresenter.setSendEmail(isEmail);
        transactionPresenter.fetchTransactions(contentType);
    }

    /**
     * A null URL or name means the email route: store the MIME type and ask the user to confirm
     * the address. Otherwise download it as fileName with an xlsx extension.
     */
    private void onExcelChosen(String url, String fileName, SweetAlertDialog dialog) {
        dialog.dismiss();
        if (url == null || fileName == null) {
            contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            confirmEmailAddress();
            return;
        }
        downloadFile(url, getDownloadPath(fileName, "xlsx"), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", user);
    }

    /**
     * Same routing as onExcelChosen, with the PDF MIME type and a pdf extension.
     */
    private void onPdfChosen(String url, String fileName, SweetAlertDialog dialog) {
        dialog.dismiss();
        if (url == null || fileName == null) {
            contentType = "application/pdf";
            confirmEmailAddress();
            return;
        }
        downloadFile(url, getDownloadPath(fileName, "pdf"), "application/pdf", user);
    }

    private void onTransactionClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    }

    /**
     * A new adapter and layout manager are created for each result, replacing the old list; the
     * int argument is the item layout id handed to the adapter.
     */
    private void setupList(List list, int i) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointsTransactionQuickAdapter(this, list, user, i);
        adapter.setOnItemClickListener((baseQuickAdapter, view,i1) -> onTransactionClicked(baseQuickAdapter,view,i1));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    /**
     * All four transaction list callbacks (loaded, refreshed, filtered, fetched) rebuild the list
     * through setupList with the same item layout.
     */
    @Override
    public void onTransactionsLoaded(List list) {
        setupList(list, R.layout.foxt_list_item_points_transactions);
    }

    @Override
    public void showMessage(String str) {
        showInfoToast(str);
    }

    /**
     * Stores the bounds first, then rejects a reversed range or one spanning more whole days than
     * the configured limit. getStandardDays truncates, so with a limit of 30 a range of 30 days
     * and 23 hours passes while 31 days is refused; equal bounds give 0 days and pass.
     */
    @Override
    public void onDateTimeRangeSelected(CustomDateTimeInterval interval) {
        fromDate = interval.getFrom();
        toDate = interval.getTo();

        if (fromDate.getMillis() > toDate.getMillis()) {
            showErrorToast("From date is larger than To date!");
            return;
        }
        Duration range = new Duration(fromDate, toDate);
        int pointsTransactionHistoryDaysInterval = AppConstants.getPointsTransactionHistoryDaysInterval();
        if (range.getStandardDays() > pointsTransactionHistoryDaysInterval) {
            showInfoToast("Dates difference can't be more than " + pointsTransactionHistoryDaysInterval + " days!");
            return;
        }
        loadTransactions();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showError(String str, String str2) {
        showErrorDialog(str, str2);
    }

    @Override
    public void onTransactionsRefreshed(List list) {
        setupList(list, R.layout.foxt_list_item_points_transactions);
    }

    @Override
    public void onTransactionsFiltered(List list) {
        setupList(list, R.layout.foxt_list_item_points_transactions);
    }

    /**
     * Result data goes to the base class helper with this activity as the DateTimeRangeCallback,
     * whose onDateTimeRangeSelected is the one place a range is checked and loaded.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        handleDateTimeResult(i, i2, intent, this);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_point_transactions);
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Transaction History", null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();

        TransactionComponent.builder()
                .appComponent(appComponent)
                .transactionModule(new TransactionModule())
                .viewModule(new ViewModule())
                .build()
                .inject(this);

        saveUser(appComponent, user);
        attachPresenter();
        // A user parsed from the extras means a single user's history; its absence means the
        // logged-in user's own history.
        filterUser = (User) parseExtraData(gson, User.class);
        if (filterUser != null) {
            setToolbarTitle("User Transactions");
        } else {
            setToolbarTitle("Transaction History");
        }
        // Each label pairs two values for PointTransactionFilterModel; the insertion order here is
        // the dialog's order, and a repeated label would replace the earlier entry.
        filterModels.put("User Maiden Points Purchased", new PointTransactionFilterModel("USER_MAIDEN_POINTS", "ADD"));
        filterModels.put("User Renewal Points Purchased", new PointTransactionFilterModel("USER_REVIVAL_POINTS", "ADD"));
        filterModels.put("Device Points Purchased", new PointTransactionFilterModel("DEVICE_POINTS", "ADD"));

        filterModels.put("User Maiden Points Sold", new PointTransactionFilterModel("USER_MAIDEN_POINTS", "DEDUCT"));
        filterModels.put("User Renewal Points Sold", new PointTransactionFilterModel("USER_REVIVAL_POINTS", "DEDUCT"));
        filterModels.put("Device Points Sold", new PointTransactionFilterModel("DEVICE_POINTS", "DEDUCT"));

        filterModels.put("New Device Added", new PointTransactionFilterModel("DEVICE_CREATE", "DEDUCT"));
        filterModels.put("Device Renewed", new PointTransactionFilterModel("DEVICE_EXTEND", "DEDUCT"));

        filterModels.put("New User Added", new PointTransactionFilterModel("USER_MAIDEN", "DEDUCT"));
        filterModels.put("User Renewed", new PointTransactionFilterModel("USER_REVIVAL", "DEDUCT"));


        filterModels.put("Device Maiden Points Purchased (Old)", new PointTransactionFilterModel("DEVICE_MAIDEN_POINTS", "ADD"));
        filterModels.put("Device Renewal Points Purchased (Old)", new PointTransactionFilterModel("DEVICE_REVIVAL_POINTS", "ADD"));

        filterModels.put("Device Maiden Points Sold (Old)", new PointTransactionFilterModel("DEVICE_MAIDEN_POINTS", "DEDUCT"));
        filterModels.put("Device Renewal Points Sold (Old)", new PointTransactionFilterModel("DEVICE_REVIVAL_POINTS", "DEDUCT"));

        filterModels.put("New Device Added (Old)", new PointTransactionFilterModel("DEVICE_MAIDEN", "DEDUCT"));
        filterModels.put("Device Renewed (Old)", new PointTransactionFilterModel("DEVICE_REVIVAL", "DEDUCT"));

        transactionPurposes.add("DEVICE_MAIDEN_POINTS");
        transactionPurposes.add("DEVICE_REVIVAL_POINTS");
        transactionPurposes.add("USER_MAIDEN_POINTS");
        transactionPurposes.add("USER_REVIVAL_POINTS");
        transactionPurposes.add("DEVICE_POINTS");

        transactionPurposes.add("DEVICE_MAIDEN");
        transactionPurposes.add("DEVICE_REVIVAL");
        transactionPurposes.add("USER_MAIDEN");
        transactionPurposes.add("USER_REVIVAL");
        transactionPurposes.add("DEVICE_CREATE");
        transactionPurposes.add("DEVICE_EXTEND");

        actionTypes.add("ADD");
        actionTypes.add("DEDUCT");
        // Asked up front because the download button refuses to open the picker without
        // storagePermissionGranted.
        requestStoragePermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.foxt_points_transaction_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home finishes the activity, the filter item opens the filter dialog, and any other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_transaction_purpose) {
                return super.onOptionsItemSelected(menuItem);
            }
            showPurposeFilterDialog();
            return true;
        }
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        transactionPresenter.detachView();
    }

    /**
     * Each button sets the mode flags before opening the range picker, since loadTransactions
     * reads them later. Viewing fixes contentType to JSON, email leaves it to the format choice,
     * and download stops with a warning when storage permission is missing.
     */
    @OnClick({R.id.download, R.id.email, R.id.view})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.download) {
            if (id != R.id.email) {
                if (id == R.id.view) {
                    isDownload = false;
                    isEmail = false;
                    contentType = "application/json";
                    showDateRangePicker();
                }
            } else {
                isDownload = false;
                isEmail = true;
                showDateRangePicker();
            }
        } else {
            isDownload = true;
            isEmail = false;
            if (!storagePermissionGranted) {
                showWarningToast("File permission not granted");
            } else {
                showDateRangePicker();
            }
        }
    }

    @Override
    public void showProgress(String str, String str2) {
        showProgressDialog(str, str2);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onTransactionsFetched(List list) {
        setupList(list, R.layout.foxt_list_item_points_transactions);
    }
}

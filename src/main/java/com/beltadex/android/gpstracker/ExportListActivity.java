/*
 * Runs a time-span list screen. setupList binds the shared layout, fills the filter and starts the
 * span at the user's date range. The View, Email and Download buttons each check canFetch before
 * acting. View and Email show the progress dialog and call the subclass's fetch. Rows come back
 * through onReportsLoaded or onTransactionsLoaded and are rendered line by line with describe,
 * while messages and errors only close the dialog and report. Download appends the span to
 * exportUrl and hands the result to downloadFile. The range picker's result comes back through
 * onActivityResult to onDateTimeRangeSelected.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import in.beltadex.beltadex.gpstracker.R;
import org.joda.time.DateTime;
import views.ErrorView;
import views.ProgressView;

/**
 * Base of the screens that list what the server reports over a time span (reports, vendor account
 * and billing transactions): a filter, the span (today so far, or one from the range picker), and
 * View (the rows), Download (the xlsx, into the downloads folder) and Email (mailed by the server once
 * the user confirms the address).
 */
public abstract class ExportListActivity extends DialogBaseActivity implements ProgressView, ErrorView, BaseActivity.DateTimeRangeCallback {
    /**
     * The MIME type of an xlsx workbook. It is sent as Accept for downloads and as the content
     * type for mailed exports.
     */
    protected static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    protected DateTime fromDate;
    protected DateTime toDate;
    protected Spinner spinnerFilter;
    protected ListView listRows;
    /** The rows shown, as the server sent them. */
    protected List rows = new ArrayList();
    private TextView txtTimeSpan;
    private User listUser;

    /** Sets the screen up for user; filterLabels fill the filter (none hides it). Call after injection. */
    protected void setupList(User user, String title, List<String> filterLabels) {
        // Kept for the time zone, the e-mail address and downloads. setupList must run before any
        // button or span display, since they read it and the views found below.
        listUser = user;
        setContentView(R.layout.foxt_activity_export_list);
        setupToolbar(findViewById(R.id.toolbar), title, null, true);
        spinnerFilter = findViewById(R.id.spinnerFilter);
        listRows = findViewById(R.id.listRows);
        txtTimeSpan = findViewById(R.id.txtTimeSpan);
        // A null list hides the filter, while an empty list still shows an empty spinner.
        if (filterLabels == null) {
            spinnerFilter.setVisibility(View.GONE);
        } else {
            spinnerFilter.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, filterLabels));
        }
        // The first span comes from the user's date range settings, so View works before the
        // picker is ever opened.
        CustomDateTimeInterval today = DateFormatter.getDateRangeConfig(user);
        fromDate = today.getFrom();
        toDate = today.getTo();
        showSpan();
        txtTimeSpan.setOnClickListener(v -> openDateTimeRangePicker(null));
        findViewById(R.id.view).setOnClickListener(v -> run(false, "application/json"));
        findViewById(R.id.email).setOnClickListener(v -> confirmEmail());
        findViewById(R.id.download).setOnClickListener(v -> download());
        // Permission is asked only here; Download merely warns when it is still missing.
        requestStoragePermission();
    }

    /** True when a request may go; a screen that needs more choices says what is missing. */
    protected boolean canFetch() {
        return true;
    }

    /** Asks for the rows (mail false) or has them mailed in contentType. */
    protected abstract void fetch(boolean mail, String contentType);

    /** The address of the list as a file, without the span. */
    protected abstract String exportUrl();

    protected abstract String exportName();

    /** One line of a row. */
    protected abstract String describe(Object row);

    /** "from=...&to=..." in the server's form. */
    protected String spanQuery() {
        return "from=" + DateConverter.toServerFormat(fromDate) + "&to=" + DateConverter.toServerFormat(toDate);
    }

    protected TimeZone timeZone() {
        return DateFormatter.getTimeZone(listUser);
    }

    private void showSpan() {
        // Both ends are formatted in the user's time zone from timeZone, not the phone's.
        txtTimeSpan.setText(DateFormatter.formatDateTime(timeZone(), fromDate) + " - " + DateFormatter.formatDateTime(timeZone(), toDate));
    }

    private void run(boolean mail, String contentType) {
        // The dialog shows only when a request actually goes, so a subclass that refuses in
        // canFetch leaves no dialog open.
        if (canFetch()) {
            progressDialog.show();
            fetch(mail, contentType);
        }
    }

    private void confirmEmail() {
        if (canFetch()) {
            // The dialog only confirms the address on the user record. Confirm then runs the
            // mailed request with XLSX.
            showCancelDialog("Confirm Email Id?", "Your email: " + listUser.getEmail() + " (If it's wrong then contact your service provider.)",
                    "Confirm", dialog -> {
                        dialog.dismiss();
                        run(true, XLSX);
                    });
        }
    }

    private void download() {
        if (!storagePermissionGranted) {
            showWarningToast("File permission not granted");
        } else if (canFetch()) {
            String url = exportUrl();
            // Joins the span with & when the URL already has a query and with ? otherwise. For
            // example, exports?type=trips becomes exports?type=trips&from=...&to=..., saved under
            // a timestamped name such as /name_timestamp.xlsx.
            downloadFile(url + (url.contains("?") ? "&" : "?") + spanQuery(), getDownloadPath(exportName(), "xlsx"), XLSX, listUser);
        }
    }

    private void showRows(List list) {
        dismissProgressDialog();
        // A copy is kept, so later changes to the presenter's list do not alter rows.
        rows = new ArrayList(list);
        List<String> lines = new ArrayList<>();
        for (Object row : list) {
            lines.add(describe(row));
        }
        listRows.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        // An empty result still replaces the previous rows with an empty list before the toast.
        if (lines.isEmpty()) {
            showInfoToast("No data in this time span");
        }
    }

    @Override
    public void onReportsLoaded(List list) {
        showRows(list);
    }

    @Override
    public void onTransactionsLoaded(List list) {
        showRows(list);
    }

    @Override
    public void onMessageShown(String title, String message) {
        dismissProgressDialog();
        showInfoToast(message);
    }

    @Override
    public void showError(String title, String message) {
        dismissProgressDialog();
        showErrorDialog(title, message);
    }

    /** Refuses a start after the end; otherwise the span shows and the next request covers it. */
    @Override
    public void onDateTimeRangeSelected(CustomDateTimeInterval interval) {
        // Equal ends pass. Only a start strictly later than the end is refused, and then the
        // earlier span stays.
        if (interval.getFrom().getMillis() > interval.getTo().getMillis()) {
            showErrorToast("From date is larger than To date!");
            return;
        }
        fromDate = interval.getFrom();
        toDate = interval.getTo();
        showSpan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result goes on after super, so the base class handles the request first.
        handleDateTimeResult(requestCode, resultCode, data, this);
    }
}

/*
 * Runs a screen that reads a list of device unique ids from a user-picked CSV file and sends them,
 * with one chosen expiry date, to the third-party expiry presenter. The toolbar menu opens the
 * file picker. The picker's callback parses the file into the shared DTO. If any ids were found, a
 * date dialog opens, then a confirmation dialog. Confirming sets the date and calls the presenter.
 * Dagger injection in onCreate must come before the presenters are attached, and both presenters
 * are detached in onDestroy; the other view callbacks only report errors and progress.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceThirdPartyExpiryCsvItem;
import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListDto;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;

import di.AppComponent;
import di.DaggerCsvOperationsComponent;

import in.beltadex.beltadex.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.jvm.functions.Function2;

import modules.DeviceModule;
import modules.UserModule;
import modules.VendorModule;

import presenters.DevicePresenter;
import presenters.ThirdPartyExpiryPresenter;


import app.view.DeviceView;
import app.view.UserVendorView;

import kotlin.Unit;

public class FOXT_CsvOperationsActivity extends BaseActivity
        implements Validator.ValidationListener, DeviceView, UserVendorView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared by the CSV read and the confirm step: the read refills the ids, the confirm sets the
     * date, and the same instance is sent to the presenter.
     */
    ThirdPartyExpiryViaImeiListDto thirdPartyExpiryDto = new ThirdPartyExpiryViaImeiListDto();

    @Inject
    public DevicePresenter devicePresenter;
    @Inject
    public ThirdPartyExpiryPresenter expiryPresenter;
    /**
     * Created in onCreate, so the menu action that opens the picker relies on onCreate having run.
     */
    SimpleStorageHelper filePicker;
    @Inject
    public Gson gson;
    @Inject
    public AppStates appStates;
    Validator validator;
    @Inject
    public User user;

    /**
     * Needs the presenters that DaggerCsvOperationsComponent injects, so it must run after
     * inject(this).
     */
    private void attachPresenters() {
        expiryPresenter.attachView(this);
        devicePresenter.attachView(this);
    }

    /**
     * Shown only after a CSV read found at least one id; the date picker starts one year ahead.
     */
    private void showUpdateValidityDialog() {
        final View updateValidityView = getLayoutInflater().inflate(R.layout.foxt_dialog_update_validity, null);
        final AlertDialog alertDialogVehicleFilter = new AlertDialog.Builder(
                this).create();
        final TextView textExpirationTime = (TextView) updateValidityView.findViewById(R.id.textExpirationTime);
        final Button text = (Button) updateValidityView.findViewById(R.id.updateValidity);
        textExpirationTime.setText(getString(R.string.foxt_update_third_party_api_expiry));
        text.setText(getString(R.string.foxt_update_third_party_api_expiry));
        final DatePickerEditText txtExpirationTime = (DatePickerEditText) updateValidityView.findViewById(R.id.txtExpirationTime);
        configureDatePicker(txtExpirationTime);
        text.setOnClickListener(view -> {
            // The picker is passed along so its date is read only when the user confirms, not when
            // this button is tapped.
            confirmExpiryUpdate(txtExpirationTime, alertDialogVehicleFilter, view);
        });
        alertDialogVehicleFilter.setView(updateValidityView);
        alertDialogVehicleFilter.show();
    }

    /**
     * Closes the date dialog straight away; the lambda still holds the picker, so the chosen date
     * survives the dismissal.
     */
    private void confirmExpiryUpdate(DatePickerEditText txtExpirationTime, AlertDialog alertDialogVehicleFilter, View view) {
        showCancelDialog("Are you sure?",
                "This action will set the Third Party Access API Expiry of the device.",
                "Update",
                dialog -> onExpiryDateConfirmed(txtExpirationTime, dialog));
        alertDialogVehicleFilter.dismiss();
    }

    /**
     * Sends the ids from the most recent CSV read together with the date just chosen.
     */
    private void onExpiryDateConfirmed(DatePickerEditText txtExpirationTime, SweetAlertDialog dialog) {
        thirdPartyExpiryDto.setDate(toDateTime(txtExpirationTime.getDate()));
        expiryPresenter.updateThirdPartyExpiry(thirdPartyExpiryDto);
        dialog.dismiss();
    }

    private void pickCsvFile() {
        filePicker.openFilePicker();
    }

    /**
     * The calendar passed to setDate is today plus one year. Calendar.add moves 29 February to 28
     * February when the next year is not a leap year.
     */
    private void configureDatePicker(DatePickerEditText editText) {
        editText.setManager(getSupportFragmentManager());
        // Formats the date in the device locale's medium style.
        editText.setDateFormat(DateFormat.getMediumDateFormat(getApplicationContext()));
        final Calendar currentCal = Calendar.getInstance();
        currentCal.add(Calendar.YEAR, 1);
        editText.setDate(currentCal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views are bound before the toolbar is set up, and injection comes
        // before saveUser, which needs the injected user, and before attachPresenters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_csv_operations);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Csv Operations", null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerCsvOperationsComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule())
                .userModule(new UserModule()).vendorModule(new VendorModule())
                .build().inject(this);
        saveUser(appComponent, user);
        validator = new Validator(this);
        validator.setValidationListener(this);
        attachPresenters();
        filePicker = new SimpleStorageHelper(this);
        // Kotlin callback given as a raw Function2: invoke casts its arguments and forwards them
        // to readCsvFile.
        filePicker.setOnFileSelected(new Function2() {
            // Only the first selected file is read. An empty list makes files.get(0) throw inside
            // the try, so the user sees the read-error toast.
            public Unit readCsvFile(Integer requestCode, List<DocumentFile> files) {
                // Read the CSV file; the stream and reader are closed when the read ends
                try (InputStream inputStream = getContentResolver().openInputStream(files.get(0).getUri());
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    // Skips the first line as a header row.
                    CSVReader csvReader = new CSVReaderBuilder(reader).withSkipLines(1).build();
                    // Each row is mapped onto DeviceThirdPartyExpiryCsvItem; blank lines are
                    // dropped and leading spaces trimmed.
                    CsvToBean csvBeans = new CsvToBeanBuilder(csvReader)
                            .withType(DeviceThirdPartyExpiryCsvItem.class)
                            .withIgnoreLeadingWhiteSpace(true)
                            .withIgnoreEmptyLine(true)
                            .build();
                    // Clears the ids and the date from any earlier pick so that two files never
                    // mix. If parsing fails partway, the ids read so far stay, but no dialog
                    // opens.
                    thirdPartyExpiryDto.getUniqueIds().clear();
                    thirdPartyExpiryDto.setDate(null);
                    // Rows with an empty id are skipped: for example, ids "A", "" and "B" leave
                    // two entries.
                    for (DeviceThirdPartyExpiryCsvItem vehicle : (Iterable<DeviceThirdPartyExpiryCsvItem>) csvBeans)
                        if (CollectionUtils.isNotEmpty(vehicle.getUniqueId()))
                            thirdPartyExpiryDto.getUniqueIds().add(vehicle.getUniqueId());
                    if (thirdPartyExpiryDto.getUniqueIds().isEmpty()) {
                        showToast("IMEI list is empty!");
                    } else {
                        showUpdateValidityDialog();
                    }
                } catch (Exception e) {
                    // If the exception has no message, the toast text ends in "null".
                    showToast("CSV Read Exception : " + e.getMessage());
                }
                // Returns null because the result is not used.
                return null;
            }

            @Override
            public Object invoke(Object requestCode, Object files) {
                return readCsvFile((Integer) requestCode, (List) files);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.csv_operations_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The expiry action starts the whole CSV flow; Home closes the screen.
        switch (item.getItemId()) {
            case R.id.action_update_third_party_api_expiry:
                pickCsvFile();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Callbacks like this one that have empty bodies take no action on this screen.
     */
    @Override
    public void showVendorId(long vendorId) {

    }

    @Override
    public void showVendorPublicDetails(VendorPublicDetails vendorPublicDetails) {

    }

    @Override
    public void showDeviceCreated(Device device) {

    }

    @Override
    public void showUserCreated(User user) {

    }

    @Override
    public void showSet(Set lightDevices) {

    }

    @Override
    public void showVendorAccountUpdate(VendorAccount vendorAccount) {

    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showUserDeleted(User user) {

    }

    @Override
    protected void onDestroy() {
        // Detaching after super stops the presenters from calling back into the destroyed
        // activity.
        super.onDestroy();
        devicePresenter.detachView();
        expiryPresenter.detachView();
    }

    @Override
    public void onError(String errorMessage, String ndpStatuscode) {
        showErrorDialog(errorMessage, ndpStatuscode);
    }

    @Override
    public void showProgress() {
        // The progressDialog comes from BaseActivity.
        progressDialog.show();
    }

    @Override
    public void onRetry() {
        // A retry only dismisses the progress dialog; it does not run the request again.
        dismissProgressDialog();
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onMessageShown(String title, String message) {
        // Presenter messages appear as a progress dialog with this title and text.
        showProgressDialog(title, message);
    }

    @Override
    public void showVendorError(String errorMsg) {

    }

    @Override
    public void showDevice(Device device) {

    }

    @Override
    public void showDeviceUpdate(Device device) {

    }

    @Override
    public void showDevices(Set devices) {

    }

    @Override
    public void showVendorAccount(VendorAccount vendorAccount) {

    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void showUser(User user) {

    }

    @Override
    public void showUserUpdate(User user) {

    }

    @Override
    public void showLiveLocationShare(LiveLocationShareResponse response) {

    }
}

package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.beltadex.beltadex.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import r0.c_2;

// Binds the views of FOXT_DeviceActivity
public class FOXT_DeviceActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_DeviceActivity activity;

    /**
     * The parent binding receives the context of source, not the view, as in the CSV operations
     * binding.
     */
    public FOXT_DeviceActivity_ViewBinding(FOXT_DeviceActivity deviceActivity, View source) {
        super(deviceActivity, source.getContext());

        this.activity = deviceActivity;

        // Bind the toolbar.
        deviceActivity.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        deviceActivity.txtMobileNumber = c_2.d(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
        deviceActivity.txtDeviceContact = c_2.d(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
        // txtVehicleName is bound from R.id.txtName, so the field name and id do not match. Keep
        // both in step when renaming.
        deviceActivity.txtVehicleName = c_2.d(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
        deviceActivity.txtIMEI = c_2.d(source, R.id.txtIMEI, "field 'txtIMEI'", EditText.class);
        deviceActivity.txtDeviceRemarks = c_2.d(source, R.id.txtDeviceRemarks, "field 'txtDeviceRemarks'", EditText.class);
        deviceActivity.txtAddress = c_2.d(source, R.id.txtAddress, "field 'txtAddress'", EditText.class);
        deviceActivity.txtDriverName = c_2.d(source, R.id.txtDriverName, "field 'txtDriverName'", EditText.class);
        deviceActivity.txtDeviceSim = c_2.d(source, R.id.txtDeviceSim, "field 'txtDeviceSim'", EditText.class);
        deviceActivity.txtDeviceApn = c_2.d(source, R.id.txtDeviceApn, "field 'txtDeviceApn'", EditText.class);

        deviceActivity.spinnerCategory = c_2.d(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
        // The class argument is SmartMaterialSpinner here, while the category and group spinners
        // use MaterialSpinner. Changing the widget in the layout means changing the class given
        // here too.
        deviceActivity.spinnerDeviceModel = c_2.d(source, R.id.spinnerDeviceModel, "field 'spinnerDeviceModel'", SmartMaterialSpinner.class);
        deviceActivity.spinnerGroup = c_2.d(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
        deviceActivity.groupLayout = c_2.d(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
        deviceActivity.chooseManagerLayout = c_2.d(source, R.id.chooseManagerLayout, "field 'chooseManagerLayout'", LinearLayout.class);

        deviceActivity.textExpirationTime = c_2.d(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
        deviceActivity.txtManager = c_2.d(source, R.id.txtManager, "field 'txtManager'", TextView.class);
        // android.widget.TextView is written out in full, but it is the same class as the imported
        // TextView used for the two fields above.
        deviceActivity.chooseManagerTextView = c_2.d(source, R.id.chooseManagerTextView, "field 'chooseManagerTextView'", android.widget.TextView.class);

        // The expiry field is a DatePickerEditText, the same widget type the CSV screen sets up in
        // its expiry dialog.
        deviceActivity.txtExpirationTime = c_2.d(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);

        deviceActivity.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        deviceActivity.barcodeScan = c_2.d(source, R.id.barcodeScan, "field 'barcodeScan'", ImageView.class);
        deviceActivity.chooseManager = c_2.d(source, R.id.chooseManager, "field 'chooseManager'", ImageView.class);
        deviceActivity.sendSMS = c_2.d(source, R.id.sendSMS, "field 'sendSMS'", ImageView.class);
        deviceActivity.sendCommand = c_2.d(source, R.id.sendCommand, "field 'sendCommand'", ImageView.class);
    }
}

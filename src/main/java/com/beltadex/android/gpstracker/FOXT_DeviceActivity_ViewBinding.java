/*
 * Sets every view field that the device form uses: text inputs, spinners, layouts, labels, a date
 * picker, an update button and icon actions. It does this in the constructor, so the fields exist
 * before the activity uses them. Each lookup fails at once with an error naming the field if the
 * layout lacks that id or the type differs. When a field is renamed or a view is moved in the
 * layout, the matching line here must change too.
 */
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

import butterknife.internal.Utils;

// Binds the views of FOXT_DeviceActivity
public class FOXT_DeviceActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_DeviceActivity activity;

    public FOXT_DeviceActivity_ViewBinding(FOXT_DeviceActivity deviceActivity, View source) {
        // The parent receives only the context, not the source view, so all of this activity's
        // view fields, the toolbar included, are bound below.
        super(deviceActivity, source.getContext());

        this.activity = deviceActivity;

        // Bind the toolbar.
        deviceActivity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // These are the form's text inputs. Their values are read through the fields bound here.
        deviceActivity.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
        deviceActivity.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
        // The field name does not match the id: txtVehicleName is bound to txtName.
        deviceActivity.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
        deviceActivity.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", EditText.class);
        deviceActivity.txtDeviceRemarks = Utils.findRequiredViewAsType(source, R.id.txtDeviceRemarks, "field 'txtDeviceRemarks'", EditText.class);
        deviceActivity.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", EditText.class);
        deviceActivity.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", EditText.class);
        deviceActivity.txtDeviceSim = Utils.findRequiredViewAsType(source, R.id.txtDeviceSim, "field 'txtDeviceSim'", EditText.class);
        deviceActivity.txtDeviceApn = Utils.findRequiredViewAsType(source, R.id.txtDeviceApn, "field 'txtDeviceApn'", EditText.class);

        // Two spinner libraries are used: the category and group spinners are MaterialSpinner,
        // while the device model spinner is SmartMaterialSpinner. A type change in the layout must
        // be matched here.
        deviceActivity.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
        deviceActivity.spinnerDeviceModel = Utils.findRequiredViewAsType(source, R.id.spinnerDeviceModel, "field 'spinnerDeviceModel'", SmartMaterialSpinner.class);
        deviceActivity.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
        // These layouts wrap the group and manager selectors.
        deviceActivity.groupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
        deviceActivity.chooseManagerLayout = Utils.findRequiredViewAsType(source, R.id.chooseManagerLayout, "field 'chooseManagerLayout'", LinearLayout.class);

        deviceActivity.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
        deviceActivity.txtManager = Utils.findRequiredViewAsType(source, R.id.txtManager, "field 'txtManager'", TextView.class);
        // The fully qualified TextView here is the same class as the imported one.
        deviceActivity.chooseManagerTextView = Utils.findRequiredViewAsType(source, R.id.chooseManagerTextView, "field 'chooseManagerTextView'", android.widget.TextView.class);

        // The expiry date input is a DatePickerEditText, the same widget that the CSV screen sets
        // to one year ahead.
        deviceActivity.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);

        deviceActivity.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        // These clickable icons are bound as ImageView; the activity attaches their actions.
        deviceActivity.barcodeScan = Utils.findRequiredViewAsType(source, R.id.barcodeScan, "field 'barcodeScan'", ImageView.class);
        deviceActivity.chooseManager = Utils.findRequiredViewAsType(source, R.id.chooseManager, "field 'chooseManager'", ImageView.class);
        deviceActivity.sendSMS = Utils.findRequiredViewAsType(source, R.id.sendSMS, "field 'sendSMS'", ImageView.class);
        deviceActivity.sendCommand = Utils.findRequiredViewAsType(source, R.id.sendCommand, "field 'sendCommand'", ImageView.class);
    }
}

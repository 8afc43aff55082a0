/*
 * Finds the sixteen views FOXT_DeviceShowActivity binds and stores each in the matching field of
 * the target. Utils.findRequiredViewAsType throws when an id is absent from the layout or the view
 * is not of the stated class, so the layout inflated in onCreate must contain all of them. The
 * quoted field name is the one reported in that error.
 */
package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import in.beltadex.beltadex.gpstracker.R;

public class FOXT_DeviceShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_DeviceShowActivity target;

    public FOXT_DeviceShowActivity_ViewBinding(FOXT_DeviceShowActivity target, View source) {
        // The parent binding receives the activity and the source view's context before any field
        // is assigned.
        super(target, source.getContext());

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
        target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", TextView.class);
        target.txtDeviceModel = Utils.findRequiredViewAsType(source, R.id.txtDeviceModel, "field 'txtDeviceModel'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
        target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
        target.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", TextView.class);
        target.txtVehicleCategory = Utils.findRequiredViewAsType(source, R.id.txtVehicleCategory, "field 'txtVehicleCategory'", TextView.class);
        target.onlineToggle = Utils.findRequiredViewAsType(source, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        target.lastPingTime = Utils.findRequiredViewAsType(source, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        // setupAttachButtons looks up the four attach buttons inside this container, so those
        // buttons must sit within it in the layout.
        target.userProperties = Utils.findRequiredViewAsType(source, R.id.userProperties, "field 'userProperties'", LinearLayout.class);
        target.txtExpiration = Utils.findRequiredViewAsType(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
        target.txtPreExpiration = Utils.findRequiredViewAsType(source, R.id.txtPreExpiration, "field 'txtPreExpiration'", TextView.class);
        target.txtCreation = Utils.findRequiredViewAsType(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
    }
}

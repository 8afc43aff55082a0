/*
 * Assigns and releases the fifteen @BindView fields of DialogPointsHolder; ButterKnife.bind runs
 * this from that holder's constructor. Each field is fetched under source by R.id through
 * ViewFinder.findRequiredViewAsType, with a description and the expected class. unbind clears the
 * same fields.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

public class DialogPointsHolder_ViewBinding implements Unbinder {
    private DialogPointsHolder target;

    /**
     * Runs inside the holder's constructor before user and activity are stored, so bindAllFields
     * there already sees every box and label assigned.
     */
    public DialogPointsHolder_ViewBinding(DialogPointsHolder target, View source) {
        this.target = target;

        target.dialogHeader = ViewFinder.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.textUserMaidenPoints = ViewFinder.findRequiredViewAsType(source, R.id.textUserMaidenPoints, "field 'textUserMaidenPoints'", TextView.class);
        target.textUserRenewalPoints= ViewFinder.findRequiredViewAsType(source, R.id.textUserRenewalPoints, "field 'textUserRenewalPoints'", TextView.class);
        target.textDeviceMaidenPoints= ViewFinder.findRequiredViewAsType(source, R.id.textDeviceMaidenPoints, "field 'textDeviceMaidenPoints'", TextView.class);
        target.textDeviceRenewalPoints= ViewFinder.findRequiredViewAsType(source, R.id.textDeviceRenewalPoints, "field 'textDeviceRenewalPoints'", TextView.class);
        target.txtUserMaidenPoints= ViewFinder.findRequiredViewAsType(source, R.id.txtUserMaidenPoints, "field 'txtUserMaidenPoints'", EditText.class);
        target.txtUserRenewalPoints= ViewFinder.findRequiredViewAsType(source, R.id.txtUserRenewalPoints, "field 'txtUserRenewalPoints'", EditText.class);
        target.txtDeviceMaidenPoints= ViewFinder.findRequiredViewAsType(source, R.id.txtDeviceMaidenPoints, "field 'txtDeviceMaidenPoints'", EditText.class);
        target.txtDeviceRenewalPoints= ViewFinder.findRequiredViewAsType(source, R.id.txtDeviceRenewalPoints, "field 'txtDeviceRenewalPoints'", EditText.class);
        target.txtUserMaidenRate= ViewFinder.findRequiredViewAsType(source, R.id.txtUserMaidenRate, "field 'txtUserMaidenRate'", EditText.class);
        target.txtUserRenewalRate= ViewFinder.findRequiredViewAsType(source, R.id.txtUserRenewalRate, "field 'txtUserRenewalRate'", EditText.class);
        target.txtDeviceMaidenRate= ViewFinder.findRequiredViewAsType(source, R.id.txtDeviceMaidenRate, "field 'txtDeviceMaidenRate'", EditText.class);
        target.txtDeviceRenewalRate= ViewFinder.findRequiredViewAsType(source, R.id.txtDeviceRenewalRate, "field 'txtDeviceRenewalRate'", EditText.class);
        target.txtRemarks= ViewFinder.findRequiredViewAsType(source, R.id.txtRemarks, "field 'txtRemarks'", EditText.class);
        target.btnUpdate = ViewFinder.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);

    }

    /**
     * Clearing target first makes a repeated call throw IllegalStateException. Afterwards every
     * getter on the holder returns null, so callers must not use the holder's views once this has
     * run.
     */
    @Override
    public void unbind() {
        DialogPointsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogHeader= null;
        target.textUserMaidenPoints= null;
        target.textUserRenewalPoints= null;
        target.textDeviceMaidenPoints= null;
        target.textDeviceRenewalPoints= null;
        target.txtUserMaidenPoints= null;
        target.txtUserRenewalPoints= null;
        target.txtDeviceMaidenPoints= null;
        target.txtDeviceRenewalPoints= null;
        target.txtUserMaidenRate= null;
        target.txtUserRenewalRate= null;
        target.txtDeviceMaidenRate= null;
        target.txtDeviceRenewalRate= null;
        target.txtRemarks= null;
        target.btnUpdate= null;
    }
}

/*
 * Drives a dialog for adjusting four point balances: user and device, each with a maiden and a
 * renewal value. Each editable points box holds a signed difference, and its paired label shows
 * the base, the difference and the resulting total. The constructor binds the views, stores the
 * activity, user and input flag, then calls bindAllFields. For each pair, that method draws the
 * label once and attaches a TextWatcher that redraws it after every edit. The rate boxes, remarks,
 * header and update button are only handed out through getters, for the caller to read and wire
 * up.
 */
package com.beltadex.android.gpstracker.holders;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.android.gpstracker.FOXT_UserActivity;
import com.beltadex.android.gpstracker.mvp.model.User;

import in.beltadex.beltadex.gpstracker.R;

public class DialogPointsHolder {
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.textUserMaidenPoints)
    TextView textUserMaidenPoints;
    @BindView(R.id.textUserRenewalPoints)
    TextView textUserRenewalPoints;
    @BindView(R.id.textDeviceMaidenPoints)
    TextView textDeviceMaidenPoints;
    @BindView(R.id.textDeviceRenewalPoints)
    TextView textDeviceRenewalPoints;
    @BindView(R.id.txtUserMaidenPoints)
    EditText txtUserMaidenPoints;
    @BindView(R.id.txtUserRenewalPoints)
    EditText txtUserRenewalPoints;
    @BindView(R.id.txtDeviceMaidenPoints)
    EditText txtDeviceMaidenPoints;
    @BindView(R.id.txtDeviceRenewalPoints)
    EditText txtDeviceRenewalPoints;
    @BindView(R.id.txtUserMaidenRate)
    EditText txtUserMaidenRate;
    @BindView(R.id.txtUserRenewalRate)
    EditText txtUserRenewalRate;
    @BindView(R.id.txtDeviceMaidenRate)
    EditText txtDeviceMaidenRate;
    @BindView(R.id.txtDeviceRenewalRate)
    EditText txtDeviceRenewalRate;
    @BindView(R.id.txtRemarks)
    EditText txtRemarks;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * Supplies parseLongText and setTextOrEmpty for building labels, and the string resources used
     * as label headers.
     */
    private FOXT_UserActivity activity;
    private User user;
    /**
     * When true, each points box gets a signed-number input type, so a minus sign can be typed to
     * enter a deduction.
     */
    private boolean numericInput;

    /**
     * bindAllFields runs last because it reads user, activity and the bound views; calling it
     * before the assignments would dereference null fields.
     */
    public DialogPointsHolder(View v, User user, FOXT_UserActivity activity, boolean numericInput)
    {
        ButterKnife.bind(this, v);
        this.activity = activity;
        this.user = user;
        this.numericInput = numericInput;
        bindAllFields();
    }

    /**
     * Only afterTextChanged does any work. It recomputes the label from the box's whole current
     * text, so typing, deleting and pasting all take the same path.
     */
    private void bindPointsInput(EditText txtBox, final TextView lbl, final long basePoints, final String headerText)
    {
        if (numericInput)
            txtBox.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        txtBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                updatePointsLabel(txtBox, lbl, basePoints, headerText);
            }
        });
    }



    /**
     * The label is drawn once before the watcher is attached so that it shows the base value
     * before any typing; the watcher only fires on later edits.
     */
    private void bindPointsField(EditText txtBox, final TextView lbl, final long basePoints, final String headerText)
    {
        updatePointsLabel(txtBox, lbl, basePoints, headerText);
        bindPointsInput(txtBox, lbl, basePoints, headerText);
    }

    private void bindAllFields()
    {
        bindPointsField(txtUserMaidenPoints, textUserMaidenPoints, user.getUserMaidenPoints(), activity.getString(R.string.foxt_user_maiden_points));
        bindPointsField(txtUserRenewalPoints, textUserRenewalPoints, user.getUserRevivalPoints(), activity.getString(R.string.foxt_user_renewal_points));
        bindPointsField(txtDeviceMaidenPoints, textDeviceMaidenPoints, user.getDeviceMaidenPoints(), activity.getString(R.string.foxt_device_maiden_points));
        bindPointsField(txtDeviceRenewalPoints, textDeviceRenewalPoints, user.getDeviceRevivalPoints(), activity.getString(R.string.foxt_device_renewal_points));
    }


    // Shows "header ( base [+|- diff = total] ) " for the entered difference
    private void updatePointsLabel(EditText txtBox, final TextView lbl, final long basePoints, final String headerText)
    {
        // Example with base 100: entering 25 gives header ( 100 + 25 = 125 ), entering -30 gives
        // header ( 100 - 30 = 70 ), and a zero difference gives header ( 100 ). parseLongText
        // decides what value empty or non-numeric text yields.
        long diffPoints = activity.parseLongText(txtBox);
        StringBuilder sb = new StringBuilder(headerText);
        sb.append(" ( ");
        sb.append(basePoints);
        if (diffPoints > 0)
        {
            sb.append(" + ");
            sb.append(diffPoints);
            sb.append(" = ");
            sb.append(basePoints + diffPoints);
        }
        else
            if (diffPoints < 0)
            {
            sb.append(" - ");
            // The difference is negated here so that the sign is written only once, by the literal
            // minus above.
            sb.append(-diffPoints);
            sb.append(" = ");
            sb.append(basePoints + diffPoints);
        }
        sb.append(" ) ");
        activity.setTextOrEmpty(lbl, sb);

    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public EditText getTxtDeviceMaidenPoints() {
        return txtDeviceMaidenPoints;
    }

    public EditText getTxtDeviceMaidenRate() {
        return txtDeviceMaidenRate;
    }

    public EditText getTxtDeviceRenewalPoints() {
        return txtDeviceRenewalPoints;
    }

    public EditText getTxtDeviceRenewalRate() {
        return txtDeviceRenewalRate;
    }

    public EditText getTxtRemarks() {
        return txtRemarks;
    }

    public EditText getTxtUserMaidenPoints() {
        return txtUserMaidenPoints;
    }

    public EditText getTxtUserMaidenRate() {
        return txtUserMaidenRate;
    }

    public EditText getTxtUserRenewalPoints() {
        return txtUserRenewalPoints;
    }

    public EditText getTxtUserRenewalRate() {
        return txtUserRenewalRate;
    }
}

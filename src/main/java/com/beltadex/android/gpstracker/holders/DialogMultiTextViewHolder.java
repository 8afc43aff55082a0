/*
 * Finds a two-field dialog's title, both label and input pairs, and the submit button once from
 * the inflated view, and exposes them through getters. The holder sets no text, hints or
 * listeners. Callers fill the labels, read the inputs and wire the submit button, and any id
 * missing from the layout makes its getter return null.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.beltadex.beltadex.gpstracker.R;

/**
 * The views of foxt_dialog_double_txt_submit: a title, two labelled inputs and a submit button.
 */
public class DialogMultiTextViewHolder {
    private final TextView titleView;
    private final TextView firstLabel;
    private final EditText firstInput;
    private final TextView secondLabel;
    private final EditText secondInput;
    private final View submitButton;

    public DialogMultiTextViewHolder(View view) {
        titleView = view.findViewById(R.id.dialogHeader);
        firstLabel = view.findViewById(R.id.txtFirstLabel);
        firstInput = view.findViewById(R.id.txtFirst);
        secondLabel = view.findViewById(R.id.txtSecondLabel);
        secondInput = view.findViewById(R.id.txtSecond);
        // The submit button is R.id.btnUpdate, the same id the other dialog holders use for their
        // save button.
        submitButton = view.findViewById(R.id.btnUpdate);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getFirstLabel() {
        return firstLabel;
    }

    public EditText getFirstInput() {
        return firstInput;
    }

    public TextView getSecondLabel() {
        return secondLabel;
    }

    public EditText getSecondInput() {
        return secondInput;
    }

    public View getSubmitButton() {
        return submitButton;
    }
}

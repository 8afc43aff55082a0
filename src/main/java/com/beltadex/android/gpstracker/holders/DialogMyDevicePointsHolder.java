/*
 * Caches the device points dialog's title, balance text and close button from the inflated view.
 * Callers write the balance and wire closing through the getters, and the holder itself sets
 * nothing.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import in.beltadex.beltadex.gpstracker.R;

/**
 * The views of foxt_dialog_my_device_points: a title, the device point balance and the close
 * button.
 */
public class DialogMyDevicePointsHolder {
    private final TextView txtTitle;
    private final TextView txtDevicePoints;
    private final View btnClose;

    public DialogMyDevicePointsHolder(View view) {
        txtTitle = view.findViewById(R.id.txtTitle);
        txtDevicePoints = view.findViewById(R.id.txtDevicePoints);
        btnClose = view.findViewById(R.id.btnClose);
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public TextView getTxtDevicePoints() {
        return txtDevicePoints;
    }

    public View getBtnClose() {
        return btnClose;
    }
}

/*
 * Caches a points dialog's title, four balance texts and close button from the inflated view, each
 * looked up once by id, and hands them out unchanged. The holder writes no text and adds no
 * listeners, so the caller fills every balance and closes the dialog itself. A missing id makes
 * its getter return null.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import in.beltadex.beltadex.gpstracker.R;

/**
 * The views of foxt_dialog_my_points: a title, the four point balances and the close button.
 */
public class DialogMyPointsHolder {
    private final TextView txtTitle;
    /**
     * Maiden and revival balances come in user and device pairs, each with its own view.
     */
    private final TextView txtUserMaidenPoints;
    private final TextView txtDeviceMaidenPoints;
    private final TextView txtUserRevivalPoints;
    private final TextView txtDeviceRevivalPoints;
    private final View btnClose;

    public DialogMyPointsHolder(View view) {
        txtTitle = view.findViewById(R.id.txtTitle);
        txtUserMaidenPoints = view.findViewById(R.id.txtUserMaidenPoints);
        txtDeviceMaidenPoints = view.findViewById(R.id.txtDeviceMaidenPoints);
        txtUserRevivalPoints = view.findViewById(R.id.txtUserRevivalPoints);
        txtDeviceRevivalPoints = view.findViewById(R.id.txtDeviceRevivalPoints);
        btnClose = view.findViewById(R.id.btnClose);
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public TextView getTxtUserMaidenPoints() {
        return txtUserMaidenPoints;
    }

    public TextView getTxtDeviceMaidenPoints() {
        return txtDeviceMaidenPoints;
    }

    public TextView getTxtUserRevivalPoints() {
        return txtUserRevivalPoints;
    }

    public TextView getTxtDeviceRevivalPoints() {
        return txtDeviceRevivalPoints;
    }

    public View getBtnClose() {
        return btnClose;
    }
}

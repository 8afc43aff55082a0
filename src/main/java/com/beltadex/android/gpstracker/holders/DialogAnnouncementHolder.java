/*
 * Looks up the announcement dialog's text view and close button once from the inflated view and
 * hands them out. Callers fill the text and wire the close action themselves, and a getter returns
 * null if the layout lacks its id.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import in.beltadex.beltadex.gpstracker.R;

/**
 * The views of foxt_dialog_announcement: the announcement text and the close button.
 */
public class DialogAnnouncementHolder {
    private final TextView txtAnnouncement;
    private final View btnClose;

    public DialogAnnouncementHolder(View view) {
        txtAnnouncement = view.findViewById(R.id.txtAnnouncement);
        btnClose = view.findViewById(R.id.btnClose);
    }

    public TextView getTxtAnnouncement() {
        return txtAnnouncement;
    }

    public View getBtnClose() {
        return btnClose;
    }
}

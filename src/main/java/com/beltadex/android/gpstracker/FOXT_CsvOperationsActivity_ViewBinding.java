/*
 * Binds the activity's toolbar to the view that has the toolbar id. If the view is missing or of
 * the wrong type, findRequiredViewAsType throws an error that names the field.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import in.beltadex.beltadex.gpstracker.R;

import butterknife.internal.Utils;

public class FOXT_CsvOperationsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_CsvOperationsActivity activity;

    public FOXT_CsvOperationsActivity_ViewBinding(FOXT_CsvOperationsActivity activity, View source) {
        super(activity, source.getContext());

        this.activity = activity;

        // Bind the toolbar.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}

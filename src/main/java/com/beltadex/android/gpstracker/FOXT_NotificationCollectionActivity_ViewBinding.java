/*
 * Finds the activity's toolbar, list and add button in the given view by id and assigns them to
 * its fields.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.beltadex.beltadex.gpstracker.R;

import butterknife.internal.Utils;

public class FOXT_NotificationCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_NotificationCollectionActivity target;

    public FOXT_NotificationCollectionActivity_ViewBinding(FOXT_NotificationCollectionActivity target, View view) {
        // The parent binding gets the activity and the view's context; each lookup fails if the id
        // is absent or the view has another type, so onCreate can use the fields without null
        // checks.
        super(target, view.getContext());
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buttonAdd = Utils.findRequiredViewAsType(view, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
    }
}

/*
 * Finds the three views FOXT_DeviceSearchActivity binds in the given source view and stores them
 * in its fields. Utils.findRequiredViewAsType throws when an id is missing or the view has another
 * class, so the search layout must hold all three.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

public class FOXT_DeviceSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_DeviceSearchActivity target;

    public FOXT_DeviceSearchActivity_ViewBinding(FOXT_DeviceSearchActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}

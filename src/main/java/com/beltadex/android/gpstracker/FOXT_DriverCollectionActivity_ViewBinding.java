/*
 * Copies three views out of the inflated layout into the matching fields of
 * FOXT_DriverCollectionActivity, by the same ids as its @BindView annotations, after the base
 * binding has run with the view's context.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

import bindings.ViewFinder;

public class FOXT_DriverCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_DriverCollectionActivity activity;

    public FOXT_DriverCollectionActivity_ViewBinding(FOXT_DriverCollectionActivity activity, View view) {
        super(activity, view.getContext());

        this.activity = activity;

        // Each lookup checks the view's type, and the quoted field name labels the lookup if the
        // id is missing or mismatched.
        activity.recyclerView = ViewFinder.findViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.searchView = ViewFinder.findViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        activity.toolbar = ViewFinder.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}

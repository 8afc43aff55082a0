package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

/**
 * Assigns the view fields of FOXT_PointsTransactionActivity from its layout and clears them in unbind.
 */
public class FOXT_PointsTransactionActivity_ViewBinding implements Unbinder {
    private FOXT_PointsTransactionActivity target;

    public FOXT_PointsTransactionActivity_ViewBinding(FOXT_PointsTransactionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FOXT_PointsTransactionActivity_ViewBinding(FOXT_PointsTransactionActivity target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FOXT_PointsTransactionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
    }
}

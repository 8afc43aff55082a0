/*
 * The one-argument constructor binds against the window's decor view, so lookups search the whole
 * activity layout. bindClick gives each clickable view a DebouncingOnClickListener that passes the
 * clicked view to onViewClicked, so the activity tells download, email and view apart by the view.
 * unbind can run once: it nulls the target's fields, removes the listeners and drops its own
 * references.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

/**
 * Assigns the view fields of FOXT_PointsTransactionActivity from its layout, wires download, email
 * and view to onViewClicked, and clears them in unbind.
 */
public class FOXT_PointsTransactionActivity_ViewBinding implements Unbinder {
    private FOXT_PointsTransactionActivity target;

    private View viewDownload;

    private View viewEmail;

    private View viewView;

    public FOXT_PointsTransactionActivity_ViewBinding(FOXT_PointsTransactionActivity target) {
        // The decor view holds the activity's whole view tree, so every id in the layout is found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public FOXT_PointsTransactionActivity_ViewBinding(FOXT_PointsTransactionActivity target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewDownload = bindClick(source, R.id.download);
        viewEmail = bindClick(source, R.id.email);
        viewView = bindClick(source, R.id.view);
    }

    private View bindClick(View source, int id) {
        // The description names the bound method in the exception thrown when the id is not in the
        // layout.
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        // Copied to a local so that the listener captures the activity itself, not this binding.
        FOXT_PointsTransactionActivity target = this.target;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        FOXT_PointsTransactionActivity target = this.target;
        // target becomes null on the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;

        // Listeners are removed so that the views stop referring to the activity.
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewView.setOnClickListener(null);
        viewView = null;
    }
}

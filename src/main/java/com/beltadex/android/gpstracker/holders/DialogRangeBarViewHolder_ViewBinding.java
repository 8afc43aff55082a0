/*
 * Fills three fields of a DialogRangeBarViewHolder directly from the given root view when
 * constructed. unbind nulls them again so the holder no longer points at the views. The target is
 * held only until unbind, and a second unbind throws instead of passing silently.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import butterknife.Unbinder;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

/**
 * Assigns the view fields of DialogRangeBarViewHolder from its layout and clears them in unbind.
 */
public class DialogRangeBarViewHolder_ViewBinding implements Unbinder {
    private DialogRangeBarViewHolder target;

    public DialogRangeBarViewHolder_ViewBinding(DialogRangeBarViewHolder target, View source) {
        this.target = target;

        target.dialogHeader = ViewFinder.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.rangeBar = ViewFinder.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", RangeBar.class);
        target.btnUpdate = ViewFinder.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    @Override
    public void unbind() {
        DialogRangeBarViewHolder target = this.target;
        // this.target is cleared before the fields, so a repeated call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogHeader = null;
        target.rangeBar = null;
        target.btnUpdate = null;
    }
}

// Stand-in for com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView: the one served build
// (1.3.3) extends the support library's RecyclerView, so this is an androidx RecyclerView.
// The code only binds it as a list.
package com.takusemba.multisnaprecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * No snapping, unlike the library's view, which snaps scrolled items into place.
 */
public class MultiSnapRecyclerView extends RecyclerView {

    public MultiSnapRecyclerView(Context context) {
        super(context);
    }

    public MultiSnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

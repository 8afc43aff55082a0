/*
 * Binds this activity's three floating buttons to their fields. The base binding runs first for
 * the inherited views. findRequiredViewAsType throws if a view ID is missing from the layout or
 * has another type, so the layout must contain all three.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.beltadex.beltadex.gpstracker.R;

import butterknife.internal.Utils;

public class FOXT_MapPerEventActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
  private FOXT_MapPerEventActivity target;

  public FOXT_MapPerEventActivity_ViewBinding(FOXT_MapPerEventActivity target, View source) {
    super(target, source);

    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
    target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
    target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
  }
}

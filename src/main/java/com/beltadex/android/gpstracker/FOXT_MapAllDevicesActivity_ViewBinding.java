/*
 * Binds the all-devices map screen's seven views from the inflated layout into the activity's
 * fields, after the parent binding has bound the shared ones. Each lookup fails with an error
 * naming the field when the id is missing or the view has another type, so the layout must hold
 * all seven ids.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import in.beltadex.beltadex.gpstracker.R;

public class FOXT_MapAllDevicesActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
  private FOXT_MapAllDevicesActivity target2;

  public FOXT_MapAllDevicesActivity_ViewBinding(FOXT_MapAllDevicesActivity target2, View source) {
    super(target2, source);

    this.target2 = target2;

    // The list is bound as a MultiSnapRecyclerView, so the layout's view under this id must be
    // that class.
    target2.recyclerView = Utils.findRequiredViewAsType(source, R.id.devicesList, "field 'recyclerView'", MultiSnapRecyclerView.class);
    target2.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
    target2.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
    target2.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
    target2.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
    target2.geofenceButton = Utils.findRequiredViewAsType(source, R.id.geofenceButton, "field 'geofenceButton'", FloatingActionButton.class);
    target2.mapStyleButton = Utils.findRequiredViewAsType(source, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
  }
}

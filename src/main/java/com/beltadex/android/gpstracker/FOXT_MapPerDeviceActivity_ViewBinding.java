/*
 * Binds the per-device map screen's buttons, seek bar, text views and speed dial from the layout
 * into the activity's fields, after the parent binding runs. It also sends speed-dial clicks to
 * the activity's onViewClicked. Every lookup is required, so a missing id or a view of the wrong
 * type stops binding with an error that names the field.
 */
package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltadex.android.gpstracker.views.BoxedVerticalSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;

import in.beltadex.beltadex.gpstracker.R;

public class FOXT_MapPerDeviceActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
  private FOXT_MapPerDeviceActivity target3;

  /**
   * Holds the speed-dial view that the click listener was set on.
   */
  private View speedDialView;

  public FOXT_MapPerDeviceActivity_ViewBinding(final FOXT_MapPerDeviceActivity target3, View source) {
    super(target3, source);

    this.target3 = target3;

    // backButton and radarLocButton are bound as LinearLayout, not as buttons, so both the layout
    // and the activity's fields must declare them that way. The quoted string only labels the
    // error.
    target3.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
    target3.radarLocButton = Utils.findRequiredViewAsType(source, R.id.radarLocButton, "field 'radarLocButton'", LinearLayout.class);
    target3.pathButton = Utils.findRequiredViewAsType(source, R.id.pathButton, "field 'pathButton'", FloatingActionButton.class);
    target3.pathSpeedButton = Utils.findRequiredViewAsType(source, R.id.pathSpeedButton, "field 'pathSpeedButton'", FloatingActionButton.class);
    target3.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
    target3.pathAnimationButton = Utils.findRequiredViewAsType(source, R.id.pathAnimationButton, "field 'pathAnimationButton'", FloatingActionButton.class);
    target3.eventShowHideButton = Utils.findRequiredViewAsType(source, R.id.eventShowHideButton, "field 'eventShowHideButton'", FloatingActionButton.class);
    target3.geofenceButton = Utils.findRequiredViewAsType(source, R.id.geofenceButton, "field 'geofenceButton'", FloatingActionButton.class);
    target3.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
    target3.mapStyleButton = Utils.findRequiredViewAsType(source, R.id.mapStyleButton, "field 'mapStyleButton'", FloatingActionButton.class);
    target3.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
    target3.fetchCommandsButton = Utils.findRequiredViewAsType(source, R.id.fetchCommandsButton, "field 'fetchCommandsButton'", FloatingActionButton.class);
    target3.eventButton = Utils.findRequiredViewAsType(source, R.id.eventButton, "field 'eventButton'", FloatingActionButton.class);
    target3.parkingButton = Utils.findRequiredViewAsType(source, R.id.parkingButton, "field 'parkingButton'", FloatingActionButton.class);
    // The seek bar is the app's own BoxedVerticalSeekBar, so the layout must use that class under
    // this id.
    target3.pathBoxedVerticalSeekBar = Utils.findRequiredViewAsType(source, R.id.pathBoxedVerticalSeekBar, "field 'pathBoxedVerticalSeekBar'", BoxedVerticalSeekBar.class);
    target3.totalDistance = Utils.findRequiredViewAsType(source, R.id.totalDistance, "field 'totalDistance'", TextView.class);
    target3.lastPingAddress = Utils.findRequiredViewAsType(source, R.id.lastPingAddress, "field 'lastPingAddress'", TextView.class);
    target3.deviceAndAddressInfo = Utils.findRequiredViewAsType(source, R.id.deviceAndAddressInfo, "field 'deviceAndAddressInfo'", LinearLayout.class);
    target3.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    // The view is found first without a cast, so the same instance can take the click listener and
    // also be cast into the field. The description names both the field and the method for the
    // error.
    View view = Utils.findRequiredView(source, R.id.speedDial, "field 'speedDial' and method 'onViewClicked'");
    target3.speedDial = Utils.castView(view, R.id.speedDial, "field 'speedDial'", SpeedDialView.class);
    speedDialView = view;
    // The debouncing listener ignores clicks that come before its re-enable task has run on the
    // main thread, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.onViewClicked();
      }
    });
  }
}

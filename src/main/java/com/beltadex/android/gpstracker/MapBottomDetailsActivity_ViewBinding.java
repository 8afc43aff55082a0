/*
 * Fills the view fields of MapBottomDetailsActivity from an inflated layout. The constructor first
 * hands the activity and the root view's Context to the parent binding. It then looks up each view
 * by resource id under the given root and writes it into the matching activity field. Ten lookups
 * go through findRequiredViewAsType: the bottom sheet, the last ping time, the speed text and the
 * seven status toggle icons. The other fifty use findOptionalViewAsType.
 */
package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

/**
 * Binding for the activity's bottom-sheet details, built on
 * ButterKnifeViewOperationsActivity_ViewBinding, whose constructor runs before any field here is
 * set.
 */
public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    /**
     * The activity whose fields the constructor assigns.
     */
    private MapBottomDetailsActivity target;

    /**
     * Every view is searched for under the passed root view, so the root must be the inflated
     * layout that holds these ids. Each lookup passes the resource id, a text naming the target
     * field, and the expected class. The result is then cast to that same class before it is
     * stored on the activity.
     */
    public MapBottomDetailsActivity_ViewBinding(MapBottomDetailsActivity mapBottomDetailsActivity, View view) {
        // Java requires the parent constructor to run first, so the parent's setup of the activity
        // happens before any bottom-sheet field below is assigned; the Context is taken from the
        // root view.
        super(mapBottomDetailsActivity, view.getContext());
        this.target = mapBottomDetailsActivity;
        // The sheet container and lastPingTime use the required finder, while the header and the
        // 'only' and 'ago' variants of the ping display below use the optional one. Moving a view
        // between these groups means changing which finder call it goes through.
        mapBottomDetailsActivity.bottom_sheet = (NestedScrollView) ViewFinder.findRequiredViewAsType(view, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        mapBottomDetailsActivity.lastPingTime = (TextView) ViewFinder.findRequiredViewAsType(view, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        mapBottomDetailsActivity.lastPingTimeHeader = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.lastPingTimeHeader, "field 'lastPingTimeHeader'", TextView.class);
        mapBottomDetailsActivity.lastPingTimeOnly = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.lastPingTimeOnly, "field 'lastPingTimeOnly'", TextView.class);
        mapBottomDetailsActivity.lastPingTimeHeaderOnly = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.lastPingTimeHeaderOnly, "field 'lastPingTimeHeaderOnly'", TextView.class);
        mapBottomDetailsActivity.lastPingAgo = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.lastPingAgo, "field 'lastPingAgo'", TextView.class);
        mapBottomDetailsActivity.lastPingAgoText = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.lastPingAgoText, "field 'lastPingAgoText'", TextView.class);
        // The odometer text is fetched with the optional finder and has no label partner field.
        mapBottomDetailsActivity.odometer = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.odometer, "field 'odometer'", TextView.class);
        // The speed text is required. The on-bar value, its card and the on-bar unit label are
        // three separate optional fields, distinct from speed.
        mapBottomDetailsActivity.speed = (TextView) ViewFinder.findRequiredViewAsType(view, R.id.speed, "field 'speed'", TextView.class);
        mapBottomDetailsActivity.speedValueOnBar = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.speedValueOnBar, "field 'speedValueOnBar'", TextView.class);
        mapBottomDetailsActivity.speedCardView = (CardView) ViewFinder.findOptionalViewAsType(view, R.id.speedCardView, "field 'speedCardView'", CardView.class);
        mapBottomDetailsActivity.speedUnitOnBar = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.speedUnitOnBar, "field 'speedUnitOnBar'", TextView.class);
        // From here on, values mostly come in pairs: a value field and a txt-prefixed field with a
        // matching id, such as distance and txtDistance or todayStoppedTime and
        // txtTodayStoppedTime. Both halves of a pair are looked up optionally and independently of
        // each other.
        mapBottomDetailsActivity.distance = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.distance, "field 'distance'", TextView.class);
        mapBottomDetailsActivity.txtDistance = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        mapBottomDetailsActivity.sheet_slider = (ImageView) ViewFinder.findOptionalViewAsType(view, R.id.sheet_slider, "field 'sheet_slider'", ImageView.class);
        // The two custom key texts are optional. customLinearLayout, bound near the end of the
        // constructor, is a separate field.
        mapBottomDetailsActivity.customKey1 = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.customKey1, "field 'customKey1'", TextView.class);
        mapBottomDetailsActivity.customKey2 = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.customKey2, "field 'customKey2'", TextView.class);
        // Fuel figures: txtFuel, today's average with its label, total mileage, and today's
        // mileage with its label. The fuel container fields are bound separately at the end.
        mapBottomDetailsActivity.txtFuel = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtFuel, "field 'txtFuel'", TextView.class);
        mapBottomDetailsActivity.averageTodayFuel = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.averageTodayFuel, "field 'averageTodayFuel'", TextView.class);
        mapBottomDetailsActivity.txtAverageTodayFuel = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtAverageTodayFuel, "field 'txtAverageTodayFuel'", TextView.class);
        mapBottomDetailsActivity.totalMileageFuel = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.totalMileageFuel, "field 'totalMileageFuel'", TextView.class);
        mapBottomDetailsActivity.todayMileageFuel = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayMileageFuel, "field 'todayMileageFuel'", TextView.class);
        mapBottomDetailsActivity.txtTodayMileageFuel = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayMileageFuel, "field 'txtTodayMileageFuel'", TextView.class);
        // Today's engine and time figures: total engine hours, then stopped, running, ignition on
        // and ignition off, each with a label. totalEngineHours has no txt partner.
        mapBottomDetailsActivity.totalEngineHours = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.totalEngineHours, "field 'totalEngineHours'", TextView.class);
        mapBottomDetailsActivity.todayStoppedTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayStoppedTime, "field 'todayStoppedTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayStoppedTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayStoppedTime, "field 'txtTodayStoppedTime'", TextView.class);
        mapBottomDetailsActivity.todayRunningTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayRunningTime, "field 'todayRunningTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayRunningTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayRunningTime, "field 'txtTodayRunningTime'", TextView.class);
        mapBottomDetailsActivity.todayIgnitionOnTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayIgnitionOnTime, "field 'todayIgnitionOnTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayIgnitionOnTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayIgnitionOnTime, "field 'txtTodayIgnitionOnTime'", TextView.class);
        mapBottomDetailsActivity.todayIgnitionOffTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayIgnitionOffTime, "field 'todayIgnitionOffTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayIgnitionOffTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayIgnitionOffTime, "field 'txtTodayIgnitionOffTime'", TextView.class);
        // The ignition-since and ac-since pairs are named Time/Text instead of using the txt
        // prefix, so a search for txt-prefixed fields misses them.
        mapBottomDetailsActivity.ignitionSinceTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.ignitionSinceTime, "field 'ignitionSinceTime'", TextView.class);
        mapBottomDetailsActivity.ignitionSinceText = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.ignitionSinceText, "field 'ignitionSinceText'", TextView.class);
        // AC on and off durations for today, each paired with its txt label.
        mapBottomDetailsActivity.todayAcOnTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayAcOnTime, "field 'todayAcOnTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayAcOnTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayAcOnTime, "field 'txtTodayAcOnTime'", TextView.class);
        mapBottomDetailsActivity.todayAcOffTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayAcOffTime, "field 'todayAcOffTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayAcOffTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayAcOffTime, "field 'txtTodayAcOffTime'", TextView.class);
        mapBottomDetailsActivity.acSinceTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.acSinceTime, "field 'acSinceTime'", TextView.class);
        mapBottomDetailsActivity.acSinceText = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.acSinceText, "field 'acSinceText'", TextView.class);
        // Idle time, distance from the last stop and today's maximum speed close the optional text
        // group; distanceFromLastStop has no label field.
        mapBottomDetailsActivity.todayIdleTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayIdleTime, "field 'todayIdleTime'", TextView.class);
        mapBottomDetailsActivity.txtTodayIdleTime = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayIdleTime, "field 'txtTodayIdleTime'", TextView.class);
        mapBottomDetailsActivity.distanceFromLastStop = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.distanceFromLastStop, "field 'distanceFromLastStop'", TextView.class);
        mapBottomDetailsActivity.todayMaxSpeed = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.todayMaxSpeed, "field 'todayMaxSpeed'", TextView.class);
        mapBottomDetailsActivity.txtTodayMaxSpeed = (TextView) ViewFinder.findOptionalViewAsType(view, R.id.txtTodayMaxSpeed, "field 'txtTodayMaxSpeed'", TextView.class);
        // The seven status icons (ignition, AC, valid, online, door, battery, lock) are all
        // required ImageView lookups. sheet_slider, the only other ImageView, is optional.
        mapBottomDetailsActivity.ignitionToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.ignitionToggle, "field 'ignitionToggle'", ImageView.class);
        mapBottomDetailsActivity.acToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.acToggle, "field 'acToggle'", ImageView.class);
        mapBottomDetailsActivity.validToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.validToggle, "field 'validToggle'", ImageView.class);
        mapBottomDetailsActivity.onlineToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        mapBottomDetailsActivity.doorToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.doorToggle, "field 'doorToggle'", ImageView.class);
        mapBottomDetailsActivity.batteryToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.batteryToggle, "field 'batteryToggle'", ImageView.class);
        mapBottomDetailsActivity.lockToggle = (ImageView) ViewFinder.findRequiredViewAsType(view, R.id.lockToggle, "field 'lockToggle'", ImageView.class);
        // Eight LinearLayout fields are bound last, all through the optional finder.
        mapBottomDetailsActivity.customLinearLayout = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        mapBottomDetailsActivity.todayFuelContainer = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.todayFuelContainer, "field 'todayFuelContainer'", LinearLayout.class);
        mapBottomDetailsActivity.totalMileageFuelContainer = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.totalMileageFuelContainer, "field 'totalMileageFuelContainer'", LinearLayout.class);
        mapBottomDetailsActivity.todayMileageFuelContainer = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.todayMileageFuelContainer, "field 'todayMileageFuelContainer'", LinearLayout.class);
        mapBottomDetailsActivity.fuelConsumedContainer = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.fuelConsumedContainer, "field 'fuelConsumedContainer'", LinearLayout.class);
        mapBottomDetailsActivity.acContainer = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.acContainer, "field 'acContainer'", LinearLayout.class);
        mapBottomDetailsActivity.ignitionContainer = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        mapBottomDetailsActivity.bottom_ping_only_layout = (LinearLayout) ViewFinder.findOptionalViewAsType(view, R.id.bottom_ping_only_layout, "field 'bottom_ping_only_layout'", LinearLayout.class);
    }
}

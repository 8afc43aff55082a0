/*
 * Connects every @BindView field of DialogOBDDataHolder to its view, and later releases them.
 * ButterKnife.bind, called in the holder's constructor, finds this class by name and calls its
 * two-argument constructor. That constructor fills each field through
 * ViewFinder.findRequiredViewAsType, passing the id, a description naming the field, and the
 * expected view class. unbind reverses this by nulling the same fields and the stored target. The
 * field list here must match the annotations in the holder: a field annotated there without a line
 * here is never assigned.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

/**
 * Implements butterknife's Unbinder, so whoever holds the result of ButterKnife.bind can release
 * the views through it.
 */
public class DialogOBDDataHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder from construction until unbind; a null value marks the binding as already
     * cleared.
     */
    private DialogOBDDataHolder target;

    /**
     * Each assignment is independent of the others, so their order has no effect. Each line pairs
     * a field with its R.id and the class the view is cast to, and the quoted string describes the
     * field to ViewFinder.
     */
    public DialogOBDDataHolder_ViewBinding(DialogOBDDataHolder target, View source) {
        this.target = target;

        target.stateOfCharge = ViewFinder.findRequiredViewAsType(source, R.id.stateOfCharge, "field 'stateOfCharge'", TextView.class);
        target.stateOfChargeHeader= ViewFinder.findRequiredViewAsType(source, R.id.stateOfChargeHeader, "field 'stateOfChargeHeader'", TextView.class);
        target.dte= ViewFinder.findRequiredViewAsType(source, R.id.dte, "field 'dte'", TextView.class);
        target.seatBelt= ViewFinder.findRequiredViewAsType(source, R.id.seatBelt, "field 'seatBelt'", TextView.class);
        target.dteText= ViewFinder.findRequiredViewAsType(source, R.id.dteText, "field 'dteText'", TextView.class);
        target.rses= ViewFinder.findRequiredViewAsType(source, R.id.rses, "field 'rses'", TextView.class);
        target.bcm= ViewFinder.findRequiredViewAsType(source, R.id.bcm, "field 'bcm'", TextView.class);
        target.bcmText= ViewFinder.findRequiredViewAsType(source, R.id.bcmText, "field 'bcmText'", TextView.class);
        target.ttc= ViewFinder.findRequiredViewAsType(source, R.id.ttc, "field 'ttc'", TextView.class);
        target.container2= ViewFinder.findRequiredViewAsType(source, R.id.container2, "field 'container2'", LinearLayout.class);
        target.fuelLevel= ViewFinder.findRequiredViewAsType(source, R.id.fuelLevel, "field 'fuelLevel'", TextView.class);
        target.rpm= ViewFinder.findRequiredViewAsType(source, R.id.rpm, "field 'rpm'", TextView.class);
        target.throttle= ViewFinder.findRequiredViewAsType(source, R.id.throttle, "field 'throttle'", TextView.class);
        target.customLinearLayout= ViewFinder.findRequiredViewAsType(source, R.id.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        target.gearPosition= ViewFinder.findRequiredViewAsType(source, R.id.gearPosition, "field 'gearPosition'", TextView.class);
        target.lastCan= ViewFinder.findRequiredViewAsType(source, R.id.lastCan, "field 'lastCan'", TextView.class);
        target.acbs= ViewFinder.findRequiredViewAsType(source, R.id.acbs, "field 'acbs'", TextView.class);
        target.txtAcbs= ViewFinder.findRequiredViewAsType(source, R.id.txtAcbs, "field 'txtAcbs'", TextView.class);
        target.fuelType= ViewFinder.findRequiredViewAsType(source, R.id.fuelType, "field 'fuelType'", TextView.class);
        target.obdOdometer= ViewFinder.findRequiredViewAsType(source, R.id.obdOdometer, "field 'obdOdometer'", TextView.class);
        target.serviceOdometer= ViewFinder.findRequiredViewAsType(source, R.id.serviceOdometer, "field 'serviceOdometer'", TextView.class);
        target.txtServiceOdometer= ViewFinder.findRequiredViewAsType(source, R.id.txtServiceOdometer, "field 'txtServiceOdometer'", TextView.class);
        target.milliEngineLoad= ViewFinder.findRequiredViewAsType(source, R.id.milliEngineLoad, "field 'milliEngineLoad'", TextView.class);
        target.txtMilliEngineLoad= ViewFinder.findRequiredViewAsType(source, R.id.txtMilliEngineLoad, "field 'txtMilliEngineLoad'", TextView.class);
        target.mafaf= ViewFinder.findRequiredViewAsType(source, R.id.mafaf, "field 'mafaf'", TextView.class);
        target.engineOilTemp= ViewFinder.findRequiredViewAsType(source, R.id.engineOilTemp, "field 'engineOilTemp'", TextView.class);
        target.coolantTemp= ViewFinder.findRequiredViewAsType(source, R.id.coolantTemp, "field 'coolantTemp'", TextView.class);
        target.txtEngineOilTemp= ViewFinder.findRequiredViewAsType(source, R.id.txtEngineOilTemp, "field 'txtEngineOilTemp'", TextView.class);
        target.todayContainer1= ViewFinder.findRequiredViewAsType(source, R.id.todayContainer1, "field 'todayContainer1'", LinearLayout.class);
        target.hls= ViewFinder.findRequiredViewAsType(source, R.id.hls, "field 'hls'", TextView.class);
        target.txtHls= ViewFinder.findRequiredViewAsType(source, R.id.txtHls, "field 'txtHls'", TextView.class);
        target.hlsMode= ViewFinder.findRequiredViewAsType(source, R.id.hlsMode, "field 'hlsMode'", TextView.class);
        target.txtHlsMode= ViewFinder.findRequiredViewAsType(source, R.id.txtHlsMode, "field 'txtHlsMode'", TextView.class);
        target.bls= ViewFinder.findRequiredViewAsType(source, R.id.bls, "field 'bls'", TextView.class);
        target.txtBls= ViewFinder.findRequiredViewAsType(source, R.id.txtBls, "field 'txtBls'", TextView.class);
        target.ignitionContainer= ViewFinder.findRequiredViewAsType(source, R.id.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        target.ihls= ViewFinder.findRequiredViewAsType(source, R.id.ihls, "field 'ihls'", TextView.class);
        target.txtIhls= ViewFinder.findRequiredViewAsType(source, R.id.txtIhls, "field 'txtIhls'", TextView.class);
        target.ihlsHazard= ViewFinder.findRequiredViewAsType(source, R.id.ihlsHazard, "field 'ihlsHazard'", TextView.class);
        target.txtIhlsHazard= ViewFinder.findRequiredViewAsType(source, R.id.txtIhlsHazard, "field 'txtIhlsHazard'", TextView.class);
        target.ads= ViewFinder.findRequiredViewAsType(source, R.id.ads, "field 'ads'", TextView.class);
        target.txtAds= ViewFinder.findRequiredViewAsType(source, R.id.txtAds, "field 'txtAds'", TextView.class);
        target.acContainer= ViewFinder.findRequiredViewAsType(source, R.id.acContainer, "field 'acContainer'", LinearLayout.class);
        // bottomSheet is the only field whose id, bottom_sheet, is spelled differently from the
        // field name.
        target.bottomSheet= ViewFinder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);

    }

    /**
     * Copies target to a local and clears this.target before touching any field, so a second call
     * finds null and throws IllegalStateException instead of running again. Each view field is
     * then set to null, so the holder no longer references any of the views.
     */
    @Override
    public void unbind() {
        DialogOBDDataHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared, bindPosition on the holder would throw a NullPointerException at
        // its first direct setText call, so it must not run after unbind.
        target.stateOfCharge= null;
        target.stateOfChargeHeader= null;
        target.dte= null;
        target.seatBelt= null;
        target.dteText= null;
        target.rses= null;
        target.bcm= null;
        target.bcmText= null;
        target.ttc= null;
        target.container2= null;
        target.fuelLevel= null;
        target.rpm= null;
        target.throttle= null;
        target.customLinearLayout= null;
        target.gearPosition= null;
        target.lastCan= null;
        target.acbs= null;
        target.txtAcbs= null;
        target.fuelType= null;
        target.obdOdometer= null;
        target.serviceOdometer= null;
        target.txtServiceOdometer= null;
        target.milliEngineLoad= null;
        target.txtMilliEngineLoad= null;
        target.mafaf= null;
        target.engineOilTemp= null;
        target.coolantTemp= null;
        target.txtEngineOilTemp= null;
        target.todayContainer1= null;
        target.hls= null;
        target.txtHls= null;
        target.hlsMode= null;
        target.txtHlsMode= null;
        target.bls= null;
        target.txtBls= null;
        target.ignitionContainer= null;
        target.ihls= null;
        target.txtIhls= null;
        target.ihlsHazard= null;
        target.txtIhlsHazard= null;
        target.ads= null;
        target.txtAds= null;
        target.acContainer= null;
        target.bottomSheet= null;

    }
}

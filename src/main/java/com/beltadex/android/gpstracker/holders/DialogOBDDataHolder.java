/*
 * Fills a dialog of vehicle readings from one Position. ButterKnife binds the annotated views
 * under the given root view, and bindPosition then writes text into most of them. Values reach the
 * screen in four ways: some attributes are formatted, one timestamp is parsed and reformatted,
 * boolean and integer codes are turned into localized resource strings through small lookup maps,
 * and the rest are raw numbers with a unit. bindPosition must only run after the constructor,
 * because every view field is null until binding assigns it.
 */
package com.beltadex.android.gpstracker.holders;

import static com.beltadex.android.gpstracker.BaseActivity.getStringFromResourceName;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DateParser;

import java.util.HashMap;

import org.joda.time.DateTime;

public class DialogOBDDataHolder {
    @BindView(in.beltadex.beltadex.gpstracker.R.id.todayContainer1)
    LinearLayout todayContainer1;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.lastCan)
    TextView lastCan;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.rpm)
    TextView rpm;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.milliEngineLoad)
    TextView milliEngineLoad;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtMilliEngineLoad)
    TextView txtMilliEngineLoad;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.serviceOdometer)
    TextView serviceOdometer;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtServiceOdometer)
    TextView txtServiceOdometer;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.stateOfCharge)
    TextView stateOfCharge;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.stateOfChargeHeader)
    TextView stateOfChargeHeader;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.dte)
    TextView dte;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.seatBelt)
    TextView seatBelt;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.dteText)
    TextView dteText;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.rses)
    TextView rses;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.bcm)
    TextView bcm;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.bcmText)
    TextView bcmText;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.ttc)
    TextView ttc;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.container2)
    LinearLayout container2;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.fuelType)
    TextView fuelType;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.fuelLevel)
    TextView fuelLevel;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.throttle)
    TextView throttle;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.customLinearLayout)
    LinearLayout customLinearLayout;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.hls)
    TextView hls;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtHls)
    TextView txtHls;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.hlsMode)
    TextView hlsMode;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtHlsMode)
    TextView txtHlsMode;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.bls)
    TextView bls;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtBls)
    TextView txtBls;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.ihls)
    TextView ihls;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtIhls)
    TextView txtIhls;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.ihlsHazard)
    TextView ihlsHazard;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtIhlsHazard)
    TextView txtIhlsHazard;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.ads)
    TextView ads;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtAds)
    TextView txtAds;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.obdOdometer)
    TextView obdOdometer;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.gearPosition)
    TextView gearPosition;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.acbs)
    TextView acbs;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtAcbs)
    TextView txtAcbs;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.acContainer)
    LinearLayout acContainer;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.mafaf)
    TextView mafaf;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.coolantTemp)
    TextView coolantTemp;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.engineOilTemp)
    TextView engineOilTemp;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.txtEngineOilTemp)
    TextView txtEngineOilTemp;
    @BindView(in.beltadex.beltadex.gpstracker.R.id.ignitionContainer)
    LinearLayout ignitionContainer;

    /**
     * ButterKnife.bind finds DialogOBDDataHolder_ViewBinding by name and runs its constructor,
     * which looks up every annotated view under this root. The returned Unbinder is not kept, so
     * the views stay referenced for the holder's lifetime.
     */
    public DialogOBDDataHolder(View v)
    {
        ButterKnife.bind(this, v);
    }
    /**
     * Reads the lastCan attribute as a string and, if DateParser yields a DateTime, renders it in
     * the user's time zone through DateFormatter. Otherwise it returns the literal N.A.
     */
    public String formatLastCan(Position p, User user)
    {

        DateTime dt = null;
        String sdt = p.getString("lastCan");
        if (sdt != null)
            dt = DateParser.parse(sdt);
        // dt is still null either when the attribute is missing or when the parse returned null,
        // so this one test covers both cases.
        if (dt == null)
            return "N.A";
        else
            return DateFormatter.formatDateTime(DateFormatter.getUserTimeZone(user), dt);
    }

    /**
     * Writes DateFormatter's duration text for the value. A null view is skipped without error.
     * The empty-string prefix makes the argument a String whatever type formatDuration returns.
     */
    public void setDurationText(TextView view, long val)
    {
        if (view != null)
        {
            view.setText("" + DateFormatter.formatDuration(val));
        }
    }

    /**
     * Chooses one of three texts: naText when the Position has no attribute under key, falseText
     * when getBoolean reports false, and trueText otherwise. The presence check comes first, so a
     * missing attribute is shown as not available rather than being passed to getBoolean.
     */
    public void setBooleanText(TextView view, Position p, String key, String trueText, String falseText, String naText)
    {
        if (view != null)
        {
            if (p.attributesContainskey(key))
            {
                if (p.getBoolean(key) == false)
                    view.setText("" + falseText);
                else
                    view.setText("" + trueText);
            }
            else
                view.setText("" + naText);
        }
    }

    // Shows the text mapped to the attribute's integer value, or naText when the attribute is missing
    public void setMappedText(TextView view, Position p, String key, HashMap<Integer, String> values, String naText)
    {
        if (view != null)
        {
            // The attribute's integer is the map key. A code with no entry makes get return null,
            // and concatenating that with an empty string shows the text null. Example: an hls
            // code of 2 with the map built in bindPosition shows the foxt_on string.
            if (p.attributesContainskey(key))
                view.setText("" + values.get(p.getInteger(key)));
            else
                view.setText("" + naText);
        }
    }

    /**
     * Writes every reading of the Position into its view. Each localized string is resolved by
     * resource name through BaseActivity.getStringFromResourceName. Fresh lookup maps are built on
     * each call and none is kept afterwards. The direct setText calls assume binding succeeded;
     * only the helper methods tolerate a null view.
     */
    public void bindPosition(Context ctx, Position p, User user)
    {
        obdOdometer.setText(DateFormatter.formatAttribute(user, p, "obdOdometer", false));
        serviceOdometer.setText(DateFormatter.formatAttribute(user, p, "serviceOdometer", false));
        dte.setText(DateFormatter.formatAttribute(user, p, "dte", false));
        String s = formatLastCan(p, user);
        lastCan.setText(s);

        setDurationText(rses, p.getLong("rses"));
        setDurationText(ttc, p.getLong("ttc"));
        // bls is a boolean attribute: true shows foxt_on, false shows foxt_off, and a missing
        // attribute shows foxt_na.
        setBooleanText(bls, p, "bls", getStringFromResourceName(ctx, "foxt_on"), getStringFromResourceName(ctx, "foxt_off"), getStringFromResourceName(ctx, "foxt_na"));


        // hls and hlsMode both read the hls attribute through different maps. Code 0 is off in
        // both. Codes 1 and 2 both show foxt_on in hls, while hlsMode shows them as
        // foxt_hls_low_beam and foxt_hls_high_beam.
        HashMap<Integer, String> hlsValues = new HashMap<Integer, String>();
        hlsValues.put(0, getStringFromResourceName(ctx, "foxt_off"));
        hlsValues.put(1, getStringFromResourceName(ctx, "foxt_on"));
        hlsValues.put(2, getStringFromResourceName(ctx, "foxt_on"));
        setMappedText(hls, p, "hls", hlsValues, getStringFromResourceName(ctx, "foxt_na"));
        HashMap<Integer, String> hlsModeValues = new HashMap<Integer, String>();
        hlsModeValues.put(0, getStringFromResourceName(ctx, "foxt_off"));
        hlsModeValues.put(1, getStringFromResourceName(ctx, "foxt_hls_low_beam"));
        hlsModeValues.put(2, getStringFromResourceName(ctx, "foxt_hls_high_beam"));
        setMappedText(hlsMode, p, "hls", hlsModeValues, getStringFromResourceName(ctx, "foxt_na"));

        // Codes 0 through 8 and 19 through 21 have entries. Code 0 maps to the same foxt_na string
        // used for a missing attribute, and any other code shows null.
        HashMap<Integer, String> fuelTypeValues = new HashMap<Integer, String>();
        fuelTypeValues.put(0, getStringFromResourceName(ctx, "foxt_na"));
        fuelTypeValues.put(1, getStringFromResourceName(ctx, "foxt_fuel_type_gasoline"));
        fuelTypeValues.put(2, getStringFromResourceName(ctx, "foxt_fuel_type_methanol"));
        fuelTypeValues.put(3, getStringFromResourceName(ctx, "foxt_fuel_type_ethanol"));
        fuelTypeValues.put(4, getStringFromResourceName(ctx, "foxt_fuel_type_diesel"));
        fuelTypeValues.put(5, getStringFromResourceName(ctx, "foxt_fuel_type_lpg"));
        fuelTypeValues.put(6, getStringFromResourceName(ctx, "foxt_fuel_type_cng"));
        fuelTypeValues.put(7, getStringFromResourceName(ctx, "foxt_fuel_type_propane"));
        fuelTypeValues.put(8, getStringFromResourceName(ctx, "foxt_fuel_type_electric"));
        fuelTypeValues.put(19, getStringFromResourceName(ctx, "foxt_fuel_type_hybrid_diesel"));
        fuelTypeValues.put(20, getStringFromResourceName(ctx, "foxt_fuel_type_hybrid_electric"));
        fuelTypeValues.put(21, getStringFromResourceName(ctx, "foxt_fuel_type_hybrid_ec_engine"));
        setMappedText(fuelType, p, "fuelType", fuelTypeValues, getStringFromResourceName(ctx, "foxt_na"));

        HashMap<Integer, String> adsValues = new HashMap<Integer, String>();
        adsValues.put(0, getStringFromResourceName(ctx, "foxt_ads_closed"));
        adsValues.put(1, getStringFromResourceName(ctx, "foxt_ads_driver_open"));
        adsValues.put(2, getStringFromResourceName(ctx, "foxt_ads_passenger_open"));
        setMappedText(ads, p, "ads", adsValues, getStringFromResourceName(ctx, "foxt_na"));


        // ihls and ihlsHazard both read the ihls attribute. Example: code 3 shows foxt_off in ihls
        // and foxt_on in ihlsHazard. Codes 1 and 2 show a left or right string in ihls and
        // foxt_off in ihlsHazard.
        HashMap<Integer, String> ihlsValues = new HashMap<Integer, String>();
        ihlsValues.put(0, getStringFromResourceName(ctx, "foxt_off"));
        ihlsValues.put(1, getStringFromResourceName(ctx, "foxt_ihls_left_on"));
        ihlsValues.put(2, getStringFromResourceName(ctx, "foxt_ihls_right_on"));
        ihlsValues.put(3, getStringFromResourceName(ctx, "foxt_off"));
        setMappedText(ihls, p, "ihls", ihlsValues, getStringFromResourceName(ctx, "foxt_na"));

        HashMap<Integer, String> ihlsHazardValues = new HashMap<Integer, String>();
        ihlsHazardValues.put(0, getStringFromResourceName(ctx, "foxt_off"));
        ihlsHazardValues.put(1, getStringFromResourceName(ctx, "foxt_off"));
        ihlsHazardValues.put(2, getStringFromResourceName(ctx, "foxt_off"));
        ihlsHazardValues.put(3, getStringFromResourceName(ctx, "foxt_on"));
        setMappedText(ihlsHazard, p, "ihls", ihlsHazardValues, getStringFromResourceName(ctx, "foxt_na"));

        HashMap<Integer, String> bcmValues = new HashMap<Integer, String>();
        bcmValues.put(0, getStringFromResourceName(ctx, "foxt_off"));
        bcmValues.put(1, getStringFromResourceName(ctx, "foxt_slow_charging"));
        bcmValues.put(2, getStringFromResourceName(ctx, "foxt_fast_charging"));
        setMappedText(bcm, p, "bcm", bcmValues, getStringFromResourceName(ctx, "foxt_na"));

        HashMap<Integer, String> seatBeltValues = new HashMap<Integer, String>();
        seatBeltValues.put(0, getStringFromResourceName(ctx, "foxt_disengaged"));
        seatBeltValues.put(1, getStringFromResourceName(ctx, "foxt_engaged"));
        // The seatBelt view is filled from the attribute key dsbs, not seatBelt.
        setMappedText(seatBelt, p, "dsbs", seatBeltValues, getStringFromResourceName(ctx, "foxt_na"));

        HashMap<Integer, String> gearPositionValues = new HashMap<Integer, String>();
        gearPositionValues.put(0, getStringFromResourceName(ctx, "foxt_gear_neutral_mode"));
        gearPositionValues.put(1, getStringFromResourceName(ctx, "foxt_gear_reverse_mode"));
        gearPositionValues.put(2, getStringFromResourceName(ctx, "foxt_gear_drive_mode"));
        gearPositionValues.put(3, getStringFromResourceName(ctx, "foxt_gear_sport_mode"));
        setMappedText(gearPosition, p, "gearPosition", gearPositionValues, getStringFromResourceName(ctx, "foxt_na"));
        // The remaining readings are read straight from the Position with no presence check,
        // unlike the mapped and boolean views. The text for a missing key therefore depends on
        // what getInteger or getDouble returns. Example: a soc of 80 shows as 80 %.
        acbs.setText("" + p.getInteger("acbs"));
        stateOfCharge.setText(p.getInteger("soc") + " %");
        fuelLevel.setText(p.getInteger("fuel") + " %");
        throttle.setText(p.getInteger("throttle") + " %");
        milliEngineLoad.setText(p.getInteger("engineLoad") + " %");
        rpm.setText("" + p.getInteger("rpm"));
        // mafaf is the only reading taken as a double, so it always shows a decimal part. Example:
        // a value of 4 is displayed as 4.0 followed by the foxt_gram_per_second string.
        mafaf.setText(p.getDouble("mafaf") + " " + getStringFromResourceName(ctx, "foxt_gram_per_second"));
        engineOilTemp.setText(p.getInteger("eot") + " " + getStringFromResourceName(ctx, "foxt_degree_celsius"));
        coolantTemp.setText(p.getInteger("coolantTemp") + " " + getStringFromResourceName(ctx, "foxt_degree_celsius"));
    }
}

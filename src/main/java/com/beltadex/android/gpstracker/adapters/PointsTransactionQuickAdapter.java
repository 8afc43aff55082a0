/*
 * Renders a ledger of points transactions: each row is coloured green for additions and red for
 * deductions, its purpose is labelled from a fixed code table, and the device or user it concerns
 * is named. Admins, and managers on transactions they performed, also get an action panel with the
 * rate, previous points, old and new expiry dates and remarks, all read from the transaction's
 * attribute map. Role checks use the User given at construction, which is also passed to
 * DateFormatter with every date. Most optional lines are explicitly shown or hidden on each bind,
 * so recycled rows do not keep another row's details.
 */
package com.beltadex.android.gpstracker.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltadex.android.gpstracker.BaseActivity;
import com.beltadex.android.gpstracker.mvp.model.PointsTransaction;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.beltadex.android.gpstracker.utils.DateParser;
import com.beltadex.android.gpstracker.utils.DateFormatter;

import in.beltadex.beltadex.gpstracker.R;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class PointsTransactionQuickAdapter extends BaseQuickAdapter<PointsTransaction, BaseViewHolder> {

    /**
     * Display labels keyed by the purpose code each transaction carries; the constructor fills
     * this table once.
     */
    private final HashMap purposeLabels = new HashMap();
    private final User user;
    /**
     * Only used to resolve colour resources for the row text.
     */
    private final BaseActivity colorProvider;
    /**
     * Fixed at construction: only admins see the numeric device id next to the IMEI.
     */
    private boolean showDeviceId = false;

    /**
     * The row layout comes from the caller, so one binding serves several layouts, and each of
     * them must contain every view id that convert reads.
     */
    public PointsTransactionQuickAdapter(BaseActivity colorProvider, List<PointsTransaction> data, User user, int layout) {
        super(layout, data);
        this.user = user;
        this.showDeviceId = UserRoles.isAdmin(user);
        this.colorProvider = colorProvider;

        purposeLabels.put("USER_MAIDEN","Point deducted for new user");
        purposeLabels.put("USER_MAIDEN_POINTS", "New User Points");

        purposeLabels.put("USER_REVIVAL","Points deducted for user renewal");
        purposeLabels.put("USER_REVIVAL_POINTS","User renewal Points");

        purposeLabels.put("DEVICE_POINTS", "Device Points");

        purposeLabels.put("DEVICE_CREATE","Point deducted for new device");
        purposeLabels.put("DEVICE_EXTEND","Points deducted for device renewal");

        purposeLabels.put("DEVICE_MAIDEN","Point deducted for new device (Old)");
        purposeLabels.put("DEVICE_MAIDEN_POINTS", "New Device Points (Old)");

        purposeLabels.put("DEVICE_REVIVAL","Points deducted for device renewal (Old)");
        purposeLabels.put("DEVICE_REVIVAL_POINTS","Device renewal Points (Old)");
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsTransaction item) {

        // A manager with id 7 sees the panel for a transaction whose actionById is 7 but not for
        // one made by user 9; admins see it on every row.
        boolean canAccessAction = UserRoles.isAdmin(user) || (UserRoles.isManager(user) && item.getActionById() == user.getId());
        // Stays empty for types other than ADD and DEDUCT, so their points show unsigned.
        String sign = "";
        // A null type reads as "null". Types other than ADD and DEDUCT get no sign and keep
        // whatever text colour the view already had.
        switch (String.valueOf(item.getType())) {
            // An ADD of 50 points shows "+50", with the points, purpose and time all in dark
            // green.
            case "ADD" :
                sign = "+";
                ((TextView) helper.getView(R.id.txtPoints)).setTextColor(colorProvider.getColorCompat(R.color.green_dark));
                ((TextView) helper.getView(R.id.txtTransactionPurpose)).setTextColor(colorProvider.getColorCompat(R.color.green_dark));
                ((TextView) helper.getView(R.id.txtTransactionTime)).setTextColor(colorProvider.getColorCompat(R.color.green_dark));
                break;
            case "DEDUCT" :
                sign = "-";
                ((TextView) helper.getView(R.id.txtPoints)).setTextColor(colorProvider.getColorCompat(R.color.red));
                ((TextView) helper.getView(R.id.txtTransactionPurpose)).setTextColor(colorProvider.getColorCompat(R.color.red));
                ((TextView) helper.getView(R.id.txtTransactionTime)).setTextColor(colorProvider.getColorCompat(R.color.red));
                break;
        }

            // Purpose text comes only from purposeLabels, so a new purpose code needs its own
            // entry in the constructor.
            helper.setText(R.id.txtTransactionPurpose, "" + purposeLabels.get(item.getPurpose()));
            helper.setText(R.id.txtPoints, sign + item.getPoints());
            helper.setText(R.id.txtTransactionTime, DateFormatter.format(user, item.getTransactionTime()));

            // Hidden unless this row sets them, so a recycled row never keeps another row's details.
            helper.getView(R.id.txtEntityName).setVisibility(View.GONE);
            helper.getView(R.id.txtEntityUniqueId).setVisibility(View.GONE);
            if(item.getPurpose() != null) {
                // Device purposes show the device name and IMEI lines only when a deviceName
                // attribute is present. For admins the IMEI line also carries the device id, for
                // example "Device IMEI: 123 Device Id: 45".
                if(item.getPurpose().equals("DEVICE_MAIDEN") || item.getPurpose().equals("DEVICE_REVIVAL") || item.getPurpose().equals("DEVICE_CREATE") || item.getPurpose().equals("DEVICE_EXTEND")) {
                    if(CollectionUtils.isNotEmpty(item.getString("deviceName"))) {
                        helper.getView(R.id.txtEntityName).setVisibility(View.VISIBLE);
                        helper.getView(R.id.txtEntityUniqueId).setVisibility(View.VISIBLE);
                        helper.setText(R.id.txtEntityName, "Device Name: " + item.getString("deviceName"));
                        String deviceUniqueId = "Device IMEI: " + item.getString("deviceUniqueId");
                        helper.setText(R.id.txtEntityUniqueId, showDeviceId ? deviceUniqueId + " Device Id: " + item.getDeviceId() : deviceUniqueId);
                    }
                }
                else if(item.getPurpose().equals("USER_MAIDEN") || item.getPurpose().equals("USER_MAIDEN_POINTS") || item.getPurpose().equals("USER_REVIVAL") || item.getPurpose().equals("USER_REVIVAL_POINTS") || item.getPurpose().equals("DEVICE_REVIVAL_POINTS") || item.getPurpose().equals("DEVICE_MAIDEN_POINTS") || item.getPurpose().equals("DEVICE_POINTS")) {
                    // User purposes and every *_POINTS purpose always show both lines. They use
                    // userName and userUniqueId, and fall back to the respectiveUser attributes
                    // when userName is empty.
                    helper.getView(R.id.txtEntityName).setVisibility(View.VISIBLE);
                    helper.getView(R.id.txtEntityUniqueId).setVisibility(View.VISIBLE);
                    if(CollectionUtils.isNotEmpty(item.getString("userName"))) {
                        helper.setText(R.id.txtEntityName, "User Name: "+ item.getString("userName"));
                        helper.setText(R.id.txtEntityUniqueId, "User Username: "+ item.getString("userUniqueId"));
                    } else {
                        helper.setText(R.id.txtEntityName, "User Name: "+ item.getString("respectiveUserName"));
                        helper.setText(R.id.txtEntityUniqueId, "User Username: "+ item.getString("respectiveUserUniqueId"));
                    }
                }
            }

        LinearLayout actionProperties = helper.getView(R.id.actionProperties);
        if(canAccessAction) {
            actionProperties.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.actionProperties, true);
            helper.setText(R.id.txtRate, "Rate : " + item.getRate());

            TextView txtOldPoints = helper.getView(R.id.txtOldPoints);
            // Each panel line appears only when its attribute key exists, and is hidden otherwise
            // so a recycled row does not keep it.
            if(item.attributesContainskey("oldPoints")) {
                txtOldPoints.setVisibility(View.VISIBLE);
                txtOldPoints.setText("Old Points : " + item.getLong("oldPoints"));
            } else {
                txtOldPoints.setVisibility(View.GONE);
            }

            TextView txtOldExpiry = helper.getView(R.id.txtOldExpiry);
            // Shown when either expiry key exists, but hidden again if no value parses. If
            // deviceOldExpiry parses and userOldExpiry is present but parse returns null for it,
            // the device date is shown.
            if(item.attributesContainskey("deviceOldExpiry") || item.attributesContainskey("userOldExpiry")) {
                txtOldExpiry.setVisibility(View.VISIBLE);
                DateTime deviceOldExpiry;
                String rawDeviceOldExpiry = item.getString("deviceOldExpiry");
                if (rawDeviceOldExpiry!=null)
                    deviceOldExpiry = DateParser.parse(rawDeviceOldExpiry);
                else deviceOldExpiry = null;

                // a parsable user expiry takes precedence over the device expiry
                String rawUserOldExpiry = item.getString("userOldExpiry");
                if (rawUserOldExpiry!=null) {
                    DateTime userOldExpiry = DateParser.parse(rawUserOldExpiry);
                    if (userOldExpiry != null)
                        deviceOldExpiry = userOldExpiry;
                }
                if (deviceOldExpiry != null)
                    txtOldExpiry.setText("Old Expiry : " + DateFormatter.format(user, deviceOldExpiry));
                else txtOldExpiry.setVisibility(View.GONE);
            } else {
                txtOldExpiry.setVisibility(View.GONE);
            }

            TextView txtNewExpiry = helper.getView(R.id.txtNewExpiry);
            // Same precedence as the old expiry: a parsed userNewExpiry replaces the parsed
            // deviceNewExpiry.
            if(item.attributesContainskey("deviceNewExpiry") || item.attributesContainskey("userNewExpiry")) {
                txtNewExpiry.setVisibility(View.VISIBLE);
                DateTime deviceNewExpiry = null;

                String rawDeviceNewExpiry = item.getString("deviceNewExpiry");
                if (rawDeviceNewExpiry!=null) {
                    DateTime dateDeviceNewExpiry = DateParser.parse(rawDeviceNewExpiry);
                    if (dateDeviceNewExpiry!=null)
                        deviceNewExpiry = dateDeviceNewExpiry;
                }

                String rawUserNewExpiry = item.getString("userNewExpiry");
                if (rawUserNewExpiry!=null) {
                    DateTime userNewExpiry = DateParser.parse(rawUserNewExpiry);
                    if (userNewExpiry!=null)
                        deviceNewExpiry =  userNewExpiry;
                }
                txtNewExpiry.setText("New Expiry : " + DateFormatter.format(user, deviceNewExpiry));
            } else {
                txtNewExpiry.setVisibility(View.GONE);
            }

            TextView txtRemarks = helper.getView(R.id.txtRemarks);
            // Remarks are printed as stored, prefixed with "Remarks : ".
            if(item.attributesContainskey("remarks")) {
                txtRemarks.setVisibility(View.VISIBLE);
                txtRemarks.setText("Remarks : " + item.getString("remarks"));
            } else {
                txtRemarks.setVisibility(View.GONE);
            }

        } else {
         // Rows without access get only the whole panel hidden; its child lines are not touched.
         actionProperties.setVisibility(View.GONE);
   }

    }
}

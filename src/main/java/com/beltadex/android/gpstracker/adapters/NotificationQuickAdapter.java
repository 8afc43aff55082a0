/*
 * Shows one card per notification rule, with its event label, alarm types, linked calendar,
 * all-devices flag and delivery channels, each flag rendered as YES or NO. Admins also see the
 * rule id and the vendor and consumer flags. Calendar names are looked up in a map handed in at
 * construction. The label text comes from the hosting context cast to
 * FOXT_NotificationCollectionActivity, so this adapter works only inside that activity.
 */
package com.beltadex.android.gpstracker.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltadex.android.gpstracker.FOXT_NotificationCollectionActivity;
import com.beltadex.android.gpstracker.mvp.model.Calendar;
import com.beltadex.android.gpstracker.mvp.model.Notification;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.beltadex.android.gpstracker.utils.EventTypeLabels;

import in.beltadex.beltadex.gpstracker.R;

import java.util.LinkedHashMap;
import java.util.List;

public class NotificationQuickAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

    private final User user;
    /**
     * Calendar objects keyed by calendar id, read by convert to turn a notification's calendar id
     * into a name.
     */
    private final LinkedHashMap calendars;

    public NotificationQuickAdapter(User user, List<Notification> data, LinkedHashMap calendars) {
        super(R.layout.foxt_list_item_notifications, data);
        this.user = user;
        this.calendars = calendars;
    }

    /**
     * Turns each boolean flag into the YES or NO text shown on the card.
     */
    private String getYN(boolean value){
        return value ? "YES" : "NO";
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification notification) {
        if(UserRoles.isAdmin(user)) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + notification.getId());
            helper.getView(R.id.txtVendor).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtCustomer).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtVendor, "Vendor: " + getYN( notification.getVendor()));
            helper.setText(R.id.txtCustomer, "Consumer: " + getYN( notification.getConsumer()));
        } else {
            // Non-admins get the id line hidden.
            helper.getView(R.id.txtId).setVisibility(View.GONE);
        }

        // The event type is first mapped to a label by EventTypeLabels, then the activity supplies
        // the text actually shown.
        helper.setText(R.id.txtName, ((FOXT_NotificationCollectionActivity) this.mContext).getStringFromResourceNameOrSelf(EventTypeLabels.labelFor(notification.getType())));

        String alarmTypes = notification.getString("alarms");
        TextView txtAlarmTypes = helper.getView(R.id.txtAlarmTypes);

        // The alarms attribute gets its own line only when CollectionUtils does not report it
        // empty. Alarms "a,b" shows as "( a,b )".
        if(CollectionUtils.isEmpty(alarmTypes))
            txtAlarmTypes.setVisibility(View.GONE);
        else {
            txtAlarmTypes.setVisibility(View.VISIBLE);
            txtAlarmTypes.setText("( " + alarmTypes + " )");
        }

        TextView txtCalendar = helper.getView(R.id.txtCalendar);

        // A calendar id of 0 means no calendar. An id missing from the map also hides the line,
        // instead of failing on a null lookup.
        if(notification.getCalendarId() != 0 && calendars.containsKey(notification.getCalendarId())) {
            txtCalendar.setVisibility(View.VISIBLE);
            txtCalendar.setText("Calendar: " +
                    ((Calendar) calendars.get(notification.getCalendarId())).getName());
        } else
            txtCalendar.setVisibility(View.GONE);

        // The all-devices and channel lines are rewritten on every bind, so recycled cards need no
        // reset for them.
        helper.setText(R.id.txtAllDevices, "All Devices: " + getYN( notification.getAlways()));

        helper.setText(R.id.txtWeb, "Web: " + getYN( notification.getWeb()));
        helper.setText(R.id.txtSMS, "SMS: " + getYN( notification.getSms()));
        helper.setText(R.id.txtMail, "Mail: " + getYN( notification.getMail()));
        helper.setText(R.id.txtFirebase, "FCM: " + getYN( notification.getFirebase()));

    }
}

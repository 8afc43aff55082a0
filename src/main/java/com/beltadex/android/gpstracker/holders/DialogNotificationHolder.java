/*
 * Ties one Notification to its editing dialog. The caller constructs the holder, may set the alarm
 * and notification type lists, then calls populateViews. That selects the current values in each
 * widget and attaches listeners that write every change straight into the same Notification, with
 * no copy or undo. Setting the lists after populateViews has no effect until it runs again. Title
 * and save button are only exposed, and saving is left to the caller.
 */
package com.beltadex.android.gpstracker.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.KeyNameCheckAdapter;
import com.beltadex.android.gpstracker.mvp.model.Calendar;
import com.beltadex.android.gpstracker.mvp.model.KeyName;
import com.beltadex.android.gpstracker.mvp.model.Notification;
import com.beltadex.android.gpstracker.mvp.model.NotificationParser;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.ListJoiner;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The views of foxt_dialog_notifications_add over one Notification: event type, alarm types,
 * calendar and the channel and audience flags. populateViews shows the notification's values, and
 * every change in the dialog is written straight back into the notification.
 */
public class DialogNotificationHolder {
    private final Notification notification;
    private final List<Calendar> calendars;
    private final TextView titleView;
    private final MaterialSpinner spinnerType;
    private final RecyclerView alarmsList;
    private final MaterialSpinner spinnerCalendar;
    private final CheckBox chkAlways;
    private final CheckBox chkWeb;
    private final CheckBox chkSms;
    private final CheckBox chkMail;
    private final CheckBox chkFirebase;
    private final CheckBox chkVendor;
    private final CheckBox chkConsumer;
    private final View saveButton;
    private List<KeyName> alarmTypes = new ArrayList<>();
    private List<NotificationParser> notificationTypes = new ArrayList<>();

    public DialogNotificationHolder(Notification notification, View view, List<Calendar> calendars) {
        this.notification = notification;
        // A null calendar list becomes empty, so bindCalendar just skips the spinner.
        this.calendars = calendars == null ? new ArrayList<>() : calendars;
        titleView = view.findViewById(R.id.dialogHeader);
        spinnerType = view.findViewById(R.id.spinnerType);
        alarmsList = view.findViewById(R.id.alarmsList);
        spinnerCalendar = view.findViewById(R.id.spinnerCalendar);
        chkAlways = view.findViewById(R.id.chkAlways);
        chkWeb = view.findViewById(R.id.chkWeb);
        chkSms = view.findViewById(R.id.chkSms);
        chkMail = view.findViewById(R.id.chkMail);
        chkFirebase = view.findViewById(R.id.chkFirebase);
        chkVendor = view.findViewById(R.id.chkVendor);
        chkConsumer = view.findViewById(R.id.chkConsumer);
        saveButton = view.findViewById(R.id.btnUpdate);
    }

    public void setAlarmTypes(List<KeyName> alarmTypes) {
        this.alarmTypes = alarmTypes == null ? new ArrayList<>() : alarmTypes;
    }

    public void setNotificationTypes(List<NotificationParser> notificationTypes) {
        this.notificationTypes = notificationTypes == null ? new ArrayList<>() : notificationTypes;
    }

    public void populateViews() {
        bindType();
        bindAlarms();
        bindCalendar();
        // Reads the notificators text into the channel flags before they are shown.
        notification.getNotificatorsTypes();
        bindFlag(chkAlways, notification.getAlways(), (b, checked) -> notification.setAlways(checked));
        bindFlag(chkWeb, notification.getWeb(), (b, checked) -> notification.setWeb(checked));
        bindFlag(chkSms, notification.getSms(), (b, checked) -> notification.setSms(checked));
        bindFlag(chkMail, notification.getMail(), (b, checked) -> notification.setMail(checked));
        bindFlag(chkFirebase, notification.getFirebase(), (b, checked) -> notification.setFirebase(checked));
        bindFlag(chkVendor, notification.getVendor(), (b, checked) -> notification.setVendor(checked));
        bindFlag(chkConsumer, notification.getConsumer(), (b, checked) -> notification.setConsumer(checked));
    }

    /**
     * A new notification takes the first type, so a saved one always has a type.
     */
    private void bindType() {
        if (notificationTypes.isEmpty()) {
            return;
        }
        int index = 0;
        // The loop keeps the last matching index, and with no match the index stays 0. For
        // example, keys [a, b] and a type of null select a.
        for (int i = 0; i < notificationTypes.size(); i++) {
            if (notificationTypes.get(i).getKey().equals(notification.getType())) {
                index = i;
            }
        }
        spinnerType.setItems(notificationTypes);
        spinnerType.setSelectedIndex(index);
        // Written here, not only in the listener, so a user who never opens the spinner still
        // leaves the shown type on the notification.
        notification.setType(notificationTypes.get(index).getKey());
        spinnerType.setOnItemSelectedListener((spinner, position, id, item) -> {
            // position indexes notificationTypes, the same list handed to setItems, so the two
            // must not change independently.
            notification.setType(notificationTypes.get(position).getKey());
        });
    }

    /**
     * The chosen alarm keys are kept comma-separated in the "alarms" attribute; none removes it.
     */
    private void bindAlarms() {
        Set<String> checked = new LinkedHashSet<>();
        // For example, "a, b,a" becomes {a, b}: trim drops the spaces, and the LinkedHashSet keeps
        // first-seen order and drops repeats.
        String alarms = notification.getString("alarms");
        if (!CollectionUtils.isEmpty(alarms)) {
            for (String alarm : alarms.split(",")) {
                checked.add(alarm.trim());
            }
        }
        alarmsList.setLayoutManager(new LinearLayoutManager(alarmsList.getContext()));
        // The adapter reports the whole checked set on each change, and it is rejoined with
        // commas. {a, b} stores "a,b", and clearing every box passes null.
        alarmsList.setAdapter(new KeyNameCheckAdapter(alarmTypes, checked, ids ->
                notification.set("alarms", ids.isEmpty() ? null : ListJoiner.join(new ArrayList<>(ids), ","))));
    }

    /**
     * The screen's list starts with its "No Value" calendar (id 0), which means no calendar.
     */
    private void bindCalendar() {
        // With no calendars the spinner is left untouched, and the calendar id keeps its current
        // value.
        if (calendars.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < calendars.size(); i++) {
            names.add(calendars.get(i).getName());
            // No match leaves index 0. Unlike the type, this default is not written into the
            // notification unless the user picks an item.
            if (calendars.get(i).getId() == notification.getCalendarId()) {
                index = i;
            }
        }
        spinnerCalendar.setItems(names);
        spinnerCalendar.setSelectedIndex(index);
        spinnerCalendar.setOnItemSelectedListener((spinner, position, id, item) -> {
            notification.setCalendarId(calendars.get(position).getId());
        });
    }

    private static void bindFlag(CheckBox checkBox, boolean value, CompoundButton.OnCheckedChangeListener listener) {
        // The box is set before its listener is attached, so showing the stored value does not
        // fire this new listener.
        checkBox.setChecked(value);
        checkBox.setOnCheckedChangeListener(listener);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getSaveButton() {
        return saveButton;
    }
}

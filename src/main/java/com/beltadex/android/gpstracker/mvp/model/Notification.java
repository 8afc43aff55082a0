/*
 * A notification rule with its event type, calendar link, audience flags and channel list, on top
 * of the attributes map from ExtendedModel. The channels live in one comma-separated string.
 * getNotificatorsTypes parses that string into four transient booleans, callers may flip them
 * through their setters, and setNotificatorsTypes writes them back. Call getNotificatorsTypes
 * before reading the flags, because they start false and deserialization does not fill them.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.beltadex.android.gpstracker.utils.EventTypeLabels;
import com.beltadex.android.gpstracker.utils.ListJoiner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A notification rule. The channel flags (web, mail, sms, firebase) are not sent: they mirror the
 * comma-separated notificators text through getNotificatorsTypes and setNotificatorsTypes.
 */
public class Notification extends ExtendedModel {

    private String type;
    private boolean always;
    /**
     * A primitive, so an unset calendarId reads as 0.
     */
    private long calendarId;
    private String notificators;
    private boolean vendor;
    private boolean consumer;
    private String calendarName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getAlways() {
        return always;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getNotificators() {
        return notificators;
    }

    public void setNotificators(String notificators) {
        this.notificators = notificators;
    }

    public boolean getVendor() {
        return vendor;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    public boolean getConsumer() {
        return consumer;
    }

    public void setConsumer(boolean consumer) {
        this.consumer = consumer;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    /**
     * Serialization skips these in both directions, so they hold a value only after
     * getNotificatorsTypes or their setters have run.
     */
    private transient boolean web;
    private transient boolean mail;
    private transient boolean sms;
    private transient boolean firebase;

    /** The display name of the event type. */
    public String getShowName() {
        // type is passed to EventTypeLabels.labelFor as it is, null included.
        return EventTypeLabels.labelFor(type);
    }

    /** Reads notificators into the channel flags and returns the listed channel names. */
    public List<String> getNotificatorsTypes() {
        List<String> types = new ArrayList<>();
        if (notificators != null) {
            // Example: "web, sms,,mail" gives [web, sms, mail], with empty pieces dropped and
            // spaces trimmed. Duplicates stay in the list.
            for (String part : Arrays.asList(notificators.split(","))) {
                if (!part.trim().isEmpty()) {
                    types.add(part.trim());
                }
            }
        }
        // Every flag is reassigned, so a channel missing from the text turns its flag off.
        // Matching is exact, so "Web" sets nothing.
        web = types.contains("web");
        mail = types.contains("mail");
        sms = types.contains("sms");
        firebase = types.contains("firebase");
        return types;
    }

    /** Writes the channel flags back into notificators. */
    public void setNotificatorsTypes() {
        // The order is always web, mail, sms, firebase, whatever the original order was. A channel
        // other than these four, read by getNotificatorsTypes, is lost on write-back.
        List<String> types = new ArrayList<>();
        if (web) types.add("web");
        if (mail) types.add("mail");
        if (sms) types.add("sms");
        if (firebase) types.add("firebase");
        notificators = ListJoiner.join(types, ",");
    }

    public boolean getWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public boolean getMail() {
        return mail;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    public boolean getSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean getFirebase() {
        return firebase;
    }

    public void setFirebase(boolean firebase) {
        this.firebase = firebase;
    }
}

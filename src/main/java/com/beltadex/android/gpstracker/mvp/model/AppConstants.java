/*
 * Keeps process-wide static state: the base URL, the last Server passed to setServer, and a model
 * list. Each server-backed getter reads its key from that Server when one is set and has the key.
 * Otherwise it returns a fixed default, so calls before setServer or for missing keys still give
 * usable values.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide values: the server's base URL and the limits that come with the server settings
 * (GET server). SERVER_URL is the code's own address unless the setting "gpstracker.server.url"
 * (a system property) points the app at another server.
 */
public class AppConstants {
    /**
     * Read once when the class loads. Later changes to the property are not seen, but code can
     * reassign this public field.
     */
    public static String SERVER_URL = System.getProperty("gpstracker.server.url", "http://server.example/api/");

    private static Server server;
    private static List modelWithPortList = new ArrayList();

    public static void setServer(Server value) {
        server = value;
    }

    /**
     * Null becomes an empty list, so getModelWithPortList never returns null.
     */
    public static void setModelWithPortList(List list) {
        modelWithPortList = list == null ? new ArrayList() : list;
    }

    public static List getModelWithPortList() {
        return modelWithPortList;
    }

    /**
     * The key is checked before getInteger is called. For example, with no server,
     * deviceDeleteRestrictionDays gives 30.
     */
    private static int serverInt(String key, int fallback) {
        if (server == null || !server.attributesContainskey(key)) {
            return fallback;
        }
        return server.getInteger(key);
    }

    private static String serverString(String key, String fallback) {
        if (server == null || !server.attributesContainskey(key)) {
            return fallback;
        }
        return server.getString(key);
    }

    public static int getDeviceDeleteRestrictionDaysForPrepaidUser() {
        return serverInt("deviceDeleteRestrictionDays", 30);
    }

    public static int getFetchDevicePositionHistoryInterval() {
        return serverInt("fetchDevicePositionHistoryInterval", 1);
    }

    public static int getMapPositionHistoryDaysInterval() {
        return serverInt("mapPositionHistoryDaysInterval", 7);
    }

    public static int getPointsTransactionHistoryDaysInterval() {
        return serverInt("pointsTransactionHistoryDaysInterval", 90);
    }

    /**
     * The fallback link is built from SERVER_URL at call time, so it follows any reassignment of
     * that field.
     */
    public static String getPrivacyPolicyUrl() {
        return serverString("privacyPolicyUrl", SERVER_URL + "privacy-policy");
    }

    public static String getTermsAndConditionsUrl() {
        return serverString("termsAndConditionsUrl", SERVER_URL + "terms-and-conditions");
    }

    public static boolean shareLiveLocationIsEnabled() {
        // Live location sharing is on unless a set server has the key and its value is false.
        return server == null || !server.attributesContainskey("shareLiveLocation") || server.getBoolean("shareLiveLocation");
    }
}

/*
 * A read-only answer made of two string lists, with no setters.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a third-party expiry update by IMEI list: the IMEIs updated and those matching no
 * device.
 */
public class ThirdPartyExpiryViaImeiListResponse {

    /**
     * Both lists start empty rather than null, and the getters return them live.
     */
    private List<String> updated = new ArrayList<>();
    private List<String> notFound = new ArrayList<>();

    public List<String> getUpdated() {
        return updated;
    }

    public List<String> getNotFound() {
        return notFound;
    }
}

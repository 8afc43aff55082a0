/*
 * Carries a list of unique ids and one date for a third-party expiry update by IMEI list.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;

public class ThirdPartyExpiryViaImeiListDto {

    /**
     * Starts empty, but the setter can replace it with null, and the getter returns the live list.
     */
    private List<String> uniqueIds = new ArrayList<>();
    private DateTime date;

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }
}

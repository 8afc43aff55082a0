package com.beltadex.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;
import pf.b_2;

public class ThirdPartyExpiryViaImeiListDto {

    private List<String> uniqueIds = new ArrayList<>();
    private b_2 date;

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public b_2 getDate() {
        return date;
    }

    public void setDate(b_2 date) {
        this.date = date;
    }
}

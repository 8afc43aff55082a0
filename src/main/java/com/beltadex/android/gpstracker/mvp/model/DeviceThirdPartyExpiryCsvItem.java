/*
 * Maps one CSV row to a bean through OpenCSV's binding by column position.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.opencsv.bean.CsvBindByPosition;

/**
 * One CSV row: the device IMEI in the first column.
 */
public class DeviceThirdPartyExpiryCsvItem {

    /**
     * Column positions start at 0, so this binds the first field of each row.
     */
    @CsvBindByPosition(position = 0)
    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}

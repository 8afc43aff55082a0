package com.beltadex.android.gpstracker.adapters;

import com.beltadex.android.gpstracker.mvp.model.Driver;
import com.chad.library.adapter.base.BaseViewHolder;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

/**
 * Driver rows: the name with the driver's identifier; a search matches either.
 */
public class DriverQuickAdapter extends JackQuickAdapter<Driver> {

    public DriverQuickAdapter(List<Driver> data) {
        super(R.layout.foxt_list_item_string, data);
    }

    @Override
    boolean matchesQuery(Driver item, String query) {
        return matchesText(item.getName(), query) || matchesText(item.getUniqueId(), query);
    }

    @Override
    protected void convert(BaseViewHolder helper, Driver item) {
        helper.setText(R.id.txtString, item.getName() + " (" + item.getUniqueId() + ")");
    }
}

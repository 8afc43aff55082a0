package com.beltadex.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

/**
 * Shows each string of the list unchanged in the txtString field of foxt_list_item_string.
 */
public class StringQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringQuickAdapter(List data) {
        super(R.layout.foxt_list_item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txtString, item);
    }
}

/*
 * Binds nearby point-of-interest entries to list rows, showing each item's title and the image
 * resource it names, with no filtering or click handling here.
 */
package com.beltadex.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltadex.android.gpstracker.mvp.model.NearByPOIData;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

public class NearbyPoiQuickAdapter extends BaseQuickAdapter<NearByPOIData, BaseViewHolder> {

    public NearbyPoiQuickAdapter(List<NearByPOIData> data) {
        super(R.layout.foxt_list_item_nearby, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByPOIData item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setImageResource(R.id.imageView, item.getResourceId());
    }
}

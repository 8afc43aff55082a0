package com.beltadex.android.gpstracker.adapters;

import android.content.Context;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

/**
 * Devices with their last position: name (and driver), status, last update, speed and address,
 * times and speed in the viewing user's settings. The filter matches name, IMEI, status and
 * address.
 */
public class DeviceCumPositionQuickAdapter extends JackQuickAdapter<DeviceCumPosition> {

    private final User user;

    public DeviceCumPositionQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(R.layout.foxt_list_item_device_cum_position, data);
        this.user = user;
    }

    @Override
    boolean matchesQuery(DeviceCumPosition item, String query) {
        Device device = item.getDevice();
        Position position = item.getPosition();
        return matchesText(item.getDeviceNameWithDriver(), query)
                || device != null && (matchesText(device.getUniqueId(), query) || matchesText(device.getStatus(), query))
                || position != null && matchesText(position.getAddress(), query);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCumPosition item) {
        Device device = item.getDevice();
        Position position = item.getPosition();
        helper.setText(R.id.txtName, item.getDeviceNameWithDriver())
                .setText(R.id.txtStatus, device == null || device.getStatus() == null ? "" : device.getStatus())
                .setText(R.id.txtLastUpdate, device == null ? "" : DateFormatter.formatDateTime(user, device.getLastUpdate()))
                .setText(R.id.txtSpeed, position == null ? "" : DateFormatter.formatSpeed(user, position, false))
                .setText(R.id.txtAddress, position == null || position.getAddress() == null ? "" : position.getAddress());
    }
}

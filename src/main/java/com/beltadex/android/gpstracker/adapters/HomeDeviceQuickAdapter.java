package com.beltadex.android.gpstracker.adapters;

import android.content.Context;

import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

/**
 * The dashboard's device list: the same rows as DeviceCumPositionQuickAdapter.
 */
public class HomeDeviceQuickAdapter extends DeviceCumPositionQuickAdapter {

    public HomeDeviceQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(context, user, data);
    }
}

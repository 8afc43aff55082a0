/*
 * Builds the marker options for one history playback position.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.Context;

import com.beltadex.android.gpstracker.mvp.model.Position;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marker options for the playback marker.
 */
public final class MarkerOptionsFactory {

    private MarkerOptionsFactory() {
    }

    /**
     * A green flag at the position, titled with info.
     */
    public static MarkerOptions createHistoryMarker(Context context, String info, Position position) {
        // The icon is always a green flag with no rotation, and position must be non-null.
        return new MarkerOptions()
                .position(new LatLng(position.getLatitude(), position.getLongitude()))
                .title(info)
                .icon(BitmapUtils.getScaledBitmap(context, "flag_green", 24, 42));
    }
}

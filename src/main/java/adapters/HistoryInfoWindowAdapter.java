/*
 * Reuses the device info window with no location and no user, so only the title and snippet lines
 * appear unless setCurrentLocation later supplies a fix.
 */
package adapters;

import android.content.Context;

/**
 * The info window of a history (stop or event) marker: its title and snippet, without a distance.
 */
public class HistoryInfoWindowAdapter extends DeviceInfoWindowAdapter {

    public HistoryInfoWindowAdapter(Context context) {
        super(context, null, null);
    }
}

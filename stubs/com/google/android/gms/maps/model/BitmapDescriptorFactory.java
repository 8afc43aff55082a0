// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory. The factories return a6.b_2,
// the obfuscated name of BitmapDescriptor, so callers typed with either name take the result.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static a6.b_2 fromBitmap(Bitmap image) {
        return new a6.b_2(image, 0, 0f);
    }

    public static a6.b_2 fromResource(int resourceId) {
        return new a6.b_2(null, resourceId, 0f);
    }

    /** The default pin, red. */
    public static a6.b_2 defaultMarker() {
        return new a6.b_2(null, 0, 0f);
    }

    public static a6.b_2 defaultMarker(float hue) {
        return new a6.b_2(null, 0, hue);
    }
}

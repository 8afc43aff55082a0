// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor: a marker image (a bitmap, a drawable
// resource, or the default pin in a hue). getBitmap/getHue are the stand-in's own accessors for the map view.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    protected BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The image, or null for a default pin. A resource is drawn into a bitmap on first use. */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resourceId != 0) {
            Drawable drawable = context.getDrawable(resourceId);
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Hue (0..360) of a default pin. */
    public float getHue() {
        return hue;
    }
}

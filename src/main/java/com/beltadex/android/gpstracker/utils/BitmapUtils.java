/*
 * Rasterizes a drawable resource onto an ARGB bitmap and wraps it as a map BitmapDescriptor. The
 * drawable is drawn either at its intrinsic size or at a requested size in dp, in which case it is
 * looked up by resource name. Both public methods share the private draw step, which sizes the
 * bitmap, stretches the drawable over it and paints it.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Map marker icons made from drawables (vector or bitmap).
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The drawable at its own size.
     */
    public static BitmapDescriptor bitmapDescriptorFrom(Resources resources, int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, null);
        return BitmapDescriptorFactory.fromBitmap(draw(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
    }

    /**
     * The drawable named imageName, widthDp × heightDp; the default marker when there is no such
     * drawable.
     */
    public static BitmapDescriptor getScaledBitmap(Context context, String imageName, int widthDp, int heightDp) {
        // getIdentifier returns 0 when no drawable has that name, and that case returns the
        // default marker instead of drawing anything.
        int drawableId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        if (drawableId == 0) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        // dp are turned into pixels by multiplying by the screen density and rounding; for
        // example, 24 dp at density 2.625 becomes 63 px.
        float density = context.getResources().getDisplayMetrics().density;
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        return BitmapDescriptorFactory.fromBitmap(draw(drawable, Math.round(widthDp * density), Math.round(heightDp * density)));
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        // Both sides are raised to at least 1 px because createBitmap rejects a zero or negative
        // size, which a drawable with no intrinsic size reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        // Setting the bounds to the whole bitmap makes the drawable scale to fill it rather than
        // draw at its own size.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}

// Adapter: obfuscated name for com.google.android.gms.maps.model.BitmapDescriptor (the stand-in). The
// BitmapDescriptorFactory stand-in makes these, so code typed with either name gets the same object.
package a6;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class b_2 extends BitmapDescriptor {
    public b_2(Bitmap bitmap, int resourceId, float hue) {
        super(bitmap, resourceId, hue);
    }
}

// Adapter: obfuscated name for com.google.maps.android.clustering.ClusterManager (the stand-in); the short
// names delegate to it.
package a8;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class c_2<T extends ClusterItem> extends ClusterManager<T> {
    public c_2(Context context, GoogleMap map) {
        super(context, map);
    }

    /** addItem */
    public boolean d(T item) {
        return addItem(item);
    }

    /** cluster */
    public void g() {
        cluster();
    }

    /** setOnClusterItemClickListener */
    public void l(OnClusterItemClickListener<T> listener) {
        setOnClusterItemClickListener(listener);
    }

    /** setRenderer */
    public void m(DefaultClusterRenderer<T> renderer) {
        setRenderer(renderer);
    }
}

/*
 * Forwards to binding.ViewFinder.findRequiredViewAsType, so a missing view fails the same way
 * under both package names.
 */
package bindings;

import android.view.View;

/**
 * The required view lookup under the name some bindings use; see binding.ViewFinder.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return binding.ViewFinder.findRequiredViewAsType(source, id, who, cls);
    }
}

/*
 * Thin static wrappers over ButterKnife's internal Utils, keeping that internal dependency in one
 * class that binding code calls.
 */
package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the hand-written view bindings (ButterKnife's internal Utils).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * The required lookup throws an IllegalStateException naming who when the id is absent.
     */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * The optional lookup returns null when the id is absent instead of throwing.
     */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }
}

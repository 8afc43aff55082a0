// Adapter: obfuscated name for butterknife.internal.Utils (butterknife-runtime 10.2.3); d = findRequiredViewAsType.
package r0;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {
    private c_2() {
    }

    public static <T> T d(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

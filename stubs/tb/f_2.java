// Adapter: obfuscated name for io.github.inflationx.viewpump.ViewPumpContextWrapper (io.github.inflationx:viewpump:2.0.3); b = wrap.
package tb;

import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class f_2 {
    private f_2() {
    }

    public static Context b(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}

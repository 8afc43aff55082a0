// Stand-in for es.dmoral.toasty.Toasty (not served on Maven Central): b = success, c = error, d = warning,
// e = info; each is a plain android.widget.Toast (the withIcon flag is ignored).
package qb;

import android.content.Context;
import android.widget.Toast;

public final class a_2 {
    private a_2() {
    }

    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast e(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}

// Stand-in for es.dmoral.toasty.Toasty (not served on Maven Central): success, error, warning and info
// each give a plain android.widget.Toast (the withIcon flag is ignored).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts, without the library's coloured backgrounds and icons.
 */
public final class Toasty {
    private Toasty() {
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}

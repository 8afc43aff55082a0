// Adapter: obfuscated name for androidx.appcompat.app.AlertDialog (appcompat 1.3.1): p = setView; its
// Builder (a_2) a() = create().
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class c_2 extends AlertDialog {

    protected c_2(Context context) {
        super(context);
    }

    public void p(View view) {
        setView(view);
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public c_2 a() {
            return new c_2(context);
        }
    }
}

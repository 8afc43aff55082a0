/*
 * A bare AlertDialog subclass with only the context constructor; it adds no behaviour.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's prompt dialog type: the dialog handed to a prompt's button callbacks.
 */
public class PromptDialog extends AlertDialog {

    public PromptDialog(Context context) {
        super(context);
    }
}

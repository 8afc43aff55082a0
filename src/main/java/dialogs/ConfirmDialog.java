/*
 * Adds nothing but close(), a second name for dismiss(), to the prompt dialog type.
 */
package dialogs;

import android.content.Context;

/**
 * A prompt that asks for confirmation; close() takes it off the screen.
 */
public class ConfirmDialog extends PromptDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void close() {
        dismiss();
    }
}

// Stand-in for com.crowdfire.cfalertdialog.CFAlertDialog (not served on Maven Central). Its Builder (k_2)
// builds an android.app.AlertDialog: title, message, background and message colour, multi-choice items and
// a positive and a negative button (their colours and alignment are not applied). An AlertDialog shows
// either a message or a list, so with items the message is shown as the title when no title is set.
package l1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public final class a_2 {
    private a_2() {
    }

    // CFAlertStyle
    public enum o_2 {
        ALERT
    }

    // CFAlertActionStyle
    public enum n_2 {
        POSITIVE, NEGATIVE
    }

    // CFAlertActionAlignment
    public enum l_2 {
        END, JUSTIFIED
    }

    // Builder
    public static class k_2 {
        private final AlertDialog.Builder builder;
        private CharSequence title;
        private CharSequence message;
        private boolean hasItems;
        private Integer backgroundColor;
        private Integer textColor;

        public k_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        // setDialogStyle
        public k_2 d(o_2 style) {
            return this;
        }

        // setTitle
        public k_2 h(CharSequence title) {
            this.title = title;
            return this;
        }

        // setMessage
        public k_2 e(CharSequence message) {
            this.message = message;
            return this;
        }

        // setBackgroundColor
        public k_2 c(int color) {
            backgroundColor = color;
            return this;
        }

        // setTextColor
        public k_2 g(int color) {
            textColor = color;
            return this;
        }

        // setMultiChoiceItems
        public k_2 f(String[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            builder.setMultiChoiceItems(items, checkedItems, listener);
            hasItems = true;
            return this;
        }

        // addButton(text, textColor, backgroundColor, style, alignment, listener)
        public k_2 a(String text, int textColor, int backgroundColor, n_2 style, l_2 alignment, DialogInterface.OnClickListener listener) {
            if (style == n_2.POSITIVE) {
                builder.setPositiveButton(text, listener);
            } else {
                builder.setNegativeButton(text, listener);
            }
            return this;
        }

        // show()
        public AlertDialog i() {
            if (hasItems) {
                builder.setTitle(title != null ? title : message);
            } else {
                builder.setTitle(title).setMessage(message);
            }
            AlertDialog dialog = builder.show();
            if (backgroundColor != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (textColor != null && messageView != null) {
                messageView.setTextColor(textColor);
            }
            return dialog;
        }
    }
}

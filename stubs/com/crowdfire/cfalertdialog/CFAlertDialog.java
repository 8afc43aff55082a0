// Stand-in for com.crowdfire.cfalertdialog.CFAlertDialog (not served on Maven Central). Its Builder
// builds an android.app.AlertDialog: title, message, background and message colour, multi-choice items and
// a positive and a negative button (their colours and alignment are not applied). An AlertDialog shows
// either a message or a list, so with items the message is shown as the title when no title is set.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

public final class CFAlertDialog {
    private CFAlertDialog() {
    }

    public enum CFAlertStyle {
        ALERT
    }

    public enum CFAlertActionStyle {
        POSITIVE, NEGATIVE
    }

    public enum CFAlertActionAlignment {
        END, JUSTIFIED
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private CharSequence title;
        private CharSequence message;
        private boolean hasItems;
        private Integer backgroundColor;
        private Integer textColor;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * The style is ignored here, so the result is always a centred AlertDialog. The library
         * can also lay the dialog out as a notification or a bottom sheet.
         */
        public Builder setDialogStyle(CFAlertStyle style) {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setMultiChoiceItems(String[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            builder.setMultiChoiceItems(items, checkedItems, listener);
            hasItems = true;
            return this;
        }

        public Builder addButton(String buttonText, int textColor, int backgroundColor, CFAlertActionStyle style, CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            if (style == CFAlertActionStyle.POSITIVE) {
                builder.setPositiveButton(buttonText, listener);
            } else {
                builder.setNegativeButton(buttonText, listener);
            }
            return this;
        }

        public AlertDialog show() {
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

// Stand-in for cn.pedant.SweetAlert.SweetAlertDialog (not served on Maven Central): an AlertDialog (the app's
// ConfirmDialog) showing the title and content text, with confirm, cancel and neutral buttons that fire their
// listeners. PROGRESS_TYPE shows a spinner and no confirm button; the other types show a confirm button
// ("OK" unless set).
package cn.pedant.SweetAlert;


import android.content.Context;
import android.widget.ProgressBar;

public class SweetAlertDialog extends dialogs.ConfirmDialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final ProgressBar progressBar;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener neutralListener;
    private String cancelText = "Cancel";
    private boolean showCancel;

    /**
     * The alert type only chooses between a spinner and an "OK" button here; the library's
     * SweetAlertDialog also draws an error, success or warning icon for those types.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        progressBar = new ProgressBar(context);
        if (alertType == PROGRESS_TYPE) {
            setView(progressBar);
        } else {
            setConfirmText("OK");
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> fire(confirmListener));
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        updateCancelButton();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        showCancel = isShow;
        updateCancelButton();
        return this;
    }

    public SweetAlertDialog setNeutralText(String text) {
        setButton(BUTTON_NEUTRAL, text, (dialog, which) -> fire(neutralListener));
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setNeutralClickListener(OnSweetClickListener listener) {
        neutralListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return new ProgressHelper(progressBar);
    }

    private void updateCancelButton() {
        setButton(BUTTON_NEGATIVE, showCancel ? cancelText : null, (dialog, which) -> fire(cancelListener));
    }

    // A button with no listener just closes the dialog (AlertDialog closes it after every button).
    private void fire(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}

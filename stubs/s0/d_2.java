// Stand-in for SweetAlertDialog (not served on Maven Central): an AlertDialog (the app's ConfirmDialog) showing the title
// and content text, with confirm, cancel and neutral buttons that fire their listeners. Type 5 (progress)
// shows a spinner and no confirm button; the other types show a confirm button ("OK" unless set).
package s0;


import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class d_2 extends dialogs.ConfirmDialog {
    private static final int PROGRESS_TYPE = 5;

    // OnSweetClickListener
    public interface c_2 {
        void a(d_2 dialog);
    }

    private final ProgressBar progressBar;
    private c_2 confirmListener;
    private c_2 cancelListener;
    private c_2 neutralListener;
    private String cancelText = "Cancel";
    private boolean showCancel;

    public d_2(Context context, int type) {
        super(context);
        progressBar = new ProgressBar(context);
        if (type == PROGRESS_TYPE) {
            setView(progressBar);
        } else {
            y("OK");
        }
    }

    // setTitleText
    public d_2 G(String title) {
        setTitle(title);
        return this;
    }

    // setContentText
    public d_2 z(String content) {
        setMessage(content);
        return this;
    }

    // setConfirmText
    public d_2 y(String text) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> fire(confirmListener));
        return this;
    }

    // setCancelText
    public d_2 u(String text) {
        cancelText = text;
        updateCancelButton();
        return this;
    }

    // showCancelButton
    public d_2 H(boolean show) {
        showCancel = show;
        updateCancelButton();
        return this;
    }

    // setNeutralText
    public d_2 F(String text) {
        setButton(BUTTON_NEUTRAL, text, (dialog, which) -> fire(neutralListener));
        return this;
    }

    // setConfirmClickListener
    public d_2 x(c_2 listener) {
        confirmListener = listener;
        return this;
    }

    // setCancelClickListener
    public d_2 t(c_2 listener) {
        cancelListener = listener;
        return this;
    }

    // setNeutralClickListener
    public d_2 E(c_2 listener) {
        neutralListener = listener;
        return this;
    }

    // getProgressHelper
    public ProgressHelper m() {
        return new ProgressHelper();
    }

    private void updateCancelButton() {
        setButton(BUTTON_NEGATIVE, showCancel ? cancelText : null, (dialog, which) -> fire(cancelListener));
    }

    // A button with no listener just closes the dialog (AlertDialog closes it after every button).
    private void fire(c_2 listener) {
        if (listener != null) {
            listener.a(this);
        }
    }

    public final class ProgressHelper {
        // setBarColor
        public void a(int color) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}

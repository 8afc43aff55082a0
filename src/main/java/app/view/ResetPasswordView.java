/*
 * View contract requiring callbacks for a User whose password was reset and for the
 * reset-pin-password response.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.ResetPinPasswordResponse;

public interface ResetPasswordView extends BaseView {

    void showPasswordReset(User user);

    void showResetPinPasswordResponse(ResetPinPasswordResponse response);
}

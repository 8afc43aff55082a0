/*
 * Declares inject overloads for FOXT_ResetPinActivity and FOXT_ResetPasswordActivity, chosen by
 * argument type.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_ResetPasswordActivity;
import com.beltadex.android.gpstracker.FOXT_ResetPinActivity;

public interface ResetActivitiesInjector {
  void inject(FOXT_ResetPinActivity activity);

  void inject(FOXT_ResetPasswordActivity activity);
}

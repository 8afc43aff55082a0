/*
 * Declares a single inject entry point for FOXT_PointsTransactionActivity.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_PointsTransactionActivity;

public interface PointsTransactionInjector {
  void inject(FOXT_PointsTransactionActivity activity);
}

/*
 * One component serves both dashboard activities through overloaded inject methods, chosen at
 * compile time by the argument's static type.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_NestedUserDashboardActivity;

/**
 * Fills the dashboard and the nested user dashboard.
 */
public interface DashboardComponent {
    void inject(FOXT_DashboardActivity activity);

    void inject(FOXT_NestedUserDashboardActivity activity);
}

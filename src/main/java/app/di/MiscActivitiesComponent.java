/*
 * Groups five activities under one component, each with its own inject overload. Java picks the
 * overload from the argument's static type, so the call must pass the concrete activity type,
 * typically this inside that activity.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_ProfileActivity;
import com.beltadex.android.gpstracker.FOXT_ReportWeekCalendarActivity;
import com.beltadex.android.gpstracker.FOXT_SplashActivity;
import com.beltadex.android.gpstracker.FOXT_UserAccessCalendarActivity;
import com.beltadex.android.gpstracker.FOXT_VendorProfileActivity;

/**
 * Fills the profile, report week calendar, splash, user access calendar and vendor profile screens.
 */
public interface MiscActivitiesComponent {
    void inject(FOXT_UserAccessCalendarActivity activity);

    void inject(FOXT_ProfileActivity activity);

    void inject(FOXT_ReportWeekCalendarActivity activity);

    void inject(FOXT_SplashActivity activity);

    void inject(FOXT_VendorProfileActivity activity);
}

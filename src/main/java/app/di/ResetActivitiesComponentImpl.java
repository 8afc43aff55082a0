/*
 * Fills the two reset screens from the parent graph, reading ReportsConfigStore at the moment
 * inject is called. Each inject builds a fresh ResetPinPresenter over the parent's single
 * DeviceApi, so the two screens never share a presenter instance.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_ResetPasswordActivity;
import com.beltadex.android.gpstracker.FOXT_ResetPinActivity;
import com.beltadex.android.gpstracker.ResetPinActivityInjector;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import presenters.ResetPinPresenter;

/**
 * Fills the command PIN and own password screens: a ResetPinPresenter over the parent's DeviceApi,
 * the parent's gson, and the user and app states ReportsConfigStore keeps.
 */
public final class ResetActivitiesComponentImpl implements ResetActivitiesInjector {
    private final AppComponent parent;

    public ResetActivitiesComponentImpl(AppComponent parent) {
        this.parent = parent;
    }

    @Override
    public void inject(FOXT_ResetPinActivity activity) {
        // The PIN screen is filled through ResetPinActivityInjector's static setters, while the
        // password screen below has its fields assigned directly.
        ResetPinActivityInjector.injectAppStates(activity, ReportsConfigStore.getAppStates());
        ResetPinActivityInjector.injectGson(activity, parent.gson());
        ResetPinActivityInjector.injectPresenter(activity, new ResetPinPresenter(parent.deviceApi()));
        ResetPinActivityInjector.injectUser(activity, ReportsConfigStore.getUser());
    }

    @Override
    public void inject(FOXT_ResetPasswordActivity activity) {
        activity.user = ReportsConfigStore.getUser();
        activity.presenter = new ResetPinPresenter(parent.deviceApi());
    }
}

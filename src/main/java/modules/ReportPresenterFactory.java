/*
 * Builds a new ReportPresenter on every get from the wrapped raw provider's result, cast to
 * DeviceApi; create ignores its module argument, so only the provider matters.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.ReportPresenter;

/**
 * Makes a new ReportPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class ReportPresenterFactory implements Provider<ReportPresenter> {
    /**
     * Raw type, so a value that is not a DeviceApi fails only at the cast in get.
     */
    private final Provider modelProvider;

    private ReportPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ReportPresenterFactory create(ReportModule module, Provider modelProvider) {
        return new ReportPresenterFactory(modelProvider);
    }

    @Override
    public ReportPresenter get() {
        return new ReportPresenter((DeviceApi) modelProvider.get());
    }
}

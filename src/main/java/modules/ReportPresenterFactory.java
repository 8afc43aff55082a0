package modules;

import api.DeviceApi;
import presenters.ReportPresenter;

/**
 * Makes a new ReportPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class ReportPresenterFactory implements yc.a_2<ReportPresenter> {
    private final yc.a_2 modelProvider;

    private ReportPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ReportPresenterFactory create(ReportModule module, yc.a_2 modelProvider) {
        return new ReportPresenterFactory(modelProvider);
    }

    @Override
    public ReportPresenter get() {
        return new ReportPresenter((DeviceApi) modelProvider.get());
    }
}

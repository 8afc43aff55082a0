package modules;

import api.DeviceApi;
import presenters.PositionPresenter;

/**
 * Makes a new PositionPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class PositionPresenterFactory implements yc.a_2<PositionPresenter> {
    private final yc.a_2 modelProvider;

    private PositionPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static PositionPresenterFactory create(PositionModule module, yc.a_2 modelProvider) {
        return new PositionPresenterFactory(modelProvider);
    }

    @Override
    public PositionPresenter get() {
        return new PositionPresenter((DeviceApi) modelProvider.get());
    }
}

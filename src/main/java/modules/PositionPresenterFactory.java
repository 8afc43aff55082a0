/*
 * Builds a new PositionPresenter on every get from the wrapped raw provider's result, cast to
 * DeviceApi; create ignores its module argument.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.PositionPresenter;

/**
 * Makes a new PositionPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class PositionPresenterFactory implements Provider<PositionPresenter> {
    /**
     * Raw type, so a value that is not a DeviceApi fails only at the cast in get.
     */
    private final Provider modelProvider;

    private PositionPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static PositionPresenterFactory create(PositionModule module, Provider modelProvider) {
        return new PositionPresenterFactory(modelProvider);
    }

    @Override
    public PositionPresenter get() {
        return new PositionPresenter((DeviceApi) modelProvider.get());
    }
}
